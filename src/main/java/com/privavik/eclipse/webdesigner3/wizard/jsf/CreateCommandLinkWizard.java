/*
 * Input-control wizard set up for the JSF commandLink tag, paired with a
 * CreateCommandLinkWizardPage. The no-argument constructor takes its project from
 * JSFWizardUtil.getTopEditorProject(), and getListenerType reports
 * InputComponentAdvancedWizardPage.ACTION_LISTENER.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateCommandLinkWizard extends AddJsfInputControlWizard {

    public CreateCommandLinkWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateCommandLinkWizard(IWebProject webProject) {
        super(Messages.CreateCommandLinkWizard_title, webProject);
    }

    protected String getTagName() {
        return "commandLink"; //$NON-NLS-1$
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateCommandLinkWizardPage();
    }

    protected int getListenerType() {
        return InputComponentAdvancedWizardPage.ACTION_LISTENER;
    }
    
}

/*
 * Input-control wizard set up for the JSF commandButton tag, paired with a
 * CreateCommandButtonWizardPage. The no-argument constructor takes its project from
 * JSFWizardUtil.getTopEditorProject(), and getListenerType reports
 * InputComponentAdvancedWizardPage.ACTION_LISTENER.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateCommandButtonWizard extends AddJsfInputControlWizard {

    public CreateCommandButtonWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateCommandButtonWizard(IWebProject webProject) {
        super(Messages.CreateCommandButtonWizard_title, webProject);
    }


    protected String getTagName() {
        return "commandButton"; //$NON-NLS-1$
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateCommandButtonWizardPage();
    }

    protected int getListenerType() {
        return InputComponentAdvancedWizardPage.ACTION_LISTENER; 
    }
}

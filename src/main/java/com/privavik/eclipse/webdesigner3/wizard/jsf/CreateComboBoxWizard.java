/*
 * Input-control wizard set up for the JSF selectOneMenu tag, paired with a
 * CreateComboBoxWizardPage; the no-argument constructor takes its project from
 * JSFWizardUtil.getTopEditorProject().
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateComboBoxWizard extends AddJsfInputControlWizard {

    public CreateComboBoxWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }

    public CreateComboBoxWizard(IWebProject webProject) {
        super(Messages.CreateComboBoxWizard_title, webProject);
    }

    protected String getTagName() {
        return "selectOneMenu"; //$NON-NLS-1$
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateComboBoxWizardPage();
    }

}

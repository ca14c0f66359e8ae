/*
 * Input-control wizard set up for the JSF selectBooleanCheckbox tag, paired with a
 * CreateCheckboxWizardPage; the no-argument constructor takes its project from
 * JSFWizardUtil.getTopEditorProject().
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateCheckboxWizard extends AddJsfInputControlWizard {

    public CreateCheckboxWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }

    public CreateCheckboxWizard(IWebProject webProject) {
        super(Messages.jsf_CreateCheckboxWizard_title, webProject);
    }

    protected String getTagName() {
        return "selectBooleanCheckbox"; //$NON-NLS-1$
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateCheckboxWizardPage();
    }

}

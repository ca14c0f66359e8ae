/*
 * Control wizard set up for the JSF dataTable tag, paired with a CreateDataGridWizardPage; the
 * no-argument constructor takes its project from JSFWizardUtil.getTopEditorProject().
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateDataGridWizard extends AddJsfControlWizard {

    public CreateDataGridWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }

    public CreateDataGridWizard(IWebProject webProject) {
        super(Messages.CreateDataGridWizard_title, webProject);
    }

    protected String getTagName() {
        return "dataTable"; //$NON-NLS-1$
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateDataGridWizardPage();
    }

}

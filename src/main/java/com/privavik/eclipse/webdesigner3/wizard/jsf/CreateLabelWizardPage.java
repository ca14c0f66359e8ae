/*
 * Properties page for outputLabel. It adds a combo for the id of the target component and writes
 * it as the for attribute. validate returns an error status while that combo is empty.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

public final class CreateLabelWizardPage extends ComponentPropertiesWizardPage {

    private static final String PAGE_DESCRIPTION = Messages.CreateLabelWizardPage_description;
    private static final String PAGE_NAME = "CreateJSFLabel";
    private static final String PAGE_TITLE = Messages.CreateLabelWizardPage_title; 

    private ComboDialogField forId;

    public CreateLabelWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.label"); //$NON-NLS-1$
    }

    protected void appendSpecificAttributeValues(final StringBuffer buffer) {
        // The combo text becomes the label's for attribute.
        JSFWizardUtil.appendAttribute(buffer, this.forId, "for");
    }

    protected void createComponentSpecificControls(final Composite composite) {
        this.forId = JSFWizardUtil.createCombo(composite,
                Messages.CreateLabelWizardPage_label_for_component, false,
                this.getAdapter());
    }

    protected IStatus validate()
    {
        // Both null and "" fail this check and give the error status; a value such as "name"
        // passes and reaches OK_STATUS.
        if (Util.isNullOrEmpty(this.forId.getText())) {
            return new StatusInfo(IStatus.ERROR,
                    Messages.CreateLabelWizardPage_error_for_component_id_not_specified);
        }

        return OK_STATUS;
    }
}

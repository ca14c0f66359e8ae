/*
 * Properties page for outputFormat. It adds one escape checkbox to the shared component controls
 * and writes its state as the escape attribute.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

public class CreateFormattedOutputWizardPage extends
        ComponentPropertiesWizardPage {

    private static final String PAGE_DESCRIPTION = Messages.CreateFormattedOutputWizardPage_description;
    private static final String PAGE_NAME = "CreateJSFFormattedOutput";
    private static final String PAGE_TITLE = Messages.CreateFormattedOutputWizardPage_title;

    private SelectionButtonDialogField escape;

    public CreateFormattedOutputWizardPage() {
        // Passes the key "no_image" in the place where the other pages pass a wizard image key.
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "no_image"); //$NON-NLS-1$
    }

    protected void appendSpecificAttributeValues(final StringBuffer buffer) {
        // this.escape is assigned only in createComponentSpecificControls, so this call relies on
        // the controls having been built first.
        JSFWizardUtil.appendAttribute(buffer, this.escape, "escape");
    }

    protected void createComponentSpecificControls(final Composite composite) {
        this.escape = JSFWizardUtil.createCheckBox(composite, Messages.CreateFormattedOutputWizardPage_label_escape,
                this.getAdapter());
    }
}

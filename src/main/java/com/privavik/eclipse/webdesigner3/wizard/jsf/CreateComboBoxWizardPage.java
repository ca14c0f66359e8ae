/*
 * Properties page for the combo box wizard, built on the selection-component page with the
 * "wizard.combo" key. Its only own contribution is the attribute hook, which writes enabledClass
 * and then disabledClass into the tag buffer through JSFWizardUtil.appendAttribute.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateComboBoxWizardPage extends
        SelectionComponentWizardPage {

    private static final String PAGE_NAME = "CreateJSFComboBox"; //$NON-NLS-1$

    private static final String PAGE_TITLE = Messages.CreateComboBoxWizardPage_title;

    private static final String PAGE_DESCRIPTION = Messages.CreateComboBoxWizardPage_description;

    private StringDialogField disabledClass;
    private StringDialogField enabledClass;

    public CreateComboBoxWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.combo");
    }

    protected void appendSpecificInputAttributeValues(StringBuffer sb) {
        JSFWizardUtil.appendAttribute(sb, enabledClass, "enabledClass"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, disabledClass, "disabledClass"); //$NON-NLS-1$
    }

}

/*
 * Properties page for a JSF command link that adds one action text field on top of the base input
 * page and writes it as the action attribute. Converter, validator and required settings are
 * turned off, and the value field gets its own label text.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

public final class CreateCommandLinkWizardPage extends
        InputComponentPropertiesWizardPage {

    private static final String PAGE_NAME = "CreateJSFCommandLink"; //$NON-NLS-1$
    
    private static final String PAGE_TITLE = Messages.CreateCommandLinkWizardPage_title;
    
    private static final String PAGE_DESCRIPTION = Messages.CreateCommandLinkWizardPage_description;

    private StringDialogField action;

    public CreateCommandLinkWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.link");
    }

    protected void appendSpecificInputAttributeValues(StringBuffer sb) {
        JSFWizardUtil.appendAttribute(sb, action, "action"); //$NON-NLS-1$
    }

    /**
     * Unlike the button page, the action field uses the plain createTextField rather than the
     * two-column variant.
     */
    protected void createInputComponentControls(Composite parent) {
        action = JSFWizardUtil.createTextField(parent, Messages.CreateCommandLinkWizardPage_label_action,
                getAdapter());
    }

    protected boolean hasConverterProperty() {
        return false;
    }

    protected boolean hasValidator() {
        return false;
    }

    protected boolean hasRequired() {
        return false;
    }

    protected String getValuePropertyLabel() {
        return Messages.CreateCommandLinkWizardPage_label_value;
    }

}

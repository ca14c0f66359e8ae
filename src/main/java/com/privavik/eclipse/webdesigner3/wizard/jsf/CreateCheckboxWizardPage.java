/*
 * Properties page for the checkbox wizard that hands a fixed page name, localized title and
 * description texts and the "wizard.checkbox" key to its base input page. Both hooks are left
 * empty, so the page adds no controls or attributes of its own.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

public class CreateCheckboxWizardPage extends InputComponentPropertiesWizardPage {

    private static final String PAGE_NAME = "CreateJSFCheckbox"; //$NON-NLS-1$

    private static final String PAGE_TITLE = Messages.jsf_CreateCheckboxWizardPage_description;

    private static final String PAGE_DESCRIPTION = Messages.jsf_CreateCheckboxWizardPage_title;

    public CreateCheckboxWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.checkbox");
    }

    protected void createInputComponentControls(Composite parent) {       
    }

    protected void appendSpecificInputAttributeValues(StringBuffer sb) {
    }

}

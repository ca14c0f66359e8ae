/*
 * Input-component page for a hidden field. It adds no controls and no attributes beyond those of
 * InputComponentPropertiesWizardPage, and hasStyleClass returns false for it.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

public final class CreateHiddenFieldWizardPage extends
        InputComponentPropertiesWizardPage {

    private static final String PAGE_DESCRIPTION = Messages.jsf_CreateHiddenFieldWizardPage_description;
    private static final String PAGE_NAME = "CreateJSFHiddenField";
    private static final String PAGE_TITLE = Messages.jsf_CreateHiddenFieldWizardPage_title;

    public CreateHiddenFieldWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.hidden"); //$NON-NLS-1$
    }

    /**
     * Left empty: a hidden field writes only the attributes inherited from the input page.
     */
    protected void appendSpecificInputAttributeValues(final StringBuffer buffer) {
        // no specifics
    }

    protected void createInputComponentControls(final Composite composite) {
        // no specifics
    }

    protected boolean hasStyleClass() {
        return false;
    }
    
    
}

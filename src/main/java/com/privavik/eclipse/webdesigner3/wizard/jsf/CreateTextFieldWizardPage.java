package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page to query the user about a TEXT component.
 */
public final class CreateTextFieldWizardPage extends
		InputComponentPropertiesWizardPage {

	/**
	 * Parameters used for the parent constructor.
	 */
	private static final String PAGE_DESCRIPTION = Messages.CreateTextFieldWizardPage_description, PAGE_NAME = "CreateJSFTextField", //$NON-NLS-1$
			PAGE_TITLE = Messages.CreateTextFieldWizardPage_title;

	/**
	 * Creates a wizard page which asks about a TEXT. The name of the page is
	 * "CreateJSFTextField"
	 */
	public CreateTextFieldWizardPage() {
		// A plain text input has no attributes of its own, so the other hooks below are empty.
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.text"); //$NON-NLS-1$
	}

	/**
	 * Does nothing.
	 */
	protected void createInputComponentControls(Composite mainGroup) {
	}

	/**
	 * Does nothing.
	 */
	protected void appendSpecificInputAttributeValues(StringBuffer newText) {
	}

	/**
	 * Returns the label text of the <code>value</code> field.
	 */
	protected String getValuePropertyLabel() {
		// This label is the only thing that sets this page apart from the inherited defaults.
		return Messages.CreateTextFieldWizardPage_label_value;
	}

}

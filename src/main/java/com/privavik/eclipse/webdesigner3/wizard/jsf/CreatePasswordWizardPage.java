/*
 * Wizard page for an inputSecret tag that extends the input component page with one redisplay
 * check box and writes its state as the redisplay attribute.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page to gather information about a inputSecret control.
 */
public final class CreatePasswordWizardPage extends InputComponentPropertiesWizardPage {
	private static final String PAGE_NAME = "CreateJSFPassword"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreatePasswordWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreatePasswordWizardPage_description; 
	
	private SelectionButtonDialogField redisplay;

	public CreatePasswordWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.password"); //$NON-NLS-1$
	}

	/**
	 * Called by the input component base page to add controls specific to this tag.
	 */
	@Override
	protected void createInputComponentControls(Composite composite) {
		redisplay = JSFWizardUtil.createCheckBox(
				composite,
				Messages.CreatePasswordWizardPage_check_redisplay, 
				getAdapter());
	}

	@Override
	protected void appendSpecificInputAttributeValues(StringBuffer sb) {
		// Relies on createInputComponentControls having run first, since that is where redisplay
		// is created.
		JSFWizardUtil.appendAttribute(sb, redisplay, "redisplay");  //$NON-NLS-1$
	}
}

/*
 * Wizard page for an outputText tag that adds one escape check box to the base component controls
 * and writes its state as the escape attribute.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * This page gathers the attributes of an "outputText" component.
 */
public class CreateOutputTextWizardPage extends ComponentPropertiesWizardPage {
	private static final String PAGE_NAME = "CreateJSFOutputText"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateOutputTextWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreateOutputTextWizardPage_description; 

	private SelectionButtonDialogField escape;

	public CreateOutputTextWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "no_image"); //$NON-NLS-1$
	}

	@Override
	protected void appendSpecificAttributeValues(StringBuffer sb) {
		// The check box is created in createComponentSpecificControls, which must run before this
		// method so the field is set.
		JSFWizardUtil.appendAttribute(sb, escape, "escape");  //$NON-NLS-1$
	}

	@Override
	protected void createComponentSpecificControls(Composite composite) {
		escape = JSFWizardUtil.createCheckBox(composite,
				Messages.CreateOutputTextWizardPage_check_escape, getAdapter()); 
	}
}

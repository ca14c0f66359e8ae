/*
 * Wizard page for a panelGroup tag: an id text field goes with the component-specific controls and
 * a binding text field goes in the bottom group after a separator. Both are appended as the id and
 * binding attributes, in that order, and value and converter properties are switched off.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page to gather information about the panelGroup control.
 */
public final class CreatePanelWizardPage extends ComponentPropertiesWizardPage {
	private static final String PAGE_NAME = "CreateJSFPanel"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreatePanelWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreatePanelWizardPage_description; 
	
	private StringDialogField binding;
	private StringDialogField id;

	public CreatePanelWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.panel"); //$NON-NLS-1$
	}

	@Override
	protected void appendSpecificAttributeValues(StringBuffer sb) {
		JSFWizardUtil.appendAttribute(sb, id, "id");  //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, binding, "binding");  //$NON-NLS-1$
	}

	@Override
	protected void childCreateBottomGroupControls(Composite composite) {
		// The separator spans the three grid columns so the binding field starts on a fresh row
		// below it.
		createSeparator(composite, 3);
		binding = JSFWizardUtil.createTextField(composite, 
				Messages.CreatePanelWizardPage_lable_binding, 
				getAdapter());
	}
	
	@Override
	protected void createComponentSpecificControls(Composite composite) {
		id = JSFWizardUtil.createTextField(composite,
				Messages.CreatePanelWizardPage_label_component_id, 
				getAdapter());
	}

	@Override
	protected boolean hasConverterProperty() {
		return false;
	}

	@Override
	protected boolean hasValueProperty() {
		return false;
	}
}

/*
 * Wizard page for a menu that adds only a multiple-selection check box above the tab folder and no
 * extra attributes. CreateMenuWizard reads isMultiSelect to choose its tag, so a checked box
 * yields selectManyMenu and an unchecked or not yet built one yields selectOneMenu.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page to gather information to insert a selectOneMenu or
 * selectManyMenu control in the page.
 */
public class CreateMenuWizardPage extends SelectionComponentWizardPage  {
	private static final String PAGE_NAME = "CreateJSFMultiSelectMenu";  //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateMenuWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreateMenuWizardPage_description; 

	private SelectionButtonDialogField multiSelect;

	public CreateMenuWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.combo"); //$NON-NLS-1$
	}

	/**
	 * Left empty because multiple selection is expressed by the tag name, not by an attribute.
	 */
	@Override
	protected void appendSpecificInputAttributeValues(StringBuffer sb) {
	}

	@Override
	protected void createSpecificControlsAboveTabFolder(Composite composite) {
		multiSelect = JSFWizardUtil.createCheckBox(composite, Messages.CreateMenuWizardPage_check_multiple_selection, getAdapter()); 
	}
	
	public boolean isMultiSelect() {
		return multiSelect != null ? multiSelect.isSelected() : false;
	}
}

/*
 * Wizard page for a selectOneRadio tag that adds a two-button layout choice above the tab folder,
 * with horizontal preselected. When the tag is built, only the vertical choice writes a layout
 * attribute, and the enabled and disabled class fields are appended after it.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard Page to gather information about the selectOneRadio component.
 */
public final class CreateRadioButtonGroupWizardPage extends SelectionComponentWizardPage  {
	private static final String PAGE_NAME = "CreateJSFRadioButtonGroup"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateRadioButtonGroupWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreateRadioButtonGroupWizardPage_description; 
	
	private SelectionButtonDialogFieldGroup layout;
	private StringDialogField enabledClass;
	private StringDialogField disabledClass;

	public CreateRadioButtonGroupWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.radio.group"); //$NON-NLS-1$
	}

	@Override
	protected void appendSpecificInputAttributeValues(StringBuffer sb) {
		// Index 1 is the vertical button; horizontal, index 0, writes no layout attribute and
		// leaves the tag's own default in place.
		if (layout.isSelected(1))
			WizardUtil.addAttribute(sb, "layout", "pageDirection"); //$NON-NLS-1$  //$NON-NLS-2$
		JSFWizardUtil.appendAttribute(sb, enabledClass, "enabledClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, disabledClass, "disabledClass"); //$NON-NLS-1$
	}

	@Override
	protected void createSpecificControlsAboveTabFolder(Composite composite) {
		// The two labels fix the index order used by appendSpecificInputAttributeValues: 0 is
		// horizontal and 1 is vertical, shown in two columns.
		layout = new SelectionButtonDialogFieldGroup(SWT.RADIO, new String[] { 
				Messages.CreateRadioButtonGroupWizardPage_text_horizontal_direction,
				Messages.CreateRadioButtonGroupWizardPage_text_vertical_direction },
				2);
		layout.setDialogFieldListener(getAdapter());
		layout.setLabelText(Messages.CreateRadioButtonGroupWizardPage_combo_layout);
		// The group is filled into three columns of the page grid, matching the layout the other
		// fields use.
		layout.doFillIntoGrid(composite, 3);

		// Preselecting index 0 means the layout attribute is left out unless the user picks
		// vertical.
		layout.setSelection(0, true);
	}
}

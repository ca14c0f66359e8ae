/*
 * Page for a JSF check box group. A two-button radio group above the tab folder picks horizontal
 * or vertical layout. appendSpecificInputAttributeValues turns that choice into the layout
 * attribute and adds the enabledClass and disabledClass attributes from the two text fields.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public final class CreateCheckBoxGroupWizardPage extends SelectionComponentWizardPage {

	private static final String PAGE_NAME = "CreateJSFCheckBoxGroup"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateCheckBoxGroupWizardPage_title;
	private static final String PAGE_DESCRIPTION = Messages.CreateCheckBoxGroupWizardPage_description;

	private SelectionButtonDialogFieldGroup layout;
	private StringDialogField disabledClass;
	private StringDialogField enabledClass;

	public CreateCheckBoxGroupWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "create.checkbox.group"); //$NON-NLS-1$
	}

	protected void appendSpecificInputAttributeValues(StringBuffer sb) {
		// Button 1 is the vertical choice, written as layout="pageDirection"; the horizontal
		// choice at index 0 writes no layout attribute.
		if (layout.isSelected(1)) {
			WizardUtil.addAttribute(sb, "layout", "pageDirection");
		}
		JSFWizardUtil.appendAttribute(sb, enabledClass, "enabledClass");
		JSFWizardUtil.appendAttribute(sb, disabledClass, "disabledClass");
	}

	protected void createSpecificControlsAboveTabFolder(Composite panel) {
		// The radio buttons sit in two columns, and the group spans three grid cells to match the
		// three-column page grid.
		layout = new SelectionButtonDialogFieldGroup(
				SWT.RADIO,
				new String[] {
						Messages.CreateCheckBoxGroupWizardPage_compo_horizontal_direction,
						Messages.CreateCheckBoxGroupWizardPage_combo_vertical_direction
				}, 2);
		layout.setDialogFieldListener(getAdapter());
		layout.setLabelText(Messages.CreateCheckBoxGroupWizardPage_label_layout);
		layout.doFillIntoGrid(panel, 3);
		// Horizontal is selected at the start, so by default the tag has no layout attribute.
		layout.setSelection(0, true);
	}

}

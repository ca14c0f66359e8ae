/*
 * Builds the wizard page for a listbox: a size field and a multiple-selection check box are placed
 * above the tab folder, the size text must be blank or a positive integer, and size plus the
 * enabled and disabled class fields are appended as tag attributes. The multiple-selection state
 * is read through isMultiSelect and is not written as an attribute here.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page to aid in inserting a listbox.
 */
public final class CreateListboxWizardPage extends
		SelectionComponentWizardPage {
	private static final String PAGE_NAME = "CreateJSFListbox"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateListboxWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreateListboxWizardPage_description; 

	private StringDialogField size;
	private StringDialogField enabledClass;
	private StringDialogField disabledClass;
	private SelectionButtonDialogField multiSelect;

	public CreateListboxWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.list"); //$NON-NLS-1$
	}

	protected void appendSpecificInputAttributeValues(StringBuffer sb) {
		JSFWizardUtil.appendAttribute(sb, size, "size"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, enabledClass, "enabledClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, disabledClass, "disabledClass"); //$NON-NLS-1$
	}

	/**
	 * A blank size passes because the attribute is optional; otherwise the trimmed text must parse
	 * as an int of at least 1. For example " 5 " passes, while "0" and "abc" fail, and
	 * "99999999999" overflows int, throws NumberFormatException and gets the same error.
	 */
	protected IStatus childComponentValidate() {
		String sizeString = size.getText().trim();
		if (Util.isNullOrEmpty(sizeString)) {
			return OK_STATUS;
		}

		// This local int hides the size field for the rest of the method.
		int size;
		try {
			size = Integer.parseInt(sizeString);
		} catch (NumberFormatException e) {
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateListboxWizardPage_error_size_not_positive_integer); 
		}

		if (size < 1) {
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateListboxWizardPage_error_size_not_positive_integer); 
		}
		return OK_STATUS;
	}

	protected void createSpecificControlsAboveTabFolder(Composite composite) {
		// The number field is given a width of ten characters, converted to pixels for the page's
		// font.
		size = JSFWizardUtil.createNumberField(composite,
				Messages.CreateListboxWizardPage_label_size, 
				getAdapter(), convertWidthInCharsToPixels(10));
		multiSelect = JSFWizardUtil.createCheckBox(composite,
				Messages.CreateListboxWizardPage_check_multiple_selection, 
				getAdapter());
	}

	/**
	 * Returns false until createSpecificControlsAboveTabFolder has built the check box.
	 */
	public boolean isMultiSelect() {
		return multiSelect != null ? multiSelect.isSelected() : false;
	}
}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page to query the user about a TEXTAREA component.
 */
public final class CreateTextAreaWizardPage extends
		InputComponentPropertiesWizardPage {

	/**
	 * Parameters used for the parent constructor.
	 */
	private static final String PAGE_DESCRIPTION = Messages.CreateTextAreaWizardPage_description, PAGE_NAME = "CreateJSFTextArea", //$NON-NLS-1$
			PAGE_TITLE = Messages.CreateTextAreaWizardPage_label_text;

	/**
	 * Creates a wizard page which asks about a TEXTAREA. The name of the page
	 * is "CreateJSFTextArea"
	 */
	public CreateTextAreaWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.textarea"); //$NON-NLS-1$
	}

	/**
	 * Creates a 'rows', 'columns' properties.
	 */
	protected void createInputComponentControls(Composite mainGroup) {
		// Both fields are ten characters wide and use the shared adapter, so edits trigger
		// revalidation of the page.
		rows = JSFWizardUtil.createNumberField(mainGroup,
				Messages.CreateTextAreaWizardPage_label_rows, getAdapter(),
				convertWidthInCharsToPixels(10));
		columns = JSFWizardUtil.createNumberField(mainGroup,
				Messages.CreateTextAreaWizardPage_label_columns, getAdapter(),
				convertWidthInCharsToPixels(10));
	}

	/**
	 * Appends the values of the fields returned by
	 * {@link #createInputComponentControls(Composite)}, <code>rows</code> and
	 * <code>columns</code>.
	 */
	protected void appendSpecificInputAttributeValues(StringBuffer newText) {
		String value = rows.getText().trim();
		if (!Util.isNullOrEmpty(value)) {
			// Emitted only for non-blank input, so an empty field leaves the attribute out of the
			// tag.
			newText.append(" rows=\"").append(value).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		value = columns.getText().trim();
		if (!Util.isNullOrEmpty(value)) {
			// The tag attribute is "cols" even though the field is named columns.
			newText.append(" cols=\"").append(value).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Just ensures that <code>rows</code>, <code>columns</code> fields have a
	 * valid numeric value.
	 */
	protected IStatus childComponentValidate() {
		// Fields are checked in order and the first failure is returned, so a bad rows value hides
		// a bad columns value.
		IStatus childStatus = OK_STATUS;
		String value = rows.getText().trim();
		if (!Util.isNullOrEmpty(value)) {
			// The -1 sentinel makes unparsable text and negative numbers fail the same check; zero
			// is accepted.
			int rows = -1;
			try {
				rows = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				// ignore, rows is -1
			}
			// Values beyond the int range also fail here, because parseInt throws and the sentinel
			// stays -1.
			if (rows < 0) {
				return new StatusInfo(IStatus.ERROR,
						Messages.CreateTextAreaWizardPage_error_rows_not_a_number);
			}
		}
		value = columns.getText().trim();
		if (!Util.isNullOrEmpty(value)) {
			int cols = -1;
			try {
				cols = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				// ignore, cols is -1
			}
			if (cols < 0) {
				return new StatusInfo(IStatus.ERROR,
						Messages.CreateTextAreaWizardPage_error_columns_not_a_number);
			}
		}
		return childStatus;
	}

	/**
	 * Returns the label text of the <code>value</code> field.
	 */
	protected String getValuePropertyLabel() {
		return Messages.CreateTextAreaWizardPage_label_value;
	}

	/**
	 * A field that represents the <code>rows</code> attribute.
	 */
	private StringDialogField rows;
	/**
	 * A field that represents the <code>columns</code> attribute.
	 */
	private StringDialogField columns;

}

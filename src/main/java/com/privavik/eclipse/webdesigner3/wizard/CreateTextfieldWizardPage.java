/*
 * Lays out four text fields on a two-column grid: name, initial text, width in characters and
 * maximum characters, with the name prefilled. Every field reports edits through the page's
 * adapter to dialogFieldChanged, which reruns validate and hands its status to updateStatus. The
 * owning wizard reads the four raw strings through the getters after finish. The getters work only
 * once createControl has built the fields.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Page shared by the text field and password wizards; only the title, description and image
 * change with the mode.
 */
public class CreateTextfieldWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateTextfieldWizardPage"; //$NON-NLS-1$

	private StringDialogField textfieldName;
	private StringDialogField initialText;
	private StringDialogField charWidth;
	private StringDialogField maxChars;

	/**
	 * The flag only picks the title, description and image; the fields are the same in both modes.
	 */
	public CreateTextfieldWizardPage(boolean password) {
		super(PAGE_NAME);
		if (password) {
			setTitle(Messages.CreateTextfieldWizardPage_title_password);
			setDescription(Messages.CreateTextfieldWizardPage_description_password);
			setImageDescriptor(WebDesignerImages.getDescriptor("wizard.password")); //$NON-NLS-1$
		} else {
			setTitle(Messages.CreateTextfieldWizardPage_title_text);
			setDescription(Messages.CreateTextfieldWizardPage_description_text);
			setImageDescriptor(WebDesignerImages.getDescriptor("wizard.textareapass")); //$NON-NLS-1$
		}
	}

	public void createControl(Composite parent) {
		// Must come before convertWidthInCharsToPixels below, which needs the dialog font metrics
		// set up here.
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		textfieldName = new StringDialogField();
		textfieldName.setLabelText(Messages.CreateTextfieldWizardPage_label_name);
		// Set without an update and before the listener is attached, so the default name does not
		// trigger validate.
		textfieldName.setTextWithoutUpdate(WizardUtil.genSym("textfield")); //$NON-NLS-1$
		textfieldName.doFillIntoGrid(composite, 2);
		// The name and initial text fields stretch to fill the row.
		LayoutUtil.setHorizontalGrabbing(textfieldName.getTextControl(composite));
		textfieldName.setDialogFieldListener(getAdapter());

		initialText = new StringDialogField();
		initialText.setLabelText(Messages.CreateTextfieldWizardPage_label_initial_text);
		initialText.doFillIntoGrid(composite, 2);
		LayoutUtil.setHorizontalGrabbing(initialText.getTextControl(composite));
		initialText.setDialogFieldListener(getAdapter());

		// The numeric fields keep their natural width instead of stretching across the row.
		charWidth = new StringDialogField();
		charWidth.setLabelText(Messages.CreateTextfieldWizardPage_label_width_in_chars);
		charWidth.doFillIntoGrid(composite, 2);
		charWidth.setDialogFieldListener(getAdapter());
		GridData gd = new GridData();
		// About ten average characters wide, converted to pixels from the dialog font.
		gd.widthHint = convertWidthInCharsToPixels(10);
		charWidth.getTextControl(composite).setLayoutData(gd);

		maxChars = new StringDialogField();
		maxChars.setLabelText(Messages.CreateTextfieldWizardPage_label_max_chars);
		maxChars.doFillIntoGrid(composite, 2);
		maxChars.setDialogFieldListener(getAdapter());
		// A fresh GridData is needed, because SWT layout data must not be shared between two
		// controls.
		gd = new GridData();
		gd.widthHint = convertWidthInCharsToPixels(10);
		maxChars.getTextControl(composite).setLayoutData(gd);

		setControl(composite);
		// isOK is false for a warning as well as an error, so the page starts complete only when
		// the default name is non-empty and both number fields pass.
		setPageComplete(validate().isOK());
	}

	/**
	 * Size and maxlength must be empty or a number of zero or more; a blank name is only a
	 * warning.
	 */
	private IStatus validate() {
		// Checks run in a fixed order and the first failure wins: with width "abc", max "x" and a
		// blank name, only the width error is shown.
		if (!WizardUtil.isEmptyOrPositive(charWidth.getText()))
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateTextfieldWizardPage_error_char_width_not_integer);
		if (!WizardUtil.isEmptyOrPositive(maxChars.getText()))
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateTextfieldWizardPage_error_max_char_not_integer);
		if (Util.isNullOrEmpty(textfieldName.getText()))
			return new StatusInfo(IStatus.WARNING,
					Messages.CreateTextfieldWizardPage_warning_name_is_blank);
		return OK_STATUS;
	}

	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field, int buttonIndex) {
	}

	/**
	 * Any edit in any of the four fields reruns the full check.
	 */
	protected void dialogFieldChanged(DialogField field) {
		updateStatus(validate());
	}

	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	public String getTextfieldName() {
		return textfieldName.getText();
	}

	public String getInitialText() {
		return initialText.getText();
	}

	/**
	 * Raw text, possibly empty; the wizard leaves out an empty value.
	 */
	public String getCharWidth() {
		return charWidth.getText();
	}

	public String getMaxChars() {
		return maxChars.getText();
	}
}

/*
 * Collects the settings for a checkbox form element (a name, a value and whether it starts
 * checked) and hands them to the wizard that builds the markup through three getters.
 * createControl must run before any getter, because it creates the dialog fields those getters
 * read. All three fields report changes through the adapter listener to dialogFieldChanged, which
 * reruns validate and pushes the resulting status to the page.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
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
import org.eclipse.swt.widgets.Label;

public class CreateCheckboxWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateCheckboxWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.html_CreateCheckboxWizardPage_title;
	private static final String PAGE_DESC = Messages.html_CreateCheckboxWizardPage_description;
	
	private StringDialogField checkboxName;
	private StringDialogField checkboxValue;
	private SelectionButtonDialogField checkboxSelected;

	public CreateCheckboxWizardPage() {
		super(PAGE_NAME);

		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.checkbox"));
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Sets up the font metrics that the dialog-unit conversions of the page rely on, so it
		// must come before any widget is laid out.
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);

		// Two columns: each string field spans both, with its label in the first column and its
		// text in the second.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		checkboxName = new StringDialogField();
		checkboxName.setLabelText(Messages.CreateCheckboxWizardPage_label_name);
		// The generated name is put in without an update event, and the listener is only attached
		// afterwards, so this initial text triggers no validation.
		checkboxName.setTextWithoutUpdate(WizardUtil.genSym("checkbox")); //$NON-NLS-1$
		checkboxName.doFillIntoGrid(composite,2);
		LayoutUtil.setHorizontalGrabbing(checkboxName.getTextControl(composite));
		checkboxName.setDialogFieldListener(getAdapter());
		
		checkboxValue = new StringDialogField();
		checkboxValue.setLabelText(Messages.CreateCheckboxWizardPage_label_value);
		checkboxValue.doFillIntoGrid(composite,2);
		checkboxValue.setDialogFieldListener(getAdapter());
		
		// The label fills the first grid column and the checkbox, laid out with span 1, fills the
		// second, which keeps the two-column rows aligned.
		Label l = new Label(composite,SWT.NONE);
		l.setText(Messages.CreateCheckboxWizardPage_label_checked);
		checkboxSelected = new SelectionButtonDialogField(SWT.CHECK);
		checkboxSelected.doFillIntoGrid(composite,1);
		checkboxSelected.setDialogFieldListener(getAdapter());
		
		// Defaults are applied once every field exists, and the page is marked complete whatever
		// the name holds; validation only runs after a field changes.
		initializeDefaults();
		setControl(composite);
		setPageComplete(true);
	}

	private void initializeDefaults() {
		checkboxSelected.setSelection(false);
	}

	private IStatus validate() {
		IStatus status = OK_STATUS;
		
		// A null or empty name gives a warning status rather than an error, and the value field is
		// not checked at all, so an empty value passes.
		if (Util.isNullOrEmpty(checkboxName.getText())) {
			status = new StatusInfo(IStatus.WARNING, Messages.CreateCheckboxWizardPage_error_missing_name);
		}
		return status;		
	}

	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field,
			int buttonIndex) {
	}

	protected void dialogFieldChanged(DialogField field) {
		updateStatus(validate());
	}

	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	/**
	 * @return Returns the value of checkboxName.
	 */
	public String getCheckboxName() {
		return checkboxName.getText();
	}

	/**
	 * @return Returns the value of checkboxSelected.
	 */
	public boolean isCheckboxSelected() {
		return checkboxSelected.isSelected();
	}

	/**
	 * @return Returns the value of checkboxValue.
	 */
	public String getCheckboxValue() {
		return checkboxValue.getText();
	}

}

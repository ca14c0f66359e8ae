/*
 * Collects the name, value and initial checked state of a radio button and exposes them through
 * three getters that the radio wizard reads. createControl lays the fields out in a two-column
 * grid and wires each one to the page adapter, so any edit runs dialogFieldChanged and then
 * validate. The only rule validate enforces is that the name is not empty. Because the name starts
 * out with a generated symbol, the page can be complete as soon as it opens.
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

public class CreateRadioButtonWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateRadioButtonWizardPage";
	private static final String PAGE_TITLE = Messages.CreateRadioButtonWizardPage_title;
	private static final String PAGE_DESC = Messages.CreateRadioButtonWizardPage_description;
	
	private StringDialogField radioButtonName;
	private StringDialogField radioButtonValue;
	private SelectionButtonDialogField radioButtonSelected;
	
	public CreateRadioButtonWizardPage() {
		super(PAGE_NAME);
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.radio")); //$NON-NLS-1$
	}

	public void createControl(Composite composite) {
		initializeDialogUnits(composite);

		Composite panel = new Composite(composite, SWT.NONE);

		// Set the layout for the control
		panel.setLayout(new GridLayout(2, false));

		// Fill up the entire window space
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		panel.setLayoutData(layoutData);

		// Radio button name
		radioButtonName = new StringDialogField();
		radioButtonName.setLabelText(Messages.CreateRadioButtonWizardPage_label_name);
		// The generated name is preset without notifying listeners; none is attached yet, so
		// validate first runs in the completion check at the end of createControl.
		radioButtonName.setTextWithoutUpdate(WizardUtil.genSym("radio"));
		radioButtonName.doFillIntoGrid(panel, 2);
		LayoutUtil.setHorizontalGrabbing(radioButtonName.getTextControl(panel));
		radioButtonName.setDialogFieldListener(getAdapter());

		radioButtonValue = new StringDialogField();
		radioButtonValue.setLabelText(Messages.CreateRadioButtonWizardPage_label_value);
		radioButtonValue.doFillIntoGrid(panel, 2);
		radioButtonValue.setDialogFieldListener(getAdapter());

		// The plain label fills the first grid column, so the checkbox, filled into one column,
		// completes the row beside it.
		new Label(panel, SWT.NONE).setText(Messages.CreateRadioButtonWizardPage_label_selected);
		
		radioButtonSelected = new SelectionButtonDialogField(SWT.CHECK);
		radioButtonSelected.doFillIntoGrid(panel, 1);
		radioButtonSelected.setDialogFieldListener(getAdapter());
		
		// Set default values for the dialog fields
		initializeDefaults();

		// Set the top level control
		setControl(panel);

		// Completion is computed once here; later edits update the status through
		// dialogFieldChanged. With the generated name present, validate returns OK_STATUS and the
		// page starts complete unless that name is empty.
		setPageComplete(validate().isOK() ? true : false);
	}

	private void initializeDefaults() {
		radioButtonSelected.setSelection(false);
	}

	/**
	 * Only the name is checked; an empty value is accepted, and the wizard then omits the value
	 * attribute.
	 */
	private IStatus validate() {
		// Do the proper validation
		IStatus status = OK_STATUS;

		// The name is required
		if (Util.isNullOrEmpty(radioButtonName.getText()))
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateRadioButtonWizardPage_error_name_not_defined);
		
		return status;
	}

	@Override
	protected void dialogFieldControlPressed(DialogField field) {
	}

	@Override
	protected void dialogFieldCustomButtonPressed(DialogField field, int index) {
	}

	@Override
	protected void dialogFieldChanged(DialogField field) {
		// Each of the three fields re-runs the whole validation, so a change to the value or to
		// the checkbox still reports the state of the name.
		updateStatus(validate());
	}

	@Override
	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	@Override
	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	public String getRadioButtonName() {
		return radioButtonName.getText();
	}
	
	public boolean isRadioButtonSelected() {
		return radioButtonSelected.isSelected();
	}
	
	public String getRadioButtonValue() {
		return radioButtonValue.getText();
	}
}

/*
 * Collects a button's name, caption and type on a two-column grid, with the name prefilled. Edits
 * to the name and caption fields reach dialogFieldChanged through the page's adapter, which reruns
 * validate and hands its status to updateStatus. The type combo has no listener, so choosing a
 * type never revalidates. The fields exist only once createControl has run, so the getters must
 * not be called before the control is built.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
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
 * Page for the name, caption and type of a button; a blank name is only a warning.
 */
public class CreateButtonWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateButtonWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateButtonWizardPage_title;
	private static final String PAGE_DESC = Messages.CreateButtonWizardPage_description;

	/**
	 * Null until createControl builds the controls.
	 */
	private StringDialogField buttonName;
	private StringDialogField buttonValue;
	private ComboDialogField buttonType;

	public CreateButtonWizardPage() {
		super(PAGE_NAME);
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.button")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns of unequal width; each doFillIntoGrid call below spans both, with the label
		// in one cell and the control in the other.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		buttonName = new StringDialogField();
		buttonName.setLabelText(Messages.CreateButtonWizardPage_label_name);
		// The default name is set without an update, and the listener is attached only afterwards,
		// so filling it in does not run validate.
		buttonName.setTextWithoutUpdate(WizardUtil.genSym("button")); //$NON-NLS-1$
		buttonName.doFillIntoGrid(composite, 2);
		LayoutUtil.setHorizontalGrabbing(buttonName.getTextControl(composite));
		buttonName.setDialogFieldListener(getAdapter());

		buttonValue = new StringDialogField();
		buttonValue.setLabelText(Messages.CreateButtonWizardPage_label_value);
		buttonValue.doFillIntoGrid(composite, 2);
		LayoutUtil.setHorizontalGrabbing(buttonValue.getTextControl(composite));
		buttonValue.setDialogFieldListener(getAdapter());

		// Read-only, so the selection always maps to one of ComboConstants.htmlButtonTypes.
		buttonType = new ComboDialogField(SWT.READ_ONLY);
		buttonType.setLabelText(Messages.CreateButtonWizardPage_label_type);
		// The combo shows the UI labels, and its indexes must line up with
		// ComboConstants.htmlButtonTypes, since the selection index is what callers read.
		buttonType.setItems(ComboConstants.uiButtonTypes);
		buttonType.doFillIntoGrid(composite, 2);
		GridData gd = new GridData();
		// Unlike the text fields, the combo keeps its natural width instead of stretching across
		// the row.
		gd.grabExcessHorizontalSpace = false;
		buttonType.getComboControl(composite).setLayoutData(gd);

		// Selecting the first type here makes getButtonTypeIndex return 0, not -1, even when the
		// user never touches the combo.
		initializeDefaults();
		setControl(composite);
		// validate can only produce OK or a warning, never an error, so the page starts complete.
		setPageComplete(true);
	}

	private void initializeDefaults() {
		buttonType.selectItem(0);
	}

	private IStatus validate() {
		if (Util.isNullOrEmpty(buttonName.getText()))
			return new StatusInfo(IStatus.WARNING, Messages.CreateButtonWizardPage_0);
		return OK_STATUS;
	}

	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field, int buttonIndex) {
	}

	/**
	 * Runs after each edit to the name or the caption.
	 */
	protected void dialogFieldChanged(DialogField field) {
		updateStatus(validate());
	}

	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	public String getButtonName() {
		return buttonName.getText();
	}

	public String getButtonValue() {
		return buttonValue.getText();
	}

	/**
	 * An index into ComboConstants.htmlButtonTypes; a type is always selected.
	 */
	public int getButtonTypeIndex() {
		return buttonType.getSelectionIndex();
	}
}

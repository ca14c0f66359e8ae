/*
 * Collects the name and value for a hidden form field and hands them to the hidden field wizard
 * through two getters. The name starts out as a generated symbol, and both text fields report
 * edits to dialogFieldChanged, which reruns validate and updates the page status. Unlike the
 * checkbox page, this page takes its initial completeness from validation instead of setting it to
 * true.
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

public class CreateHiddenFieldWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateHiddenFieldWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.html_CreateHiddenFieldWizardPage_title;
	private static final String PAGE_DESC = Messages.html_CreateHiddenFieldWizardPage_description;
	
	private StringDialogField hiddenFieldName;
	private StringDialogField hiddenFieldValue;

	public CreateHiddenFieldWizardPage() {
		super(PAGE_NAME);

		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.hidden"));
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);

		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		hiddenFieldName = new StringDialogField();
		hiddenFieldName.setLabelText(Messages.CreateHiddenFieldWizardPage_label_name);
		// The name is filled in before the listener is attached and without an update event, so
		// the generated name is not validated here; createControl validates it explicitly at its
		// end.
		hiddenFieldName.setTextWithoutUpdate(WizardUtil.genSym("hidden")); //$NON-NLS-1$
		hiddenFieldName.doFillIntoGrid(composite,2);
		LayoutUtil.setHorizontalGrabbing(hiddenFieldName.getTextControl(composite));
		// getAdapter routes field events to the dialogField methods below, and of these only
		// dialogFieldChanged acts on them.
		hiddenFieldName.setDialogFieldListener(getAdapter());

		hiddenFieldValue = new StringDialogField();
		hiddenFieldValue.setLabelText(Messages.CreateHiddenFieldWizardPage_label_value);
		hiddenFieldValue.doFillIntoGrid(composite,2);
		hiddenFieldValue.setDialogFieldListener(getAdapter());
		
		setControl(composite);
		// IStatus.isOK is true only for OK severity, so a missing-name warning leaves the page
		// incomplete when it is created; later edits are handled by updateStatus instead.
		setPageComplete(validate().isOK());
	}

	private IStatus validate() {
		IStatus status = OK_STATUS;
		
		// Only the name is required; an empty value is accepted, and the wizard then simply omits
		// the value attribute.
		if (Util.isNullOrEmpty(hiddenFieldName.getText())) {
			status = new StatusInfo(IStatus.WARNING, Messages.CreateHiddenFieldWizardPage_warning_name_not_defined);
		}
		return status;		
	}
	
	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldControlPressed(DialogField field) {
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldCustomButtonPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField, int)
	 */
	protected void dialogFieldCustomButtonPressed(DialogField field,
			int buttonIndex) {
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldChanged(DialogField field) {
		updateStatus(validate());

	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldListSelectionChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldDoubleClicked(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	/**
	 * Reads the live text field, so this must not be called before createControl has created it.
	 */
	public String getHiddenFieldName() {
		return hiddenFieldName.getText();
	}

	public String getHiddenFieldValue() {
		return hiddenFieldValue.getText();
	}

}

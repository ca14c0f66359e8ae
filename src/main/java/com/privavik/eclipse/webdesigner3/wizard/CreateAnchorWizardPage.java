/*
 * Collects the one required anchor name. createControl builds a two-column grid holding a labelled
 * text field and wires its listener; dialogFieldChanged re-validates after each change, and
 * getAnchorName reads the text back, so it needs createControl to have run first.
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
 * Page for the name of an anchor; the name is required.
 */
public class CreateAnchorWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateAnchorWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateAnchorWizardPage_title;
	private static final String PAGE_DESC = Messages.CreateAnchorWizardPage_description;

	/**
	 * Null until createControl runs, so calling getAnchorName earlier throws a
	 * NullPointerException.
	 */
	private StringDialogField anchorName;

	public CreateAnchorWizardPage() {
		super(PAGE_NAME);
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.anchor")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		anchorName = new StringDialogField();
		anchorName.setLabelText(Messages.CreateAnchorWizardPage_label_name);
		// Spanning two columns puts the label and the text box side by side in the composite's
		// grid.
		anchorName.doFillIntoGrid(composite, 2);
		// Lets the text box widen with the page.
		LayoutUtil.setHorizontalGrabbing(anchorName.getTextControl(composite));
		anchorName.setDialogFieldListener(getAdapter());

		setControl(composite);
		// The name starts empty, so the page starts incomplete.
		setPageComplete(validate().isOK());
	}

	private IStatus validate() {
		// Only emptiness is checked here; any other text counts as a valid name.
		if (Util.isNullOrEmpty(anchorName.getText()))
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateAnchorWizardPage_error_anchor_name_is_empty);
		return OK_STATUS;
	}

	/**
	 * The page has only one text field and no buttons or lists, so this callback and the other
	 * empty ones have nothing to handle.
	 */
	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field, int buttonIndex) {
	}

	protected void dialogFieldChanged(DialogField field) {
		// Each edit re-runs validation, so the page's status follows the name as it is typed.
		updateStatus(validate());
	}

	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	public String getAnchorName() {
		return anchorName.getText();
	}
}

/*
 * Wizard page with five text fields for a Struts textarea tag: attribute name, the inherited
 * property field, initial value, rows and cols. createControl builds them in a two-column grid,
 * hooks each to the parent's adapter listener, then applies the parent's defaults and sets page
 * completion from the parent's validate. CreateStrutsTextareaWizard reads the values through the
 * getters when it finishes and passes them on as raw strings, without checking that rows or cols
 * are numbers.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateStrutsTextareaWizardPage extends StrutsWizardPage {
	private static final String PAGE_NAME = "CreateStrutsTextareaWizardPage";
	private static final String PAGE_TITLE = Messages.CreateStrutsTextareaWizardPage_title;
	private static final String PAGE_DESC = Messages.CreateStrutsTextareaWizardPage_description;

	private StringDialogField attributeName;
	private StringDialogField initialValue;
	private StringDialogField rows;
	private StringDialogField cols;

	public CreateStrutsTextareaWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.textarea");
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		final Composite topLevel = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout(2, false);
		topLevel.setLayout(gridLayout);
		topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));

		attributeName = new StringDialogField();
		attributeName.setLabelText(Messages.CreateStrutsTextareaWizardPage_label_attribute_name);
		attributeName.doFillIntoGrid(topLevel, 2);
		attributeName.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(attributeName.getTextControl(topLevel));

		// property is inherited from the parent page and is set up like the other full-width
		// fields.
		property = new StringDialogField();
		property.setLabelText(Messages.CreateStrutsTextareaWizardPage_label_property);
		property.doFillIntoGrid(topLevel, 2);
		property.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(property.getTextControl(topLevel));
		property.setDialogFieldListener(getAdapter());

		initialValue = new StringDialogField();
		initialValue.setLabelText(Messages.CreateStrutsTextareaWizardPage_label_initial_value);
		initialValue.doFillIntoGrid(topLevel, 2);
		initialValue.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(initialValue.getTextControl(topLevel));

		rows = new StringDialogField();
		rows.setLabelText(Messages.CreateStrutsTextareaWizardPage_label_rows);
		rows.doFillIntoGrid(topLevel, 2);
		// Rows and cols get a narrow starting width and, unlike the fields above, a GridData that
		// does not grab extra horizontal space, so they stay short instead of stretching across
		// the dialog.
		rows.getTextControl(topLevel).setSize(5, -1);
		rows.setDialogFieldListener(getAdapter());
		GridData charWidthData = new GridData();
		charWidthData.grabExcessHorizontalSpace = false;
		rows.getTextControl(topLevel).setLayoutData(charWidthData);

		cols = new StringDialogField();
		cols.setLabelText(Messages.CreateStrutsTextareaWizardPage_label_cols);
		cols.doFillIntoGrid(topLevel, 2);
		// Same narrow, non-stretching setup as rows.
		cols.getTextControl(topLevel).setSize(5, -1);
		cols.setDialogFieldListener(getAdapter());
		GridData maxCharsData = new GridData();
		maxCharsData.grabExcessHorizontalSpace = false;
		cols.getTextControl(topLevel).setLayoutData(maxCharsData);

		// Defaults run before setControl and the validity check so the initial completion state
		// reflects them.
		initializeDefaults();
		setControl(topLevel);
		setPageComplete(validate().isOK());
	}

	public String getAttributeName() {
		return attributeName.getText();
	}

	public String getInitialValue() {
		return initialValue.getText();
	}

	/**
	 * Returns the text as typed, unvalidated; the wizard adds it to the tag only when it is
	 * non-empty.
	 */
	public String getRows() {
		return rows.getText();
	}

	public String getCols() {
		return cols.getText();
	}
}

/*
 * Wizard page that collects the values for a Struts text or password field: attribute name, the
 * inherited property field, initial value, display width and maximum length, plus a redisplay
 * checkbox in password mode only. The password flag picks the title and description in the
 * constructor and decides in createControl whether the checkbox is built. createControl lays the
 * fields out in a two-column grid, wires each text field to the parent's adapter, applies defaults
 * and sets completion from the parent's validate. CreateStrutsTextfieldWizard reads the results
 * through the getters.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CreateStrutsTextfieldWizardPage extends StrutsWizardPage {
	private static final String PAGE_NAME = "CreateStrutsTextfieldWizardPage";

	private StringDialogField attributeName;
	private StringDialogField initialValue;
	private StringDialogField charWidth;
	private StringDialogField maxChars;
	/**
	 * Set once in the constructor; createControl and initializeDefaults both branch on it.
	 */
	private boolean password;

	/**
	 * Null unless the page was built in password mode.
	 */
	private SelectionButtonDialogField redisplay;

	public CreateStrutsTextfieldWizardPage(boolean password) {
		super(PAGE_NAME,
				(password ? Messages.CreateStrutsTextfieldWizardPage_title_password_mode : Messages.CreateStrutsTextfieldWizardPage_title_textfield_mode),
				( password ? Messages.CreateStrutsTextfieldWizardPage_description_password_mode : Messages.CreateStrutsTextfieldWizardPage_description_textfield_mode ),
				"wizard.textareapass");
		this.password = password;
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		final Composite topLevel = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout(2, false);
		topLevel.setLayout(gridLayout);
		topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));

		attributeName = new StringDialogField();
		attributeName.setLabelText(Messages.CreateStrutsTextfieldWizardPage_label_attribute_name);
		attributeName.doFillIntoGrid(topLevel, 2);
		attributeName.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(attributeName.getTextControl(topLevel));

		property = new StringDialogField();
		property.setLabelText(Messages.CreateStrutsTextfieldWizardPage_label_property);
		property.doFillIntoGrid(topLevel, 2);
		property.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(property.getTextControl(topLevel));
		property.setDialogFieldListener(getAdapter());

		initialValue = new StringDialogField();
		initialValue.setLabelText(Messages.CreateStrutsTextfieldWizardPage_label_initial_value);
		initialValue.doFillIntoGrid(topLevel, 2);
		initialValue.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(initialValue.getTextControl(topLevel));

		charWidth = new StringDialogField();
		charWidth.setLabelText(Messages.CreateStrutsTextfieldWizardPage_label_char_width);
		charWidth.doFillIntoGrid(topLevel, 2);
		// The width and max length fields get a small initial size and a GridData without
		// horizontal grabbing, so they stay narrow and do not stretch like the fields above.
		charWidth.getTextControl(topLevel).setSize(5, -1);
		charWidth.setDialogFieldListener(getAdapter());
		GridData charWidthData = new GridData();
		charWidthData.grabExcessHorizontalSpace = false;
		charWidth.getTextControl(topLevel).setLayoutData(charWidthData);

		maxChars = new StringDialogField();
		maxChars.setLabelText(Messages.CreateStrutsTextfieldWizardPage_label_max_chars);
		maxChars.doFillIntoGrid(topLevel, 2);
		maxChars.getTextControl(topLevel).setSize(5, -1);
		maxChars.setDialogFieldListener(getAdapter());
		GridData maxCharsData = new GridData();
		maxCharsData.grabExcessHorizontalSpace = false;
		maxChars.getTextControl(topLevel).setLayoutData(maxCharsData);

		if (password) {
			// The label fills the first grid column and the checkbox, filled into one column,
			// takes the second, which keeps the two-column rows aligned.
			new Label(topLevel, SWT.NONE)
					.setText(Messages.CreateStrutsTextfieldWizardPage_label_redisplay);
			redisplay = new SelectionButtonDialogField(SWT.CHECK);
			redisplay.doFillIntoGrid(topLevel, 1);
		}

		// Must run after the checkbox exists, since the override below selects it.
		initializeDefaults();
		setControl(topLevel);
		setPageComplete(validate().isOK());
	}

	/**
	 * Replaces the parent's defaults: in password mode redisplay starts checked, so finishing
	 * without touching it writes redisplay true; in text mode nothing is set.
	 */
	protected void initializeDefaults() {
		if (password)
			redisplay.setSelection(true);
	}

	public String getAttributeName() {
		return attributeName.getText();
	}

	public String getInitialValue() {
		return initialValue.getText();
	}

	public String getCharWidth() {
		return charWidth.getText();
	}

	public String getMaxChars() {
		return maxChars.getText();
	}

	/**
	 * Valid only in password mode, because redisplay is created only then; the wizard calls it
	 * only in that mode.
	 */
	public boolean getRedisplay() {
		return redisplay.isSelected();
	}
}

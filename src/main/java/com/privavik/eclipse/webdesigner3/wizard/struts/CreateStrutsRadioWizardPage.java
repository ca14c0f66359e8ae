/*
 * Wizard page that collects four text values for a Struts radio tag: an attribute name, an id
 * name, the inherited property field and a value. createControl lays them out in a two-column
 * grid, registers the parent's shared adapter as listener on each, applies defaults and sets page
 * completion from validate. validate adds one rule to the parent's checks, which is that a blank
 * value is an error. The wizard reads the entered text through the getters after the page has been
 * built.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateStrutsRadioWizardPage extends StrutsWizardPage {
	private static final String PAGE_NAME = "CreateStrutsRadioWizardPage";
	private static final String PAGE_TITLE = Messages.CreateStrutsRadioWizardPage_title;
	private static final String PAGE_DESC = Messages.CreateStrutsRadioWizardPage_description;

	private StringDialogField name;
	private StringDialogField idName;
	private StringDialogField value;

	public CreateStrutsRadioWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.radio");
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		final Composite topLevel = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout(2, false);
		topLevel.setLayout(gridLayout);
		topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));

		name = new StringDialogField();
		name.setLabelText(Messages.CreateStrutsRadioWizardPage_label_attribute_name);
		// Passing 2 lets the label and its text box fill the two columns of one grid row, so each
		// field takes a full row.
		name.doFillIntoGrid(topLevel, 2);
		name.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(name.getTextControl(topLevel));

		idName = new StringDialogField();
		idName.setLabelText(Messages.CreateStrutsRadioWizardPage_label_id_name);
		idName.doFillIntoGrid(topLevel, 2);
		idName.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(idName.getTextControl(topLevel));

		// property is declared in the parent, which is why there is no field for it here; building
		// it between id name and value places it third on the page.
		property = new StringDialogField();
		property.setLabelText(Messages.CreateStrutsRadioWizardPage_label_property);
		property.doFillIntoGrid(topLevel, 2);
		property.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(property.getTextControl(topLevel));

		value = new StringDialogField();
		value.setLabelText(Messages.CreateStrutsRadioWizardPage_label_value);
		value.doFillIntoGrid(topLevel, 2);
		value.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(value.getTextControl(topLevel));

		// Defaults are applied before setControl and the validity check, so the first completion
		// state reflects them; the parent's initializeDefaults is used here.
		initializeDefaults();
		setControl(topLevel);
		setPageComplete(validate().isOK());
	}

	protected IStatus validate() {
		IStatus status = super.validate();
		
		// The value check runs only when the parent returned exactly the OK_STATUS instance, so a
		// parent error is reported first; a null or empty value then yields an ERROR status, which
		// createControl turns into an incomplete page.
		if(status == OK_STATUS && Util.isNullOrEmpty(value.getText())){
			status = new StatusInfo( IStatus.ERROR, Messages.CreateStrutsRadioWizardPage_error_value_is_blank );
		}

		return status;
	}

	public String getCheckboxName() {
		return name.getText();
	}

	public String getValue() {
		return value.getText();
	}

	public String getIdName() {
		return idName.getText();
	}
}

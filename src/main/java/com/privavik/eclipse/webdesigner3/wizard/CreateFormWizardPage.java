/*
 * Gathers a form's name, action and submission method for the form wizard. createControl lays the
 * fields out in a two-column grid, leaves out the name field when the web designer uses XML
 * syntax, and selects the first method entry. The getters read the live fields, so createControl
 * must have run first; getFormName handles the missing name field by returning null. validate
 * always succeeds, so the page stays complete whatever is entered.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateFormWizardPage extends NewCoreWizardPage {

	// String Constants 
	private static final String PAGE_NAME = "CreateFormWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.html_CreateFormWizardPage_title;
	private static final String PAGE_DESC = Messages.html_CreateFormWizardPage_description;
	/**
	 * The combo's items come from this same array, so a combo selection index maps straight back
	 * to an entry here.
	 */
	private static final String[] methodStrings = ComboConstants.formMethods;
	
	// Member Variables
	private StringDialogField formName;
	private StringDialogField formAction;
	private ComboDialogField formMethod;
	/**
	 * It is only consulted inside createControl, through isXML, to decide whether the name field
	 * is built.
	 */
	private final WebDesigner3 webDesigner;	

	public CreateFormWizardPage(WebDesigner3 webDesigner) {
		super(PAGE_NAME);
		this.webDesigner = webDesigner;
		
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.form")); //$NON-NLS-1$
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldControlPressed(DialogField field) {
		// Nothing to do here yet	
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldCustomButtonPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField, int)
	 */
	protected void dialogFieldCustomButtonPressed(DialogField field,
			int buttonIndex) {
		// Nothing to do here yet	
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldChanged(DialogField field) {
		// validate always returns OK, so this call only resets the page status to OK.
		updateStatus(validate());
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldListSelectionChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldListSelectionChanged(DialogField field) {
		// Nothing to do here yet	
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#dialogFieldDoubleClicked(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	protected void dialogFieldDoubleClicked(DialogField field) {
		// Nothing to do here yet	
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);

		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Form Name
		if (!isXML())
		{
			// The name field is built only for non-XML syntax; otherwise formName stays null and
			// getFormName reports null, which the form wizard treats as no name.
			formName = new StringDialogField();
			formName.setLabelText(Messages.CreateFormWizardPage_label_name);
			formName.doFillIntoGrid(composite,2);
			LayoutUtil.setHorizontalGrabbing(formName.getTextControl(composite));
		}

		// Action
		formAction = new StringDialogField();
		// The action is free text and may be left empty, in which case the wizard writes no action
		// attribute.
		formAction.setLabelText(Messages.CreateFormWizardPage_label_action);
		formAction.doFillIntoGrid(composite,2);
		LayoutUtil.setHorizontalGrabbing(formAction.getTextControl(composite));

		// Form Method
		formMethod = new ComboDialogField(SWT.READ_ONLY);
		// Read-only, so the user can only pick one of methodStrings and can never type a value of
		// their own.
		formMethod.setLabelText(Messages.CreateFormWizardPage_label_method);
		formMethod.setItems(methodStrings);
		formMethod.doFillIntoGrid(composite,2);
		// A fresh GridData without horizontal grabbing keeps the combo at its natural width
		// instead of stretching it across the row like the text fields.
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = false;
		formMethod.getComboControl(composite).setLayoutData(data);
		
		initializeDefaults();
		setControl(composite);
		setPageComplete(true);
	}

	private void initializeDefaults() {
		// This guarantees that a selection exists before getFormMethod is ever called.
		formMethod.selectItem(0);
	}

	private IStatus validate() {
		return OK_STATUS;
	}

	/**
	 * @return Returns the value of formName.
	 */
	public String getFormName() {
		if (formName == null)
			return null;
		else
			return formName.getText();
	}

	/**
	 * @return Returns the value of action.
	 */
	public String getFormAction() {
		return formAction.getText();
	}

	/**
	 * @return Returns the value of method.
	 */
	public String getFormMethod() {
		// Maps the combo index back through the same array the items came from; this relies on the
		// default selection set in initializeDefaults.
		return methodStrings[formMethod.getSelectionIndex()];
	}
	
	private boolean isXML()
	{
		return webDesigner.isXMLSyntax();
	}

}

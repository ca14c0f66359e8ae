/*
 * Defines the input page for the hidden-field wizard, with three labelled text rows for attribute
 * name, property and initial value. Every field is registered with the inherited adapter.
 * createControl finishes by applying the inherited defaults and setting completeness from the
 * inherited validate. The wizard reads the values back through getAttributeName, getInitialValue
 * and the inherited getProperty.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateStrutsHiddenFieldWizardPage extends StrutsWizardPage {

	private static final String PAGE_NAME 			= "CreateStrutsHiddenFieldWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE			= Messages.CreateStrutsHiddenFieldWizardPage_title;
	private static final String PAGE_DESC			= Messages.CreateStrutsHiddenFieldWizardPage_description;
	
	private StringDialogField attributeName;
	private StringDialogField initialValue;
	
	public CreateStrutsHiddenFieldWizardPage() {
		super(PAGE_NAME,PAGE_TITLE,PAGE_DESC,"wizard.hidden"); //$NON-NLS-1$
	}


	/* (non-Javadoc)
	 * Create the controls for this wizard page.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite= new Composite(parent, SWT.NONE);
		// Two columns, so each doFillIntoGrid(composite, 2) call puts a label and its text on one
		// row.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Attribute Name
		attributeName = new StringDialogField();
		attributeName.setLabelText(Messages.CreateStrutsHiddenFieldWizardPage_label_attribute_name);
		attributeName.doFillIntoGrid(composite, 2);
		attributeName.setDialogFieldListener(getAdapter());
		// Lets the text control take the spare width of the dialog; the same is done for each of
		// the three rows.
		LayoutUtil.setHorizontalGrabbing(attributeName.getTextControl(composite));

		// Property (field inherited from StrutsWizardPage)
		property = new StringDialogField();
		property.setLabelText(Messages.CreateStrutsHiddenFieldWizardPage_label_property);
		property.doFillIntoGrid(composite, 2);
		property.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(property.getTextControl(composite));

		// Initial Value
		initialValue = new StringDialogField();
		initialValue.setLabelText(Messages.CreateStrutsHiddenFieldWizardPage_label_initial_value);
		initialValue.doFillIntoGrid(composite, 2);
		initialValue.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(initialValue.getTextControl(composite));
		
		
		// Runs only after all three fields exist; then the control is handed to the page and
		// completeness is computed.
		initializeDefaults();
		setControl(composite);
		setPageComplete(validate().isOK());
	}

	/**
	 * @return the attributeName
	 */
	public String getAttributeName() {
		return attributeName.getText();
	}

	/**
	 * @return the initialValue
	 */
	public String getInitialValue() {
		return initialValue.getText();
	}
}

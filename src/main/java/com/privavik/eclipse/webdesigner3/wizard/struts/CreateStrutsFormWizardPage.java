/*
 * Builds the wizard page that collects the action URL and HTTP method for a Struts form tag.
 * createControl lays out a text field and a read-only combo, selects the first method, and sets
 * page completeness from validate. validate fails only while the action URL is null or empty. The
 * owning wizard reads the choices afterwards through getActionURL and getFormMethod.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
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

/**
 * Wizard used to add Struts tags.
 * 
 */
public class CreateStrutsFormWizardPage extends StrutsWizardPage {

	private static final String PAGE_NAME 			= "CreateStrutsFormWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE			= Messages.CreateStrutsFormWizardPage_title;
	private static final String PAGE_DESC			= Messages.CreateStrutsFormWizardPage_description;
	
	/**
	 * Order matters: initializeDefaults selects index 0, so POST is the preselected method.
	 */
	public static final String[] formMethodStrings = new String []{
		"POST", //$NON-NLS-1$
		"GET" //$NON-NLS-1$
	};

	private StringDialogField	actionURL;
	private ComboDialogField	method;
	
	public CreateStrutsFormWizardPage() {
		super(PAGE_NAME,PAGE_TITLE,PAGE_DESC,"wizard.form"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite= new Composite(parent, SWT.NONE);
		// Two columns, label and control, so each dialog field below spans both with
		// doFillIntoGrid(composite, 2).
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Action URL
		actionURL = new StringDialogField();
    	actionURL.setLabelText(Messages.CreateStrutsFormWizardPage_label_action_url);

    	actionURL.doFillIntoGrid(composite, 2);
    	actionURL.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(actionURL.getTextControl(composite));
    	actionURL.setDialogFieldListener(getAdapter());
    	
		// Select a method
    	method = new ComboDialogField(SWT.READ_ONLY);
    	method.setLabelText(Messages.CreateStrutsFormWizardPage_label_method);
		method.setItems(formMethodStrings);
		method.doFillIntoGrid(composite, 2);

		// A fresh GridData leaves the combo at its preferred width instead of stretching like the
		// URL text.
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = false;
        method.getComboControl(composite).setLayoutData(data);
		
		// Must run after the combo exists, since it selects an item in it.
		initializeDefaults();
		
		setControl(composite);
		// The page starts incomplete because the action URL field is still empty at this point.
		setPageComplete(validate().isOK());
	}

	/* (non-Javadoc)
	 * @see com.privavik.eclipse.webdesigner3.wizard.struts.StrutsWizardPage#initializeDefaults()
	 */
	protected void initializeDefaults() {
        method.selectItem(0);
	}

	/* (non-Javadoc)
	 * @see com.privavik.eclipse.webdesigner3.wizard.struts.StrutsWizardPage#validate()
	 */
	protected IStatus validate() {
		IStatus status = OK_STATUS;
		if(Util.isNullOrEmpty(actionURL.getText())) {
			status = new StatusInfo(IStatus.ERROR,Messages.CreateStrutsFormWizardPage_error_action_url_is_empty);
		}
		return status;				
	}

	/**
	 * @return the actionURL
	 */
	public String getActionURL() {
		return actionURL.getText();
	}

	/**
	 * @return the formMethod
	 */
	public String getFormMethod() {
		return method.getText();
	}
}

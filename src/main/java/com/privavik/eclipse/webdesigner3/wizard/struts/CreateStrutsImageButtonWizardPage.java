/*
 * Defines the image-button input page: a URL field with a Browse button, a context-relative
 * checkbox and an alternative text field, laid out in a three-column grid. Browse opens a project
 * file dialog based on the editor's file and writes the chosen image path into the URL field. The
 * path is web-root relative when the checkbox is ticked and relative to the edited file otherwise.
 * validate keeps the page incomplete while the URL is null or empty.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;

/**
 * Wizard used to add Struts tags.
 * 
 */
public class CreateStrutsImageButtonWizardPage extends StrutsWizardPage {

	private static final String PAGE_NAME 			= "CreateStrutsImageButtonWizardPage"; //$NON-NLS-1$
	private static final String PAGE_TITLE			= Messages.CreateStrutsImageButtonWizardPage_title;
	private static final String PAGE_DESC			= Messages.CreateStrutsImageButtonWizardPage_description;
	
	private StringButtonDialogField	url;
	private SelectionButtonDialogField	contextRelative;
	private StringDialogField	altText;
	
	/**
	 * Used both to anchor the selection dialog and as the base for the computed relative paths.
	 */
	private IPathEditorInput editorFile;
	
	/**
	 * Page for inserting a struts image button into the HTML.
	 * 
	 * @param input	the input of the editor to operate on.
	 */
	public CreateStrutsImageButtonWizardPage(IEditorInput input) {
		super(PAGE_NAME,PAGE_TITLE,PAGE_DESC,"wizard.image.button"); //$NON-NLS-1$
		// Throws ClassCastException here if the editor input is not an IPathEditorInput.
		this.editorFile = (IPathEditorInput) input;
	}

	protected void dialogFieldControlPressed(DialogField field) {
		IPath iFile = WizardUtil.showProjectFileSelectionDialog(getShell(), Messages.CreateStrutsImageButtonWizardPage_title_image_selection_dialog, 
				Messages.CreateStrutsImageButtonWizardPage_message_image_selection_dialog,
				editorFile);
		// Null means no file was chosen, and the URL field is left as it was.
		if(iFile == null) {
			return;
		}
		String imageURL;
		// The path style follows the checkbox at the moment of browsing; toggling it later does
		// not rewrite the URL already in the field.
		if(!contextRelative.isSelected()) {
			imageURL = WizardUtil.getRelativePath(iFile, editorFile);
		} else {
			imageURL = WizardUtil.getWebRootRelativePath(iFile, editorFile);
		}
		url.setText(imageURL);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite= new Composite(parent, SWT.NONE);
		// Three columns for label, text and Browse button; the shorter rows below fill the
		// remaining cells.
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Image URL
		url = new StringButtonDialogField(getAdapter());
    	url.setLabelText(Messages.CreateStrutsImageButtonWizardPage_label_image_url);
    	url.setButtonLabel(Messages.CreateStrutsImageButtonWizardPage_button_browse);

    	url.doFillIntoGrid(composite, 3);

    	url.setDialogFieldListener(getAdapter());
    	LayoutUtil.setHorizontalGrabbing(url.getTextControl(composite));

    	
		
		// Project URL?
		new Label(composite,SWT.NONE).setText(Messages.CreateStrutsImageButtonWizardPage_label_context_relative_url);
		contextRelative = new SelectionButtonDialogField(SWT.CHECK);
		contextRelative.doFillIntoGrid(composite,2);

		// Alternative Text
		altText = new StringDialogField();
		altText.setLabelText(Messages.CreateStrutsImageButtonWizardPage_label_alternative_text);
		altText.doFillIntoGrid(composite, 2);
		altText.setDialogFieldListener(getAdapter());

		// Pads the third cell of the alternative text row, which spans only two columns.
		DialogField.createEmptySpace(composite);
		initializeDefaults();
		setControl(composite);		
		setPageComplete(validate().isOK());
	}

	protected IStatus validate() {
		IStatus status = OK_STATUS;
		if(Util.isNullOrEmpty(url.getText())) {
			status = new StatusInfo(IStatus.ERROR,Messages.CreateStrutsImageButtonWizardPage_error_url_is_empty);
		}		
		return status;		
	}
	
	protected void initializeDefaults() {
		// Ticked by default, so browsed paths are web-root relative and the wizard emits a page
		// attribute unless the user unticks it.
		contextRelative.setSelection(true);
	}

	/**
	 * @return the image URL
	 */
	public String getURL() {
		return url.getText();
	}

	/**
	 * @return the altText
	 */
	public String getAltText() {
		return altText.getText();
	}

	/**
	 * @return the contextRelative
	 */
	public boolean isContextRelative() {
		return contextRelative.isSelected();
	}
}

package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.src.WebDesignerStructuredTextEditor;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;

/**
 * Wizard page that collects a URL, an optional title and, for non-XML editors, a target frame for
 * a new link.
 */
public class CreateLinkWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME   = "CreateLinkWizardPage";
	private static final String PAGE_TITLE  = Messages.html_CreateLinkWizardPage_title;
	private static final String PAGE_DESC   = Messages.html_CreateLinkWizardPage_description;
	
	/**
	 * Index 0 is the "not set" entry, which initializeDefaults selects; the order here is what
	 * getLinkTarget maps against, so entries must not be reordered independently.
	 */
	public static final String[] targetStrings = {
		Messages.CreateLinkWizardPage_combo_not_set,
		Messages.CreateLinkWizardPage_combo_blank,
		Messages.CreateLinkWizardPage_combo_parent,
		Messages.CreateLinkWizardPage_combo_self,
		Messages.CreateLinkWizardPage_combo_top };
	
	// Dialog fields
	private StringButtonDialogField url;
	private ComboDialogField target;
	private StringDialogField linkTitle;
	
	// The editor the link is created for
	private IEditorPart editor;

	/**
	 * The editor is kept to resolve the edited file for the browse dialog and to decide whether
	 * the target combo is shown.
	 */
	public CreateLinkWizardPage(IEditorPart editor){
		super(PAGE_NAME);
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESC);
		setImageDescriptor(WebDesignerImages.getDescriptor("wizard.link")); //$NON-NLS-1$
		this.editor = editor;
	}

	/**
	 * User has pressed a button
	 */
	protected void dialogFieldCustomButtonPressed(DialogField field, int index){
	}

	/**
	 * A field has changed.
	 */
	protected void dialogFieldChanged(DialogField field){
		// Return validated status.
		updateStatus(validate());
	}

	/**
	 * Not applicable
	 */
	protected void dialogFieldListSelectionChanged(DialogField field){
	}

	/**
	 * Not applicable
	 */
	protected void dialogFieldDoubleClicked(DialogField field){
	}

	/**
	 * Selection button was pressed
	 */
	protected void dialogFieldControlPressed(DialogField field) {
		// Get editorInput (File to be edited)
		IPathEditorInput editorInput = (IPathEditorInput)editor.getEditorInput();

		// Show File selection Dialog
		IPath path = WizardUtil.showProjectFileSelectionDialog(
				getShell(),
				Messages.html_CreateLinkWizardPage_title_target_selection_dialog,
				Messages.html_CreateLinkWizardPage_message_target_selection_dialog,
				editorInput);
		// A cancelled selection dialog returns null, and the URL text is then left unchanged.
		if (path == null)
			return;
		// Build a path relative to the edited file
		String relativePath = WizardUtil.getRelativePath(path,editorInput);
		// Set text to widget
		url.setText(relativePath);
	}

	// Create wizard controls
	public void createControl(Composite composite) {
		// Initialize the dialog units.
		initializeDialogUnits(composite);
		// Create the main composite
		Composite panel = new Composite(composite, SWT.NONE);
		// Set GridLayout and GridData
		panel.setLayout(new GridLayout(3, false));
		// With three grid columns, the URL row uses all three (label, text, browse button), while
		// the title and target rows use two plus one empty cell.
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		panel.setLayoutData(layoutData);

		// URL Text
		url = new StringButtonDialogField(
				getAdapter());
		url.setButtonLabel(Messages.html_CreateLinkWizardPage_button_browse);
		url.setLabelText(Messages.CreateLinkWizardPage_label_url);
		url.doFillIntoGrid(panel,3);
		url.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(url.getTextControl(panel));

		// Link Title
		linkTitle = new StringDialogField();
		linkTitle.setLabelText(Messages.CreateLinkWizardPage_label_title);
		linkTitle.doFillIntoGrid(panel,2);
		linkTitle.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(linkTitle.getTextControl(panel));
		DialogField.createEmptySpace(panel);

		// Target Combo
		if(!isXML()){
			// The combo is only created for non-XML syntax, so target stays null otherwise and
			// callers must tolerate that.
			target = new ComboDialogField(SWT.READ_ONLY);
			target.setLabelText(Messages.CreateLinkWizardPage_label_target);
			target.setItems(targetStrings);
			target.doFillIntoGrid(panel,2);
			// Do not grab hotizontal Space
			GridData layoutData1 = new GridData();
			// The combo keeps its natural width instead of stretching like the text fields.
			layoutData1.grabExcessHorizontalSpace = false;
			target.getComboControl(panel).setLayoutData(layoutData1); 
			DialogField.createEmptySpace(panel);
		}

		// Set default values for dialog fields
		initializeDefaults();

		// Set panel to control
		setControl(panel);
		// Set page is not complete
		setPageComplete(false);
	}
	
	/**
	 * Selects the "not set" entry; skipped when the combo was never created.
	 */
	private void initializeDefaults() {
		if(target!=null)
			target.selectItem(0);
	}
	
	// Validation
	private IStatus validate() {
		// All data is valid
		IStatus status = OK_STATUS;
		// Check URL
		String select = url.getText();
		// An empty URL is the only blocking error; title and target are optional.
		if (Util.isNullOrEmpty(select))
			return new StatusInfo(
					IStatus.ERROR,
					Messages.CreateLinkWizardPage_error_empty_error);
		// No more data to validate
		return status;
	}

	// Simple query methods
	public String getURL(){
		return url.getText();
	}
	public String getLinkTitle(){
		return linkTitle.getText();
	}
	/**
	 * Passes the combo even when it is null for XML editors.
	 */
	public String getLinkTarget(){
		return WizardUtil.getLinkTarget(target,targetStrings);
	}
	
	
	/**
	 * Only the web designer editor can report XML syntax; any other editor is treated as non-XML.
	 */
	private boolean isXML(){
		if (editor instanceof WebDesignerStructuredTextEditor)
			return ((WebDesignerStructuredTextEditor)editor).getWebDesigner().isXMLSyntax();
		return false;
	}
	
}

/*
 * Collects the attributes for inserting an image in one of three modes: plain image, image button
 * or Struts image. The constructor picks the title, description, icon and alignment list for the
 * mode. createControl always builds the URL and alt-text fields, and builds the layout and size
 * groups only for some mode and syntax pairs; fields it skips stay null, which the handlers test
 * before use. Every field event goes through dialogFieldChanged, which syncs the size controls,
 * keeps the aspect ratio and revalidates. The browse button writes a relative URL and reads the
 * image's natural size, and the getters read the results afterwards.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.src.WebDesignerStructuredTextEditor;
import com.privavik.eclipse.webdesigner3.util.SnapUtils;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;

public class InsertImageWizardPage extends NewCoreWizardPage {

	// Page Modes
	
	public final static int IMG_WIZARD = 0;
	
	public final static int IMAGE_BUTTON_WIZARD = 1;
	
	public final static int STRUTS_IMG_WIZARD = 2;
	
	private static final String PAGE_NAME = "InsertImageWizardPage"; //$NON-NLS-1$

	private static final String IMG_PAGE_TITLE = Messages
	.InsertImageWizardPage_title_image_mode;
	
	private static final String IMAGE_PAGE_TITLE = Messages
	.InsertImageWizardPage_title_image_button_mode;
	
	private static final String STRUTS_IMG_PAGE_TITLE = Messages
	.InsertImageWizardPage_title_struts_image_mode;
	
	private static final String IMG_PAGE_DESC = Messages
	.InsertImageWizardPage_description_image_mode;
	
	private static final String IMAGE_PAGE_DESC = Messages
	.InsertImageWizardPage_description_image_button_mode;

	private static final String STRUTS_IMG_PAGE_DESC = Messages
	.InsertImageWizardPage_description_struts_image_mode;
		
	/**
	 * Labels for the alignment combo; getImageAlignment maps a selected index into an HTML array,
	 * so those arrays must line up index by index with this list.
	 */
	private String[] alignmentStrings = ComboConstants.uiImageAlignments;
	
	// Editable fields

	private StringButtonDialogField url;
	
	private StringDialogField altText;
	
	private ComboDialogField alignment;
	
	private StringDialogField hSpacing;
	
	private StringDialogField borderThickness;
	
	private StringDialogField vSpacing;
	
	private StringDialogField imageWidth;
	
	private ComboDialogField widthUnits;
	
	private StringDialogField imageHeight;
	
	private ComboDialogField heightUnits;
	
	private SelectionButtonDialogField specifySize;
	
	private SelectionButtonDialogField keepAspect;
	
	private SelectionButtonDialogField contextRelative;
	
	// Other
	
	private IEditorPart editor;
	
	/**
	 * Width divided by height of the last loaded image, e.g. 400x200 gives 2.0; stays 1.0 when
	 * nothing loaded or loading failed.
	 */
	private double aspectRatio = 1.0;
	
	/**
	 * Guard against re-entry: setting width or height text fires dialogFieldChanged, which would
	 * call manageAspectRatio again and bounce edits between the two fields.
	 */
	private boolean modifyingRatio = false;
	
	/**
	 * Natural size in pixels from loadImage; 0 means no image has been loaded successfully, which
	 * updateSizeControls uses to skip restoring sizes.
	 */
	private int actualHeight;
	
	private int actualWidth;
	
	/**
	 * One of the three mode constants, fixed at construction and tested throughout to decide which
	 * controls exist.
	 */
	private int wizType;
	
	
	/**
     * Create a new page for the insert image wizard.
     */
    public InsertImageWizardPage(IEditorPart editor, int wizType)
    {
        super(PAGE_NAME);
        this.wizType = wizType;
        if (wizType == IMG_WIZARD) 
        {
            setTitle(IMG_PAGE_TITLE); 
            setDescription(IMG_PAGE_DESC);
            setImageDescriptor(WebDesignerImages
    				.getDescriptor("wizard.imagebutton"));//$NON-NLS-1$
        } 
        else if (wizType == IMAGE_BUTTON_WIZARD)
        {
            setTitle(IMAGE_PAGE_TITLE); 
            setDescription(IMAGE_PAGE_DESC);
            setImageDescriptor(WebDesignerImages
    				.getDescriptor("wizard.image.button"));//$NON-NLS-1$
        }
        else 
        {
        	setTitle(STRUTS_IMG_PAGE_TITLE); 
            setDescription(STRUTS_IMG_PAGE_DESC);
            setImageDescriptor(WebDesignerImages
    				.getDescriptor("wizard.imagebutton"));//$NON-NLS-1$
            // Struts pages show the Struts alignments; each page keeps its own list.
            alignmentStrings = ComboConstants.uiStrutsImageAlignments;
        }
        this.editor = editor;
    }
    
	/**
	 * Runs for the URL field's browse button, and casts the editor input to IPathEditorInput, so
	 * the editor must supply a path-based input.
	 */
	protected void dialogFieldControlPressed(DialogField field) {
		IPathEditorInput editorInput = (IPathEditorInput) editor
				.getEditorInput();
		IPath file = WizardUtil
				.showProjectFileSelectionDialog(
						getShell(),
						Messages
								.InsertImageWizardPage_title_image_selection_dialog,
						Messages
								.InsertImageWizardPage_message_image_selection_dialog,
						editorInput);
		// A null path means the dialog was cancelled; the URL and sizes are left unchanged.
		if (file == null) {
			return;
		}
		// Web-root relative only in Struts mode with the context-relative box checked and a
		// workspace-resource input; in every other case the path is relative to the edited file.
		String imgURL;
		// struts and context relative
		if (wizType == STRUTS_IMG_WIZARD && contextRelative.isSelected() && SnapUtils.isWorkspaceResource(editorInput)) { 
			imgURL = WizardUtil.getWebRootRelativePath(file, editorInput);
		} else {
			imgURL = WizardUtil.getRelativePath(file, editorInput);
		}
		url.setText(imgURL);
		// The URL text is set first so validation sees a non-empty URL; loadImage then fills the
		// size fields from the chosen file when the size group was built.
		if (imageWidth != null) {
			loadImage(file);
		}
	}

	/**
	 * The page's fields add no custom buttons, so there is nothing to handle.
	 */
	protected void dialogFieldCustomButtonPressed(DialogField field,
			int customButton) {
		// none
	}

	protected void dialogFieldChanged(DialogField field) {
		// A null specifySize means the size group was not built, so the width, height and unit
		// fields are null too and are skipped.
		if (specifySize != null) {
			if (specifySize.equals(field)) {
				updateSizeControls(specifySize.isSelected());
			} else if (imageWidth.equals(field) || imageHeight.equals(field)) {
				manageAspectRatio((StringDialogField)field);
			} else if (widthUnits.equals(field) || heightUnits.equals(field)) {
				// Ratio tracking is allowed only while both combos are on the first unit, the one
				// loadImage and updateSizeControls select alongside the natural size.
				keepAspect.setEnabled(widthUnits.getSelectionIndex() ==0 
				                   && heightUnits.getSelectionIndex() ==0);
			}
		}
		// Runs after every change, including those caused by programmatic setText calls, so the
		// status always reflects the current field text.
		updateStatus(validate());
	}

	protected void dialogFieldListSelectionChanged(DialogField field)
	{
		// none
	}

	protected void dialogFieldDoubleClicked(DialogField field) {
		// none
	}
	
	/**
	 * Called only when the size group exists, because it writes to imageWidth, imageHeight and the
	 * unit combos.
	 */
	private void loadImage(IPath imagePath)
	{
		Image image = null;
		try
		{
			// Set before the two setText calls so their change events don't rescale the other
			// field through manageAspectRatio.
			modifyingRatio = true;
			image = new Image(Display.getDefault(), imagePath.toOSString());
			Rectangle bounds = image.getBounds();
			actualWidth = bounds.width;
			actualHeight = bounds.height;
			imageWidth.setText(Integer.toString(actualWidth));
			imageHeight.setText(Integer.toString(actualHeight));
			aspectRatio = (double) actualWidth / actualHeight;
			// Disposed and nulled inside the try so the finally block doesn't dispose it a second
			// time.
			image.dispose(); 
			image = null;
		}
		catch (Exception e)
		{
	        // Any failure to load the file gives a warning and clears the sizes and ratio, so a
	        // later manageAspectRatio falls back to a 1.0 ratio.
	        updateStatus(new StatusInfo(IStatus.WARNING, Messages
	                .InsertImageWizardPage_warning_invalid_image_format));
	        actualWidth = 0;
	        actualHeight = 0;
			imageWidth.setText(""); //$NON-NLS-1$
			imageHeight.setText(""); //$NON-NLS-1$
			aspectRatio = 1.0;
		}
		finally
		{
			modifyingRatio = false;
			if (image != null)
			{
				image.dispose();
				image = null;
			}
		}
		// Both units go back to the first entry whether or not loading succeeded, which also
		// re-enables keepAspect through dialogFieldChanged.
		widthUnits.selectItem(0);
		heightUnits.selectItem(0);
	}

	/**
	 * Field creation comes before initializeDefaults, which relies on null checks to tell which
	 * groups were built.
	 */
	public void createControl(Composite parent) {
		// store and initialize dialog units
		initializeDialogUnits(parent);
		// create page controls
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite container = new Composite(composite, SWT.NONE);
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The adapter routes this field's browse button to dialogFieldControlPressed and its text
		// edits to dialogFieldChanged.
		url = new StringButtonDialogField(getAdapter());
		url.setLabelText(Messages.InsertImageWizardPage_label_image_url);
		url.setButtonLabel(Messages.InsertImageWizardPage_button_browse);
		url.doFillIntoGrid(container, 3);
		url.setDialogFieldListener(getAdapter());
		LayoutUtil.setHorizontalGrabbing(url.getTextControl(container));
		
		if (wizType == STRUTS_IMG_WIZARD) {
			new Label(container, SWT.NONE)
				.setText(Messages.InsertImageWizardPage_label_context_relative_url);
			// Has no listener: its state is read only at browse time and by isContextRelative, so
			// it affects URLs picked after it is toggled.
			contextRelative = new SelectionButtonDialogField(SWT.CHECK);
			contextRelative.doFillIntoGrid(container, 2);
		}
		
		altText = new StringDialogField();
		altText.setLabelText(Messages.InsertImageWizardPage_label_alt_text);
		altText.doFillIntoGrid(container, 2);
		altText.setDialogFieldListener(getAdapter());
		
		DialogField.createEmptySpace(composite);
		
		// depending on image mode we display a layout group
		if (!isXML() || wizType == STRUTS_IMG_WIZARD) {
			createLayoutGroup(composite);
		}
		
		// depending on image mode we display a size group
		if (!(wizType == IMAGE_BUTTON_WIZARD && isXML())) {
			createSizeGroup(composite);
		}

		initializeDefaults();

		setControl(composite);
		// Starts incomplete because the URL is empty, which validate treats as an error.
		setPageComplete(false);
	}
	
	/**
	 * Left column holds the two checkboxes; right column is a 3-column grid where each row is
	 * label and text (two cells) plus a unit combo.
	 */
	private void createSizeGroup(Composite parent)
	{
		Group grpSize = new Group(parent, SWT.NONE);
		grpSize.setText(Messages.InsertImageWizardPage_group_size);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 10;
		grpSize.setLayout(layout);
		grpSize.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite grpFirstCol = new Composite(grpSize, SWT.NONE);
		grpFirstCol.setLayout(new GridLayout(2, false));
		Composite grpCol = new Composite(grpSize, SWT.NONE);
		grpCol.setLayout(new GridLayout(3, false));
		// width
		imageWidth = new StringDialogField();
		imageWidth.setLabelText(Messages.InsertImageWizardPage_label_width);
		imageWidth.doFillIntoGrid(grpCol, 2);
		imageWidth.setDialogFieldListener(getAdapter());
		widthUnits = new ComboDialogField(SWT.READ_ONLY);
		widthUnits.setItems(CreateTableWizardPage.unitStrings);
		widthUnits.getComboControl(grpCol);
		widthUnits.setDialogFieldListener(getAdapter());
		// height
		imageHeight = new StringDialogField();
		imageHeight.setLabelText(Messages.InsertImageWizardPage_label_height);
		imageHeight.doFillIntoGrid(grpCol, 2);
		imageHeight.setDialogFieldListener(getAdapter());
		heightUnits = new ComboDialogField(SWT.READ_ONLY);
		heightUnits.setItems(CreateTableWizardPage.unitStrings);
		heightUnits.getComboControl(grpCol);
		heightUnits.setDialogFieldListener(getAdapter());
		// specify size
		specifySize = new SelectionButtonDialogField(SWT.CHECK);
		specifySize.doFillIntoGrid(grpFirstCol, 1);
		specifySize.setDialogFieldListener(getAdapter());
		Label lblSpecifySize = new Label(grpFirstCol, SWT.NONE);
		lblSpecifySize.setText(Messages.InsertImageWizardPage_label_specify_size);
		// Keep the same aspect ratio
		keepAspect = new SelectionButtonDialogField(SWT.CHECK);
		keepAspect.doFillIntoGrid(grpFirstCol, 1);
		Label lblSameRatio = new Label(grpFirstCol, SWT.NONE);
		lblSameRatio.setText(Messages.InsertImageWizardPage_check_keep_aspect_ratio);
	}
	
	/**
	 * Left column holds alignment and border thickness; right column holds the horizontal and
	 * vertical spacing.
	 */
	private void createLayoutGroup(Composite parent)
	{
		Group grpLayout = new Group(parent, SWT.NONE);
		grpLayout.setText(Messages.InsertImageWizardPage_group_layout);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 10;
		grpLayout.setLayout(layout);
		grpLayout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		//alignment
		Composite grpFirstCol = new Composite(grpLayout, SWT.NONE);
		grpFirstCol.setLayout(new GridLayout(2, false));
		grpFirstCol.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		Composite grpSecondCol = new Composite(grpLayout, SWT.NONE);
		grpSecondCol.setLayout(new GridLayout(2, false));
		alignment = new ComboDialogField(SWT.READ_ONLY);
		alignment.setLabelText(Messages.InsertImageWizardPage_label_alignment);
		alignment.setItems(alignmentStrings);
		alignment.doFillIntoGrid(grpFirstCol, 2);
		Combo combo = alignment.getComboControl(null);
		// Shows every alignment entry without a scrollbar.
		combo.setVisibleItemCount(alignmentStrings.length);
		// Image buttons get no border field, so borderThickness stays null in that mode.
		if (wizType != IMAGE_BUTTON_WIZARD) {
			borderThickness = new StringDialogField();
			borderThickness.setLabelText(Messages.InsertImageWizardPage_label_border);
			borderThickness.doFillIntoGrid(grpFirstCol, 2);
			borderThickness.setDialogFieldListener(getAdapter());
		}
		//hspace
		hSpacing = new StringDialogField();
		hSpacing.setLabelText(Messages.InsertImageWizardPage_laber_horizontal_spacing);
		hSpacing.doFillIntoGrid(grpSecondCol, 2);
		hSpacing.setDialogFieldListener(getAdapter());
		// vspace
		vSpacing = new StringDialogField();
		vSpacing.setLabelText(Messages.InsertImageWizardPage_label_vertical_spacing);
		vSpacing.doFillIntoGrid(grpSecondCol, 2);
		vSpacing.setDialogFieldListener(getAdapter());
	}
	
	/**
	 * Every step is guarded because the layout group, the size group and the context checkbox
	 * exist only in some modes.
	 */
	private void initializeDefaults()
	{
		if (widthUnits != null) {
			widthUnits.selectItem(0);
			heightUnits.selectItem(0);
		}
		if (alignment != null) {
			// Index 0 is the entry getImageAlignment turns into null, i.e. no alignment attribute.
			alignment.selectItem(0);
			if (borderThickness != null) {
				borderThickness.setText("0"); //$NON-NLS-1$
			}
		}
		if (keepAspect != null) {
			// Size fields start disabled; actualWidth is still 0 here, so no size text is written.
			updateSizeControls(false);
			keepAspect.setSelection(true);
		}
		if (wizType == STRUTS_IMG_WIZARD) {
			contextRelative.setSelection(true);
		}
	}
	
	/**
	 * Enables the width, height and unit controls only while the size is being specified by hand.
	 */
	private void updateSizeControls(boolean specifySize)
	{
		imageWidth.setEnabled(specifySize);
		widthUnits.setEnabled(specifySize);
		imageHeight.setEnabled(specifySize);
		heightUnits.setEnabled(specifySize);
		// When manual sizing is switched off after a successful load, the natural size is
		// restored. Height is written after width, so even if keepAspect rescales height from the
		// new width, the final values are the natural ones.
		if (!specifySize && actualWidth != 0) {
			imageWidth.setText(Integer.toString(actualWidth));
			widthUnits.selectItem(0);
			imageHeight.setText(Integer.toString(actualHeight));
			heightUnits.selectItem(0);
		}
	}
	
	/**
	 * Rewrites the other dimension only when keepAspect is checked and enabled and no programmatic
	 * update is in progress.
	 */
	private void manageAspectRatio(StringDialogField field)
	{
		if (keepAspect.isSelected() && keepAspect.isEnabled() && !modifyingRatio) {
			try {
				modifyingRatio = true;
				int value = Integer.parseInt(field.getText());
				if (imageWidth.equals(field)) {
					// With ratio 2.0, a width of 301 gives 150.5, truncated to a height of 150; a
					// height of 150 gives a width of 300.
					value = (int)(value / aspectRatio);
					imageHeight.setText(Integer.toString(value));
				} else if (imageHeight.equals(field)) {
					value = (int)(value * aspectRatio);
					imageWidth.setText(Integer.toString(value));
				}
			} catch (NumberFormatException nfe) {
				// ignore
			} finally {
				// Reset in finally so an unparsable entry, which leaves the other field unchanged,
				// doesn't leave the guard stuck on.
				modifyingRatio = false;
			}
		}
	}
	
	/**
	 * Validates the input of this page.
	 */
	protected IStatus validate()
	{
		// Checks run in a fixed order and only the first failure is reported; fields not built for
		// this mode are skipped.
		IStatus status = OK_STATUS;
		if (Util.isNullOrEmpty(url.getText())) {
			status = new StatusInfo(IStatus.ERROR, 
					Messages.InsertImageWizardPage_error_empty_image_url);
		} else if (imageWidth != null && !WizardUtil.isEmptyOrPositive(imageWidth.getText())) {
			status = new StatusInfo(IStatus.ERROR,
					Messages.InsertImageWizardPage_error_width_not_integer);
		} else if (imageHeight != null && !WizardUtil.isEmptyOrPositive(imageHeight.getText())) {
			status = new StatusInfo(IStatus.ERROR,
					Messages.InsertImageWizardPage_error_height_not_integer);
		} else if (borderThickness != null && !WizardUtil.isEmptyOrPositive(borderThickness.getText())) {
            status = new StatusInfo(IStatus.ERROR,
	        		Messages.InsertImageWizardPage_error_border_thickness_not_integer);
		} else if (hSpacing != null && !WizardUtil.isEmptyOrPositive(hSpacing.getText())) {
            status = new StatusInfo(IStatus.ERROR,
	        		Messages.InsertImageWizardPage_error_horizontal_spacing_not_integer);
		} else if (vSpacing != null && !WizardUtil.isEmptyOrPositive(vSpacing.getText())) {
            status = new StatusInfo(IStatus.ERROR,
	        		Messages.InsertImageWizardPage_error_vertical_spacing_not_integer);
		}
		return status;
	}
	
	//getters
	
	public int getImageWidth() {
		// Returns -1 when the text is empty or not an integer, via getIntValue.
		return getIntValue(imageWidth.getText());
	}
	
	public int getImageHeight() {
		return getIntValue(imageHeight.getText());
	}
	
	public String getURL()
	{
		return url.getText();
	}

	/**
	 * Outside Struts mode the checkbox does not exist, so the answer is always false there.
	 */
	public boolean isContextRelative()
	{
		if (wizType == STRUTS_IMG_WIZARD) {
			return contextRelative.isSelected();
		}
		return false;
	}

	public String getAltText()
	{
		return altText.getText();
	}
	
	public int getBorderThickness()
	{
		return getIntValue(borderThickness.getText());
	}
	
	public int getHorizontalSpacing()
	{
		return getIntValue(hSpacing.getText());
	}
	
	public int getVerticalSpacing()
	{
		return getIntValue(vSpacing.getText());
	}
	
	/**
	 * False when the size group was not built as well as when the box is unchecked.
	 */
	public boolean getSpecifySize()
	{
		if (specifySize != null && specifySize.isSelected()) {
			return true;
		}
		return false;
	}
	
	public String getImageAlignment()
	{
		int selectedItem = alignment.getSelectionIndex();
		// Index 0 and a missing selection (-1) both yield null; other indexes pick from the HTML
		// array for the current mode.
		if (selectedItem > 0) {
			if (wizType == STRUTS_IMG_WIZARD) {
				return ComboConstants.htmlStrutsImageAlignments[selectedItem];
			}
			return ComboConstants.htmlImageAlignments[selectedItem];
		}
		return null;
	}
	
	public String getHeightUnits()
	{
		// The combo items were set from this same array, so the selection index maps straight back
		// to its unit string.
		return CreateTableWizardPage.unitStrings[heightUnits.getSelectionIndex()]; 
	}
	
	public String getWidthUnits()
	{
		return CreateTableWizardPage.unitStrings[widthUnits.getSelectionIndex()]; 
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for empty, null or non-numeric text, so all of
	 * those give -1.
	 */
	private int getIntValue(String value)
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException nfe)
		{
			return -1;
		}		
	}

	private boolean isXML() {
		// Any other editor is treated as non-XML syntax, which shows the layout group and, for
		// image buttons, the size group.
		if (editor instanceof WebDesignerStructuredTextEditor) {
			return ((WebDesignerStructuredTextEditor) editor).getWebDesigner()
					.isXMLSyntax();
		}
		return false;
	}

}

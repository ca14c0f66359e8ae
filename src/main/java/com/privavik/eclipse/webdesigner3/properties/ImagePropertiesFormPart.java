package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.w3c.dom.Element;

/**
 * Form part for an image: source, alternate text, size and layout attributes. A Struts image tag
 * (a prefixed tag name) also gets the context-relative choice, which keeps the URL in page
 * instead of src. Loaded by name, so it keeps the implicit no-argument constructor.
 */
public class ImagePropertiesFormPart extends GenericPropertiesFormPart
		implements IElementEditor, Listener {

	/**
	 * Shared by both unit combos; setPixelSize relies on index 0 being the pixel unit.
	 */
	private static String[] unitStrings = ComboConstants.sizeUnits;

	private Text url;
	private TextControlManager urlTextManager;
	private Button urlBrowse;
	/**
	 * Label, checkbox and filler of the context-relative row. setElement disposes them for a plain
	 * HTML image, which leaves contextRelative null.
	 */
	private Control[] contextRelativeRow;
	/**
	 * Null for a plain HTML image once setElement has run; every later use allows for that.
	 */
	private Button contextRelative;
	private TextControlManager altTextTextManager;
	private Button specifySize;
	private Text width;
	private ComboPart widthUnits;
	private TextControlManager widthTextManager;
	private Text height;
	private ComboPart heightUnits;
	private TextControlManager heightTextManager;
	private AlignmentComboManager alignmentManager;
	private TextControlManager hSpaceTextManager;
	private TextControlManager vSpaceTextManager;
	private TextControlManager borderTextManager;

	public String getTitle() {
		return Messages.ImagePropertiesFormPart_title;
	}

	/**
	 * Image buttons have no border; subclasses for them return false.
	 */
	protected boolean hasBorder() {
		return true;
	}

	public void createPart(Composite parent, FormToolkit ft) {
		// Three columns: label, field and browse button; other rows end with an empty label.
		setupForm(3, parent, ft);

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_image_url);
		url = ft.createText(parent, ""); //$NON-NLS-1$
		url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		urlTextManager = new TextControlManager(url);
		urlBrowse = ft.createButton(parent, Messages.ImagePropertiesFormPart_button_browse, SWT.PUSH);
		// The browse button, the context-relative checkbox and the size checkbox are all handled
		// in handleEvent.
		urlBrowse.addListener(SWT.Selection, this);

		Control contextRelativeLabel = ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_context_relative_url);
		contextRelative = ft.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
		contextRelative.addListener(SWT.Selection, this);
		// The row's three controls are kept so setElement can dispose of the whole row.
		contextRelativeRow = new Control[] { contextRelativeLabel, contextRelative, ft.createLabel(parent, "") }; //$NON-NLS-1$

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_alt_text);
		altTextTextManager = createTextField(null, parent, ft);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, ""); //$NON-NLS-1$
		specifySize = ft.createButton(parent, Messages.ImagePropertiesFormPart_button_specify_size, SWT.CHECK);
		specifySize.addListener(SWT.Selection, this);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_width);
		Composite widthComposite = PropertiesUtil.createFieldComposite(parent, ft, 2, false);
		width = createSizeText(widthComposite, ft);
		widthTextManager = new TextControlManager(width);
		// Each unit combo writes through the manager of its own text.
		widthUnits = createUnitCombo(widthComposite, ft, width, widthTextManager);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_height);
		Composite heightComposite = PropertiesUtil.createFieldComposite(parent, ft, 2, false);
		height = createSizeText(heightComposite, ft);
		heightTextManager = new TextControlManager(height);
		heightUnits = createUnitCombo(heightComposite, ft, height, heightTextManager);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_align);
		ComboPart alignment = new ComboPart();
		alignment.createControl(parent, ft, SWT.READ_ONLY);
		for (int i = 0; i < ComboConstants.uiImageAlignments.length; i++)
			alignment.add(ComboConstants.uiImageAlignments[i]);
		// Items come from uiImageAlignments and values from htmlImageAlignments, index for index.
		alignmentManager = new AlignmentComboManager("align", alignment, ComboConstants.htmlImageAlignments); //$NON-NLS-1$
		alignment.addSelectionListener(alignmentManager);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_h_space);
		hSpaceTextManager = createTextField(null, parent, ft);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_v_space);
		vSpaceTextManager = createTextField(null, parent, ft);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		// Without a border, borderTextManager stays null, which refresh checks.
		if (hasBorder()) {
			ft.createLabel(parent, Messages.ImagePropertiesFormPart_label_border);
			borderTextManager = createTextField(null, parent, ft);
			ft.createLabel(parent, ""); //$NON-NLS-1$
		}

		// paint borders
		ft.paintBordersFor(parent);
	}

	private Text createSizeText(Composite composite, FormToolkit ft) {
		Text text = ft.createText(composite, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.BEGINNING);
		// A fixed narrow width, so the unit combo fits beside it in the two-column field
		// composite.
		gd.widthHint = 30;
		text.setLayoutData(gd);
		return text;
	}

	private ComboPart createUnitCombo(Composite composite, FormToolkit ft, Text text, TextControlManager textManager) {
		ComboPart units = new ComboPart();
		units.createControl(composite, ft, SWT.READ_ONLY);
		GridData gd = new GridData(GridData.BEGINNING);
		gd.widthHint = 20;
		units.getControl().setLayoutData(gd);
		for (int i = 0; i < unitStrings.length; i++)
			units.add(unitStrings[i]);
		// Changing the unit rewrites the value through the text's manipulator.
		units.addSelectionListener(new UnitComboManager(null, units, text, textManager));
		ft.paintBordersFor(composite);
		return units;
	}

	/**
	 * Only a Struts image tag, whose name carries a prefix, has the page attribute; a plain HTML
	 * image loses the context-relative row.
	 */
	public void setElement(Element element) {
		// Runs at most once: contextRelative is null after the first disposal, and a prefixed tag
		// keeps the row.
		if (element.getTagName().indexOf(':') == -1 && contextRelative != null) {
			Composite parent = contextRelative.getParent();
			for (int i = 0; i < contextRelativeRow.length; i++)
				contextRelativeRow[i].dispose();
			contextRelative = null;
			// Lays the form out again so the disposed row leaves no gap.
			parent.layout(true);
		}
	}

	public void refresh() {
		// With the context-relative row the URL goes to page when checked and to src otherwise.
		XMLStringManipulator urlManipulator = contextRelative != null
				? new ImageURLXMLStringManipulator(formInput, "page", "src", contextRelative) //$NON-NLS-1$ //$NON-NLS-2$
				: new XMLStringManipulator(formInput, "src"); //$NON-NLS-1$
		// The manipulator is built anew on each refresh, so it reads the current form input and
		// checkbox.
		url.setText(urlManipulator.getValue());
		// Binds the text to this manipulator, so edits go to the attribute it chose.
		urlTextManager.setXMLStringManipulator(urlManipulator);

		refreshText("alt", altTextTextManager); //$NON-NLS-1$

		refreshSize("width", width, widthUnits, widthTextManager); //$NON-NLS-1$
		refreshSize("height", height, heightUnits, heightTextManager); //$NON-NLS-1$
		// The size is specified when either attribute is set.
		boolean sized = formInput.isPropertySet("width") || formInput.isPropertySet("height"); //$NON-NLS-1$ //$NON-NLS-2$
		specifySize.setSelection(sized);
		// The size fields are editable only while a size is specified.
		setSizeEnabled(sized);

		// The value's index in htmlImageAlignments selects the item at the same index of
		// uiImageAlignments.
		alignmentManager.initialSelect(PropertiesUtil.getItemIndex(ComboConstants.htmlImageAlignments,
				(String) formInput.getPropertyValue("align"))); //$NON-NLS-1$
		refreshText("hspace", hSpaceTextManager); //$NON-NLS-1$
		refreshText("vspace", vSpaceTextManager); //$NON-NLS-1$
		if (borderTextManager != null)
			refreshText("border", borderTextManager); //$NON-NLS-1$
	}

	/**
	 * Splits a value such as "50%" into the number shown and the unit selected; an unknown unit
	 * selects -1.
	 */
	private void refreshSize(String property, Text text, ComboPart units, TextControlManager textManager) {
		XMLStringComboManipulator manipulator = new XMLStringComboManipulator(formInput, property, units);
		StringBuffer unit = new StringBuffer();
		text.setText(manipulator.getValue(unit));
		textManager.setXMLStringManipulator(manipulator);
		units.select(PropertiesUtil.getItemIndex(unitStrings, unit.toString()));
	}

	private void setSizeEnabled(boolean enabled) {
		width.setEnabled(enabled);
		widthUnits.getControl().setEnabled(enabled);
		height.setEnabled(enabled);
		heightUnits.getControl().setEnabled(enabled);
	}

	/**
	 * Event handler for the browse button, the context-relative checkbox and the size checkbox.
	 */
	public void handleEvent(Event event) {
		if (event.widget == urlBrowse) {
			browseForImagePath();
		} else if (event.widget == contextRelative) {
			// Writing the same text again moves it to the attribute that matches the checkbox.
			urlTextManager.getXMLStringManipulator().setValue(url.getText());
		} else if (event.widget == specifySize) {
			setSizeEnabled(specifySize.getSelection());
			// Without a specified size the image shows at its own size, so both attributes go.
			if (!specifySize.getSelection()) {
				width.setText(""); //$NON-NLS-1$
				height.setText(""); //$NON-NLS-1$
				// The texts are cleared as well, so the fields and the element agree.
				formInput.resetPropertyValue("width"); //$NON-NLS-1$
				formInput.resetPropertyValue("height"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The chosen file is stored relative to the web root when context-relative is checked, and
	 * relative to the edited page otherwise. With the size specified, the image's own size in
	 * pixels is written too, unless the file cannot be read as an image.
	 */
	private void browseForImagePath() {
		// The active editor's input must be an IPathEditorInput; any other input fails the cast.
		IPathEditorInput input = (IPathEditorInput) EditorUtil.getActiveEditor().getEditorInput();
		IPath toAdd = WizardUtil.showProjectFileSelectionDialog(url.getShell(),
				Messages.ImagePropertiesFormPart_title_image_selection_dialog,
				Messages.ImagePropertiesFormPart_message_image_selection_dialog, input);
		// A cancelled dialog gives null and leaves the image unchanged.
		if (toAdd == null)
			return;
		// Context-relative applies only while the row exists and is checked.
		String path = contextRelative != null && contextRelative.getSelection()
				? WizardUtil.getWebRootRelativePath(toAdd, input)
				: WizardUtil.getRelativePath(toAdd, input);
		url.setText(path);
		// Written through the manipulator, so the element gets the path too, in whichever
		// attribute it currently targets.
		urlTextManager.getXMLStringManipulator().setValue(path);

		// Read even when no size is specified; a width of 0 or less means no size is written.
		Point size = PropertiesUtil.getImageSize(toAdd);
		// A 120 by 40 image writes a width of "120" and a height of "40", both in the first unit.
		if (specifySize.getSelection() && size.x > 0) {
			setPixelSize(width, widthUnits, widthTextManager, size.x);
			setPixelSize(height, heightUnits, heightTextManager, size.y);
		}
	}

	private void setPixelSize(Text text, ComboPart units, TextControlManager textManager, int pixels) {
		// The unit is chosen before the value is written, since the manipulator was built with
		// this combo; index 0 must be pixels.
		units.select(0);
		text.setText(String.valueOf(pixels));
		textManager.getXMLStringManipulator().setValue(text.getText());
	}
}

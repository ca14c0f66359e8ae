/*
 * Builds the table-cell property form and reloads it from formInput on refresh. The alignment
 * combos show UI labels, and each combo index maps onto the HTML values held by its
 * AlignmentComboManager. Row and column span are plain text fields backed by
 * XMLStringManipulators. Width, height, no-wrap and the two color selectors are built only when
 * the active editor is not in XML syntax, and refresh stops before reaching them when the width
 * field is absent or disposed. Each of width and height pairs a text field with a unit combo,
 * whose UnitComboManager is given both the field and its TextControlManager.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CellPropertiesFormPart extends GenericPropertiesFormPart {

	private ComboPart hAlignment;
	private ComboPart vAlignment;
	private Text rowsSpanned;
	private Text colsSpanned;
	private Text width;
	private Text height;
	private ColorSelector borderColor;
	private ColorSelector bkgColor;
	/**
	 * Unit combos are filled from sizeUnits; refresh selects the entry whose index matches the
	 * unit text read back from the attribute.
	 */
	private ComboPart widthUnits;
	private TextControlManager widthTextManager;
	private TextControlManager heightTextManager;
	private ComboPart heightUnits;
	private TextControlManager rowsSpannedTextManager;
	private TextControlManager colsSpannedTextManager;
	private AlignmentComboManager vAlignmentComboManager;
	private AlignmentComboManager hAlignmentComboManager;
	private ColorControlManager borderColorManager;
	private ColorControlManager bkgColorManager;
	private Button noWrap;

	public String getTitle() {
		return Messages.CellPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit ft) {

		setupForm(2, parent, ft);

		ft.createLabel(parent,
				Messages.CellPropertiesFormPart_label_horizontal_align);
		hAlignment = new ComboPart();
		hAlignment.createControl(parent, ft, SWT.READ_ONLY);
		hAlignment.getControl()
				.setLayoutData(new GridData(GridData.BEGINNING));

		for (int i = 0; i < ComboConstants.uiCellHorzAlignments.length; i++)
			hAlignment.add(ComboConstants.uiCellHorzAlignments[i]);

		// The combo shows uiCellHorzAlignments while the manager gets htmlCellHorzAlignments, so
		// both arrays must list the same alignments in the same order; refresh looks values up in
		// the HTML array.
		hAlignmentComboManager = new AlignmentComboManager("align", hAlignment, //$NON-NLS-1$
				ComboConstants.htmlCellHorzAlignments);
		hAlignment.addSelectionListener(hAlignmentComboManager);

		ft.createLabel(parent,
				Messages.CellPropertiesFormPart_label_vertical_align);
		vAlignment = new ComboPart();
		vAlignment.createControl(parent, ft, SWT.READ_ONLY);
		vAlignment.getControl()
				.setLayoutData(new GridData(GridData.BEGINNING));

		for (int i = 0; i < ComboConstants.uiCellVertAlignments.length; i++)
			vAlignment.add(ComboConstants.uiCellVertAlignments[i]);

		vAlignmentComboManager = new AlignmentComboManager("valign", //$NON-NLS-1$
				vAlignment, ComboConstants.htmlCellVertAlignments);
		vAlignment.addSelectionListener(vAlignmentComboManager);

		// In XML syntax mode width and height are never built, so those fields stay null, and
		// refresh checks for that.
		if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
			ft
					.createLabel(parent,
							Messages.CellPropertiesFormPart_label_width);
			// create a width composite
			Composite widthComposite = PropertiesUtil.createFieldComposite(
					parent, ft, 2, false);
			width = ft.createText(widthComposite, ""); //$NON-NLS-1$
			GridData layoutData = new GridData(GridData.BEGINNING);
			// Width hints are in pixels: 30 for the number field and 20 for the unit combo, both
			// placed in the same field composite.
			layoutData.widthHint = 30;
			width.setLayoutData(layoutData);
			widthTextManager = new TextControlManager(width);

			widthUnits = new ComboPart();
			widthUnits.createControl(widthComposite, ft, SWT.READ_ONLY);
			layoutData = new GridData(GridData.BEGINNING);
			layoutData.widthHint = 20;
			widthUnits.getControl().setLayoutData(layoutData);

			for (int i = 0; i < ComboConstants.sizeUnits.length; i++)
				widthUnits.add(ComboConstants.sizeUnits[i]);

			// The listener receives the combo, the number field and its TextControlManager, with
			// null as the first argument where the alignment managers take an attribute key.
			widthUnits.addSelectionListener(new UnitComboManager(null,
					widthUnits, width, widthTextManager));

			// paint borders
			ft.paintBordersFor(widthComposite);

			ft.createLabel(parent,
					Messages.CellPropertiesFormPart_label_height);

			// create a height composite
			Composite heightComposite = PropertiesUtil.createFieldComposite(
					parent, ft, 2, false);

			height = ft.createText(heightComposite, ""); //$NON-NLS-1$
			layoutData = new GridData(GridData.BEGINNING);
			layoutData.widthHint = 30;
			height.setLayoutData(layoutData);
			heightTextManager = new TextControlManager(height);

			heightUnits = new ComboPart();
			heightUnits.createControl(heightComposite, ft, SWT.READ_ONLY);
			layoutData = new GridData(GridData.BEGINNING);
			layoutData.widthHint = 20;
			heightUnits.getControl().setLayoutData(layoutData);

			for (int i = 0; i < ComboConstants.sizeUnits.length; i++)
				heightUnits.add(ComboConstants.sizeUnits[i]);

			heightUnits.addSelectionListener(new UnitComboManager(null,
					heightUnits, height, heightTextManager));

			// paint borders
			ft.paintBordersFor(heightComposite);
		}

		ft.createLabel(parent, Messages.CellPropertiesFormPart_label_row_span);

		// create a row span composite
		Composite rowSpanComposite = PropertiesUtil.createFieldComposite(parent,
				ft, 1, false);
		// The count passed to createFieldComposite is 1 here, matching the single control it
		// holds, against 2 where a unit combo joins the text field.
		rowsSpanned = ft.createText(rowSpanComposite, ""); //$NON-NLS-1$
		GridData layoutData = new GridData(GridData.BEGINNING);
		layoutData.widthHint = 30;
		rowsSpanned.setLayoutData(layoutData);
		rowsSpannedTextManager = new TextControlManager(rowsSpanned);

		// paint borders
		ft.paintBordersFor(rowSpanComposite);
		
		ft.createLabel(parent, Messages.CellPropertiesFormPart_label_col_span);

		// create a column span composite
		Composite colSpanComposite = PropertiesUtil.createFieldComposite(parent,
				ft, 1, false);
		colsSpanned = ft.createText(colSpanComposite, ""); //$NON-NLS-1$
		layoutData = new GridData(GridData.BEGINNING);
		layoutData.widthHint = 30;
		colsSpanned.setLayoutData(layoutData);
		colsSpannedTextManager = new TextControlManager(colsSpanned);

		// paint borders
		ft.paintBordersFor(colSpanComposite);

		
		// Same XML-syntax test as above; refresh relies on noWrap and both color selectors
		// existing whenever width does, so these two blocks must keep the same condition.
		if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
			ft.createLabel(parent, Messages.CellPropertiesFormPart_label_no_wrap);

			// create a wrap composite
			Composite wrapComposite = PropertiesUtil.createFieldComposite(parent,
					ft, 1, false);
			noWrap = ft.createButton(wrapComposite, "", SWT.CHECK); //$NON-NLS-1$
			// Keyed on "nowrap"; refresh reads only whether that attribute is set, not its value
			// text.
			noWrap.addSelectionListener(new CheckboxControlManager("nowrap", //$NON-NLS-1$
					noWrap));

			ft
					.createLabel(
							parent,
							Messages.CellPropertiesFormPart_label_background_color);
			bkgColor = new ColorSelector(parent);
			// Each ColorControlManager serves both as the selector's listener and, in refresh, as
			// the source of the color to show.
			bkgColorManager = new ColorControlManager("bgColor", bkgColor); //$NON-NLS-1$
			bkgColor.addListener(bkgColorManager);

			ft
					.createLabel(
							parent,
							Messages.CellPropertiesFormPart_label_border_color);
			borderColor = new ColorSelector(parent);
			borderColorManager = new ColorControlManager("borderColor", //$NON-NLS-1$
					borderColor);
			borderColor.addListener(borderColorManager);
		}
		// paint borders
		ft.paintBordersFor(parent);
	}

	/**
	 * Reloads every control from formInput: alignment values are matched against the HTML arrays
	 * to pick combo indices, and each text field gets a fresh manipulator after its text is set.
	 */
	public void refresh() {
		String horizontalAlignValue = (String) formInput
				.getPropertyValue("align"); //$NON-NLS-1$
		int horizontalAlignIndex = PropertiesUtil.getItemIndex(
				ComboConstants.htmlCellHorzAlignments, horizontalAlignValue);
		hAlignmentComboManager.initialSelect(horizontalAlignIndex);

		String verticalAlignValue = (String) formInput
				.getPropertyValue("valign"); //$NON-NLS-1$
		int verticalAlignIndex = PropertiesUtil.getItemIndex(
				ComboConstants.htmlCellVertAlignments, verticalAlignValue);
		vAlignmentComboManager.initialSelect(verticalAlignIndex);

		XMLStringManipulator rowsSpanManipulator = new XMLStringManipulator(
				formInput, "rowspan"); //$NON-NLS-1$
		rowsSpanned.setText(rowsSpanManipulator.getValue());
		rowsSpannedTextManager.setXMLStringManipulator(rowsSpanManipulator);

		XMLStringManipulator colsSpanManipulator = new XMLStringManipulator(
				formInput, "colspan"); //$NON-NLS-1$
		colsSpanned.setText(colsSpanManipulator.getValue());
		colsSpannedTextManager.setXMLStringManipulator(colsSpanManipulator);

		// Width stands for the whole XML-mode-only group: if it was never created or is already
		// disposed, every control below is left alone.
		if (width == null || width.isDisposed()) {
			return;
		}

		XMLStringComboManipulator widthManipulator = new XMLStringComboManipulator(
				formInput, "width", widthUnits); //$NON-NLS-1$
		// The empty buffer goes into getValue and is read back afterwards as the unit name, while
		// the returned string fills the text field; that unit is then looked up in sizeUnits to
		// select the combo entry.
		StringBuffer widthUnit = new StringBuffer();
		width.setText(widthManipulator.getValue(widthUnit));
		widthTextManager.setXMLStringManipulator(widthManipulator);
		int unitIndex = PropertiesUtil.getItemIndex(ComboConstants.sizeUnits,
				widthUnit.toString());
		widthUnits.select(unitIndex);

		XMLStringComboManipulator heightManipulator = new XMLStringComboManipulator(
				formInput, "height", heightUnits); //$NON-NLS-1$
		StringBuffer heightUnit = new StringBuffer();
		height.setText(heightManipulator.getValue(heightUnit));
		heightTextManager.setXMLStringManipulator(heightManipulator);
		unitIndex = PropertiesUtil.getItemIndex(ComboConstants.sizeUnits,
				heightUnit.toString());
		heightUnits.select(unitIndex);

		noWrap.setSelection(formInput.isPropertySet("nowrap")); //$NON-NLS-1$

		// A null color leaves the selector showing its previous color rather than resetting it.
		RGB bgColorRGB = bkgColorManager.getColor();
		if (bgColorRGB != null)
			bkgColor.setColorValue(bgColorRGB);

		RGB borderColorRGB = borderColorManager.getColor();
		if (borderColorRGB != null)
			borderColor.setColorValue(borderColorRGB);
	}
}

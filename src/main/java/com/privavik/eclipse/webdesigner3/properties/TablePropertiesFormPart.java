/*
 * A property form for table elements. createPart lays out labelled fields in a four-column grid,
 * pairing width and height with unit combos. It creates the height, alignment and background color
 * controls only when the active editor does not use XML syntax. refresh loads the element's
 * attributes into the fields and binds each text manager to an attribute manipulator. createPart
 * must run before refresh, because refresh uses the widgets and managers that createPart creates.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TablePropertiesFormPart extends GenericPropertiesFormPart 
{

	/**
	 * Both unit combos are filled from this list, so a combo's item index equals the index in this
	 * array.
	 */
	private static String[] unitStrings = ComboConstants.sizeUnits;
	private Text width;
	private ComboPart widthUnits;
	private Text height;
	private ComboPart heightUnits;
	private Text cellSpacing;
	private Text cellPadding;
	private Text borderSize;
	private ColorSelector bkgColor;
	private ComboPart alignment;

	private TextControlManager widthTextManager;
	private TextControlManager heightTextManager;
	private TextControlManager cellSpacingTextManager;
	private TextControlManager cellPaddingTextManager;
	private TextControlManager borderSizeTextManager;	
	private ColorControlManager bkgColorManager;
	private ComboPartControlManager alignmentManager;
	
	public String getTitle() {
		return Messages.TablePropertiesFormPart_title; 
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		// Four columns: label, field, unit combo or filler, filler. Empty labels pad short rows,
		// so each new row starts in column one.
		setupForm(4, parent, toolkit);
		
		toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_width); 
		width = toolkit.createText(parent, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.BEGINNING);
		// Gives room for a short number; the unit goes in the next column.
		gd.widthHint = 30;
		width.setLayoutData(gd);
		widthTextManager = new TextControlManager(width);
		
		widthUnits = new ComboPart();
		widthUnits.createControl(parent, toolkit, SWT.READ_ONLY);
		gd = new GridData(GridData.BEGINNING);
		gd.widthHint = 20;
		widthUnits.getControl().setLayoutData(gd);
		for (int i = 0; i < unitStrings.length; i++)
			widthUnits.add(unitStrings[i]);
		// The unit combo's listener is given both the width field and that field's manager.
		widthUnits.addSelectionListener(new UnitComboManager(null, widthUnits, width, widthTextManager));
		toolkit.createLabel(parent, ""); //$NON-NLS-1$
		
		// In XML syntax, this block is skipped and height stays null, which refresh checks.
		if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
			toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_height); 
			height = toolkit.createText(parent, ""); //$NON-NLS-1$
			gd = new GridData(GridData.BEGINNING);
			gd.widthHint = 30;
			height.setLayoutData(gd);
			heightTextManager = new TextControlManager(height);
			
			heightUnits = new ComboPart();
			heightUnits.createControl(parent, toolkit, SWT.READ_ONLY);
			gd = new GridData(GridData.BEGINNING);
			gd.widthHint = 20;
			heightUnits.getControl().setLayoutData(gd);
			for (int i = 0; i < unitStrings.length; i++)
				heightUnits.add(unitStrings[i]);
			heightUnits.addSelectionListener(new UnitComboManager(null, heightUnits, height, heightTextManager));
			toolkit.createLabel(parent, ""); //$NON-NLS-1$
		}
	
		toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_cell_spacing); 
		cellSpacing = toolkit.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.BEGINNING);
		gd.widthHint = 30;
		cellSpacing.setLayoutData(gd);
		cellSpacingTextManager = new TextControlManager(cellSpacing);
		
		// The two fillers occupy columns three and four.
		toolkit.createLabel(parent, ""); //$NON-NLS-1$
		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_cell_padding); 
		cellPadding = toolkit.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.BEGINNING);
		gd.widthHint = 30;
		cellPadding.setLayoutData(gd);
		cellPaddingTextManager = new TextControlManager(cellPadding);
	
		toolkit.createLabel(parent, ""); //$NON-NLS-1$
		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
			toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_align); 
			alignment = new ComboPart();
			alignment.createControl(parent, toolkit, SWT.READ_ONLY);
			String[] alignments = ComboConstants.uiTableAlignments;
			for (int i = 0; i < alignments.length; i++)
				alignment.add(alignments[i]);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			// The combo covers columns two and three, and the label that follows fills column
			// four.
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = false;
			alignment.getControl().setLayoutData(gd);
		
			toolkit.createLabel(parent, ""); //$NON-NLS-1$

			// refresh selects by an index found in htmlTableAlignments, while the combo shows
			// uiTableAlignments. The two arrays must therefore list the same alignments in the
			// same order.
			alignmentManager = new AlignmentComboManager("align", alignment, ComboConstants.htmlTableAlignments); //$NON-NLS-1$
			alignment.addSelectionListener(alignmentManager);
		}

		toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_border_size); 
		borderSize = toolkit.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.BEGINNING);
		gd.widthHint = 30;
		borderSize.setLayoutData(gd);
		borderSizeTextManager = new TextControlManager(borderSize);
			
		// This filler is the row's third cell.
		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
			// This filler is the row's fourth cell, so the color row starts in column one.
			toolkit.createLabel(parent, ""); //$NON-NLS-1$
			toolkit.createLabel(parent, Messages.TablePropertiesFormPart_label_background_color); 
			bkgColor = new ColorSelector(parent);
			bkgColorManager = new ColorControlManager("bgColor", bkgColor); //$NON-NLS-1$
			bkgColor.addListener(bkgColorManager);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = false;
			gd.horizontalSpan = 2;
			bkgColor.getButton().setLayoutData(gd);
			// Fills the fourth column after the two-column color button.
			DialogField.createEmptySpace(parent);
		}
		
		// Lets the form toolkit draw flat borders around its text fields.
		toolkit.paintBordersFor(parent);
	}

	public void refresh() {
		XMLStringComboManipulator widthMan = 
			new XMLStringComboManipulator(formInput, "width", widthUnits); //$NON-NLS-1$
		StringBuffer newunit = new StringBuffer();
		// getValue returns the number for the field and leaves the unit in newunit. The unit is
		// then matched case-insensitively against unitStrings, so "PX" selects the same item as
		// "px".
		width.setText(widthMan.getValue(newunit));
		widthTextManager.setXMLStringManipulator(widthMan);
		int index = PropertiesUtil.getItemIndex(unitStrings, newunit.toString());
		widthUnits.select(index);
		
		XMLStringManipulator cellSpacingMan = 
			new XMLStringManipulator(formInput, "cellspacing"); //$NON-NLS-1$
		cellSpacing.setText(cellSpacingMan.getValue());
		cellSpacingTextManager.setXMLStringManipulator(cellSpacingMan);
		
		XMLStringManipulator cellPaddingMan = 
			new XMLStringManipulator(formInput, "cellpadding"); //$NON-NLS-1$
		cellPadding.setText(cellPaddingMan.getValue());
		cellPaddingTextManager.setXMLStringManipulator(cellPaddingMan);
		
		XMLStringManipulator borderSizeMan = 
			new XMLStringManipulator(formInput, "border"); //$NON-NLS-1$
		borderSize.setText(borderSizeMan.getValue());
		borderSizeTextManager.setXMLStringManipulator(borderSizeMan);		
		
		// height is missing exactly when the active editor uses XML syntax. Returning here also
		// skips the background and alignment steps, whose controls exist only in the same case.
		if (height == null || height.isDisposed())
			return;
		
		XMLStringComboManipulator heightMan = 
			new XMLStringComboManipulator(formInput, "height", heightUnits); //$NON-NLS-1$
		StringBuffer newheightunit = new StringBuffer();
		height.setText(heightMan.getValue(newheightunit));
		heightTextManager.setXMLStringManipulator(heightMan);
		int heightindex = PropertiesUtil.getItemIndex(unitStrings, newheightunit.toString());
		heightUnits.select(heightindex);
		
		RGB rgb = bkgColorManager.getColor();
		// The color button keeps its current color when the manager reports no color.
		if(rgb!= null)
			bkgColor.setColorValue(rgb);
		
		// A missing or unknown align value gives index -1.
		int selection = 
			PropertiesUtil.getItemIndex(ComboConstants.htmlTableAlignments, 
				(String) formInput.getPropertyValue("align")); //$NON-NLS-1$
		alignmentManager.initialSelect(selection);
	}
}

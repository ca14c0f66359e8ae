/*
 * A property form for textarea elements: name, rows and columns text fields, plus a wrap combo
 * created only when the active editor does not use XML syntax. refresh reads the name, rows and
 * cols attributes into the fields. It then binds each field's manager to the matching attribute
 * manipulator so that edits are written back. When the wrap combo exists, refresh selects its
 * current value.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TextareaPropertiesFormPart extends GenericPropertiesFormPart {

	private Text areaName;
	private Text rows, columns;
		
	private TextControlManager areaNameTextManager;
	private TextControlManager rowsTextManager;
	private TextControlManager columnsTextManager;
	private ComboPartControlManager wrapComboManager;

	public String getTitle() {
		return Messages.TextareaPropertiesFormPart_title; 
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		// Three columns: label, field, filler. The name field spans the last two columns instead
		// of using a filler.
		setupForm(3, parent, toolkit);

		toolkit.createLabel(parent, 
				Messages.TextareaPropertiesFormPart_label_name); 
		areaName = toolkit.createText(parent, ""); //$NON-NLS-1$
		areaNameTextManager = new TextControlManager(areaName);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		areaName.setLayoutData(gd);

		toolkit.createLabel(parent, 
				Messages.TextareaPropertiesFormPart_label_rows); 
		rows = toolkit.createText(parent, ""); //$NON-NLS-1$
		rowsTextManager = new TextControlManager(rows);
		DialogField.createEmptySpace(parent);

		toolkit.createLabel(parent, 
				Messages.TextareaPropertiesFormPart_label_columns); 
		columns = toolkit.createText(parent, ""); //$NON-NLS-1$        				
		columnsTextManager = new TextControlManager(columns);		
		DialogField.createEmptySpace(parent);
		
		if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
			// The manager holds the HTML wrap values, and the combo shows uiWrapSettings, so both
			// arrays must share one order.
			wrapComboManager = new ComboPartControlManager("wrap", ComboConstants.htmlWrapSettings); //$NON-NLS-1$
			createComboField(
				Messages.TextareaPropertiesFormPart_combo_wrap, 
				ComboConstants.uiWrapSettings, 
				wrapComboManager, 
				parent, toolkit);
		}
		
		toolkit.paintBordersFor(parent);
	}

	public void refresh() {
		XMLStringManipulator nameMan = new XMLStringManipulator(formInput, "name"); //$NON-NLS-1$
		areaName.setText(nameMan.getValue());
		areaNameTextManager.setXMLStringManipulator(nameMan);
		
		XMLStringManipulator rowsMan = new XMLStringManipulator(formInput, "rows"); //$NON-NLS-1$
		rows.setText(rowsMan.getValue());
		rowsTextManager.setXMLStringManipulator(rowsMan);
		// The attribute is named cols, although the field is labelled columns.
		XMLStringManipulator colsMan = new XMLStringManipulator(formInput, "cols"); //$NON-NLS-1$
		columns.setText(colsMan.getValue());
		columnsTextManager.setXMLStringManipulator(colsMan);
		
		// The combo is missing under XML syntax or may have been disposed, so it is selected only
		// when it exists. A missing or unknown wrap value gives index -1.
		if (wrapComboManager != null && !wrapComboManager.comboPart.getControl().isDisposed()) {
			int selection = 
				PropertiesUtil.getItemIndex(ComboConstants.htmlWrapSettings, 
					(String) formInput.getPropertyValue("wrap")); //$NON-NLS-1$
			wrapComboManager.initialSelect(selection);
		}
	}
}

/*
 * Builds a two-column form of labelled text fields for the name, value, size and maxlength
 * attributes of a text input element, and ties each field to the current XMLPropertySource.
 * createPart must run before refresh, because refresh fills the widgets and managers that
 * createPart creates. refresh runs again each time setFormInput delivers a new input. Each run
 * gives every TextControlManager a fresh XMLStringManipulator for its attribute, so later edits
 * are written back when the field commits.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TextfieldPropertiesFormPart extends GenericPropertiesFormPart {
    private Text textName, textValue, charWidth, maxChars;  
    private TextControlManager textNameTextManager, textValueTextManager, charWidthTextManager, maxCharsTextManager;  
	
    public String getTitle() {
        return Messages.TextfieldPropertiesFormPart_title; 
    }
    
    public void createPart(Composite parent, FormToolkit toolkit) {
        setupForm(2, parent, toolkit);
        
        toolkit.createLabel(parent, Messages.TextfieldPropertiesFormPart_label_name);
        textName = toolkit.createText(parent, ""); //$NON-NLS-1$
        textName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The manager registers itself as key and focus listener on the field, so Enter, Escape
        // and focus loss are handled from here on.
        textNameTextManager = new TextControlManager(textName);
        
        toolkit.createLabel(parent, Messages.TextfieldPropertiesFormPart_label_value); 
        textValue = toolkit.createText(parent, ""); //$NON-NLS-1$
        textValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textValueTextManager = new TextControlManager(textValue);
        
        toolkit.createLabel(parent, Messages.TextfieldPropertiesFormPart_label_width_in_chars);
        charWidth = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData gd = new GridData(GridData.BEGINNING);
        // A fixed 30-pixel width hint keeps the size and maxlength fields narrow instead of
        // filling the row.
        gd.widthHint = 30;
        charWidth.setLayoutData(gd);
        charWidthTextManager = new TextControlManager(charWidth);
        
        toolkit.createLabel(parent, Messages.TextfieldPropertiesFormPart_label_max_chars);
        maxChars = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData gd2 = new GridData(GridData.BEGINNING);
        gd2.widthHint = 30;
        maxChars.setLayoutData(gd2);
        maxCharsTextManager = new TextControlManager(maxChars);
        toolkit.paintBordersFor(parent);
    }
    
    public void refresh() {
        XMLStringManipulator mani = new XMLStringManipulator(formInput, "name"); //$NON-NLS-1$
        // The text is set before the manipulator is handed over, so the manager's recorded
        // baseline matches what the field shows and an untouched field does not commit.
        textName.setText(mani.getValue());
        textNameTextManager.setXMLStringManipulator(mani);
        
        mani = new XMLStringManipulator(formInput, "value"); //$NON-NLS-1$
        textValue.setText(mani.getValue());
        textValueTextManager.setXMLStringManipulator(mani);
        
        mani = new XMLStringManipulator(formInput, "size"); //$NON-NLS-1$
        charWidth.setText(mani.getValue());
        charWidthTextManager.setXMLStringManipulator(mani);
        
        mani = new XMLStringManipulator(formInput, "maxlength"); //$NON-NLS-1$
        maxChars.setText(mani.getValue());
        maxCharsTextManager.setXMLStringManipulator(mani);
    }
}

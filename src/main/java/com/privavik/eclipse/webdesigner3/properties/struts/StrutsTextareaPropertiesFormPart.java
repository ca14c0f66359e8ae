/*
 * Builds a properties form for a Struts textarea tag with five editable attributes: name,
 * property, value, rows and cols. createPart lays out one label and one text field per attribute
 * in a two-column grid and wraps each text field in a TextControlManager. refresh then passes each
 * manager, keyed by its attribute name, to the inherited refreshText. The managers are only
 * assigned in createPart, so refresh has to come after it.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsTextareaPropertiesFormPart extends GenericPropertiesFormPart {
	
	/**
	 * Each Text field below is paired with the TextControlManager built around it in createPart,
	 * and refresh reaches the field only through that manager.
	 */
	private Text attributeName;
	
	private WebdesignerFormPart.TextControlManager attributeNameTextManager;
	
	private Text property;
	
	private WebdesignerFormPart.TextControlManager propertyTextManager;
	
	private Text initialValue;
	
	private WebdesignerFormPart.TextControlManager initialValueTextManager;
	
	private Text rows;
	
	private WebdesignerFormPart.TextControlManager rowsTextManager;
	
	private Text cols;
	
	private WebdesignerFormPart.TextControlManager colsTextManager;
	
	

	public String getTitle() {
		return Messages.StrutsTextareaPropertiesFormPart_title;
	}
	
	public void createPart(Composite composite, FormToolkit toolkit) {
        // Two columns of unequal width: every label fills the first cell of a row and its text
        // field fills the second.
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = VERTICAL_SPACING;
        composite.setLayout(layout);

        Composite src = toolkit.createCompositeSeparator(composite);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning both columns makes the separator take a whole row of its own, so the first
        // label and field that follow start a fresh row.
        data.horizontalSpan = 2;
        data.heightHint = 3;
        src.setLayoutData(data);

        toolkit.createLabel(composite,
        		Messages.StrutsTextareaPropertiesFormPart_label_attribute_name);
    	attributeName = toolkit.createText(composite, ""); //$NON-NLS-1$
    	attributeName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	attributeNameTextManager = new WebdesignerFormPart.TextControlManager(attributeName);
	    
        toolkit
                .createLabel(composite, Messages.StrutsTextareaPropertiesFormPart_label_property);
        property = toolkit.createText(composite, ""); //$NON-NLS-1$
        property.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        propertyTextManager = new WebdesignerFormPart.TextControlManager(property);
        
        toolkit
                .createLabel(composite, Messages.StrutsTextareaPropertiesFormPart_label_initial_value);
        initialValue = toolkit.createText(composite, ""); //$NON-NLS-1$
        initialValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        initialValueTextManager = new WebdesignerFormPart.TextControlManager(initialValue);
        
        toolkit
                .createLabel(composite, Messages.StrutsTextareaPropertiesFormPart_label_rows);
        rows = toolkit.createText(composite, ""); //$NON-NLS-1$
        // Rows and cols get a fixed width hint of 30 instead of FILL_HORIZONTAL, which keeps these
        // two short fields narrow. data is rebound to a new GridData here because SWT controls
        // cannot share one layout data object.
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        data.widthHint = 30;
        rows.setLayoutData(data);
        rowsTextManager = new WebdesignerFormPart.TextControlManager(rows);
        
        toolkit
                .createLabel(composite, Messages.StrutsTextareaPropertiesFormPart_label_cols);
        cols = toolkit.createText(composite, ""); //$NON-NLS-1$
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        data.widthHint = 30;
        cols.setLayoutData(data);
        colsTextManager = new WebdesignerFormPart.TextControlManager(cols);

        
        
        // Draws form-toolkit borders around the text fields created above, so it runs only after
        // all of them exist.
        toolkit.paintBordersFor(composite);
	}
	
    public void refresh() {
        // Each string is the attribute key passed along with its field's manager. The keys follow
        // the same order as the fields on the form.
        refreshText("name", attributeNameTextManager); //$NON-NLS-1$
    	refreshText("property", propertyTextManager); //$NON-NLS-1$
        refreshText("value", initialValueTextManager); //$NON-NLS-1$
        refreshText("rows", rowsTextManager); //$NON-NLS-1$
        refreshText("cols", colsTextManager); //$NON-NLS-1$
    }
    
}

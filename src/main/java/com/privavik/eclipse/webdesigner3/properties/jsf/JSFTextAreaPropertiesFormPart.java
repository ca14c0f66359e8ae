package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public final class JSFTextAreaPropertiesFormPart extends JSFGenericInputComponentPropertiesFormPart {

	private Text rows;
	private Text columns;
	
	protected void addComponentTextFields() {
		rows = createNumberField(Messages.JSFTextAreaPropertiesFormPart_label_rows);	
		columns = createNumberField(Messages.JSFTextAreaPropertiesFormPart_label_columns);
	}

	@Override
	protected void refreshComponentAttributes() {
		refresh("rows", rows);
		// The columns field maps to the attribute "cols", not "columns".
		refresh("cols", columns);		
	}
	
	@Override
	protected String getPageTitle() {
		return Messages.JSFTextAreaPropertiesFormPart_title;
	}
	
	@Override
	protected String getValueLabel() {
		return Messages.JSFTextAreaPropertiesFormPart_label_value;
	}


	
	
}

package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

@SuppressWarnings("restriction")
public final class JSFTextFieldPropertiesFormPart extends
		JSFGenericInputComponentPropertiesFormPart {

	
	@Override
	protected void addComponentTextFields() {

		// none
	}


	@Override
	protected void refreshComponentAttributes() {
		// none
		
	}

	@Override
	protected String getPageTitle() {		
		return Messages.JSFTextFieldPropertiesFormPart_title;
	}
	
	@Override
	protected String getValueLabel() {
		return Messages.JSFTextFieldPropertiesFormPart_label_value;
	}
	
}

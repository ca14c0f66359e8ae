package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

@SuppressWarnings("restriction")
public final class JSFPanelPropertiesFormPart extends JSFGenericComponentPropertiesFormPart {



	protected void addTextFields() {
		// none
	}
	
	@Override
	protected String getPageTitle() {
		return Messages.JSFPanelPropertiesFormPart_title;
	}
	
	@Override
	protected boolean hasConverter() {
		return false;
	}
	
	@Override
	protected boolean hasValue() {
		return false;
	}
	
	@Override
	protected void refreshAttributes() {
		// none
	}
	
	
}

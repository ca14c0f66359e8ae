package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

@SuppressWarnings("restriction")
public final class JSFMultiselectMenuPropertiesFormPart extends
		JSFGenericSelectionComponentPropertiesFormPart {

	
	@Override
	protected void addComponentTextFields() {
		// no component-specific fields
	}


	@Override
	protected void childRefresh() {
		// nothing to refresh
		
	}

	@Override
	protected String getPageTitle() {		
		return Messages.JSFMultiselectMenuPropertiesFormPart_title;
	}
	
	
}

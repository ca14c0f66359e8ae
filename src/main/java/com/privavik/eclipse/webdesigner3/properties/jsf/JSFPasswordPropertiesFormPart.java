package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Button;

@SuppressWarnings("restriction")
public final class JSFPasswordPropertiesFormPart extends JSFGenericInputComponentPropertiesFormPart {

	private Button redisplay;
	
	protected void addComponentCheckboxes() {
		
		redisplay = createCheckBox(Messages.JSFPasswordPropertiesFormPart_check_redisplay, "redisplay");
	}

	
	protected void addComponentTextFields() {

		// none
	}


	@Override
	protected String getPageTitle() {	
		return Messages.JSFPasswordPropertiesFormPart_title;
	}


	/**
	 * The redisplay checkbox is the only component-specific control, so it is all this refresh
	 * covers.
	 */
	@Override
	protected void refreshComponentAttributes() {
		refresh(redisplay);		
	}	
	
	
}

/*
 * Property form for a JSF checkbox that uses the generic input form with its own title and the
 * required option turned off.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

public final class JSFCheckboxPropertiesFormPart extends JSFGenericInputComponentPropertiesFormPart {

	protected void addComponentTextFields() {
		// Nothing to do		
	}

	protected boolean hasRequired() {
		return false;
	}

	/**
	 * No fields of its own, so there is nothing to refresh.
	 */
	protected void refreshComponentAttributes() {
	}

	protected String getPageTitle() {
		return Messages.JSFCheckboxPropertiesFormPart_title;
	}

}

/*
 * A JSF form properties page built on the generic component page, with its own title and no value,
 * converter, extra text fields or extra attributes.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

public final class JSFFormPropertiesFormPart extends
		JSFGenericComponentPropertiesFormPart {

	protected String getPageTitle() {
		return Messages.JSFFormPropertiesFormPart_title;
	}

	protected boolean hasValue() {
		return false;
	}

	protected void refreshAttributes() {
	}

	protected boolean hasConverter() {
		return false;
	}

	protected void addTextFields() {
	}

}

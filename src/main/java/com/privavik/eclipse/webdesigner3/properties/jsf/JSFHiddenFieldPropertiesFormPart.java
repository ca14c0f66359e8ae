/*
 * Properties form for a hidden input field; it keeps every inherited input control and adds no
 * component-specific fields or attributes.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

public final class JSFHiddenFieldPropertiesFormPart extends
		JSFGenericInputComponentPropertiesFormPart {

        protected String getPageTitle() {
                return Messages.JSFHiddenFieldPropertiesFormPart_jsf_hidden;
        }

	protected void addComponentTextFields() {
	}

	protected void refreshComponentAttributes() {
	}
}

/*
 * Property form for a JSF menu that uses the generic selection form as is, adding no fields and
 * setting only its title.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

public final class JSFComboBoxPropertiesFormPart extends JSFGenericSelectionComponentPropertiesFormPart {

	protected void addComponentTextFields() {
	}

	protected void childRefresh() {
	}

	protected String getPageTitle() {
		return Messages.jsf_menu;
	}

}

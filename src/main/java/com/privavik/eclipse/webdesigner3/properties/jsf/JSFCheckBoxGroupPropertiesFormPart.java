/*
 * Property form for a JSF checkbox group. It adds a layout combo offering lineDirection or
 * pageDirection to the generic selection form, refreshes it in childRefresh, and turns off the
 * required option.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.custom.CCombo;

public final class JSFCheckBoxGroupPropertiesFormPart extends JSFGenericSelectionComponentPropertiesFormPart {

	private CCombo layout;

	protected void addComponentTextFields() {
		layout = createComboBox(Messages.JSFCheckBoxGroupPropertiesFormPart_label_layout, "layout", true, //$NON-NLS-1$
				new String[] {"lineDirection", "pageDirection"}); //$NON-NLS-1$//$NON-NLS-2$
	}

	protected void childRefresh() {
		refresh(layout);
	}

	protected boolean hasRequired() {
		return false;
	}

	protected String getPageTitle() {
		return Messages.JSFCheckBoxGroupPropertiesFormPart_title_checkbox_group;
	}

}

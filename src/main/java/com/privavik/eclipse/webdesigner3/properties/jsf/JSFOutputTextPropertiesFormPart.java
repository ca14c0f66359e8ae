package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Button;

@SuppressWarnings("restriction")
public final class JSFOutputTextPropertiesFormPart extends	JSFGenericComponentPropertiesFormPart {

	private Button escape;

	protected void addCheckBoxes() {
		escape = createCheckBox(Messages.JSFOutputTextPropertiesFormPart_label_escape, "escape");
	}

	protected void addTextFields() {
		// nothing
	}

	@Override
	protected String getPageTitle() {
		return Messages.JSFOutputTextPropertiesFormPart_title;
	}
	
	/**
	 * Only the escape checkbox belongs to this subclass and needs refreshing.
	 */
	@Override
	protected void refreshAttributes() {
		refresh(escape);
	}
	
	
}

package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.custom.CCombo;

@SuppressWarnings("restriction")
public final class JSFOutputLabelPropertiesFormPart extends JSFGenericComponentPropertiesFormPart {

	private CCombo forId;

	protected void addTextFields() {

		// The combo starts empty and accepts any typed id.
		forId = createComboBox(Messages.JSFOutputLabelPropertiesFormPart_label_for, "for", false, new String[0]);
	}


	@Override
	protected String getPageTitle() {
		return Messages.JSFOutputLabelPropertiesFormPart_title;
	}
	
	@Override
	protected void refreshAttributes() {
		refresh(forId);
	}
	
	
}

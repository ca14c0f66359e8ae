package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public final class JSFListBoxPropertiesFormPart extends JSFGenericSelectionComponentPropertiesFormPart {

	private Text size;

	protected void addComponentTextFields() {
		
		size = createNumberField(Messages.JSFListBoxPropertiesFormPart_label_size);
	}

	@Override
	protected void childRefresh() {
		// The field is bound to the "size" attribute by name here, not when it is created.
		refresh("size", size);		
	}

	@Override
	protected String getPageTitle() {
		return Messages.JSFListBoxPropertiesFormPart_jsf_listbox;
	}
	
	
}

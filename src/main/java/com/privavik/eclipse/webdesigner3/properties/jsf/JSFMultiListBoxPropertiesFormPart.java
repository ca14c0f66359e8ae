package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public final class JSFMultiListBoxPropertiesFormPart extends JSFGenericSelectionComponentPropertiesFormPart {

	private Text size;

	protected void addComponentTextFields() {

		// Unlike the single list box, size here is a plain text field, so non-numeric input isn't
		// blocked.
		size = createTextField(Messages.JSFMultiListBoxPropertiesFormPart_label_size);
	}
	
	@Override
	protected void childRefresh() {
		refresh("size", size);
	}
	
	@Override
	protected String getPageTitle() {
		return Messages.JSFMultiListBoxPropertiesFormPart_title;
	}
	
	
}

package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;

@SuppressWarnings("restriction")
public final class JSFMessagePropertiesFormPart extends JSFGenericComponentPropertiesFormPart {
	
	private CCombo forId;
	private Button showDetail;
	private Button showSummary;
	private Button tooltip;
	
	protected void addCheckBoxes() {
		showDetail = createCheckBox(Messages.JSFMessagePropertiesFormPart_check_show_detail, "showDetail");
		showSummary = createCheckBox(Messages.JSFMessagePropertiesFormPart_check_show_summary, "showSummary");
		tooltip = createCheckBox(Messages.JSFMessagePropertiesFormPart_check_show_as_tooltip, "tooltip");
	}

	protected void addTextFields() {
		// The "for" combo starts with no choices and isn't fixed to a list, so any component id
		// can be typed.
		forId = createComboBox(Messages.JSFMessagePropertiesFormPart_combo_for, "for", false, new String[0]);
	}
	
	@Override
	protected String getPageTitle() {
		return Messages.JSFMessagePropertiesFormPart_title;
	}
	
	@Override
	protected boolean hasConverter() {
		return false;
	}
	
	@Override
	protected boolean hasValue() {
		return false;
	}
	
	@Override
	protected void refreshAttributes() {
		// Each widget is refreshed from the attribute it was bound to in createCheckBox or
		// createComboBox.
		refresh(forId);
		refresh(showDetail);
		refresh(showSummary);
		refresh(tooltip);
	}
	
	
}

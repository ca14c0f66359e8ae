package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;

@SuppressWarnings("restriction")
public final class JSFMessagesPropertiesFormPart extends JSFGenericComponentPropertiesFormPart {
	
	private CCombo layout;
	private Button showDetail;
	private Button showSummary;
	private Button tooltip;
	private Button globalOnly;
	
	protected void addCheckBoxes() {
		showDetail = createCheckBox(Messages.JSFMessagesPropertiesFormPart_check_show_detail, "showDetail");
		showSummary = createCheckBox(Messages.JSFMessagesPropertiesFormPart_check_show_summary, "showSummary");
		tooltip = createCheckBox(Messages.JSFMessagesPropertiesFormPart_check_show_as_tooltip, "tooltip");
		globalOnly = createCheckBox(Messages.JSFMessagesPropertiesFormPart_check_only_global, "globalOnly");
	}

	
	protected void addTextFields() {
		// Layout is limited to "list" or "table", the two values the combo offers.
		layout = createComboBox(Messages.JSFMessagesPropertiesFormPart_combo_layout, "layout", true, new String[] {"list", "table"});
	}
	
	@Override
	protected String getPageTitle() {
		return Messages.JSFMessagesPropertiesFormPart_title;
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
		refresh(layout);
		refresh(showDetail);
		refresh(showSummary);
		refresh(tooltip);
		refresh(globalOnly);
	}
	
	
}

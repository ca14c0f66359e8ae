package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.custom.CCombo;

@SuppressWarnings("restriction")
public final class JSFRadiobuttonGroupPropertiesFormPart extends JSFGenericSelectionComponentPropertiesFormPart {

	private CCombo layout;
		
	protected void addComponentTextFields() {

		// Layout is restricted to "lineDirection" or "pageDirection".
		layout = createComboBox(Messages.JSFRadiobuttonGroupPropertiesFormPart_combo_layout, "layout", 
				true, new String[] {"lineDirection", "pageDirection"});
	}

	@Override
	protected void childRefresh() {
		refresh(layout);
		
	}


	@Override
	protected String getPageTitle() {
        return Messages.JSFRadiobuttonGroupPropertiesFormPart_title;	
	}
	
	/**
	 * This component shows no "required" option.
	 */
	@Override
	protected boolean hasRequired() {
		return false;
	}
	
	
}

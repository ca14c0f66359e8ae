/*
 * Properties form for a grid panel: it drops the value and converter fields and adds a narrow
 * number field for the columns attribute, which refreshAttributes reloads.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Text;

public final class JSFGridPanelPropertiesFormPart extends
		JSFGenericComponentPropertiesFormPart {

	private Text columns;

	public JSFGridPanelPropertiesFormPart() {
	}

	protected void addTextFields() {
		this.columns = createNumberField(Messages.JSFGridPanelPropertiesFormPart_label_columns);
	}

	protected String getPageTitle() {
		return Messages.JSFGridPanelPropertiesFormPart_title;
	}

	protected boolean hasConverter() {
		return false;
	}

	protected boolean hasValue() {
		return false;
	}

	protected void refreshAttributes() {
		refresh("columns", this.columns); //$NON-NLS-1$
	}
}

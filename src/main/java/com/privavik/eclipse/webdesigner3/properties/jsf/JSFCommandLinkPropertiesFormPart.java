/*
 * Property form for a JSF command link that adds action and action listener fields to the generic
 * input form. It names the listener tag actionListener and turns off the converter, validator,
 * value-change listener and required options.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.widgets.Text;

public final class JSFCommandLinkPropertiesFormPart extends JSFGenericInputComponentPropertiesFormPart {

	private Text actionListener;
	private Text action;

	protected void addComponentTextFields() {
		action = createTextField(Messages.JSFCommandLinkPropertiesFormPart_label_action);
		actionListener = createTextField(Messages.JSFCommandLinkPropertiesFormPart_label_action_listener);
	}

	protected String getListenerTagName() {
		return "actionListener"; //$NON-NLS-1$
	}

	protected String getPageTitle() {
		return Messages.JSFCommandLinkPropertiesFormPart_title;
	}

	protected boolean hasConverter() {
		return false;
	}

	protected boolean hasRequired() {
		return false;
	}

	protected boolean hasValidator() {
		return false;
	}

	protected boolean hasValueChangedListener() {
		return false;
	}

	/**
	 * Both added fields are refreshed from the attributes of the same name.
	 */
	protected void refreshComponentAttributes() {
		refresh("action", action); //$NON-NLS-1$
		refresh("actionListener", actionListener); //$NON-NLS-1$
	}

}

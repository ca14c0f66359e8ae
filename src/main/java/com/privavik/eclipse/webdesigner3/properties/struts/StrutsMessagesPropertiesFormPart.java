/*
 * Edits a Struts messages element. Text fields for id, bean name and property sit in a two-column
 * form, and a checkbox maps to the "message" attribute. The checkbox writes its state as the
 * string "true" or "false", and refresh reads that string back to set the box.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsMessagesPropertiesFormPart extends GenericPropertiesFormPart {

	private TextControlManager nameTextManager;
	private TextControlManager propertyTextManager;
	private TextControlManager idTextManager;
	private Button message;

	public String getTitle() {
		return Messages.StrutsMessagesPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit toolkit) {
		setupForm(2,parent,toolkit);
		
		idTextManager = createTextField(Messages.StrutsMessagesPropertiesFormPart_label_id, parent, toolkit);
		nameTextManager = createTextField(Messages.StrutsMessagesPropertiesFormPart_label_bean_name, parent, toolkit);
		propertyTextManager = createTextField(Messages.StrutsMessagesPropertiesFormPart_label_property, parent, toolkit);
		
		toolkit.createLabel(parent, Messages.StrutsMessagesPropertiesFormPart_label_message);
		
		message = toolkit.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
		
		message.addSelectionListener(new StrutsMessagesCheckboxControlManager("message",message)); //$NON-NLS-1$
		
		toolkit.paintBordersFor(parent);
	}

	public void refresh() {
		refreshText("id",idTextManager); //$NON-NLS-1$
		refreshText("name",nameTextManager); //$NON-NLS-1$
		refreshText("property",propertyTextManager); //$NON-NLS-1$
		// Boolean.valueOf returns true only for "true" in any case, so an absent or other value
		// shows the box unchecked.
		message.setSelection(Boolean.valueOf((String) formInput.getPropertyValue("message")).booleanValue()); //$NON-NLS-1$
	}

	/**
	 * Handles checkbox clicks directly rather than through a commit step.
	 */
	class StrutsMessagesCheckboxControlManager extends CheckboxControlManager {

		public StrutsMessagesCheckboxControlManager(String property, Button button) {
			super(property, button);
		}

		public void widgetSelected(SelectionEvent e) {
			if (button.getSelection()) {
				// Unchecking stores "false" explicitly instead of removing the attribute.
				formInput.setPropertyValue(property, "true"); //$NON-NLS-1$
			} else {
				formInput.setPropertyValue(property, "false"); //$NON-NLS-1$
			}
		}
		
	}
}

/*
 * Edits a Struts radio element with four text fields, in a two-column layout, bound to the name,
 * idName, property and value attributes. createPart builds the fields and keeps their managers in
 * fields, and refresh later loads each attribute into its matching manager. Because refresh uses
 * those managers, createPart must run first.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsRadioPropertiesFormPart extends GenericPropertiesFormPart {

	private TextControlManager nameTextManager;
	private TextControlManager idNameTextManager;
	private TextControlManager propertyTextManager;
	private TextControlManager valueTextManager;


	public String getTitle() {
		return Messages.StrutsRadioPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit toolkit) {
		setupForm(2,parent,toolkit);

		nameTextManager = createTextField(Messages.StrutsRadioPropertiesFormPart_label_attribute_name, parent, toolkit);
		idNameTextManager = createTextField(Messages.StrutsRadioPropertiesFormPart_label_id_name, parent, toolkit);
		propertyTextManager = createTextField(Messages.StrutsRadioPropertiesFormPart_label_property, parent, toolkit);
		valueTextManager = createTextField(Messages.StrutsRadioPropertiesFormPart_label_value, parent, toolkit);
		
		toolkit.paintBordersFor(parent);
	}

	/**
	 * Each attribute ID must match the one its manager was created for, or values land in the
	 * wrong field.
	 */
	public void refresh() {
		refreshText("name", nameTextManager); //$NON-NLS-1$
		refreshText("idName", idNameTextManager); //$NON-NLS-1$
		refreshText("property", propertyTextManager); //$NON-NLS-1$
		refreshText("value", valueTextManager); //$NON-NLS-1$
	}

}

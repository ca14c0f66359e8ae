/*
 * Lays out a two-column form with a separator and three labelled text fields for a hidden-field
 * tag, bound to its name, property and value attributes. createPart creates the widgets and wraps
 * each in a text manager; refresh then binds each manager to its attribute and loads the current
 * value.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsHiddenFieldPropertiesFormPart extends GenericPropertiesFormPart {

	private Text				attributeName;
	private WebdesignerFormPart.TextControlManager	attributeNameTextManager;
	private Text				property;
	private WebdesignerFormPart.TextControlManager	propertyTextManager;
	private Text				initialValue;
	private WebdesignerFormPart.TextControlManager	initialValueTextManager;
	
	public String getTitle() {
		return Messages.StrutsHiddenFieldPropertiesFormPart_title;
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		// Two columns hold label and field pairs; the separator below spans both columns at a
		// height of 3 pixels.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);
		Composite separator = toolkit.createCompositeSeparator(parent);
		GridData separatorSpan = new GridData(GridData.FILL_HORIZONTAL);
		separatorSpan.horizontalSpan = 2;
		separatorSpan.heightHint = 3;
		separator.setLayoutData(separatorSpan);
		
		// Each pair adds a label, a horizontally filling text field and a manager for that field,
		// in the order the fields appear on screen.
		toolkit.createLabel(parent, Messages.StrutsHiddenFieldPropertiesFormPart_label_attribute_name);
		attributeName = toolkit.createText(parent, "");//$NON-NLS-1$
		attributeName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		attributeNameTextManager = new WebdesignerFormPart.TextControlManager(attributeName);
		
		toolkit.createLabel(parent, Messages.StrutsHiddenFieldPropertiesFormPart_label_property);
		property = toolkit.createText(parent, "");//$NON-NLS-1$
		property.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		propertyTextManager = new WebdesignerFormPart.TextControlManager(property);
		
		// The field labelled as the initial value is bound to the "value" attribute in refresh.
		toolkit.createLabel(parent, Messages.StrutsHiddenFieldPropertiesFormPart_label_initial_value);
		initialValue = toolkit.createText(parent, "");//$NON-NLS-1$
		initialValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		initialValueTextManager = new WebdesignerFormPart.TextControlManager(initialValue);
		
		toolkit.paintBordersFor(parent);
	}
	
	public void refresh() {
		// The attribute names here ("name", "property", "value") are what link each field to the
		// element; the field variable names do not.
		refreshText("name",attributeNameTextManager); //$NON-NLS-1$
		refreshText("property",propertyTextManager); //$NON-NLS-1$
		refreshText("value",initialValueTextManager); //$NON-NLS-1$
	}	
}

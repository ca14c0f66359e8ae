/*
 * Property editor for a hidden field: two labeled text rows on a two-column grid, bound to the
 * "name" and "value" attributes of formInput. createPart must run before refresh; refresh loads
 * both values and gives each text manager a fresh manipulator for its attribute.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class HiddenFieldPropertiesFormPart extends GenericPropertiesFormPart {
    private Text fieldName;
    private Text fieldValue;
    private TextControlManager fieldNameTextManager;
    private TextControlManager fieldValueTextManager;

    public String getTitle() {
        return Messages.HiddenFieldPropertiesFormPart_title;
    }

    public void createPart(Composite container, FormToolkit toolkit) {

        setupForm(2, container, toolkit);

        toolkit.createLabel(container,
                Messages.HiddenFieldPropertiesFormPart_label_name);

        fieldName = toolkit.createText(container, "");
        fieldName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fieldNameTextManager = new TextControlManager(fieldName);

        toolkit.createLabel(container,
                Messages.HiddenFieldPropertiesFormPart_label_value);

        fieldValue = toolkit.createText(container, "");
        fieldValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fieldValueTextManager = new TextControlManager(fieldValue);

        toolkit.paintBordersFor(container);
    }

    /**
     * New manipulators on every call keep the managers tied to the current formInput.
     */
    public void refresh() {
        XMLStringManipulator nameManipulator = new XMLStringManipulator(
                formInput, "name");
        fieldName.setText(nameManipulator.getValue());
        fieldNameTextManager.setXMLStringManipulator(nameManipulator);

        XMLStringManipulator valueManipulator = new XMLStringManipulator(
                formInput, "value");
        fieldValue.setText(valueManipulator.getValue());
        fieldValueTextManager.setXMLStringManipulator(valueManipulator);
    }
}

/*
 * Builds the checkbox property form: group and value text fields bound to the "name" and "value"
 * attributes, and a check button bound to "checked" through a CheckboxControlManager that is also
 * its selection listener. On refresh each text field is filled from a new XMLStringManipulator,
 * which is then handed to the field's TextControlManager, and the check button shows whether the
 * checked attribute is set.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CheckboxPropertiesFormPart extends GenericPropertiesFormPart {

	private Text cbGroup;
	private Text cbLabel;
	private Button cbState;
	private TextControlManager cbGroupTextManager;
	private TextControlManager cbLabelTextManager;

	public String getTitle() {
		return Messages.CheckboxPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit ft) {

		setupForm(2, parent, ft);

		ft.createLabel(parent, Messages.CheckboxPropertiesFormPart_label_group);
		// The field labelled as the group edits the "name" attribute, so checkboxes given the same
		// name form one group.
		cbGroup = ft.createText(parent, ""); //$NON-NLS-1$
		cbGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		cbGroupTextManager = new TextControlManager(cbGroup);

		ft.createLabel(parent, Messages.CheckboxPropertiesFormPart_label_value);
		cbLabel = ft.createText(parent, ""); //$NON-NLS-1$
		cbLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		cbLabelTextManager = new TextControlManager(cbLabel);

		ft
				.createLabel(parent,
						Messages.CheckboxPropertiesFormPart_label_selected);
		cbState = ft.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
		cbState.addSelectionListener(new CheckboxControlManager("checked", //$NON-NLS-1$
				cbState));

		// paint borders
		ft.paintBordersFor(parent);
	}

	public void refresh() {
		XMLStringManipulator nameManipulator = new XMLStringManipulator(
				formInput, "name"); //$NON-NLS-1$
		cbGroup.setText(nameManipulator.getValue());
		cbGroupTextManager.setXMLStringManipulator(nameManipulator);

		XMLStringManipulator valueManipulator = new XMLStringManipulator(
				formInput, "value"); //$NON-NLS-1$
		cbLabel.setText(valueManipulator.getValue());
		cbLabelTextManager.setXMLStringManipulator(valueManipulator);

		// The box follows isPropertySet, not the attribute's value text.
		cbState.setSelection(formInput.isPropertySet("checked")); //$NON-NLS-1$
	}
}

/*
 * Builds the button property form with name and value text fields and a read-only type combo, and
 * reloads them from formInput on refresh. On every refresh each text field gets a fresh
 * XMLStringManipulator for its attribute, which is handed to the field's TextControlManager after
 * the widget text is filled. The type combo shows uiButtonTypes labels, while its
 * ComboPartControlManager, which is also its selection listener, holds htmlButtonTypes, so a combo
 * index maps straight onto an HTML type. createPart must run before refresh.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ButtonPropertiesFormPart extends GenericPropertiesFormPart {

	private Text buttonName;
	private Text buttonValue;
	private ComboPart typeCombo;
	private TextControlManager buttonNameTextManager;
	private TextControlManager buttonValueTextManager;
	private ComboPartControlManager typeComboManager;

	public String getTitle() {
		return Messages.ButtonPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit ft) {

		setupForm(2, parent, ft);

		ft.createLabel(parent, Messages.ButtonPropertiesFormPart_label_name);
		buttonName = ft.createText(parent, ""); //$NON-NLS-1$
		buttonName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		buttonNameTextManager = new TextControlManager(buttonName);

		ft.createLabel(parent, Messages.ButtonPropertiesFormPart_label_value);
		buttonValue = ft.createText(parent, ""); //$NON-NLS-1$
		buttonValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		buttonValueTextManager = new TextControlManager(buttonValue);

		ft.createLabel(parent, Messages.ButtonPropertiesFormPart_label_type);
		typeCombo = new ComboPart();
		typeCombo.createControl(parent, ft, SWT.READ_ONLY);
		// Labels are added in array order, so combo item i pairs with htmlButtonTypes[i]; both
		// arrays must keep the same length and order.
		for (int i = 0; i < ComboConstants.uiButtonTypes.length; i++)
			typeCombo.add(ComboConstants.uiButtonTypes[i]);

		typeComboManager = new ComboPartControlManager("type", //$NON-NLS-1$
				typeCombo, ComboConstants.htmlButtonTypes);
		typeCombo.addSelectionListener(typeComboManager);

		// paint borders
		ft.paintBordersFor(parent);
	}

	public void refresh() {
		XMLStringManipulator nameManipulator = new XMLStringManipulator(
				formInput, "name"); //$NON-NLS-1$
		buttonName.setText(nameManipulator.getValue());
		buttonNameTextManager.setXMLStringManipulator(nameManipulator);

		XMLStringManipulator valueManipulator = new XMLStringManipulator(
				formInput, "value"); //$NON-NLS-1$
		buttonValue.setText(valueManipulator.getValue());
		buttonValueTextManager.setXMLStringManipulator(valueManipulator);

		String type = (String) formInput.getPropertyValue("type"); //$NON-NLS-1$
		typeComboManager.initialSelect(getTypeIndex(type));
	}

	/**
	 * Returns the index of the first htmlButtonTypes entry equal to type, ignoring case, or -1
	 * when none matches; type goes to compareToIgnoreCase, so it must not be null.
	 */
	private int getTypeIndex(String type) {
		for (int i = 0; i < ComboConstants.htmlButtonTypes.length; i++)
			if (ComboConstants.htmlButtonTypes[i].compareToIgnoreCase(type) == 0)
				return i;
		return -1;
	}
}

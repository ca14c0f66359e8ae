/*
 * Edits a checkbox tag through three text fields bound to the name, property and value attributes,
 * plus a check button that switches the tag between checkbox and multibox. Flipping the check
 * button rebuilds the element under the other tag name, carrying over its attributes and children,
 * and swaps it into the tree. setElement must run before refresh or any toggle, since both read
 * checkboxElement.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.IElementEditor;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StrutsCheckboxPropertiesFormPart extends GenericPropertiesFormPart implements IElementEditor {

	private WebdesignerFormPart.TextControlManager	nameTextManager;
	private WebdesignerFormPart.TextControlManager	propertyTextManager;
	private WebdesignerFormPart.TextControlManager	valueTextManager;
	private Button				multibox;
	private Element				checkboxElement;
	
	public String getTitle() {
		return Messages.StrutsCheckboxPropertiesFormPart_title;
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		setupForm(2, parent, toolkit);
		
		nameTextManager = createTextField(Messages.StrutsCheckboxPropertiesFormPart_label_attribute_name, parent, toolkit);
		propertyTextManager = createTextField(Messages.StrutsCheckboxPropertiesFormPart_label_property, parent, toolkit);
		valueTextManager = createTextField(Messages.StrutsCheckboxPropertiesFormPart_label_value, parent, toolkit);
		
		toolkit.createLabel(parent, Messages.StrutsCheckboxPropertiesFormPart_label_multibox);
		multibox = toolkit.createButton(parent, "", SWT.CHECK);//$NON-NLS-1$
		// The manager gets an empty name because its widgetSelected override changes the tag
		// itself and writes no attribute.
		multibox.addSelectionListener(new StrutsMultiboxCheckboxControlManager("",multibox)); //$NON-NLS-1$

		toolkit.paintBordersFor(parent);
	}
	
	public void refresh() {
		refreshText("name",nameTextManager); //$NON-NLS-1$
		refreshText("property",propertyTextManager); //$NON-NLS-1$
		refreshText("value",valueTextManager); //$NON-NLS-1$
		// The tick is derived from the local part after the colon: "x:multibox" gives true, and
		// any other local name, such as "x:checkbox", gives false.
		multibox.setSelection("multibox".equalsIgnoreCase(checkboxElement.getNodeName().split(":")[1])); //$NON-NLS-1$ //$NON-NLS-2$
	}
		
	public void setElement(Element element) {
		checkboxElement = element;
	}
	
	class StrutsMultiboxCheckboxControlManager extends
			WebdesignerFormPart.CheckboxControlManager {

		public StrutsMultiboxCheckboxControlManager(String name, Button button) {
			super(name, button);
		}
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			Document doc = checkboxElement.getOwnerDocument();
			// The new tag comes from the button's state after the click: checked gives "multibox",
			// unchecked gives "checkbox". The old prefix is reapplied on the next line.
			Element newNode = doc.createElement(button.getSelection() ? "multibox" : "checkbox"); //$NON-NLS-1$ //$NON-NLS-2$
			newNode.setPrefix(checkboxElement.getPrefix());
			copyAttributes(doc,checkboxElement,newNode);
			// Each appendChild removes the child from checkboxElement, so the loop drains it in
			// order and then stops.
			while (checkboxElement.getFirstChild() != null) {
				newNode.appendChild(checkboxElement.getFirstChild());
			}
			
			checkboxElement.getParentNode().replaceChild(newNode, checkboxElement);
			// Storing the replacement keeps the next toggle or refresh working on the node that is
			// now in the document.
			setElement(newNode);
		}
	}
}

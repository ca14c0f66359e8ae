/*
 * Edits a button tag through two text fields bound to its property and value attributes, plus a
 * read-only combo that picks the button type. The type is held in the element's tag name, not in
 * an attribute, so committing a new type builds a replacement element under the chosen tag. It
 * moves the old element's attributes and children onto that element and swaps it into the tree.
 * setElement must run before refresh or commit, since both read buttonElement.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.IElementEditor;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsButtonWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StrutsButtonPropertiesFormPart extends GenericPropertiesFormPart implements IElementEditor {

	private Text				property;
	private WebdesignerFormPart.TextControlManager	propertyTextManager;
	private Text				value;
	private WebdesignerFormPart.TextControlManager	valueTextManager;
	private ComboPart			typeCombo;
	private WebdesignerFormPart.ComboPartControlManager typeComboManager;
	private Element				buttonElement;
	/**
	 * The two arrays are read in parallel: the combo is filled from the display strings, and
	 * commit uses the same index into buttonTypeStrings. Their orders must match.
	 */
	private String[]			buttonTypeDisplayStrings = CreateStrutsButtonWizardPage.buttonTypeDisplayStrings;
	private String[]			buttonTypeStrings = CreateStrutsButtonWizardPage.buttonTypeStrings;
		
	public String getTitle() {
		return Messages.StrutsButtonPropertiesFormPart_title;
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);
		Composite separator = toolkit.createCompositeSeparator(parent);
		GridData separatorSpan = new GridData(GridData.FILL_HORIZONTAL);
		separatorSpan.horizontalSpan = 2;
		separatorSpan.heightHint = 3;
		separator.setLayoutData(separatorSpan);
		
		toolkit.createLabel(parent, Messages.StrutsButtonPropertiesFormPart_label_property);
		property = toolkit.createText(parent, "");//$NON-NLS-1$
		property.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		propertyTextManager = new WebdesignerFormPart.TextControlManager(property);
		
		toolkit.createLabel(parent, Messages.StrutsButtonPropertiesFormPart_label_value);
		value = toolkit.createText(parent, "");//$NON-NLS-1$
		value.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueTextManager = new WebdesignerFormPart.TextControlManager(value);
	
		toolkit.createLabel(parent, Messages.StrutsButtonPropertiesFormPart_label_type);
		typeCombo = new ComboPart();
		typeCombo.createControl(parent, toolkit, SWT.READ_ONLY);
		for (int i = 0; i < buttonTypeDisplayStrings.length; i++) {
			typeCombo.add(buttonTypeDisplayStrings[i]);
		}
		// This manager is named "type", but its commit replaces the tag rather than writing an
		// attribute of that name.
		typeComboManager = new ButtonTypeComboPartControlManager("type",typeCombo);//$NON-NLS-1$
		typeCombo.addSelectionListener(typeComboManager);

		toolkit.paintBordersFor(parent);
	}
	
	public void refresh() {
		refreshText("property",propertyTextManager);//$NON-NLS-1$
		refreshText("value",valueTextManager);//$NON-NLS-1$
		// Expects a prefixed node name such as "prefix:submit"; the part after the first colon is
		// matched against buttonTypeStrings to pick the combo entry.
		typeComboManager.initialSelect(getTypeIndex(buttonElement.getNodeName().split(":")[1])); //$NON-NLS-1$
	}
	
	public void setElement(Element element) {
		buttonElement = element;
	}
	
	/**
	 * Linear, case-insensitive search. It returns the first matching position, or -1 when nothing
	 * matches.
	 */
	private int getTypeIndex(String typeName) {
		int result = -1;
		for (int i = 0; i < buttonTypeStrings.length; i++) {
			if (buttonTypeStrings[i].compareToIgnoreCase(typeName) == 0) {
				result = i;
				break;
			}
		}
		return result;
	}
	
	class ButtonTypeComboPartControlManager extends
			WebdesignerFormPart.ComboPartControlManager {

		public ButtonTypeComboPartControlManager(String name,
				ComboPart comboPart) {
			super(name, comboPart);
		}
		
		@Override
		public void commit() {
			// create a new element based on the type from the combo and replace
			// the existing button element
			Document doc = buttonElement.getOwnerDocument();
			// The selection index is used directly as an array index, so it relies on the combo
			// being read-only and filled in the same order as buttonTypeStrings.
			Element newNode = doc.createElement(buttonTypeStrings[comboPart.getSelectionIndex()]);
			newNode.setPrefix(buttonElement.getPrefix());
			copyAttributes(doc,buttonElement,newNode);
			// appendChild detaches each child from buttonElement, so getFirstChild moves on each
			// time and the loop ends once the old element is empty. Children keep their order.
			while (buttonElement.getFirstChild() != null) {
				newNode.appendChild(buttonElement.getFirstChild());
			}
			
			// The old element must still have a parent here. After the swap, setElement points
			// later refresh and commit calls at the new node.
			buttonElement.getParentNode().replaceChild(newNode, buttonElement);
			// remember our new element
			setElement(newNode);
		}
	}
}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.core.util.Util;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

/**
 * <p>
 * Base for the entries of a JSF selection list, such as the standard
 * <code>f:selectItem</code> and <code>f:selectItems</code> elements.
 * </p>
 * 
 */
public abstract class ListItem {

	/**
	 * Maps a null attribute to "" so the item setters never receive null.
	 */
	private static String notNull(String input) {
		return input == null ? "" //$NON-NLS-1$
				: input;
	}

	/**
	 * <p>
	 * Set the attribute value, removing it if the value is empty or
	 * <code>null</code>.
	 * </p>
	 * 
	 * @param element
	 *            <code>Element</code> to modify.
	 * @param name
	 *            Name of the attribute to be changed.
	 * @param value
	 *            Value to place in the attribute, <code>null</code> or a blank
	 *            value to remove the attribute attribute.
	 */
	protected static void setAttribute(Element element, String name, String value) {
		// Null and "" both remove the attribute, so the markup never has an attribute with an
		// empty value.
		if (Util.isNullOrEmpty(value)) {
			element.removeAttribute(name);
		} else {
			element.setAttribute(name, value);
		}
	}

	/**
	 * <p>
	 * Create a ListItem instance from the <code>IDOMElement</code> provided as
	 * a parameter. If the element is neither a selectItem nor a selectItems
	 * tag for the JSF namespace, an <code>IllegalStateException</code> is
	 * thrown.
	 * </p>
	 * 
	 * @param listItemElement
	 *            XML representation of the ListItem to import.
	 * @param jsfPrefix
	 *            JSF namespace prefix in use.
	 */
	public static ListItem fromXML(IDOMElement listItemElement, String jsfPrefix) {
		// The tag names are compared ignoring case and include the prefix, so the same element
		// read with another prefix does not match.
		if (SelectionItem.getTagName(jsfPrefix).equalsIgnoreCase(listItemElement.getNodeName())) {
			SelectionItem selectItem = new SelectionItem();

			selectItem.setBinding(notNull(listItemElement.getAttribute("binding"))); //$NON-NLS-1$
			selectItem.setDescription(notNull(listItemElement.getAttribute("itemDescription"))); //$NON-NLS-1$
			// Only a value of "true", in any case, sets disabled, so a missing or other value
			// means enabled.
			selectItem.setDisabled(Boolean.valueOf(listItemElement.getAttribute("itemDisabled"))); //$NON-NLS-1$
			selectItem.setId(notNull(listItemElement.getAttribute("id"))); //$NON-NLS-1$
			selectItem.setLabel(notNull(listItemElement.getAttribute("itemLabel"))); //$NON-NLS-1$
			selectItem.setValue(notNull(listItemElement.getAttribute("itemValue"))); //$NON-NLS-1$
			return selectItem;
		} else if (SelectionItems.getTagName(jsfPrefix).equalsIgnoreCase(listItemElement.getNodeName())) {
			SelectionItems selectItems = new SelectionItems();
			// selectItems reads "value", not the "item"-prefixed names that selectItem uses.
			selectItems.setBinding(notNull(listItemElement.getAttribute("binding"))); //$NON-NLS-1$
			selectItems.setId(notNull(listItemElement.getAttribute("id"))); //$NON-NLS-1$
			selectItems.setValue(notNull(listItemElement.getAttribute("value"))); //$NON-NLS-1$
			return selectItems;
		} else {
			// Any other element is rejected, and the message holds the offending node name.
			throw new IllegalStateException(listItemElement.getNodeName());
		}
	}

	/**
	 * <p>
	 * Access the identifier which is used to associate this component to other
	 * components.
	 * </p>
	 */
	public abstract String getId();

	/**
	 * <p>
	 * Access the label to be displayed for this entry in the list.
	 * </p>
	 */
	public abstract String getLabel();

	/**
	 * <p>
	 * Access the value corresponding to this entry in the list.
	 * </p>
	 */
	public abstract String getValue();

	/**
	 * <p>
	 * Export the ListItem as an XML element.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the XML element.
	 * @param jsfPrefix
	 *            JSF namespace prefix in use.
	 */
	public abstract IDOMElement toXML(Element parent, String jsfPrefix);

	/**
	 * <p>
	 * Exports the ListItem to an XML string representation.
	 * </p>
	 * 
	 * @param jsfPrefix
	 *            JSF namespace prefix in use.
	 */
	public abstract String xmlString(String jsfPrefix);
}

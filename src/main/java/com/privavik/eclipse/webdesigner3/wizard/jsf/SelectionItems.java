/*
 * Models a JSF select-items entry with id, binding and value, rendered as a DOM element or as
 * markup. It has no label field, so getLabel returns fixed placeholder text for the item table's
 * label column. The markup form omits empty attributes, while the DOM form writes all three.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public final class SelectionItems extends ListItem {

	private static final String TAG_NAME = "selectItems"; //$NON-NLS-1$

	/**
	 * Joins prefix and tag with a colon, e.g. prefix "x" gives "x:selectItems"; a null prefix
	 * becomes "null".
	 */
	public static String getTagName(String prefix) {
		return new StringBuffer(String.valueOf(prefix)).append(':').append(
				TAG_NAME).toString();
	}

	private String binding = ""; //$NON-NLS-1$

	private String id = ""; //$NON-NLS-1$

	private String value = ""; //$NON-NLS-1$

	public String getBinding() {
		return binding;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return "<items collection>";
	}

	public String getValue() {
		return value;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String xmlString(String tldPrefix) {
		String tagName = DOMCoordinatorUtils.createTagName(tldPrefix, TAG_NAME);

		final StringBuffer xml = new StringBuffer(128);
		xml.append("<"); //$NON-NLS-1$
		xml.append(DOMCoordinatorUtils.createStartDesignTag(tagName,
				tldPrefix, TAG_NAME));

		if (!Util.isNullOrEmpty(getId()))
			WizardUtil.addAttribute(xml, "id", getId()); //$NON-NLS-1$
		if (!Util.isNullOrEmpty(getBinding()))
			WizardUtil.addAttribute(xml, "binding", getBinding()); //$NON-NLS-1$
		// The value goes into a plain value attribute here, not itemValue as for a single item.
		if (!Util.isNullOrEmpty(getValue()))
			WizardUtil.addAttribute(xml, "value", getValue()); //$NON-NLS-1$

		// Closes the start tag and appends a separate end tag rather than using a self-closing
		// form.
		xml.append("></").append(tagName).append('>');

		return xml.toString();
	}

	public IDOMElement toXML(Element parent, String prefix) {
		IDOMElement item = (IDOMElement) parent.getOwnerDocument().createElement(
				getTagName(prefix));
		setAttribute(item, "id", getId()); //$NON-NLS-1$
		setAttribute(item, "binding", getBinding()); //$NON-NLS-1$
		setAttribute(item, "value", getValue()); //$NON-NLS-1$
		return item;
	}

}

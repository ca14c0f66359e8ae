/*
 * Holds the fields of one JSF select item (id, binding, description, label, value and a disabled
 * flag) and renders it either as a DOM element or as a markup string. All string fields start
 * empty rather than null, so an untouched item returns empty text from its getters. The DOM form
 * always writes all six attributes and marks the element as an empty tag. The string form writes
 * only non-empty text attributes plus the disabled flag.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public final class SelectionItem extends ListItem {

	private static final String TAG_NAME = "selectItem"; //$NON-NLS-1$

	/**
	 * Joins prefix and tag with a colon, e.g. prefix "x" gives "x:selectItem"; a null prefix
	 * becomes "null" through String.valueOf.
	 */
	public static String getTagName(String prefix) {
		return new StringBuffer(String.valueOf(prefix)).append(":") //$NON-NLS-1$
				.append(TAG_NAME).toString();
	}

	private String binding = ""; //$NON-NLS-1$

	private String description = ""; //$NON-NLS-1$

	private boolean disabled = false;

	private String id = ""; //$NON-NLS-1$

	private String label = ""; //$NON-NLS-1$

	private String value = ""; //$NON-NLS-1$

	public String getBinding() {
		return binding;
	}

	public String getDescription() {
		return description;
	}

	public boolean getDisabled() {
		return disabled;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public IDOMElement toXML(Element parent, String prefix) {
		IDOMElement item = (IDOMElement) parent.getOwnerDocument().createElement(
				getTagName(prefix));
		setAttribute(item, "id", getId()); //$NON-NLS-1$
		setAttribute(item, "binding", getBinding()); //$NON-NLS-1$
		setAttribute(item, "itemDescription", getDescription()); //$NON-NLS-1$
		setAttribute(item, "itemLabel", getLabel()); //$NON-NLS-1$
		setAttribute(item, "itemValue", getValue()); //$NON-NLS-1$
		setAttribute(item, "itemDisabled", String //$NON-NLS-1$
				.valueOf(getDisabled()));
		// Marks the element as an empty tag, as it never receives children here.
		item.setEmptyTag(true);
		return item;
	}

	public String xmlString(String tldPrefix) {
		// Unlike toXML, this form takes the tag name and the design-time start of the tag from
		// DOMCoordinatorUtils.
		String tagName = DOMCoordinatorUtils.createTagName(tldPrefix, TAG_NAME);

		final StringBuffer xml = new StringBuffer(128);
		xml.append("<"); //$NON-NLS-1$
		xml.append(DOMCoordinatorUtils.createStartDesignTag(tagName,
				tldPrefix, TAG_NAME));

		// Empty text attributes are left out, while itemDisabled is always written as "true" or
		// "false".
		if (!Util.isNullOrEmpty(getId()))
			WizardUtil.addAttribute(xml, "id", getId()); //$NON-NLS-1$
		if (!Util.isNullOrEmpty(getBinding()))
			WizardUtil.addAttribute(xml, "binding", getBinding()); //$NON-NLS-1$
		if (!Util.isNullOrEmpty(getValue()))
			WizardUtil.addAttribute(xml, "itemValue", getValue()); //$NON-NLS-1$
		if (!Util.isNullOrEmpty(getDescription()))
			WizardUtil.addAttribute(xml, "itemDescription", getDescription()); //$NON-NLS-1$
		if (!Util.isNullOrEmpty(getLabel()))
			WizardUtil.addAttribute(xml, "itemLabel", getLabel()); //$NON-NLS-1$
		WizardUtil.addAttribute(xml, "itemDisabled", String //$NON-NLS-1$
				.valueOf(getDisabled()));

		// Closes the start tag and appends a separate end tag rather than using a self-closing
		// form.
		xml.append("></").append(tagName).append('>');

		return xml.toString();
	}

}

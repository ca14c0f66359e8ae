/*
 * Adds JSF rules to the dynamic binding base: a child insertion or removal triggers a rebind only
 * when the child's source element uses a prefix registered for the JSF HTML or JSF core taglib. It
 * also gives subclasses helpers that read design element attributes, find facet children in the
 * source tree and map them back to design elements, split comma-separated class lists and resolve
 * images bundled under wd3/templates/jsf/html.
 */
package com.privavik.eclipse.webdesigner3.bindings;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.DOMNodeInsertedEvent;
import com.privavik.eclipse.webdesigner3.design.DOMNodeRemovedEvent;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.util.StringUtils;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class JSFElementBinding extends DynamicElementBinding {

	public JSFElementBinding(nsIDOMElement element,
			DynamicBindingManager bindingManager) {
		super(element, bindingManager);
	}

	protected boolean shouldRebindForNodeInserted(
			DOMNodeInsertedEvent domnodeinsertedevent) {
		// Non-element children such as text never trigger a rebind; an element without a source
		// counterpart gives null, which isJSFElement rejects.
		nsIDOMNode child = domnodeinsertedevent.getInsertedNode();
		if (!DOMUtil.isElement(child)) {
			return false;
		}
		IDOMElement sourceElement = getBindingManager()
				.getSourceElement(child);
		return isJSFElement(sourceElement);
	}

	protected boolean shouldRebindForNodeRemoved(
			DOMNodeRemovedEvent domnoderemovedevent) {
		nsIDOMNode child = domnoderemovedevent.getRemovedNode();
		if (!DOMUtil.isElement(child)) {
			return false;
		}
		IDOMElement sourceElement = getBindingManager()
				.getSourceElement(child);
		return isJSFElement(sourceElement);
	}

	/**
	 * Expects a non-null element; a facet is a JSF core element whose local name is facet, in any
	 * letter case.
	 */
	protected boolean isFacet(IDOMElement sourceElement) {
		String localElementName = sourceElement.getLocalName();
		if (isJSFCoreElement(sourceElement)
				&& localElementName.equalsIgnoreCase("facet")) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isJSFElement(IDOMElement sourceElement) {
		if (!isJSFHTMLElement(sourceElement) && !isJSFCoreElement(sourceElement)) {
			return false;
		}
		return true;
	}

	/**
	 * The decision rests on the prefix alone, checked against the taglib prefixes the editor knows
	 * for this page.
	 */
	protected boolean isJSFCoreElement(IDOMElement sourceElement) {
		if (sourceElement == null) {
			return false;
		}
		if (JSPDocumentTLDInfoUtil.isJSFCoreTLDPrefix(getWebDesigner(),
				sourceElement.getPrefix())) {
			return true;
		}
		return false;
	}

	protected boolean isJSFHTMLElement(IDOMElement sourceElement) {
		if (sourceElement == null) {
			return false;
		}
		if (JSPDocumentTLDInfoUtil.isJSFHTMLTLDPrefix(getWebDesigner(),
				sourceElement.getPrefix())) {
			return true;
		}
		return false;
	}

	protected String getElementAttribute(String name) {
		String value = getElement().getAttribute(name);
		// Empty and null values both come back as null.
		return (Util.isNullOrEmpty(value) ? null : value);
	}

	/**
	 * Looks only at direct children and returns the design element of the first JSF facet whose
	 * name attribute equals facetName exactly. Returns null when there is no such facet or it has
	 * no design counterpart.
	 */
	protected nsIDOMElement findNamedFacet(IDOMElement sourceElement,
			String facetName) {
		if (sourceElement == null || facetName == null) {
			return null;
		}
		NodeList list = sourceElement.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof IDOMElement) {
				IDOMElement element = (IDOMElement) node;
				if (isJSFElement(element) && isFacet(element)) {
					String name = element.getAttribute("name");
					if (facetName.equals(name)) {
						return getDesignElement(element);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Splits the design element's attribute on commas and passes the parts through
	 * StringUtils.trim; a null value gives an empty array.
	 */
	protected String[] getClassesArray(String name) {
		String value = getElement().getAttribute(name);
		return (value == null ? StringUtils.EMPTY_STRING_ARRAY : StringUtils
				.trim(StringUtils.splitShortString(value, ',')));
	}

	/**
	 * Unlike the overload above, a null source element gives null, not an empty array.
	 */
	protected String[] getClassesArray(IDOMElement sourceElement, String name) {
		if (sourceElement == null) {
			return null;
		}
		String value = sourceElement.getAttribute(name);
		return (value == null ? StringUtils.EMPTY_STRING_ARRAY : StringUtils
				.trim(StringUtils.splitShortString(value, ',')));
	}

	/**
	 * FileLocator converts the bundle entry into a file: URL.
	 */
	protected URL getJSFImage(String filename) throws IOException {
		return FileLocator.toFileURL(WebDesigner3Plugin.getDefault()
				.getBundle().getEntry(
						new StringBuffer("/wd3/templates/jsf/html/").append(filename).toString()));
	}
}

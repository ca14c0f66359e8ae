/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.document.ElementStyleImpl: the element
 * class of the HTML and JSP models (DocumentStyleImpl), a WST XML ElementImpl.
 */
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;

public class ElementStyleImpl extends ElementImpl {

	protected ElementStyleImpl(Document ownerDocument, String tagName) {
		super();
		setOwnerDocument(ownerDocument);
		setTagName(tagName);
	}
}

/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.document.DocumentStyleImpl: the document
 * of the HTML model, a WST XML DocumentImpl whose elements are ElementStyleImpl.
 */
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.xml.core.internal.document.DocumentImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DocumentStyleImpl extends DocumentImpl {

	protected DocumentStyleImpl(IDOMModel model) {
		super();
		setModel(model);
	}

	public Element createElement(String tagName) throws DOMException {
		checkTagNameValidity(tagName);
		return new ElementStyleImpl(this, tagName);
	}
}

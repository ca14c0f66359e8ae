/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.domdocument.DocumentImplForJSP: the
 * document of the JSP model, whose elements are ElementImplForJSP.
 */
package org.eclipse.jst.jsp.core.internal.domdocument;

import org.eclipse.wst.html.core.internal.document.DocumentStyleImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DocumentImplForJSP extends DocumentStyleImpl {

	protected DocumentImplForJSP(IDOMModel model) {
		super(model);
	}

	public Element createElement(String tagName) throws DOMException {
		checkTagNameValidity(tagName);
		return new ElementImplForJSP(this, tagName);
	}
}

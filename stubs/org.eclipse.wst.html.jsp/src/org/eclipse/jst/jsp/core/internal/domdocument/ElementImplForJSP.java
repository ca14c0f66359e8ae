/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.domdocument.ElementImplForJSP: the element
 * class of the JSP model (DocumentImplForJSP), an HTML element (ElementStyleImpl). Its JSP tag flag
 * (isJSPTag, setJSPTag) is WST XML's ElementImpl's.
 */
package org.eclipse.jst.jsp.core.internal.domdocument;

import org.eclipse.wst.html.core.internal.document.ElementStyleImpl;
import org.w3c.dom.Document;

public class ElementImplForJSP extends ElementStyleImpl {

	protected ElementImplForJSP(Document ownerDocument, String tagName) {
		super(ownerDocument, tagName);
	}
}

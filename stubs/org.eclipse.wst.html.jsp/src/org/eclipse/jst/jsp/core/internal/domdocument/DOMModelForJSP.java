/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP: the structured
 * DOM model of a JSP file, parsed by WST XML's model. WST XML's tokenizer reads JSP syntax
 * (<%@ ... %>, <% ... %>, <%-- ... --%>) as text, so it stays in the page as text nodes; the tags,
 * custom tags included, are elements (ElementImplForJSP).
 */
package org.eclipse.jst.jsp.core.internal.domdocument;

import org.eclipse.wst.html.core.internal.document.DOMStyleModelImpl;
import org.w3c.dom.Document;

public class DOMModelForJSP extends DOMStyleModelImpl {

	protected Document internalCreateDocument() {
		return new DocumentImplForJSP(this);
	}
}

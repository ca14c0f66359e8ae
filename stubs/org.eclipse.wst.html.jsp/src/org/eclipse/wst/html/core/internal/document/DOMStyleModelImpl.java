/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.document.DOMStyleModelImpl: the
 * structured DOM model of an HTML file. WST XML's DOMModelImpl parses it; only the document class
 * differs (DocumentStyleImpl).
 */
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.w3c.dom.Document;

public class DOMStyleModelImpl extends DOMModelImpl {

	protected Document internalCreateDocument() {
		return new DocumentStyleImpl(this);
	}
}

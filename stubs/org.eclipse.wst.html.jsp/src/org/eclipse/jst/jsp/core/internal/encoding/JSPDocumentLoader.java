/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.encoding.JSPDocumentLoader: WST XML's
 * document loader, making structured documents whose parser reads JSP comments (JSPTokenizer) and
 * whose reparser (JSPReParser) reparses on a change to a JSP comment's delimiters.
 */
package org.eclipse.jst.jsp.core.internal.encoding;

import org.eclipse.jst.jsp.core.internal.parser.JSPReParser;
import org.eclipse.jst.jsp.core.internal.parser.internal.JSPTokenizer;
import org.eclipse.wst.sse.core.internal.document.IDocumentLoader;
import org.eclipse.wst.sse.core.internal.ltk.parser.RegionParser;
import org.eclipse.wst.sse.core.internal.provisional.document.IEncodedDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.encoding.XMLDocumentLoader;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;

public class JSPDocumentLoader extends XMLDocumentLoader {

	public RegionParser getParser() {
		// setTokenizer is protected; the parser's newInstance hands on its tokenizer's newInstance.
		return new XMLSourceParser() {
			{
				setTokenizer(new JSPTokenizer());
			}
		};
	}

	protected IEncodedDocument newEncodedDocument() {
		IEncodedDocument document = super.newEncodedDocument();
		if (document instanceof BasicStructuredDocument)
			((BasicStructuredDocument) document).setReParser(new JSPReParser());
		return document;
	}

	public IDocumentLoader newInstance() {
		return new JSPDocumentLoader();
	}
}

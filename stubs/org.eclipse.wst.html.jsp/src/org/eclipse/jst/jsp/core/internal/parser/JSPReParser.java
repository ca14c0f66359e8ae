/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.parser.JSPReParser: WST XML's reparser,
 * which also reparses past the changed text when a change adds or removes a JSP comment's <%-- or --%>.
 */
package org.eclipse.jst.jsp.core.internal.parser;

import org.eclipse.wst.sse.core.internal.provisional.events.StructuredDocumentEvent;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredTextReParser;
import org.eclipse.wst.xml.core.internal.parser.XMLStructuredDocumentReParser;

public class JSPReParser extends XMLStructuredDocumentReParser {

	protected StructuredDocumentEvent checkForComments() {
		StructuredDocumentEvent result = super.checkForComments();
		if (result == null)
			result = checkForCriticalKey("<%--"); //$NON-NLS-1$
		if (result == null)
			result = checkForCriticalKey("--%>"); //$NON-NLS-1$
		return result;
	}

	public IStructuredTextReParser newInstance() {
		return new JSPReParser();
	}
}

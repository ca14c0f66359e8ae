/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.modelhandler.ModelHandlerForJSP: the model
 * handler (org.eclipse.wst.sse.core.modelHandler in plugin.xml) of the JSP content types. WST XML's
 * handler reads, detects the encoding of and writes the file; the document is a JSPDocumentLoader's,
 * the model a JSPModelLoader's.
 */
package org.eclipse.jst.jsp.core.internal.modelhandler;

import org.eclipse.jst.jsp.core.internal.encoding.JSPDocumentLoader;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.sse.core.internal.document.IDocumentLoader;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;
import org.eclipse.wst.xml.core.internal.modelhandler.ModelHandlerForXML;

public class ModelHandlerForJSP extends ModelHandlerForXML {

	public ModelHandlerForJSP() {
		super();
		setId("org.eclipse.jst.jsp.core.internal.modelhandler"); //$NON-NLS-1$
		setAssociatedContentTypeId(ContentTypeIdForJSP.ContentTypeID_JSP);
	}

	public IDocumentLoader getDocumentLoader() {
		return new JSPDocumentLoader();
	}

	public IModelLoader getModelLoader() {
		return new JSPModelLoader();
	}
}

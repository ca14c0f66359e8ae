/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.modelhandler.JSPModelLoader: WST XML's
 * model loader, making JSP models (DOMModelForJSP) on JSPDocumentLoader's documents.
 */
package org.eclipse.jst.jsp.core.internal.modelhandler;

import org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP;
import org.eclipse.jst.jsp.core.internal.encoding.JSPDocumentLoader;
import org.eclipse.wst.sse.core.internal.document.IDocumentLoader;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.modelhandler.XMLModelLoader;

public class JSPModelLoader extends XMLModelLoader {

	public IStructuredModel newModel() {
		return new DOMModelForJSP();
	}

	public IDocumentLoader getDocumentLoader() {
		return new JSPDocumentLoader();
	}

	public IModelLoader newInstance() {
		return new JSPModelLoader();
	}
}

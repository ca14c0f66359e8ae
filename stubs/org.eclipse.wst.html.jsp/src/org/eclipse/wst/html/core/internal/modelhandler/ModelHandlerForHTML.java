/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.modelhandler.ModelHandlerForHTML: the
 * model handler (org.eclipse.wst.sse.core.modelHandler in plugin.xml) of the HTML content type. WST
 * XML's handler reads, detects the encoding of and writes the file; the model is an HTMLModelLoader's.
 */
package org.eclipse.wst.html.core.internal.modelhandler;

import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;
import org.eclipse.wst.xml.core.internal.modelhandler.ModelHandlerForXML;

public class ModelHandlerForHTML extends ModelHandlerForXML {

	public ModelHandlerForHTML() {
		super();
		setId("org.eclipse.wst.html.core.internal.modelhandler"); //$NON-NLS-1$
		setAssociatedContentTypeId(ContentTypeIdForHTML.ContentTypeID_HTML);
	}

	public IModelLoader getModelLoader() {
		return new HTMLModelLoader();
	}
}

/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.modelhandler.HTMLModelLoader: WST XML's
 * model loader, making HTML models (DOMStyleModelImpl).
 */
package org.eclipse.wst.html.core.internal.modelhandler;

import org.eclipse.wst.html.core.internal.document.DOMStyleModelImpl;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.modelhandler.XMLModelLoader;

public class HTMLModelLoader extends XMLModelLoader {

	public IStructuredModel newModel() {
		return new DOMStyleModelImpl();
	}

	public IModelLoader newInstance() {
		return new HTMLModelLoader();
	}
}

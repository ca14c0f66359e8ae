/*
 * Stand-in for WST JavaScript's org.eclipse.wst.javascript.core.internal.contenttype.ContentTypeIdForJavaScript:
 * the id of the JavaScript content type (.js files) this bundle declares in its plugin.xml.
 */
package org.eclipse.wst.javascript.core.internal.contenttype;

public class ContentTypeIdForJavaScript {

	public static final String ContentTypeID_JAVASCRIPT = "org.eclipse.wst.javascript.core.javascriptsource"; //$NON-NLS-1$

	private ContentTypeIdForJavaScript() {
	}
}

/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML:
 * the id of the HTML content type this bundle declares in its plugin.xml.
 */
package org.eclipse.wst.html.core.internal.provisional.contenttype;

public class ContentTypeIdForHTML {

	public static final String ContentTypeID_HTML = "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$

	private ContentTypeIdForHTML() {
	}
}

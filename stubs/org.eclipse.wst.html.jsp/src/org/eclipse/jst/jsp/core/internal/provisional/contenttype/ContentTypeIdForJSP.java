/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP:
 * the ids of the JSP page and JSP fragment content types this bundle declares in its plugin.xml.
 */
package org.eclipse.jst.jsp.core.internal.provisional.contenttype;

public class ContentTypeIdForJSP {

	public static final String ContentTypeID_JSP = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$

	public static final String ContentTypeID_JSPFRAGMENT = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$

	private ContentTypeIdForJSP() {
	}
}

/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.ui.internal.contentassist.NoRegionContentAssistProcessorForJSP:
 * JSP pages are parsed by WST XML's model like HTML pages, so the HTML one serves them.
 */
package org.eclipse.jst.jsp.ui.internal.contentassist;

import org.eclipse.wst.html.ui.internal.contentassist.NoRegionContentAssistProcessorForHTML;

public class NoRegionContentAssistProcessorForJSP extends NoRegionContentAssistProcessorForHTML {
}

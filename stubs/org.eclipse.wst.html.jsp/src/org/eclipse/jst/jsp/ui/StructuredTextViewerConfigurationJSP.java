/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.ui.StructuredTextViewerConfigurationJSP: the source viewer
 * configuration of JSP pages. The pages are parsed by WST XML's model like HTML pages, so the HTML
 * configuration (WST XML's) serves them.
 */
package org.eclipse.jst.jsp.ui;

import org.eclipse.wst.html.ui.StructuredTextViewerConfigurationHTML;

public class StructuredTextViewerConfigurationJSP extends StructuredTextViewerConfigurationHTML {
}

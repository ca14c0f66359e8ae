/*
 * Stand-in for WST HTML's org.eclipse.wst.html.ui.internal.contentassist.HTMLContentAssistProcessor:
 * content assist for HTML markup, computed by WST XML's content assist processor (tag, attribute and
 * end tag proposals from the page and its grammar, if it names one).
 */
package org.eclipse.wst.html.ui.internal.contentassist;

import org.eclipse.wst.xml.ui.internal.contentassist.XMLContentAssistProcessor;

public class HTMLContentAssistProcessor extends XMLContentAssistProcessor {
}

/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.ui.internal.contentassist.JSPELContentAssistProcessor:
 * content assist for JSP expression language. Like the Java one (JSPJavaContentAssistProcessor) it has
 * no translation of the page to compute from and offers no proposals.
 */
package org.eclipse.jst.jsp.ui.internal.contentassist;

public class JSPELContentAssistProcessor extends JSPJavaContentAssistProcessor {
}

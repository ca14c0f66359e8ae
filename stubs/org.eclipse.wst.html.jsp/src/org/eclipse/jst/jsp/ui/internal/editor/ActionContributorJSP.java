/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.ui.internal.editor.ActionContributorJSP: the action bar
 * contributor of the JSP source editor, the HTML one (WST XML's contributor).
 */
package org.eclipse.jst.jsp.ui.internal.editor;

import org.eclipse.wst.html.ui.internal.edit.ui.ActionContributorHTML;

public class ActionContributorJSP extends ActionContributorHTML {
}

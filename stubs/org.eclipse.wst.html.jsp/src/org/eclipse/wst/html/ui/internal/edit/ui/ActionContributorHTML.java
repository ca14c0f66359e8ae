/*
 * Stand-in for WST HTML's org.eclipse.wst.html.ui.internal.edit.ui.ActionContributorHTML: the action
 * bar contributor of the HTML source editor, WST XML's contributor.
 */
package org.eclipse.wst.html.ui.internal.edit.ui;

import org.eclipse.wst.xml.ui.internal.actions.ActionContributorXML;

public class ActionContributorHTML extends ActionContributorXML {
}

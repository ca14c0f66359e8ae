package com.privavik.eclipse.webdesigner3.action;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Closes the context menu with the standard additions group, where other plug-ins contribute.
 */
public class ContributionsActionGroup extends ActionGroup {

	public void fillContextMenu(IMenuManager menu) {
		// Added as its own group, so contributions come after the groups already in the menu.
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	}
}

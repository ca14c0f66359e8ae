package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Cut, copy and paste context menu. The workbench actions run the editor's global handlers,
 * which act on the design view while it has the focus.
 */
public class CCPActionGroup extends ActionGroup {
	private static final String CCP_GROUP = "ccp"; //$NON-NLS-1$

	private IWorkbenchAction cut;

	private IWorkbenchAction copy;

	private IWorkbenchAction paste;

	public CCPActionGroup(MozillaEditor editor) {
		// The actions bind to the window active when the group is built.
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		cut = ActionFactory.CUT.create(window);
		copy = ActionFactory.COPY.create(window);
		paste = ActionFactory.PASTE.create(window);
	}

	public void fillContextMenu(IMenuManager menu) {
		// A named separator keeps the three actions together after whatever the menu already
		// holds.
		menu.add(new Separator(CCP_GROUP));
		menu.appendToGroup(CCP_GROUP, cut);
		menu.appendToGroup(CCP_GROUP, copy);
		menu.appendToGroup(CCP_GROUP, paste);
	}

	/**
	 * The group creates these actions, so it disposes them.
	 */
	public void dispose() {
		super.dispose();
		cut.dispose();
		copy.dispose();
		paste.dispose();
	}
}

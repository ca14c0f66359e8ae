/*
 * Builds a context menu group holding the workbench Save and Revert actions for the window active
 * at construction. The constructor creates both actions, fillContextMenu adds them under a "file"
 * separator, and dispose releases them.
 */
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
 * Save and revert context menu.
 */
public class FileActionGroup extends ActionGroup {
	private static final String FILE_GROUP = "file"; //$NON-NLS-1$

	private IWorkbenchAction save;

	private IWorkbenchAction revert;

	public FileActionGroup(MozillaEditor editor) {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		// The factory actions follow the active part themselves, so nothing here wires them to the
		// editor.
		save = ActionFactory.SAVE.create(window);
		revert = ActionFactory.REVERT.create(window);
	}

	public void fillContextMenu(IMenuManager menu) {
		menu.add(new Separator(FILE_GROUP));
		menu.appendToGroup(FILE_GROUP, save);
		menu.appendToGroup(FILE_GROUP, revert);
	}

	/**
	 * Workbench actions from ActionFactory must be disposed so they stop listening to the window.
	 */
	public void dispose() {
		super.dispose();
		save.dispose();
		revert.dispose();
	}
}

/*
 * Adds the workbench's global undo and redo actions, created for the active window, to the
 * editor's context menu, and lists each one only while it is enabled.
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
 * Undo and redo context menu.
 */
public class UndoActionGroup extends ActionGroup {
	private static final String UNDO_GROUP = "undo"; //$NON-NLS-1$

	private IWorkbenchAction undo;

	private IWorkbenchAction redo;

	public UndoActionGroup(MozillaEditor editor) {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		undo = ActionFactory.UNDO.create(window);
		redo = ActionFactory.REDO.create(window);
	}

	public void fillContextMenu(IMenuManager menu) {
		// The undo separator is added every time, even when neither action is enabled.
		menu.add(new Separator(UNDO_GROUP));
		if (undo.isEnabled())
			menu.appendToGroup(UNDO_GROUP, undo);
		if (redo.isEnabled())
			menu.appendToGroup(UNDO_GROUP, redo);
	}

	/**
	 * The group created both actions through ActionFactory, so it disposes them here.
	 */
	public void dispose() {
		super.dispose();
		undo.dispose();
		redo.dispose();
	}
}

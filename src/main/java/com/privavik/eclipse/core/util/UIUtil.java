package com.privavik.eclipse.core.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Access to the active parts of the workbench UI.
 */
public class UIUtil {

	/**
	 * The shell of the active workbench window, else the display's active shell; may be null.
	 */
	public static Shell getActiveShell() {
		// PlatformUI.getWorkbench throws when no workbench is running, so this is checked first.
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				return window.getShell();
			}
		}
		// Display.getDefault creates a display when none exists yet.
		return Display.getDefault().getActiveShell();
	}

	/**
	 * The active page of the active workbench window, or null when there is none.
	 */
	public static IWorkbenchPage getActivePage() {
		// Without a running workbench there is no page, and getWorkbench would throw.
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window != null ? window.getActivePage() : null;
	}
}

package com.privavik.eclipse.core.ui.util;

import org.eclipse.swt.widgets.Display;

/**
 * Runs code on the display (UI) thread.
 */
public class SWTUtil {

	/**
	 * Queues the runnable on the display thread and returns at once.
	 */
	public static void postOnDisplayQueue(Runnable runnable) {
		// Returns before the runnable has run.
		Display.getDefault().asyncExec(runnable);
	}

	/**
	 * Runs the runnable on the display thread and waits for it to finish; on the display thread
	 * itself it runs directly.
	 */
	public static void invokeOnDisplayThread(Runnable runnable) {
		// getCurrent is non-null only on a thread that has a display, so the runnable runs there
		// at once.
		if (Display.getCurrent() != null) {
			runnable.run();
		} else {
			Display.getDefault().syncExec(runnable);
		}
	}
}

/*
 * Stand-in for org.eclipse.ui.internal.DragCursors, which the workbench no longer has: the cursor
 * lookup that GEF 3.2's flyout palette calls while its title is dragged to the other side.
 */
package org.eclipse.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public class DragCursors {

	/**
	 * GEF asks for 1 when the palette would dock on the left and 2 when on the right; any other
	 * id gives null, which leaves the tracker's default cursor.
	 */
	public static Cursor getCursor(int cursorType) {
		switch (cursorType) {
		case 1:
			return Display.getCurrent().getSystemCursor(SWT.CURSOR_SIZEW);
		case 2:
			return Display.getCurrent().getSystemCursor(SWT.CURSOR_SIZEE);
		default:
			return null;
		}
	}
}

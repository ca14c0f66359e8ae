/*
 * Small static SWT helpers: moving a control to a new parent and refreshing it, building a
 * one-column grid layout with no margins or spacing, and adding a push item to a menu.
 */
package com.privavik.eclipse.webdesigner3.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Common SWT utility methods.
 */
public class SWTUtil {

	public static void reparent(Control control, Composite newParent) {
		control.setParent(newParent);
		// layout(true) recomputes the new parent's children so the moved control gets placed, and
		// redraw then repaints.
		newParent.layout(true);
		newParent.redraw();
	}
	
	public static Layout createGridLayout() {
		Layout layout = new GridLayout(1, true);
		((GridLayout)layout).marginHeight = 0;
		((GridLayout)layout).marginWidth = 0;
		((GridLayout)layout).horizontalSpacing = 0;
		((GridLayout)layout).verticalSpacing = 0;
		return layout;
	}	
	public static MenuItem createMenuItem(Menu menu, String title) {
		MenuItem result = new MenuItem(menu, SWT.PUSH);
		result.setText(title);
		return result;
	}
}

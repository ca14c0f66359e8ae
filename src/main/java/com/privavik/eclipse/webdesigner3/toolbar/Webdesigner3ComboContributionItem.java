/*
 * Abstract toolbar item that hosts a read-only drop-down Combo and keeps its shown selection in
 * step with the editor. createControl sizes toolItem, which fill(ToolBar, int) creates just before
 * calling it. Selection events pass through internalSelect, which ignores them while update()
 * pushes a value in through WebDesigner3Util, so programmatic changes are not taken as user
 * choices. Subclasses supply getCurrentValue(). refresh() re-applies the shared selIndex to the
 * combo.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.PlatformUtil;
import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * A SWT combo band which programmatically fills itself with data.
 */
public abstract class Webdesigner3ComboContributionItem extends ContributionItem implements IUpdate {
	private Combo combo;
	private String[] initStrings = new String[] { "" }; //$NON-NLS-1$
	private ToolItem toolItem;
	/**
	 * Index that refresh() reapplies; it starts at 0, and -1 makes refresh() show the blank item
	 * text instead of a selection.
	 */
	int selIndex;
	private WebDesigner3 webDesigner;
	private boolean enabled = true;

	public Webdesigner3ComboContributionItem(WebDesigner3 webDesigner) {
		this.webDesigner = webDesigner; 
	}

	/**
	 * True while update() is writing into the combo; internalSelect checks it to suppress the
	 * selection events this produces.
	 */
	private boolean updating = false;

	public void update() {
		updating = true;
		try {
			WebDesigner3Util.updateComboValue(this);
		} finally {
			// The flag is not cleared inline. On Linux the reset goes through
			// invokeOnDisplayThread; on other platforms it is posted to the display queue, so it
			// runs after events already queued ahead of it.
			Runnable resetUpdating = new Runnable() {
				public void run() {
					updating = false;
				}
			};
			if (PlatformUtil.isLinuxPlatform())
				SWTUtil.invokeOnDisplayThread(resetUpdating);
			else
				SWTUtil.postOnDisplayQueue(resetUpdating);
		}
	}
	
	public abstract String getCurrentValue();

	protected Control createControl(Composite parent) {
		combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				internalSelect(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				internalSelect(e);
			}
		});
		combo.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				// Losing focus re-applies selIndex, so the combo again shows the last index
				// recorded by handleWidgetSelected.
				refresh(false);
			}
		});
		combo.setItems(getInitStrings());
		// The width is measured after the items are set, so the widest item determines how wide
		// the separator tool item is.
		toolItem.setWidth(computeWidth(combo));
		combo.setVisibleItemCount(30);
		combo.setEnabled(enabled);
		refresh(true);
		update();
		return combo;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (combo != null && !combo.isDisposed())
			combo.setEnabled(enabled);
	}
	
	protected void handleWidgetSelected(SelectionEvent e) {
		vU.A__111164asdfae2342fa(true);
		// Records the user's choice so later refresh() calls, such as on focus loss, restore it.
		selIndex = combo.getSelectionIndex();
		refresh(false);
	}

	void refresh(boolean initializing) {
		if (combo == null || combo.isDisposed())
			return;
		try {
			if (selIndex != -1)
				combo.select(selIndex);
			else {
				combo.setText(Messages.Webdesigner3ComboContributionItem_combo_blank_item);
			}
			combo.setEnabled(enabled);
		} catch (SWTException e) { // On GTK the exception is ignored.
			if (!SWT.getPlatform().equals("gtk")) //$NON-NLS-1$
				throw e;
		}
	}

	protected int computeWidth(Control control) {
		int result = control.computeSize(-1, -1, true).x;
		// On win32 the width of one "8" glyph in the combo's font is added as extra room beyond
		// the computed size.
		if (SWT.getPlatform().equals("win32")) //$NON-NLS-1$
			result += FigureUtilities.getTextWidth("8", control.getFont()); //$NON-NLS-1$
		return result;
	}

	public final void fill(Composite parent) {
		createControl(parent);
	}

	public final void fill(Menu parent, int index) {
		// Menus are unsupported; JFace's Assert.isTrue(false) throws an AssertionFailedException.
		Assert.isTrue(false, "Can't add a control to a menu"); //$NON-NLS-1$
	}

	public void fill(ToolBar parent, int index) {
		toolItem = new ToolItem(parent, SWT.SEPARATOR, index);
		Control control = createControl(parent);
		toolItem.setControl(control);
	}

	public String[] getInitStrings() {
		return initStrings;
	}

	public void setInitStrings(String[] initStrings) {
		// The array is stored as given and only affects combos built by later createControl calls.
		this.initStrings = initStrings;
	}

	public WebDesigner3 getWebDesigner() {
		return webDesigner;
	}

	public Combo getCombo() {
		return combo;
	}
	
	private void internalSelect(SelectionEvent e) {
		if (!updating)
			handleWidgetSelected(e);
	}
	
	protected MozillaEditor getMozillaEditor() {
		return getWebDesigner().getDesignEditSystem().getMozillaEditor();
	}
}

package com.privavik.eclipse.core.portability;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A drop-down list for forms: a flat CCombo painted by the form toolkit, or a native Combo when
 * there is no toolkit. Create it with createControl before using the other methods.
 */
public class ComboPart {

	/**
	 * Either a Combo or a CCombo, and every method below branches on which. It is null until
	 * createControl runs, so any earlier call ends in a NullPointerException.
	 */
	private Control combo;

	public void createControl(Composite parent, FormToolkit toolkit, int style) {
		if (toolkit == null) {
			combo = new Combo(parent, style);
		} else {
			// The toolkit's border style is added so the flat combo gets the same border as the
			// toolkit's other widgets.
			combo = new CCombo(parent, style | toolkit.getBorderStyle());
			// Lets the toolkit paint and track the combo (focus tracking on, keyboard tracking
			// off).
			toolkit.adapt(combo, true, false);
		}
	}

	public Control getControl() {
		return combo;
	}

	public void add(String item) {
		if (combo instanceof Combo) {
			((Combo) combo).add(item);
		} else {
			((CCombo) combo).add(item);
		}
	}

	public void select(int index) {
		if (combo instanceof Combo) {
			((Combo) combo).select(index);
		} else {
			((CCombo) combo).select(index);
		}
	}

	/**
	 * SWT returns -1 when no item is selected.
	 */
	public int getSelectionIndex() {
		if (combo instanceof Combo) {
			return ((Combo) combo).getSelectionIndex();
		}
		return ((CCombo) combo).getSelectionIndex();
	}

	/**
	 * The text shown in the combo: the selected item, or what was set with setText.
	 */
	public String getSelection() {
		// The text, not the item at the selection index, so a value typed or set with setText is
		// returned too.
		if (combo instanceof Combo) {
			return ((Combo) combo).getText();
		}
		return ((CCombo) combo).getText();
	}

	public void setText(String text) {
		if (combo instanceof Combo) {
			((Combo) combo).setText(text);
		} else {
			((CCombo) combo).setText(text);
		}
	}

	public void addSelectionListener(SelectionListener listener) {
		if (combo instanceof Combo) {
			((Combo) combo).addSelectionListener(listener);
		} else {
			((CCombo) combo).addSelectionListener(listener);
		}
	}
}

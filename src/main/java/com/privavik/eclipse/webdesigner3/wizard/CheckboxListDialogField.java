package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.CheckedListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * A list with a check box per element that can be limited to one checked element at a time, as
 * the options of a single selection need.
 */
public class CheckboxListDialogField extends CheckedListDialogField {

	/**
	 * Several checks are allowed until turned off.
	 */
	private boolean multiCheck = true;

	public CheckboxListDialogField(IListAdapter adapter, String[] buttonLabels, ILabelProvider labelProvider) {
		super(adapter, buttonLabels, labelProvider);
	}

	/**
	 * Turning multiple checks off keeps only the first checked element.
	 */
	public void setMultiCheck(boolean multiCheck) {
		this.multiCheck = multiCheck;
		List checked = getCheckedElements();
		// The first element in the order getCheckedElements returns is kept.
		if (!multiCheck && checked.size() > 1)
			setCheckedElements(Collections.singletonList(checked.get(0)));
	}

	public Object[] getChecked() {
		// A new array each call.
		return getCheckedElements().toArray();
	}

	/**
	 * The superclass's check listener is added first, so when this one runs the new check is
	 * already recorded and only the others need clearing.
	 */
	protected TableViewer createTableViewer(Composite parent) {
		TableViewer viewer = super.createTableViewer(parent);
		((CheckboxTableViewer) viewer).addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Unchecking is always let through, so no element may end up checked.
				if (!multiCheck && event.getChecked())
					setCheckedElements(Collections.singletonList(event.getElement()));
			}
		});
		return viewer;
	}
}

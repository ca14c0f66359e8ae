package com.privavik.eclipse.core.ui.util;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A string dialog field whose text control takes several wrapped, scrolling lines.
 */
public class MultilineTextDialogField extends StringDialogField {

	private static final int LINES = 5;

	protected Text createTextControl(Composite parent) {
		// Wrapping and a vertical scroll bar, so long text stays within the width set in
		// doFillIntoGrid.
		return new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
	}

	/**
	 * As the string field, with the text filling the rest of the row and LINES lines high.
	 */
	public Control[] doFillIntoGrid(Composite parent, int nColumns) {
		// The super call creates the label and the text control; only the text's layout is
		// replaced.
		Control[] controls = super.doFillIntoGrid(parent, nColumns);
		// The control already exists at this point, so no parent is needed.
		Text text = getTextControl(null);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The label takes the first column and the text the rest of the row.
		gd.horizontalSpan = nColumns - 1;
		// For example, a line height of 15 pixels gives 75 pixels.
		gd.heightHint = text.getLineHeight() * LINES;
		text.setLayoutData(gd);
		return controls;
	}
}

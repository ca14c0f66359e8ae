/*
 * Keeps its own copy of the initial values, shows it in the text fields when the dialog area is
 * built, and writes the fields back into it only when OK is pressed.
 */
package com.privavik.eclipse.core.ui.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a name and a value: one labelled text field for each label, filled with the initial
 * values. After OK, getNameValuePair returns the entered texts in the same order.
 */
public class NameValuePairDialog extends Dialog {

	private final String title;
	private final String[] labels;
	private final String[] values;
	private Text[] texts;

	public NameValuePairDialog(Shell parentShell, String title, String[] labels, String[] initialValues) {
		super(parentShell);
		this.title = title;
		this.labels = labels;
		// The array is cloned, so edits never reach the caller's array; it must have at least as
		// many entries as labels, or the loop that builds the fields fails.
		this.values = (String[]) initialValues.clone();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;
		texts = new Text[labels.length];
		for (int i = 0; i < labels.length; i++) {
			new Label(composite, SWT.NONE).setText(labels[i]);
			texts[i] = new Text(composite, SWT.SINGLE | SWT.BORDER);
			texts[i].setText(values[i]);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = convertWidthInCharsToPixels(50);
			texts[i].setLayoutData(gd);
		}
		return composite;
	}

	protected void okPressed() {
		for (int i = 0; i < texts.length; i++) {
			// The texts are read here, before the widgets are disposed.
			values[i] = texts[i].getText();
		}
		super.okPressed();
	}

	public String[] getNameValuePair() {
		// After Cancel this still holds the initial values.
		return values;
	}
}

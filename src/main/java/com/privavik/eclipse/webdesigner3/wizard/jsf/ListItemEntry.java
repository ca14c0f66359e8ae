package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * Allows custom editing of the list item. Mainly used to provide custom forms
 * for editors.
 * </p>
 * 
 */
public abstract class ListItemEntry extends Composite {
	/**
	 * Adds two cells, a label and then a bordered text that stretches horizontally, so the parent
	 * needs a two-column grid for rows to line up.
	 */
	protected static Text createTextWithLabel(Composite parent, String label) {
		new Label(parent, SWT.NULL).setText(label);

		Text descriptionText = new Text(parent, SWT.BORDER);

		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return descriptionText;
	}

	/**
	 * @param parent
	 *            Parent of the entry.
	 */
	public ListItemEntry(Composite parent) {
		// The entry is itself the composite that subclasses fill with their form.
		super(parent, SWT.NONE);
	}

	/**
	 * <p>
	 * Perform the final action to change the underlying data using what was
	 * edited.
	 * </p>
	 */
	public abstract void performOk();

	/**
	 * <p>
	 * Validate the information in the entry.
	 * </p>
	 * 
	 * @return Validation status, will not be <code>null</code>.
	 */
	public abstract IStatus validate();

}

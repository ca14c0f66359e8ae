/*
 * Page of the item dialog for an item collection, with value, id and binding text fields. It loads
 * the dialog's collection object when built, triggers dialog revalidation on every edit, and
 * copies the fields back into that object in performOk. Only the value is required.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SelectionItemsEntry extends ListItemEntry {

	private Text binding;

	private final SelectionItemDialog dialog;

	private Text id;

	/**
	 * Shared by all three fields, so any edit updates the dialog's error message and OK button.
	 */
	private final ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			dialog.revalidate();
		}
	};

	private Text value;

	public SelectionItemsEntry(Composite parent, SelectionItemDialog dialog) {
		super(parent);
		this.dialog = dialog;
		createComponents();
	}

	private void createComponents() {
		setLayoutData(new GridData(GridData.FILL_BOTH));
		setLayout(new GridLayout(2, false));

		// Value comes first, then a spanning separator, then id and binding.
		value = createTextWithLabel(this, Messages.SelectionItemsEntry_label_value);

		GridData gdSep = new GridData(GridData.FILL_HORIZONTAL);
		gdSep.horizontalSpan = 2;
		Label sep = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		sep.setLayoutData(gdSep);

		id = createTextWithLabel(this, Messages.SelectionItemsEntry_label_id);
		binding = createTextWithLabel(this, Messages.SelectionItemsEntry_label_binding);

		// Reads the collection passed through setItem, or a fresh one with empty fields.
		SelectionItems item = dialog.getItemCollection();
		id.setText(item.getId());
		binding.setText(item.getBinding());
		value.setText(item.getValue());

		// Attached after the initial setText calls, whose modify events would otherwise reach
		// revalidate before the dialog has a current page.
		id.addModifyListener(modifyListener);
		binding.addModifyListener(modifyListener);
		value.addModifyListener(modifyListener);
	}

	/**
	 * Writes into the dialog's collection object, which may already be the instance held in the
	 * page's list.
	 */
	public void performOk() {
		SelectionItems item = dialog.getItemCollection();
		item.setId(id.getText());
		item.setBinding(binding.getText());
		item.setValue(value.getText());
	}

	/**
	 * An empty value gives an ERROR status with the missing-value message; any text gives OK with
	 * an empty message.
	 */
	public IStatus validate() {
		if (Util.isNullOrEmpty(value.getText()))
			return new Status(
					IStatus.ERROR,
					WebDesigner3Plugin.getDefault().getBundle().getSymbolicName(),
					1,
					Messages.SelectionItemsEntry_error_missing_value,
					null);
		else
			return new Status(
					IStatus.OK,
					WebDesigner3Plugin.getDefault().getBundle().getSymbolicName(),
					IStatus.OK,
					"", //$NON-NLS-1$
					null);
	}

}

/*
 * Page of the item dialog for a single select item, with text fields for label, value,
 * description, id and binding plus a disabled check box. It fills its widgets from the dialog's
 * single item when built and asks the dialog to revalidate after every edit. It writes the widget
 * values back to that same item only in performOk. validate requires only a non-empty value.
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public final class SelectionItemEntry extends ListItemEntry {

	private Text binding;

	private Text description;

	private Button disabled;

	private final SelectionItemDialog dialog;

	private Text id;

	private Text label;

	/**
	 * Shared by all five text fields; each keystroke triggers a full revalidation of the dialog.
	 */
	private final ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			dialog.revalidate();
		}
	};

	/**
	 * The check box cannot make the page invalid, because validate reads only the value, but a
	 * toggle still refreshes the dialog state.
	 */
	private final SelectionListener selectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			dialog.revalidate();
		}
	};

	private Text value;

	public SelectionItemEntry(Composite parent, SelectionItemDialog dialog) {
		super(parent);
		this.dialog = dialog;
		createChildren();
	}

	private void createChildren() {
		setLayoutData(new GridData(GridData.FILL_BOTH));

		setLayout(new GridLayout(2, false));

		// Rows of the two-column grid, in order: label, value, description, the disabled check
		// box, a spanning separator, then id and binding.
		label = createTextWithLabel(this, Messages.SelectionItemEntry_label_item_label);
		value = createTextWithLabel(this, Messages.SelectionItemEntry_label_value);
		description = createTextWithLabel(this, Messages.SelectionItemEntry_label_description);
		new Label(this, SWT.NONE).setText(Messages.SelectionItemEntry_label_disabled);
		disabled = new Button(this, SWT.CHECK);

		GridData gdSep = new GridData(GridData.FILL_HORIZONTAL);
		gdSep.horizontalSpan = 2;
		Label sep = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		sep.setLayoutData(gdSep);

		id = createTextWithLabel(this, Messages.SelectionItemEntry_label_id);
		binding = createTextWithLabel(this, Messages.SelectionItemEntry_label_binding);

		// Loads the item handed to the dialog through setItem, or a fresh item with empty fields.
		SelectionItem item = dialog.getSingleItem();
		id.setText(item.getId());
		binding.setText(item.getBinding());
		description.setText(item.getDescription());
		label.setText(item.getLabel());
		value.setText(item.getValue());
		disabled.setSelection(item.getDisabled());

		// Listeners are attached only after setText, because setText fires modify events and
		// revalidate would otherwise run while the dialog has no current page.
		id.addModifyListener(modifyListener);
		binding.addModifyListener(modifyListener);
		description.addModifyListener(modifyListener);
		label.addModifyListener(modifyListener);
		value.addModifyListener(modifyListener);

		disabled.addSelectionListener(selectionListener);
	}

	/**
	 * Overwrites all six fields of the dialog's item, which may be the same object already held in
	 * the page's list.
	 */
	public void performOk() {
		SelectionItem item = dialog.getSingleItem();
		item.setId(id.getText());
		item.setBinding(binding.getText());
		item.setDescription(description.getText());
		item.setLabel(label.getText());
		item.setValue(value.getText());
		item.setDisabled(disabled.getSelection());
	}

	/**
	 * Value is the only required field: an empty value yields an ERROR status with the empty-value
	 * message, and any other text yields OK with an empty message.
	 */
	public IStatus validate() {
		if (Util.isNullOrEmpty(value.getText()))
			return new Status(
					IStatus.ERROR,
					WebDesigner3Plugin.getDefault().getBundle().getSymbolicName(),
					IStatus.OK,
					Messages.SelectionItemEntry_error_value_is_empty,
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

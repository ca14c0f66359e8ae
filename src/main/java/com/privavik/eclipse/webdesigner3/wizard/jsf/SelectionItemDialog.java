/*
 * Dialog that edits one select-list entry either as a single item or as an item collection, chosen
 * with two radio buttons. Each kind has its own entry page in a StackLayout. The mode field
 * decides which page is on top, which page is validated and which model object getEditedItem
 * returns. setItem must be called before the dialog opens, because the pages read their initial
 * values from getSingleItem or getItemCollection while the dialog area is built. On OK, the
 * visible page copies its fields into its model object.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public final class SelectionItemDialog extends TitleAreaDialog {

	private final class RadioListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			// Both radio buttons share this listener; deselection events are ignored, and any
			// selected widget other than singleItem selects collection mode.
			if (!((Button) e.widget).getSelection())
				return;
			if (e.widget == singleItem) {
				mode = 0;
			} else {
				mode = 1;
			}

			refreshSelectedPage();
		}
	}

	/**
	 * Model objects for both kinds exist from the start, so switching mode always has an object to
	 * show and return.
	 */
	private SelectionItem item = new SelectionItem();

	private ListItemEntry collection;

	private Button itemCollection;

	private SelectionItems items = new SelectionItems();

	/**
	 * 0 selects the single-item page, 1 the item-collection page.
	 */
	private int mode = 0;

	private Composite pageBook;

	/**
	 * Page currently on top; null until refreshSelectedPage first runs, so validate must not be
	 * reached before then.
	 */
	private ListItemEntry current;

	private ListItemEntry single;

	private Button singleItem;

	private StackLayout stackLayout;

	public SelectionItemDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.SelectionItemDialog_title_window);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts enabled only if the current page validates; revalidate updates it later.
		getButton(IDialogConstants.OK_ID).setEnabled(current.validate().isOK());
	}

	protected Control createDialogArea(Composite parent) {

		Composite c = (Composite) super.createDialogArea(parent);

		Composite radioComposite = new Composite(c, SWT.NONE);
		radioComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		radioComposite.setLayout(new GridLayout(3, false));

		Label l = new Label(radioComposite, SWT.NONE);
		l.setText(Messages.SelectionItemDialog_label_item_type);

		RadioListener radioListener = new RadioListener();

		singleItem = new Button(radioComposite, SWT.RADIO);
		singleItem.setText(Messages.SelectionItemDialog_radio_single_item);
		singleItem.addSelectionListener(radioListener);

		itemCollection = new Button(radioComposite, SWT.RADIO);
		itemCollection.setText(Messages.SelectionItemDialog_radio_item_collection);
		itemCollection.addSelectionListener(radioListener);

		Label sep = new Label(c, SWT.SEPARATOR | SWT.HORIZONTAL);
		sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		pageBook = new Composite(c, SWT.NONE);
		pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));

		stackLayout = new StackLayout();
		pageBook.setLayout(stackLayout);

		// Both pages are built while current is still null, which is why each page attaches its
		// listeners only after filling in its values.
		single = new SelectionItemEntry(pageBook, this);
		collection = new SelectionItemsEntry(pageBook, this);

		// Mirrors the mode chosen by setItem in the radio buttons; setting a selection
		// programmatically does not fire RadioListener.
		if (mode == 0) {
			singleItem.setSelection(true);
			itemCollection.setSelection(false);
		} else {
			singleItem.setSelection(false);
			itemCollection.setSelection(true);
		}

		refreshSelectedPage();

		setTitle(Messages.SelectionItemDialog_title);
		setMessage(Messages.SelectionItemDialog_description);
		// The OK button does not exist yet here, so revalidate only sets the message; clearing it
		// lets the dialog open on its description, and createButtonsForButtonBar applies the
		// button state.
		revalidate();
		setErrorMessage(null);

		return c;
	}

	public ListItem getEditedItem() {
		// Returns the model object of the visible kind, so if the user switched kind the object
		// passed to setItem is not the result.
		if (mode == 0)
			return item;
		else
			return items;
	}

	public SelectionItems getItemCollection() {
		return items;
	}

	public SelectionItem getSingleItem() {
		return item;
	}

	protected void okPressed() {
		// Fields are copied before super.okPressed closes the dialog and disposes the widgets they
		// are read from.
		current.performOk();
		super.okPressed();
	}

	private void refreshSelectedPage() {
		if (mode == 0) {
			stackLayout.topControl = single;
			current = single;
		} else {
			stackLayout.topControl = collection;
			current = collection;
		}

		// Re-layout is needed for the stack to show its new top control; revalidate then checks
		// the newly current page.
		pageBook.layout();
		revalidate();
	}

	protected void revalidate() {
		IStatus status = current.validate();
		setErrorMessage(status.isOK() ? null : status.getMessage());
		Button b = getButton(IDialogConstants.OK_ID);
		// The button is null during createDialogArea, before the button bar is built.
		if (b != null)
			b.setEnabled(status.isOK());
	}

	/**
	 * Replaces the model object of the matching kind and selects that mode; any ListItem that is
	 * not a SelectionItem is cast to SelectionItems.
	 */
	public void setItem(ListItem tagItem) {
		if (tagItem instanceof SelectionItem) {
			this.item = (SelectionItem) tagItem;
			mode = 0;
		} else {
			items = (SelectionItems) tagItem;
			mode = 1;
		}
	}

}

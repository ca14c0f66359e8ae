/*
 * Builds the wizard page for a JSF selection component. The page adds an editable three-column
 * table of select items below the inherited input-component controls, and the table's rows are
 * serialized as nested tag markup. The Add and Edit buttons open a SelectionItemDialog and store
 * the item it returns in the list field. The remove, up and down buttons are registered with the
 * list field itself. getNestedElements turns the rows, in table order, into markup strings using
 * the page's TLD prefix, so the list must have been created by childCreateBottomControls before it
 * is called.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class SelectionComponentWizardPage extends InputComponentPropertiesWizardPage {

	/**
	 * Supplies the id, label and value columns of the item table; rows carry no images.
	 */
	private final static class SelectionItemLabelProvider extends LabelProvider
			implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			ListItem item = (ListItem) element;

			switch (columnIndex) {
			case 0:
				return item.getId();
			case 1:
				return item.getLabel();
			case 2:
				return item.getValue();
			default:
				// Only three columns are configured in childCreateBottomControls, so any other
				// index falls outside what this provider can show.
				throw new IllegalStateException(String.valueOf(columnIndex));
			}
		}

	}

	/**
	 * Builds a list field whose buttons sit at indices 0 add, 1 edit, 2 remove, 3 up and 4 down;
	 * the index setters tell the list field which buttons mean remove and reordering.
	 */
	private static ListDialogField
			createList(Composite parent, IListAdapter adapter,
					ILabelProvider labelProvider, String[] columns, String label) {
		ListDialogField field = new ListDialogField(
				adapter,
				new String[] {
						Messages.SelectionComponentWizardPage_button_add,
						Messages.SelectionComponentWizardPage_button_edit,
						Messages.SelectionComponentWizardPage_button_remove,
						Messages.SelectionComponentWizardPage_button_up,
						Messages.SelectionComponentWizardPage_button_down },
				labelProvider);
		field.setLabelText(label);
		field.setTableColumns(new ListDialogField.ColumnsDescription(columns,
				true));
		field.setDownButtonIndex(4);
		field.setUpButtonIndex(3);
		field.setRemoveButtonIndex(2);

		// Lays the field out across three grid columns and lets its table grow horizontally.
		field.doFillIntoGrid(parent, 3);
		LayoutUtil.setHorizontalGrabbing(field.getListControl(parent));
		return field;
	}

	/**
	 * Table of ListItem rows; null until childCreateBottomControls runs.
	 */
	private ListDialogField item;

	public SelectionComponentWizardPage(String pageName, String name,
			String taglibName, String tagName) {
		super(pageName, name, taglibName, tagName);
	}

	private void addItem() {
		SelectionItemDialog dialog = new SelectionItemDialog(null);
		// Only a dialog closed with OK adds a row; cancelling leaves the list unchanged.
		if (dialog.open() == Dialog.OK) {
			item.addElement(dialog.getEditedItem());
		}
	}

	protected void appendSpecificInputAttributeValues(StringBuffer xml) {
		// noop method, by default no action
	}

	protected void childCreateBottomControls(Composite parent) {
		createSeparator(parent, 3);
		item = createList(parent, getAdapter(), new SelectionItemLabelProvider(), new String[] {
						Messages.SelectionComponentWizardPage_column_id,
						Messages.SelectionComponentWizardPage_column_label,
						Messages.SelectionComponentWizardPage_column_value },
				Messages.SelectionComponentWizardPage_label_items);
		// Applies the selection rule once so the Edit button starts disabled, since no row is
		// selected yet.
		dialogFieldListSelectionChanged(item);
	}

	/**
	 * Fixed order: subclass controls above, the rendered field, then subclass controls below; both
	 * hooks are empty here.
	 */
	protected final void createInputComponentControls(Composite parent) {
		createSpecificControlsAboveTabFolder(parent);
		addRenderedField(parent);
		createSpecificControlsBelowTabFolder(parent);
	}

	protected void createSpecificControlsAboveTabFolder(Composite parent) {

	}

	protected void createSpecificControlsBelowTabFolder(Composite parent) {

	}

	protected final void dialogFieldCustomButtonPressed(DialogField field, int index) {
		if (field == item) {
			// Index 0 is Add; every other index reaching this method opens the editor.
			if (index == 0) {
				addItem();
			} else {
				editItem();
			}
		}
	}

	protected final void dialogFieldListSelectionChanged(DialogField field) {
		if (field == item) {
			ListDialogField ld = (ListDialogField) field;
			// Edit (button 1) is enabled only for exactly one selected row, so selecting none or
			// two rows disables it.
			ld.enableButton(1, ld.getSelectedElements().size() == 1);
		}
	}

	private void editItem() {
		List selectedElements = item.getSelectedElements();
		// Does nothing unless exactly one row is selected, matching the Edit button rule.
		if (selectedElements.size() == 1) {
			SelectionItemDialog dialog = new SelectionItemDialog(null);
			ListItem ts = (ListItem) selectedElements.get(0);
			dialog.setItem(ts);
			if (dialog.open() == Dialog.OK) {
				// When the kind is unchanged the dialog edits ts in place, so the replacement is
				// the same object; switching kind replaces it with the dialog's item of the other
				// kind.
				item.replaceElement(ts, dialog.getEditedItem());
			}
		}
	}

	/**
	 * Each row becomes one markup string; an empty table yields an empty collection.
	 */
	public final Collection getNestedElements() {
		List elements = item.getElements();
		Collection list = new ArrayList(elements.size());
		for (Iterator i = elements.iterator(); i.hasNext();) {
			ListItem ts = (ListItem) i.next();
			list.add(ts.xmlString(getTLDPrefix()));
		}

		return list;
	}

	protected boolean shouldShowDefaultRendered() {
		return false;
	}

}

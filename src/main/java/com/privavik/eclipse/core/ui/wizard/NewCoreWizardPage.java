package com.privavik.eclipse.core.ui.wizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.Separator;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Base of the wizard pages built from dialog fields. One adapter serves as the listener of all
 * the page's fields and hands each event to the matching dialogField* method; updateStatus shows
 * a status and lets the page finish unless it is an error.
 */
public abstract class NewCoreWizardPage extends WizardPage {

	/**
	 * Subclasses can start their pages' status at this.
	 */
	protected static final IStatus OK_STATUS = StatusInfo.OK_STATUS;

	/**
	 * One instance per page, so every field of the page reports to the same page.
	 */
	private final DialogFieldAdapter adapter = new DialogFieldAdapter();

	public NewCoreWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * The listener to hand to the page's dialog fields: a field listener, a string button adapter
	 * and a list adapter at once.
	 */
	protected DialogFieldAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Shows the status in the page's message line; an error keeps the page from finishing.
	 */
	protected void updateStatus(IStatus status) {
		// Warnings and infos still let the page finish; only an error blocks it.
		setPageComplete(!status.matches(IStatus.ERROR));
		StatusUtil.applyToStatusLine(this, status);
	}

	/**
	 * Adds a horizontal line across nColumns columns of the composite's grid.
	 */
	protected void createSeparator(Composite composite, int nColumns) {
		// The separator is one character line high in the page's dialog font.
		new Separator(SWT.SEPARATOR | SWT.HORIZONTAL).doFillIntoGrid(composite, nColumns, convertHeightInCharsToPixels(1));
	}

	/** The button of a string button field was pressed. */
	protected abstract void dialogFieldControlPressed(DialogField field);

	/** A button of a list field was pressed. */
	protected abstract void dialogFieldCustomButtonPressed(DialogField field, int buttonIndex);

	/** The value of a field changed. */
	protected abstract void dialogFieldChanged(DialogField field);

	/** The selection of a list field changed. */
	protected abstract void dialogFieldListSelectionChanged(DialogField field);

	/** An element of a list field was double-clicked. */
	protected abstract void dialogFieldDoubleClicked(DialogField field);

	/**
	 * Pass this one adapter to each field as its listener and adapter. It forwards each callback
	 * to the abstract method of the enclosing page.
	 */
	public class DialogFieldAdapter implements IDialogFieldListener, IStringButtonAdapter, IListAdapter {

		/**
		 * Qualified with the enclosing page, because this adapter's own method has the same name,
		 * and an unqualified call would recurse into itself.
		 */
		public void dialogFieldChanged(DialogField field) {
			NewCoreWizardPage.this.dialogFieldChanged(field);
		}

		public void changeControlPressed(DialogField field) {
			dialogFieldControlPressed(field);
		}

		public void customButtonPressed(ListDialogField field, int index) {
			dialogFieldCustomButtonPressed(field, index);
		}

		public void selectionChanged(ListDialogField field) {
			dialogFieldListSelectionChanged(field);
		}

		public void doubleClicked(ListDialogField field) {
			dialogFieldDoubleClicked(field);
		}
	}
}

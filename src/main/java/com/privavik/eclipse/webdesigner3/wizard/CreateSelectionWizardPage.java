/*
 * Gathers a select element's name and its option entries and, in list mode, a visible row count
 * and whether several options may be chosen. The multiline flag set in the constructor picks the
 * title, description, image and name prefix, and decides whether the size and allow-multiple
 * fields exist at all. Options live in a checkbox table of {text, value} String arrays that are
 * edited through a name/value dialog; checked rows become preselected options. Field edits flow
 * through dialogFieldChanged to validate, and the wizard reads the getters when it finishes.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.dialog.NameValuePairDialog;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateSelectionWizardPage extends NewCoreWizardPage {

	private static final String PAGE_NAME = "CreateSelectionWizardPage";
	private static final String LIST_PAGE_TITLE = Messages.CreateSelectionWizardPage_title_list;
	private static final String COMBO_PAGE_TITLE = Messages.CreateSelectionWizardPage_title_combo;
	private static final String LIST_PAGE_DESC = Messages.CreateSelectionWizardPage_description_list;
	private static final String COMBO_PAGE_DESC = Messages.CreateSelectionWizardPage_description_combo;
	
	/**
	 * The order of these labels fixes the button indexes below: Add is 0, Edit 1, Remove 2, Up 3
	 * and Down 4.
	 */
	String[] buttonStrings = {
			Messages.CreateSelectionWizardPage_button_add,
			Messages.CreateSelectionWizardPage_button_edit,
			Messages.CreateSelectionWizardPage_button_remove,
			Messages.CreateSelectionWizardPage_button_up,
			Messages.CreateSelectionWizardPage_button_down,
	};

	private static final int ADD_INDEX = 0;
	private static final int EDIT_INDEX = 1;
	private static final int REMOVE_INDEX = 2;
	private static final int UP_INDEX = 3;
	private static final int DOWN_INDEX = 4;
	
	private StringDialogField selectionName;
	/**
	 * selectionSize and allowMultipleSelection are created only in multiline mode, so both stay
	 * null on a combo page.
	 */
	private StringDialogField selectionSize;
	private CheckboxListDialogField selectionElements;
	private boolean multiline = false;
	private SelectionButtonDialogField allowMultipleSelection;
	
	public CreateSelectionWizardPage(boolean multiline) {
		super(PAGE_NAME);
		
		this.multiline = multiline;
		
		if (multiline) {
			setTitle(LIST_PAGE_TITLE);
			setDescription(LIST_PAGE_DESC);
			setImageDescriptor(WebDesignerImages.getDescriptor("wizard.list")); //$NON-NLS-1$
		}
		else {
			setTitle(COMBO_PAGE_TITLE);
			setDescription(COMBO_PAGE_DESC);
			setImageDescriptor(WebDesignerImages.getDescriptor("wizard.combo")); //$NON-NLS-1$
		}
	}

	public void createControl(Composite composite) {
		initializeDialogUnits(composite);

		Composite panel = new Composite(composite, SWT.NULL);

		// Set the layout for the control
		panel.setLayout(new GridLayout(3, false));

		// Fill up the entire window space
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		panel.setLayoutData(layoutData);

		// Selection name
		selectionName = new StringDialogField();
		selectionName.setLabelText(Messages.CreateSelectionWizardPage_label_name);
		selectionName.setTextWithoutUpdate(WizardUtil.genSym(isMultiline()?"list":"combobox"));
		selectionName.doFillIntoGrid(panel, 3);
		LayoutUtil.setHorizontalGrabbing(selectionName.getTextControl(panel));
		selectionName.setDialogFieldListener(getAdapter());

		if (isMultiline()) {
			selectionSize = new StringDialogField();
			selectionSize.setLabelText(Messages.CreateSelectionWizardPage_label_size);
			selectionSize.doFillIntoGrid(panel, 2);
			selectionSize.getTextControl(panel).setSize(5, -1);
			// The list starts at four visible rows. The listener is attached on the next line, so
			// setting this text does not trigger validation.
			selectionSize.setText("4"); //$NON-NLS-1$
			selectionSize.setDialogFieldListener(getAdapter());
			GridData sizeChoose = new GridData();
			sizeChoose.grabExcessHorizontalSpace = false;
			sizeChoose.widthHint = convertWidthInCharsToPixels(10);
			selectionSize.getTextControl(panel).setLayoutData(sizeChoose);
			
			// The size field fills two of the three columns. The first empty cell closes that row
			// and the second takes column one of the next, so the two-column checkbox lines up
			// under the size text box. The three-column space after it leaves a blank row.
			DialogField.createEmptySpace(panel, 1);
			DialogField.createEmptySpace(panel, 1);

			allowMultipleSelection = new SelectionButtonDialogField(SWT.CHECK);
			allowMultipleSelection.setLabelText(Messages.CreateSelectionWizardPage_check_allow_multiple_selection);
			allowMultipleSelection.doFillIntoGrid(panel, 2);
			allowMultipleSelection.setDialogFieldListener(getAdapter());
			LayoutUtil.setHorizontalGrabbing(allowMultipleSelection.getSelectionButton(panel));
			
			DialogField.createEmptySpace(panel, 3);
		}
		
		selectionElements = new CheckboxListDialogField(getAdapter(), buttonStrings, 
				new NameValueLabelProvider());
		selectionElements.setLabelText(Messages.CreateSelectionWizardPage_label_elements);
		// Remove, up and down are given to the list field by index; add and edit come back through
		// dialogFieldCustomButtonPressed.
		selectionElements.setRemoveButtonIndex(REMOVE_INDEX);
		selectionElements.setUpButtonIndex(UP_INDEX);
		selectionElements.setDownButtonIndex(DOWN_INDEX);
		// On combo pages allowMultipleSelection is null, so the ternary avoids reading it and
		// forces single checking.
		selectionElements.setMultiCheck(isMultiline()?allowMultipleSelection.isSelected():false);

		// Weights of 1:5:5 give the check column one eleventh of the table width and split the
		// rest evenly between name and value.
		ColumnLayoutData[] columnLayouts = {
                new ColumnWeightData(1),
                new ColumnWeightData(5),
                new ColumnWeightData(5)
        };
		ListDialogField.ColumnsDescription columnDescriptions = new

				ListDialogField.ColumnsDescription(columnLayouts,

						new String[] {
					Messages.CreateSelectionWizardPage_column_selected,
					Messages.CreateSelectionWizardPage_column_name,
					Messages.CreateSelectionWizardPage_column_value
				}, true);

		selectionElements.setTableColumns(columnDescriptions);
		selectionElements.doFillIntoGrid(panel, 3);

		DialogField.createEmptySpace(panel, 1);
		
		((GridData)selectionElements.getListControl(panel).getLayoutData()).grabExcessHorizontalSpace = true;
		
		// Set the top level control
		setControl(panel);

		// The page is marked complete without running validate; the first field change replaces
		// this with the validated status.
		setPageComplete(true);
	}

	private IStatus validate() {
		// Do the proper validation
		IStatus status = OK_STATUS;

		// Later checks overwrite status. A blank name with a blank size therefore ends as the size
		// error, not the name warning, while a blank name alone only warns.
		if (Util.isNullOrEmpty(selectionName.getText()))
			status = new StatusInfo(IStatus.WARNING,
					Messages.CreateSelectionWizardPage_warning_name_is_blank);
		
		if (isMultiline()) {
			if (Util.isNullOrEmpty(selectionSize.getText())) {
				status = new StatusInfo(IStatus.ERROR,
						Messages.CreateSelectionWizardPage_error_size_is_blank);
			} else if (!WizardUtil.isGreaterThanZero(selectionSize.getText())) {
				status = new StatusInfo(IStatus.ERROR,
						Messages.CreateSelectionWizardPage_error_size_not_integer);
			}
		}
		
		return status;
	}

	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field, int index) {
		// Custom buttons from any other field are ignored.
		if (!field.equals(selectionElements))
			return;
		
		String dialogTitle = Messages.CreateSelectionWizardPage_title_selection_item_dialog;
		
		String[] labels = new String[] {
				Messages.CreateSelectionWizardPage_label_text,
				Messages.CreateSelectionWizardPage_label_value,	
		};

		// values is a separate array from any stored entry, so the dialog is seeded with copies of
		// the current text and value.
		String[] values = new String[] { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$

		String[] permission = { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$

		if (index == EDIT_INDEX) {
			dialogTitle = Messages.CreateSelectionWizardPage_title_edit_selection_item_dialog;
			// Edit works on the first selected row. permission keeps that original array, so
			// replaceElement can find it after the dialog returns a new pair.
			permission = (String[])selectionElements.getSelectedElements().get(0);
			values[0] = permission[0];
			values[1] = permission[1];
		}
		
		NameValuePairDialog dialog = new NameValuePairDialog(getShell(), dialogTitle, labels, values);

		// Cancelling leaves the list unchanged.
		if (dialog.open() != Dialog.OK)
			return;

		String[] nameValuePair = dialog.getNameValuePair();

		if (index == EDIT_INDEX) {
			selectionElements.replaceElement(permission, nameValuePair);
		} else if (index == ADD_INDEX) {
			selectionElements.addElement(nameValuePair);
		}
	}

	class NameValueLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// Column 0 is the check column and shows no text. Column 1 shows the option text and
			// any later column shows the value.
			String[] nameValuePair = (String[]) element;
			if (columnIndex == 0)
				return "";
			if (columnIndex == 1)
				return nameValuePair[0];
			return nameValuePair[1];
		}
	}
	
	protected void dialogFieldChanged(DialogField field) {
		// Toggling the checkbox switches the table between single and multiple checking before
		// validation runs. On combo pages the field is null and equals returns false, so this
		// branch is skipped.
		if (field.equals(allowMultipleSelection)) {
			selectionElements.setMultiCheck(allowMultipleSelection.isSelected());
		}
		updateStatus(validate());
	}

	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	protected void dialogFieldDoubleClicked(DialogField field) {
	}

	public String getSelectionName() {
		return selectionName.getText();
	}
	
	public List getSelectionElements() {
		return selectionElements.getElements();
	}

	public boolean isMultiline() {
		return multiline;
	}

	/**
	 * Only usable on multiline pages, where selectionSize exists.
	 */
	public String getSize() {
		return selectionSize.getText();
	}

	public boolean getAllowMultiple() {
		return allowMultipleSelection.isSelected();
	}
	
	/**
	 * The list wizard tests this collection with contains, so entries match only when they are the
	 * same arrays that getSelectionElements returns.
	 */
	public Collection getSelected() {
		return Arrays.asList(selectionElements.getChecked());
	}

}

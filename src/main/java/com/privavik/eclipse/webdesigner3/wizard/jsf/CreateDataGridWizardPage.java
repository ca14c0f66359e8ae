/*
 * Properties page for a JSF dataTable that collects paging, data binding, sizing, spacing, border,
 * alignment and style-class settings, checks the numeric ones and writes them as attributes into
 * the tag buffer. It also yields one empty column child per requested column, each opened with a
 * tag that uses the prefix the current document binds to the JSF HTML taglib. Row and column style
 * classes live in list fields whose add and edit buttons open input dialogs, and the edit button
 * is enabled only for a single selection. Width and height are a plain number plus a unit picked
 * from a combo.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public final class CreateDataGridWizardPage extends
        ComponentPropertiesWizardPage {

    /**
     * Local name of each nested child; getNestedElements joins it with the taglib prefix.
     */
    private static final String COLUMN_TAG = "column"; //$NON-NLS-1$

    private static final String PAGE_NAME = "CreateJSFDataGrid"; //$NON-NLS-1$
    
    private static final String PAGE_TITLE = Messages.CreateDataGridWizardPage_title;
    
    private static final String PAGE_DESCRIPTION = Messages.CreateDataGridWizardPage_description;

    private StringDialogField value;

    private StringDialogField var;

    /**
     * Style classes written as the columnClasses attribute; changed through addColumnStyle and
     * editColumnStyle.
     */
    private ListDialogField columnStyles;

    /**
     * Style classes written as the rowClasses attribute; changed through addRowStyle and
     * editRowStyle.
     */
    private ListDialogField rowStyles;
    private StringDialogField firstRow;

    private StringDialogField rows;

    /**
     * Width number and its unit, combined only when the number is non-empty, e.g. "100" and "%"
     * give width="100%".
     */
    private Text width;
    private Combo widthUnit;

    private Text height;
    private Combo heightUnit;

    private StringDialogField cellPadding;

    private StringDialogField cellSpacing;

    private StringDialogField borderSize;

    private ComboDialogField alignment;

    private StringDialogField headerClass;

    private StringDialogField footerClass;

    /**
     * Number of column children produced by getNestedElements; it is not written as an attribute
     * itself.
     */
    private StringDialogField columns;

    public CreateDataGridWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.table");
    }

    /**
     * Attributes go out in this fixed order, each through JSFWizardUtil.appendAttribute or
     * WizardUtil.addAttribute.
     */
    protected void appendSpecificAttributeValues(StringBuffer sb) {
        JSFWizardUtil.appendAttribute(sb, firstRow, "first"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, rows, "rows"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, value, "value"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, var, "var"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, headerClass, "headerClass"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, footerClass, "footerClass"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, rowStyles, "rowClasses"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, columnStyles, "columnClasses"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, cellPadding, "cellpadding"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, cellSpacing, "cellspacing"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, borderSize, "border"); //$NON-NLS-1$
        // Index 0 is the "not set" item added in createComponentSpecificControls, so align is
        // written only for left, center or right.
        if (alignment.getSelectionIndex() > 0) {
            JSFWizardUtil.appendAttribute(sb, alignment, "align"); //$NON-NLS-1$
        }
        // The unit text is appended right after the number: the empty unit item turns "200" into
        // width="200", while "pt" gives "200pt".
        if (!Util.isNullOrEmpty(width.getText()))
            WizardUtil.addAttribute(sb, "width", //$NON-NLS-1$
                    width.getText() + widthUnit.getText());
        if (!Util.isNullOrEmpty(height.getText()))
            WizardUtil.addAttribute(sb, "height", //$NON-NLS-1$
                    height.getText() + heightUnit.getText());
    }

    /**
     * Opens an input dialog with no parent shell, initial value or validator; the entered text is
     * appended to the column list only when the user confirms with OK.
     */
    private void addColumnStyle() {
        InputDialog dialog = new InputDialog(null,
                Messages.CreateDataGridWizardPage_title_column_style_dialog, 
                Messages.CreateDataGridWizardPage_message_column_style_dialog, null, null);
        if (dialog.open() == Dialog.OK)
            columnStyles.addElement(dialog.getValue());
    }

    /**
     * Same flow as addColumnStyle, for the row style list.
     */
    private void addRowStyle() {
        InputDialog dialog = new InputDialog(null, 
                Messages.CreateDataGridWizardPage_title_row_style_dialog, 
                Messages.CreateDataGridWizardPage_message_row_style_dialog, 
                null, null);
        if (dialog.open() == Dialog.OK)
            rowStyles.addElement(dialog.getValue());
    }

    /**
     * Builds rows for a three-column grid: each number or text field fills one row, and the width
     * and height rows each use a label, a two-column panel holding the text and unit combo, and an
     * empty cell.
     */
    protected void createComponentSpecificControls(Composite parent) {
        firstRow = JSFWizardUtil.createNumberField(parent, Messages.CreateDataGridWizardPage_label_first_visible_row, getAdapter(),
                convertWidthInCharsToPixels(10));
        rows = JSFWizardUtil.createNumberField(parent, Messages.CreateDataGridWizardPage_label_rows, getAdapter(), convertWidthInCharsToPixels(10));

        columns = JSFWizardUtil.createNumberField(parent, Messages.CreateDataGridWizardPage_label_columns, getAdapter(),
                convertWidthInCharsToPixels(10));

        var = JSFWizardUtil.createTextField(parent, Messages.CreateDataGridWizardPage_label_variable_name, getAdapter());

        createSeparator(parent, 3);

        // Width
        Label label = new Label(parent, SWT.NONE);
        label.setText(Messages.CreateDataGridWizardPage_label_width);
        // Zero margins stop the nested panel from adding padding inside its grid cell.
        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        width = new Text(panel, SWT.BORDER);
        GridData data = new GridData();
        data.widthHint = convertWidthInCharsToPixels(10);
        width.setLayoutData(data);
        widthUnit = new Combo(panel, SWT.BORDER | SWT.READ_ONLY);
        widthUnit.setItems(new String[] { "", "pt", "%" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Fills the third column so the next field starts on a fresh row.
        DialogField.createEmptySpace(parent);

        // Height
        label = new Label(parent, SWT.NONE);
        label.setText(Messages.CreateDataGridWizardPage_label_height);
        panel = new Composite(parent, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        height = new Text(panel, SWT.BORDER);
        data = new GridData();
        data.widthHint = convertWidthInCharsToPixels(10);
        height.setLayoutData(data);
        heightUnit = new Combo(panel, SWT.BORDER | SWT.READ_ONLY);
        heightUnit.setItems(new String[] { "", "pt", "%" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        DialogField.createEmptySpace(parent);

        cellSpacing = JSFWizardUtil.createNumberField(parent, Messages.CreateDataGridWizardPage_label_cell_spacing, getAdapter(),
                convertWidthInCharsToPixels(10));

        cellPadding = JSFWizardUtil.createNumberField(parent, Messages.CreateDataGridWizardPage_label_cell_padding, getAdapter(),
                convertWidthInCharsToPixels(10));

        alignment = JSFWizardUtil.createCombo(parent, Messages.CreateDataGridWizardPage_combo_alignment, true, getAdapter());

        borderSize = JSFWizardUtil.createNumberField(parent, Messages.CreateDataGridWizardPage_label_border_size, getAdapter(),
                convertWidthInCharsToPixels(10));

        createSeparator(parent, 3);

        // The combo is filled after it is created; its first item stands for no alignment, which
        // appendSpecificAttributeValues skips.
        alignment.setItems(new String[] { Messages.CreateDataGridWizardPage_combo_not_set_item, "left", "center", "right" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        alignment.selectItem(0);

        // Defaults are first row 0, border 1, 10 rows and 1 column, all of which pass validate.
        firstRow.setText("0"); //$NON-NLS-1$
        borderSize.setText("1"); //$NON-NLS-1$
        rows.setText("10"); //$NON-NLS-1$
        columns.setText("1"); //$NON-NLS-1$
    }

    /**
     * Creates a list with add, edit, remove, up and down buttons at indices 0 to 4.
     */
    private ListDialogField createListField(Composite parent, String label,
            IListAdapter adapter) {
        ListDialogField field = new ListDialogField(adapter,
                new String[] { Messages.CreateDataGridWizardPage_button_add, 
                    Messages.CreateDataGridWizardPage_button_edit, 
                    Messages.CreateDataGridWizardPage_button_remove,
                    Messages.CreateDataGridWizardPage_button_up, 
                    Messages.CreateDataGridWizardPage_button_down }, new LabelProvider());
        // Marking indices 4, 3 and 2 as down, up and remove hands those buttons to the list
        // field's own handling, leaving add (0) and edit (1) as custom buttons.
        field.setDownButtonIndex(4);
        field.setUpButtonIndex(3);
        field.setRemoveButtonIndex(2);
        field.setLabelText(label);
        field.doFillIntoGrid(parent, 3);
        LayoutUtil.setHorizontalGrabbing(field.getListControl(parent));
        return field;
    }

    /**
     * Routes custom list buttons: index 0 adds and any other index edits, since remove, up and
     * down are assigned in createListField.
     */
    protected void dialogFieldCustomButtonPressed(DialogField field,
            int buttonIndex) {
        if (field == rowStyles) {
            if (buttonIndex == 0) {
                addRowStyle();            
            } else {
                editRowStyle();                
            }
        } else if (field == columnStyles) {
            if (buttonIndex == 0) {
                addColumnStyle();
            } else {
                editColumnStyle();
            }
        }
    }

    protected void dialogFieldListSelectionChanged(DialogField field) {
        if (field == rowStyles || field == columnStyles) {
            ListDialogField listField = (ListDialogField) field;
            // Editing works on one element only, so the edit button (index 1) is enabled just when
            // exactly one element is selected, matching the size check in the edit methods.
            listField.enableButton(1, listField.getSelectedElements().size() == 1);            
        }
    }

    private void editColumnStyle() {
        List<String> selected = columnStyles.getSelectedElements();
        // Does nothing unless exactly one element is selected; the dialog opens with the current
        // value.
        if (selected.size() == 1) {
            String oldStyle = selected.get(0);
            InputDialog dialog = new InputDialog(null,
                    Messages.CreateDataGridWizardPage_title_column_style_dialog, 
                    Messages.CreateDataGridWizardPage_message_column_style_dialog, 
                    oldStyle, null);
            if (dialog.open() == Dialog.OK) {
                // replaceElement swaps the entry by its old value; Cancel leaves the list
                // unchanged.
                columnStyles.replaceElement(oldStyle, dialog.getValue());
            }
        }
    }
    
    /**
     * Same flow as editColumnStyle, for the row style list.
     */
    private void editRowStyle() {
        List<String> selected = rowStyles.getSelectedElements();
        if (selected.size() == 1) {
            String oldStyle = selected.get(0);
            InputDialog dialog = new InputDialog(null,
                    Messages.CreateDataGridWizardPage_title_row_style_dialog, 
                    Messages.CreateDataGridWizardPage_message_row_style_dialig, 
                    oldStyle, null);
            if (dialog.open() == Dialog.OK) {
                rowStyles.replaceElement(oldStyle, dialog.getValue());
            }
        }        
    }

    protected boolean hasConverterProperty() {
        return false;
    }

    /**
     * Returns the most severe of the eight field checks: rows and columns must be positive, the
     * others non-negative, and empty fields pass. For example, rows "0" gives an error while an
     * empty first row passes.
     */
    protected IStatus validate() {
        return StatusUtil.getMostSevere(new IStatus[] {
                validateNumber(firstRow.getText(), Messages.CreateDataGridWizardPage_text_first_row),
                validatePositive(rows.getText(), Messages.CreateDataGridWizardPage_text_rows),
                validateNumber(width.getText(), Messages.CreateDataGridWizardPage_text_width),
                validateNumber(height.getText(), Messages.CreateDataGridWizardPage_text_height),
                validateNumber(cellPadding.getText(), Messages.CreateDataGridWizardPage_text_cell_padding),
                validateNumber(borderSize.getText(), Messages.CreateDataGridWizardPage_text_border),
                validatePositive(columns.getText(), Messages.CreateDataGridWizardPage_text_columns),
                validateNumber(cellSpacing.getText(), Messages.CreateDataGridWizardPage_text_cell_spacing),
        });
    }

    /**
     * Empty text passes; "0" or "-3" fails the <= 0 test, and text that is not an int, such as
     * "abc" or "9999999999" (beyond Integer.MAX_VALUE), fails through NumberFormatException, both
     * with the same message.
     */
    private static IStatus validatePositive(String number, String field) {
        try {
            if (Util.isNullOrEmpty(number)) {
                return OK_STATUS;
            } else if (Integer.parseInt(number) <= 0) {
                return new StatusInfo(IStatus.ERROR, Util.format(Messages.CreateDataGridWizardPage_1, field));
            }
        } catch (NumberFormatException e) {
            return new StatusInfo(IStatus.ERROR, Util.format(Messages.CreateDataGridWizardPage_1, field));
        }
        return OK_STATUS;
    }

    /**
     * Like validatePositive but accepts 0: only negative or unparsable text fails, so "0" passes
     * and "-1" fails.
     */
    private static IStatus validateNumber(String number, String field) {
        try {
            if (Util.isNullOrEmpty(number)) {
                return OK_STATUS;
            } else if (Integer.parseInt(number) < 0) {
                return new StatusInfo(IStatus.ERROR, Util.format(Messages.CreateDataGridWizardPage_2, field));
            }
        } catch (NumberFormatException e) {
            return new StatusInfo(IStatus.ERROR, Util.format(Messages.CreateDataGridWizardPage_2, field));
        }
        return OK_STATUS;
    }

    /**
     * Casts the hosting wizard to AddJsfControlWizard, so the page must run inside one; the prefix
     * is the one the designer's document binds to the JSF HTML taglib URI.
     */
    private final String getColumnTLDPrefix() {
        String prefix = JSPDocumentTLDInfoUtil.getTLDPrefix(((AddJsfControlWizard) getWizard()).getDesigner(),
                "http://java.sun.com/jsf/html"); //$NON-NLS-1$
        return prefix;
    }

    /**
     * Returns one start-plus-closing-tag string per requested column, so columns "3" yields three
     * identical entries and an empty field yields an empty collection. Integer.parseInt throws on
     * non-numeric text, so this relies on validate having rejected it.
     */
    public Collection getNestedElements() {
        int childrenCount = Util.isNullOrEmpty(columns.getText()) ? 0 :Integer.parseInt(columns.getText());
        String prefix = getColumnTLDPrefix();
        Collection col = new ArrayList(childrenCount);
        for (int i = 0; i < childrenCount; i++) {
            String tag = DOMCoordinatorUtils.createTagName(prefix, COLUMN_TAG);
            // The result of createStartDesignTag is wrapped in angle brackets and followed by a
            // separate closing tag, so each column is emitted empty.
            col.add('<' + DOMCoordinatorUtils
                    .createStartDesignTag(tag, prefix, COLUMN_TAG) + "></"
                    + tag + ">");
        }
        return col;
    }
}

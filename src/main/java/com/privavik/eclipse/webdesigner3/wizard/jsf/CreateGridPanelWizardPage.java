/*
 * Properties page for panelGrid. It builds an id field and a column-count field in the component
 * area and a binding field in the bottom group. validate accepts the count only when it is empty
 * or a positive integer. The row and column style lists share one button handler: button 0 adds an
 * entry through an InputDialog, and any other button edits the single selected entry. The
 * attributes are written in the fixed order id, binding, columns, headerClass, footerClass,
 * rowClasses, columnClasses.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

public final class CreateGridPanelWizardPage extends
        ComponentPropertiesWizardPage {

    private static final String PAGE_DESCRIPTION = Messages.CreateGridPanelWizardPage_description; 
    private static final String PAGE_NAME = "CreateJSFGridPanel";
    private static final String PAGE_TITLE = Messages.CreateGridPanelWizardPage_title;

    /**
     * Created with createNumberField and filled with "1", so the page starts in a valid state.
     */
    private StringDialogField columns;
    private ListDialogField columnStyles;
    private StringDialogField footerClass;
    private StringDialogField headerClass;
    private ListDialogField rowStyles;
    private StringDialogField binding;
    private StringDialogField id;

    public CreateGridPanelWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.table");  
    }

    /**
     * Opens an InputDialog with no parent shell, no initial text and no validator. Cancel leaves
     * the list unchanged, and OK appends the entered text, which may be empty.
     */
    private void addColumnStyle()
    {
        final InputDialog dialog = new InputDialog(null, Messages.CreateGridPanelWizardPage_title_column_style_dialog,
                Messages.CreateGridPanelWizardPage_message_column_style_dialog, null, null);

        if (dialog.open() != Window.OK) {
            return;
        }

        this.columnStyles.addElement(dialog.getValue());
    }

    private void addRowStyle()
    {
        final InputDialog dialog = new InputDialog(null, Messages.CreateGridPanelWizardPage_title_row_style_dialog,
                Messages.CreateGridPanelWizardPage_message_row_style_dialog, null, null);

        if (dialog.open() != Window.OK) {
            return;
        }

        this.rowStyles.addElement(dialog.getValue());
    }

    protected void createComponentSpecificControls(final Composite composite) {
        this.id = JSFWizardUtil.createTextField(composite,
                Messages.CreateGridPanelWizardPage_label_component_id, this.getAdapter());

        this.columns = JSFWizardUtil.createNumberField(composite,
                Messages.CreateGridPanelWizardPage_label_columns, this
                        .getAdapter(), this.convertWidthInCharsToPixels(10));
        this.columns.setText("1");
    }

    protected void childCreateBottomGroupControls(final Composite parent) {
        // create attribute fields
        this.createSeparator(parent, 3);
        
        this.binding = JSFWizardUtil.createTextField(parent,
                Messages.CreateGridPanelWizardPage_label_binding, this
                        .getAdapter());
        
    }
    
    /**
     * Button index 0 adds and any other index edits. Presses on fields other than the two style
     * lists are ignored.
     */
    protected void dialogFieldCustomButtonPressed(final DialogField field, final int index) {
        if (field == this.rowStyles) {
            if (index == 0) {
                this.addRowStyle();
            } else {
                this.editRowStyle();
            }
        } else if (field == this.columnStyles) {
            if (index == 0) {
                this.addColumnStyle();
            } else {
                this.editColumnStyle();
            }
        }
    }

    protected void dialogFieldListSelectionChanged(final DialogField field) {
        if (field == this.rowStyles || field == this.columnStyles) {
            final ListDialogField list = (ListDialogField) field;
            // Button 1 is enabled only for exactly one selected entry, which is the same guard the
            // edit methods check before opening their dialog.
            list.enableButton(1, list.getSelectedElements().size() == 1);
        }
    }

    /**
     * Edits the one selected column style in place. It returns with no change if the selection
     * count is not one or the dialog is cancelled; the dialog opens with the current value.
     */
    private void editColumnStyle()
    {
        final List selected = this.columnStyles.getSelectedElements();
        if (selected.size() != 1) {
            return;
        }
        final String value = (String) selected.get(0);

        final InputDialog dialog = new InputDialog(null, Messages.CreateGridPanelWizardPage_title_column_style_dialog,
                Messages.CreateGridPanelWizardPage_message_column_style_dialog, value, null);

        if (dialog.open() != Window.OK) {
            return;
        }

        // The entry to replace is found by its old string value, not by its position.
        this.columnStyles.replaceElement(value, dialog.getValue());
    }

    private void editRowStyle()
    {
        final List selected = this.rowStyles.getSelectedElements();
        if (selected.size() != 1) {
            return;
        }
        final String value = (String) selected.get(0);

        final InputDialog dialog = new InputDialog(null, Messages.CreateGridPanelWizardPage_title_row_style_dialog,
                Messages.CreateGridPanelWizardPage_message_row_style_dialog, value, null);

        if (dialog.open() != Window.OK) {
            return;
        }

        this.rowStyles.replaceElement(value, dialog.getValue());
    }

    protected boolean hasConverterProperty() {
        return false;
    }
    
    protected boolean hasValueProperty() {
        return false;
    }        

    /**
     * Examples: "" or "3" returns OK_STATUS. "0" and "-2" parse but fail the > 0 test. "abc" and
     * "99999999999" (too large for int) throw NumberFormatException, which is caught. Every
     * failing case ends at the same error status.
     */
    protected IStatus validate()
    {
        try {
            if (Util.isNullOrEmpty(this.columns.getText())
                    || Integer.parseInt(this.columns.getText()) > 0) {
                return OK_STATUS;
            }
        } catch (final NumberFormatException exception) {
            // ignore
        }
        return new StatusInfo(IStatus.ERROR,
                Messages.CreateGridPanelWizardPage_error_column_number_not_integer);
    }

    /**
     * The attributes appear in the output in the order of these calls.
     */
    protected void appendSpecificAttributeValues(final StringBuffer buffer) {
        JSFWizardUtil.appendAttribute(buffer, this.id, "id");
        JSFWizardUtil.appendAttribute(buffer, this.binding, "binding");        
        JSFWizardUtil.appendAttribute(buffer, this.columns, "columns");
        JSFWizardUtil.appendAttribute(buffer, this.headerClass, "headerClass");
        JSFWizardUtil.appendAttribute(buffer, this.footerClass, "footerClass");
        JSFWizardUtil.appendAttribute(buffer, this.rowStyles, "rowClasses");
        JSFWizardUtil.appendAttribute(buffer, this.columnStyles, "columnClasses");
    }
}

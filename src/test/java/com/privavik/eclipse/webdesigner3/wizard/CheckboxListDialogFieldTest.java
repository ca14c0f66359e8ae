/*
 * Drives the check-box list field of the wizards through simulated clicks on its table and reads
 * back which elements are checked. A shell is made for each test instance and disposed after it.
 * The field has no button labels and an adapter that ignores every callback, so only the table
 * matters. The test switches multi-check off and on between clicks and shows what each switch does
 * to the checked set.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import static org.junit.Assert.assertArrayEquals;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Test;

/** The option list of the drop-down and list wizards: one checked option unless multiple checks are on. */
public class CheckboxListDialogFieldTest {

    private final Shell shell = new Shell(Display.getDefault());

    @After
    public void tearDown() {
        shell.dispose();
    }

    @Test
    public void checkingAnOptionClearsTheOthersUnlessMultipleChecksAreOn() {
        CheckboxListDialogField field = new CheckboxListDialogField(new IListAdapter() {
            public void customButtonPressed(ListDialogField f, int index) {
            }
            public void selectionChanged(ListDialogField f) {
            }
            public void doubleClicked(ListDialogField f) {
            }
        }, new String[0], new LabelProvider());
        shell.setLayout(new GridLayout(3, false));
        field.doFillIntoGrid(shell, 3);
        // Each element is a two-string array. a becomes row 0 and b becomes row 1, in the order
        // they are added.
        String[] a = { "A", "1" }, b = { "B", "2" };
        field.addElement(a);
        field.addElement(b);

        field.setMultiCheck(false);
        userChecks(field, 0);
        userChecks(field, 1);
        assertArrayEquals(new Object[] { b }, field.getChecked());

        field.setMultiCheck(true);
        userChecks(field, 0);
        assertArrayEquals(new Object[] { a, b }, field.getChecked());

        // With a and b both checked, turning multi-check off keeps only a, the first checked row.
        field.setMultiCheck(false);
        assertArrayEquals(new Object[] { a }, field.getChecked());
    }

    /** A click on the row's check box. */
    private static void userChecks(CheckboxListDialogField field, int row) {
        Table table = field.getTableViewer().getTable();
        // setChecked alone sends no event. The Selection event with detail CHECK is therefore sent
        // by hand, so that it reaches the field's listener as a real click would.
        table.getItem(row).setChecked(true);
        Event event = new Event();
        event.item = table.getItem(row);
        event.detail = SWT.CHECK;
        table.notifyListeners(SWT.Selection, event);
    }
}

/*
 * Inserts one table cell to the right of the current cell through the Mozilla table editor, and is
 * enabled only while the selection is within a table. Both enablement and run ask the table editor
 * for the selected or enclosing table element, and null means no table.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsITableEditor;

public class InsertCellRightAction extends TableEditorAction {

    public InsertCellRightAction(MozillaEditor editor) {
        super(editor);
        setText(Messages.InsertCellRightAction_title);
        setToolTipText(Messages.InsertCellRightAction_description);
    }
    
    /**
     * Enabled only while the selection is inside a table.
     */
    protected boolean canEnable() {
        nsITableEditor editor = getTableEditor();
        nsIDOMElement selectedOrParentTableElement =
        editor.getSelectedOrParentTableElement(null, new int[1]);

        if (selectedOrParentTableElement == null)
            return false;

        return true;
    }

    public void run() {
        nsITableEditor editor = getTableEditor();
        nsIDOMElement selectedOrParentTableElement =
        editor.getSelectedOrParentTableElement(null, new int[1]);

        // Checked again because the selection can change after enablement was computed; outside a
        // table nothing is inserted.
        if (selectedOrParentTableElement == null)
            return;
        
        getMozillaEditor().setEditActionDescription(getText());
        editor.insertTableCell(1, true);
    }
}

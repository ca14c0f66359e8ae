/*
 * Inserts one table row below the current row through the Mozilla table editor, and is enabled
 * only while the selection is within a table. Enablement and run both find that table through the
 * same selected-or-enclosing table element lookup.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsITableEditor;

public class InsertRowBelowAction extends TableEditorAction {
    
    public InsertRowBelowAction(MozillaEditor editor) {
        super(editor);
        setText(Messages.InsertRowBelowAction_title);
        setToolTipText(Messages.InsertRowBelowAction_tooltip);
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

        // Guards run as well, since the selection may have left the table after enablement; in
        // that case no row is inserted.
        if (selectedOrParentTableElement == null)
            return;
        
        getMozillaEditor().setEditActionDescription(getText());
        editor.insertTableRow(1, true);
    }
}

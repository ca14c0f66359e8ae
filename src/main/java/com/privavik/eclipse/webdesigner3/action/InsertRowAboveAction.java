/*
 * Inserts one table row above the current row through the Mozilla table editor, and is enabled
 * only while the selection is within a table. Enablement and run both look up the selected or
 * enclosing table element, and read null as no table.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsITableEditor;

public class InsertRowAboveAction extends TableEditorAction { 
    
    public InsertRowAboveAction(MozillaEditor editor) {
        super(editor);
        setText(Messages.InsertRowAboveAction_title);
        setToolTipText(Messages.InsertRowAboveAction_tooltip);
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

        if (selectedOrParentTableElement == null)
            return;
        
        getMozillaEditor().setEditActionDescription(getText());
        // Recording the action text first labels this edit; a count of 1 with the after flag false
        // places the new row before the current one.
        editor.insertTableRow(1, false);
    }
}

package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsITableEditor;

/**
 * Deletes the selected table cells, or the cell holding the selection.
 */
public class DeleteCellsAction extends TableEditorAction {

    public DeleteCellsAction(MozillaEditor editor) {
        super(editor);
        setText(Messages.DeleteCellsAction_title);
        setToolTipText(Messages.DeleteCellsAction_tooltip);
    }

    /**
     * Enabled only while the selection is inside a table.
     */
    protected boolean canEnable() {
        nsITableEditor editor = getTableEditor();
        // Null when the selection is in no table, cell, row or table element.
        nsIDOMElement selectedOrParentTableElement =
        editor.getSelectedOrParentTableElement(null, new int[1]);

        if (selectedOrParentTableElement == null)
            return false;

        return true;
    }

    public void run() {
        nsITableEditor editor = getTableEditor();
        // Checked again because the selection may have moved since enablement.
        nsIDOMElement selectedOrParentTableElement =
        editor.getSelectedOrParentTableElement(null, new int[1]);

        if (selectedOrParentTableElement == null)
            return;

        // Set before the edit so the undoable change carries this action's label.
        getMozillaEditor().setEditActionDescription(getText());
        // Mozilla deletes every selected cell, or this one cell when no cells are selected.
        editor.deleteTableCell(1);
    }
}

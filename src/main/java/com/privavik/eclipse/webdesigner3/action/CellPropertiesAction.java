package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsITableEditor;

/**
 * Activates & refreshes the Eclipse property sheet to show the properties
 * of a Mozilla table cell element.
 */
public class CellPropertiesAction extends TableEditorAction {
    /**
     * Compared ignoring case, so both upper and lower case tag names match.
     */
    private static final String TD = "td"; //$NON-NLS-1$

    /**
     * Header cells count as cells too.
     */
    private static final String TH = "th"; //$NON-NLS-1$

    /**
     * The cell found while determining whether this action can be enabled;
     * the run method selects it.
     */
    private nsIDOMNode currentCell;

    public CellPropertiesAction(MozillaEditor editor) {
        super(editor);
        setText(Messages.CellPropertiesAction_title);
        setToolTipText(Messages.CellPropertiesAction_tooltip);
    }

    /**
     * Enabled only while the selection is inside a table cell.
     */
    protected boolean canEnable() {
        // Called on every update, so the cached cell follows the selection.
        nsITableEditor editor = getTableEditor();
        // Mozilla answers the cell holding the selection, or the table or row when one of those
        // is selected; only a cell enables the action.
        nsIDOMNode node = editor.getSelectedOrParentTableElement(null, new int[1]);
        // Kept for run, which acts on the cell found here rather than asking Mozilla again.
        currentCell = node != null && isCellElement(node) ? node : null;
        return currentCell != null;
    }

    public void run() {
        // Cleared before use, so each found cell is selected once; a run without a new enablement
        // check does nothing.
        nsIDOMNode cell = currentCell;
        currentCell = null;
        if (cell == null)
            return;

        MozillaEditor editor = getMozillaEditor();
        nsIDOMRange range = editor.createDOMRange();
        // Selects the whole cell so the property sheet shows the cell's properties.
        range.setStartBefore(cell);
        range.setEndAfter(cell);
        editor.setSelection(range);
        // The selection is set first so the opened view shows the cell.
        Util.openPropertiesView();
    }

    private boolean isCellElement(nsIDOMNode node) {
        String name = node.getNodeName();
        return TD.equalsIgnoreCase(name) || TH.equalsIgnoreCase(name);
    }

}

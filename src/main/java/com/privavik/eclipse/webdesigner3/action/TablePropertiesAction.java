/*
 * Selects the table that encloses the current selection in the Mozilla editor and opens the
 * Eclipse Properties view for it. canEnable stores the selected or enclosing table element in a
 * field, and run consumes and clears it. canEnable must therefore have found an element since the
 * last run.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsITableEditor;

/**
 * Activates & refreshes the Eclipse property sheet to show the properties
 * of a Mozilla table element.
 */
public class TablePropertiesAction extends TableEditorAction {
    private static final String TABLE="table"; //$NON-NLS-1$
    
    /**
     * The table element found while determining whether this action
     * can be enabled; the run method starts from it.
     */
    private nsIDOMElement currentElement;

    public TablePropertiesAction(MozillaEditor editor) {
        super(editor);
        setText(Messages.TablePropertiesAction_title);
        setToolTipText(Messages.TablePropertiesAction_tooltip);
    }

    protected boolean canEnable() {
        nsITableEditor editor = getTableEditor();
        currentElement = 
            editor.getSelectedOrParentTableElement(null, new int[1]);

        if (currentElement == null)
            return false;

        return true;
    }

    public void run() {
        // Starts from the stored element when it is a DOM node, otherwise from its parent.
        nsIDOMNode goodElement = currentElement instanceof nsIDOMNode ? 
                                        (nsIDOMNode) currentElement
                                        : currentElement.getParentNode();
        currentElement = null;
        // Climbs ancestors until it reaches a node whose name equals table in any letter case,
        // such as TABLE or table.
        while (goodElement != null && !isTableElement(goodElement)) {
            goodElement = goodElement.getParentNode();
        }
        
        MozillaEditor editor = getMozillaEditor();
        nsIDOMRange range = editor.createDOMRange();
        // The range covers the whole table element, so the selection becomes the table node itself
        // before the properties view is opened.
        range.setStartBefore(goodElement);
        range.setEndAfter(goodElement);
        editor.setSelection(range);
        Util.openPropertiesView();
    }

    private boolean isTableElement(nsIDOMNode goodElement) {
        return TABLE.equalsIgnoreCase(goodElement.getNodeName());
    }

}

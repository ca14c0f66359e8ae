package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsITableEditor;

/**
 * Base class for table editor commands.
 */
public abstract class TableEditorAction extends MozillaEditorAction {
    
    public TableEditorAction(MozillaEditor editor) {
        super(editor);
    }
    
    /**
     * Returns the MozillaEditor's current table editor.
     * 
     * @see MozillaEditor#getTableEditor()
     */
    protected nsITableEditor getTableEditor() {
        return getMozillaEditor().getTableEditor();
    }

}

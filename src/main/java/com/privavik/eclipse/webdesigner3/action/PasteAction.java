package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

/**
 * Executes Mozilla paste on the associated document based on the
 * system clipboard data.
 */
public class PasteAction extends MozillaEditorAction {

    public PasteAction(MozillaEditor editor) {
        super(editor);
    }
    
    public void run() { 
    	// The description is set before pasting so the resulting edit carries this action's label.
    	getMozillaEditor().setEditActionDescription(getText());
        // 1 selects the global clipboard
        getEditor().paste(1);
    }
    
    public boolean canEnable() {
        // Enabled only when the global clipboard holds data the editor can paste.
        return getEditor().canPaste(1);
    }
}

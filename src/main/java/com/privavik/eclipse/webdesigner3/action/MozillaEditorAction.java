package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.mozilla.xpcom.nsIEditor;

/**
 * Special purpose base action class for Mozilla editor actions
 * utilizing MozillaEditor as the context.
 */
public abstract class MozillaEditorAction extends EnablingAction {
    private MozillaEditor editor;
    
    public MozillaEditorAction(MozillaEditor editor) {
        this.editor = editor;
    }
    
    /**
     * Get the associated MozillaEditor.
     */
    protected MozillaEditor getMozillaEditor() {
        return editor;
    }
    
    /**
     * Get the basic Mozilla IEditor associated with the editor
     * operating on the document.
     */
    protected nsIEditor getEditor() {
        // Reads through the current editor field, so the result follows any later setEditor call.
        return editor.getBasicEditor();
    }

    /**
     * Retargets the action at another editor and recomputes enablement at once, so the enabled
     * state never refers to the previous editor.
     */
    public void setEditor(MozillaEditor editor) {
        this.editor = editor;
        updateEnablement();
    }

}

package com.privavik.eclipse.webdesigner3.action;

/**
 * Saves the associated editor when it is dirty.
 */
public class SaveAction extends WebDesignerEditorAction {

    protected boolean canEnable() {
        return getEditor().isDirty();
    }
    
    public void run() {
        // A null progress monitor is passed, so no progress is reported.
        getEditor().doSave(null);
    }
}

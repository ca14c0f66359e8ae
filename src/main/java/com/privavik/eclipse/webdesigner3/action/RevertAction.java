/*
 * Becomes enabled only while the associated editor reports unsaved changes.
 */
package com.privavik.eclipse.webdesigner3.action;

public class RevertAction extends WebDesignerEditorAction {

    protected boolean canEnable() {
        return getEditor().isDirty();
    }

    public void run() {
    }

}

package com.privavik.eclipse.webdesigner3.action;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Base action whose enabled state is computed by the subclass.
 */
public abstract class EnablingAction extends Action implements IUpdate {

    /**
     * Returns whether the action can run in the current state.
     */
    protected abstract boolean canEnable();

    /**
     * Sets the enabled state from canEnable.
     */
    public void updateEnablement() {
        setEnabled(canEnable());
    }

    public void update() {
        // IUpdate callers refresh the enabled state through this.
        updateEnablement();
    }
}

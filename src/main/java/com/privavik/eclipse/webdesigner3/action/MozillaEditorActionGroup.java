/*
 * Bundles the Undo, File, CCP, Table and Contributions action groups into one composite for the
 * Mozilla editor's context menu, and passes the same editor to the first four.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jdt.internal.ui.actions.CompositeActionGroup;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Groups together the standard set of context menu groups
 * for the editor.
 */
public class MozillaEditorActionGroup extends CompositeActionGroup {
    
    /**
     * Array order is the order in which the composite visits its groups.
     */
    public MozillaEditorActionGroup(MozillaEditor editor) {
        super( new ActionGroup[] {
              new UndoActionGroup(editor),
              new FileActionGroup(editor),
              new CCPActionGroup(editor),
              new TableActionGroup(editor),
              new ContributionsActionGroup()
        });
    }

}

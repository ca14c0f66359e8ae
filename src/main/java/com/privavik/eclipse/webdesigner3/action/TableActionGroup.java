/*
 * Builds a Table submenu of eight Mozilla table actions for the editor's context menu, arranged in
 * insert, edit and properties groups. setContext must run before fillContextMenu. It points every
 * action at the editor in the context, refreshes their enablement and records whether any of them
 * is enabled. The submenu is added only when one is.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Table editing actions.
 */
public class TableActionGroup extends ActionGroup {
    /**
     * Identifier of the submenu; the other three constants name its separator groups.
     */
    private static final String TABLE_GROUP = "table"; //$NON-NLS-1$

    private static final String INSERT = "table.insert"; //$NON-NLS-1$

    private static final String EDIT = "table.edit"; //$NON-NLS-1$

    private static final String PROPERTIES = "table.properties"; //$NON-NLS-1$

    private MozillaEditorAction insertRowAbove;

    private MozillaEditorAction insertRowBelow;

    private MozillaEditorAction deleteRows;

    private MozillaEditorAction insertCellRight;

    private MozillaEditorAction insertCellLeft;

    private MozillaEditorAction deleteCells;

    private MozillaEditorAction tableProperties;

    private MozillaEditorAction cellProperties;

    /**
     * Holds the same actions as the fields and drives the enablement loop in setContext; menu
     * order is set separately in fillContextMenu.
     */
    private MozillaEditorAction[] actions;
    
    /**
     * Starts false, so nothing is contributed until a context with a MozillaEditor input arrives.
     */
    private boolean shouldContribute;    

    public TableActionGroup(MozillaEditor editor) {
        insertRowAbove = new InsertRowAboveAction(editor);
        insertRowBelow = new InsertRowBelowAction(editor);
        insertCellRight = new InsertCellRightAction(editor);
        insertCellLeft = new InsertCellLeftAction(editor);
        deleteCells = new DeleteCellsAction(editor);
        deleteRows = new DeleteRowsAction(editor);
        cellProperties = new CellPropertiesAction(editor);
        tableProperties = new TablePropertiesAction(editor);
        
        actions = new MozillaEditorAction[] {
                insertRowAbove,
                insertRowBelow,
                insertCellLeft,
                insertCellRight,
                deleteCells,
                deleteRows,
                cellProperties,
                tableProperties
        };
    }

    /**
     * Skips the whole submenu when no table action was enabled for the current editor.
     */
    public void fillContextMenu(IMenuManager menu) {
        if (!shouldContribute)
            return;
        
        MenuManager table = new MenuManager(Messages.TableActionGroup_title, TABLE_GROUP);

        // Each separator is added before anything is appended to its group, because appendToGroup
        // needs a group id that already exists.
        table.add(new Separator(INSERT));
        table.appendToGroup(INSERT, insertRowAbove);
        table.appendToGroup(INSERT, insertRowBelow);
        table.appendToGroup(INSERT, insertCellLeft);
        table.appendToGroup(INSERT, insertCellRight);
 
        table.add(new Separator(EDIT));
        table.appendToGroup(EDIT, deleteCells);
        table.appendToGroup(EDIT, deleteRows);

        table.add(new Separator(PROPERTIES));
        table.appendToGroup(PROPERTIES, cellProperties);
        table.appendToGroup(PROPERTIES, tableProperties);
        
        menu.add(table);
    }

    public void setContext(ActionContext context) {
        super.setContext(context);
        if (context == null)
            return;
        Object input = context.getInput();
        // A context with any other input leaves the earlier contribution decision and the editor
        // bindings untouched.
        if (input instanceof MozillaEditor) {
            shouldContribute = false;
            MozillaEditor mozillaEditor = (MozillaEditor) input;
            
            for (int i = 0; i < actions.length; i++) {
                MozillaEditorAction action = actions[i];
                // setEditor also calls updateEnablement, so the enabled state is refreshed for the
                // new editor before it is read below.
                action.setEditor(mozillaEditor);
                shouldContribute |= action.isEnabled();
            }
        }
    }

    public void dispose() {
        super.dispose();
        insertRowAbove = null;
        insertRowBelow = null;
        deleteRows = null;
        insertCellRight = null;
        insertCellLeft = null;
        deleteCells = null;
        tableProperties = null;
        cellProperties = null;
        actions = null;
    }

}

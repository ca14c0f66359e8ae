/*
 * Push-button toolbar actions for four editor commands that take no value: indent, outdent,
 * ordered list and unordered list. Each factory pairs a localized title, description, tooltip and
 * image with one command name. run names the edit after the action's title and then sends that
 * command to the editor. update enables the button only when an editor exists and reports the
 * command as enabled, so the action stays disabled until an editor is available.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.texteditor.IUpdate;

public class CommandAction extends Action implements IUpdate {

	public static IAction createIndentAction(DesignEditSystem editor) {
		IAction action = new CommandAction(editor, Messages.CommandAction_title_indent_action, "cmd_indent"); //$NON-NLS-1$
		action.setDescription(Messages.CommandAction_description_indent_action);
		action.setToolTipText(Messages.CommandAction_tooltip_indent_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.indent")); //$NON-NLS-1$
		return action;
	}

	public static IAction createOrderedListAction(DesignEditSystem editor) {
		IAction action = new CommandAction(editor, Messages.CommandAction_title_ordered_list_action, "cmd_ol"); //$NON-NLS-1$
		action.setDescription(Messages.CommandAction_description_ordered_list_action);
		action.setToolTipText(Messages.CommandAction_tooltip_ordered_list_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.olist")); //$NON-NLS-1$
		return action;
	}

	public static IAction createOutdentAction(DesignEditSystem editor) {
		IAction action = new CommandAction(editor, Messages.CommandAction_title_outdent_action, "cmd_outdent"); //$NON-NLS-1$
		action.setDescription(Messages.CommandAction_description_outdent_action);
		action.setToolTipText(Messages.CommandAction_tooltip_outdent_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.outdent")); //$NON-NLS-1$
		return action;
	}

	public static IAction createUnorderedListAction(DesignEditSystem editor) {
		IAction action = new CommandAction(editor, Messages.CommandAction_title_unordered_list_action, "cmd_ul"); //$NON-NLS-1$
		action.setDescription(Messages.CommandAction_description_unordered_list_action);
		action.setToolTipText(Messages.CommandAction_tooltip_unordered_list_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.ulist")); //$NON-NLS-1$
		return action;
	}

	/**
	 * Editor command name, such as cmd_indent, used both to run the command and to check whether
	 * it is available.
	 */
	private final String command;
	private final DesignEditSystem editor;

	private CommandAction(DesignEditSystem editor, String title, String command) {
		super(title, Action.AS_PUSH_BUTTON);
		this.editor = editor;
		this.command = command;
	}

	/**
	 * Does nothing when the design system has no editor yet. Otherwise the description is set
	 * before doCommand so the edit is labeled with this action's text.
	 */
	public void run() {
		MozillaEditor mozEditor = editor.getMozillaEditor();
		if (mozEditor != null) {
			mozEditor.setEditActionDescription(getText());
			mozEditor.doCommand(command);
		}
	}

	public void update() {
		MozillaEditor mozEditor = editor.getMozillaEditor();
		// A missing editor counts as disabled rather than being treated as an error.
		setEnabled(mozEditor == null ? false : mozEditor
				.isCommandEnabled(command));
	}
}

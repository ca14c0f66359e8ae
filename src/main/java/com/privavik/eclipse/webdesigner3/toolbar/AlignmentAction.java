/*
 * Toolbar actions that set the paragraph alignment of the current selection in the design editor
 * to left, center or right through the editor's cmd_align command. Each factory builds one
 * checkbox action with its alignment value, image, description and tooltip. run issues the command
 * with that value, and update reflects the editor's current alignment by checking only the action
 * whose value matches it.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.texteditor.IUpdate;

public class AlignmentAction extends Action implements IUpdate {
	
	public static IAction createCenterAlignAction(DesignEditSystem editor) {
		IAction action = new AlignmentAction(editor, Messages.AlignmentAction_title_center_align, "center"); //$NON-NLS-1$
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.justifycenter")); //$NON-NLS-1$
		action.setDescription(Messages.AlignmentAction_description_center_align);
		action.setToolTipText(Messages.AlignmentAction_tooltip_center_align); 
		return action;
	}
	
	public static IAction createLeftAlignAction(DesignEditSystem editor) {
		IAction action = new AlignmentAction(editor, Messages.AlignmentAction_title_left_align, "left"); //$NON-NLS-1$
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.justifyleft")); //$NON-NLS-1$
		action.setDescription(Messages.AlignmentAction_description_left_align); 
		action.setToolTipText(Messages.AlignmentAction_tooltip_left_align); 
		return action;
	}

	public static IAction createRightAlignAction(DesignEditSystem editor) {
		IAction action = new AlignmentAction(editor, Messages.AlignmentAction_title_right_align, "right"); //$NON-NLS-1$
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.justifyright")); //$NON-NLS-1$
		action.setDescription(Messages.AlignmentAction_description_right_align); 
		action.setToolTipText(Messages.AlignmentAction_tooltip_right_align); 
		return action;
	}

	/**
	 * The cmd_align parameter that run sends, and also the value update compares against the state
	 * the editor reports.
	 */
	private final String align;
	private final DesignEditSystem editor;

	private AlignmentAction(DesignEditSystem editor, String title, String align) {
		// Checkbox style lets update show the active alignment as a pressed button.
		super(title, Action.AS_CHECK_BOX);
		this.editor = editor;
		this.align = align;
	}

	
	
	public void run() {
		MozillaEditor mozEditor = editor.getMozillaEditor();
		if (mozEditor != null) {
			// The description is set before the command so that the resulting edit carries this
			// action's title.
			mozEditor.setEditActionDescription(getText());
			mozEditor.doCommand("cmd_align", align, false); //$NON-NLS-1$
		}
	}

	public void update() {
		MozillaEditor mozEditor = editor.getMozillaEditor();
		if (mozEditor != null) {
			setEnabled(mozEditor.isCommandEnabled("cmd_align")); //$NON-NLS-1$
			String state = mozEditor.getCommandState("cmd_align", "state_attribute"); //$NON-NLS-1$ //$NON-NLS-2$
			// For example, a reported state of "center" checks the center action and unchecks the
			// left and right ones.
			setChecked(state.equals(align));
		}
	}
}

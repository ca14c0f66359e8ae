/*
 * Toolbar actions that open a color dialog and apply the picked color to the design editor as text
 * color or background highlight. Each factory fixes the editor command, and only the background
 * action asks for CSS mode to be switched on while its command runs. runWithEvent sends the color
 * as a '#'-prefixed hex value. update enables the action only while the editor reports the command
 * as available.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.texteditor.IUpdate;

public class ColorAction extends Action implements IUpdate {

	public static IAction createBGColorAction(DesignEditSystem editor) {
		IAction action = new ColorAction(editor, Messages.ColorAction_title_background_color, "cmd_highlight", true); //$NON-NLS-1$
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.bgcolor")); //$NON-NLS-1$
		action.setDescription(Messages.ColorAction_description_background_color); 
		action.setToolTipText(Messages.ColorAction_tooltip_background_color); 
		return action;
	}

	public static IAction createTextColorAction(DesignEditSystem editor) {
		IAction action = new ColorAction(editor, Messages.ColorAction_title_text_color, "cmd_fontColor"); //$NON-NLS-1$
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.fgcolor")); //$NON-NLS-1$
		action.setDescription(Messages.ColorAction_description_text_color); 
		action.setToolTipText(Messages.ColorAction_tooltip_text_color);
		return action;
	}

	private final DesignEditSystem editor;
	private final String command;
	/**
	 * Only the background color factory sets this to true.
	 */
	private boolean shouldCssBeEnabled = false;

	private ColorAction(DesignEditSystem editor, String title, String command, boolean shouldCssBeEnabled) {
		super(title, Action.AS_PUSH_BUTTON);
		this.editor = editor;
		this.command = command;
		this.shouldCssBeEnabled = shouldCssBeEnabled;
	}
	
    private ColorAction(DesignEditSystem editor, String title, String command) {
        this(editor, title, command, false);
    }	
	
	public void runWithEvent(Event event) {
		ColorDialog dialog = new ColorDialog(UIUtil.getActiveShell());
		// The dialog returns null when it is cancelled, and then nothing is changed.
		RGB rgb = dialog.open();
		if (rgb != null) {
			String colorString = Util.convertRGB2HexString(rgb);
			MozillaEditor mozEditor = editor.getMozillaEditor();
			if (mozEditor == null) {
				return;
			}
			mozEditor.setEditActionDescription(getText());
			// The current CSS setting is saved first so it can be put back after the command.
			boolean htmlStatus =mozEditor.getHtmlEditor().getIsCSSEnabled(); 
			if(shouldCssBeEnabled) {
				mozEditor.getHtmlEditor().setIsCSSEnabled(true);
			}
			// The value is the hex text of the picked color with a leading '#'.
			mozEditor.doCommand(command, new StringBuffer(String.valueOf('#')).append(colorString).toString(), false);
			if(shouldCssBeEnabled) {
				// Restores the saved setting, so CSS mode holds only for this one command.
				mozEditor.getHtmlEditor().setIsCSSEnabled(htmlStatus);
			}
		}
	}

	public void update() {
		MozillaEditor mozEditor = editor.getMozillaEditor();
		// The action is disabled whenever there is no editor.
		setEnabled(mozEditor == null ? false : mozEditor
				.isCommandEnabled(command));
	}
}

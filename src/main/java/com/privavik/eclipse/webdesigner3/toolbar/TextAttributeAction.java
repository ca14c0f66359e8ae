/*
 * Checkbox toolbar actions that toggle bold, italic or underline in the embedded Mozilla HTML
 * editor. Each instance holds two editor command names, a short form and a CSS form; underline
 * passes the same name for both. run() picks which command to issue. If the selection already
 * shows the attribute in either form, or would show it with the editor's CSS mode flipped, run()
 * reissues the matching command. Otherwise a plugin preference decides. update() sets enablement
 * and the checked state from the same state tests.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.texteditor.IUpdate;

public class TextAttributeAction extends Action implements IUpdate {
	private final String shortCommand;
	private final String cssCommand;
	private final DesignEditSystem editor;
	
	public static IAction createBoldAction(DesignEditSystem editor) {
		IAction action = new TextAttributeAction(editor, Messages.TextAttributeAction_title_bold_action,"cmd_bold","cmd_strong"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		action.setDescription(Messages.TextAttributeAction_description_bold_action);
		action.setToolTipText(Messages.TextAttributeAction_tooltip_bold_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.bold")); //$NON-NLS-1$
		return action;
	}

	public static IAction createItalicsAction(DesignEditSystem editor) {
		IAction action = new TextAttributeAction(editor, Messages.TextAttributeAction_title_italics_action,"cmd_italic","cmd_em"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		action.setDescription(Messages.TextAttributeAction_description_italics_action);
		action.setToolTipText(Messages.TextAttributeAction_tooltip_italics_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.itelic")); //$NON-NLS-1$
		return action;
	}

	public static IAction createUnderlinedAction(DesignEditSystem editor) {
		IAction action = new TextAttributeAction(editor, Messages.TextAttributeAction_title_underline_action,"cmd_underline","cmd_underline"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		action.setDescription(Messages.TextAttributeAction_description_underline_action);
		action.setToolTipText(Messages.TextAttributeAction_tooltip_underline_action);
		action.setImageDescriptor(WebDesignerImages.getDescriptor("button.underline")); //$NON-NLS-1$
		return action;
	}
	
	private TextAttributeAction(DesignEditSystem editor, String title, String shortCommand, String cssCommand) {
		// AS_CHECK_BOX makes the item render as a toggle, and update() drives its checked flag.
		super(title, AS_CHECK_BOX);
		this.editor = editor;
		this.shortCommand = shortCommand;
		this.cssCommand = cssCommand;
	}
	
	public String getShortCommand() {
		return shortCommand;
	}
	
	public void run() {
		MozillaEditor mozillaEditor = getMozillaEditor();
		if (mozillaEditor == null)
			return;
		
		mozillaEditor.setEditActionDescription(getText());
		// The order of these tests matters: the short form wins over the CSS form, and the probe
		// with CSS mode flipped is tried only when neither form matches directly.
		if (hasShortCommandState()) {
			mozillaEditor.doCommand(getShortCommand());
		} else if (hasCssCommandState()) {
			mozillaEditor.doCommand(getCssCommand());
		} else if (hasCSSModeToggledCommandState()) {
			// The attribute was found only with CSS mode inverted. The mode is flipped, the short
			// command is run, and then the original mode is restored, so the editor's CSS setting
			// is the same afterwards.
			boolean isCSSEnabled = getMozillaEditor().getHtmlEditor().getIsCSSEnabled();
			getMozillaEditor().getHtmlEditor().setIsCSSEnabled(!isCSSEnabled);
			if (hasShortCommandState()) {
				mozillaEditor.doCommand(getShortCommand());
			}
			getMozillaEditor().getHtmlEditor().setIsCSSEnabled(isCSSEnabled);
		} else {
			// No state test matched, so the preference chooses the markup. "short" runs the short
			// command, "css" runs the CSS one, and "inline" runs the short command with CSS mode
			// forced on. Any other value issues no command.
			String preferenceStore = WebDesigner3Plugin.getDefault()
					.getPreferenceStore().getString(
							"text.attribute.style.pref"); //$NON-NLS-1$
			if (preferenceStore.equals("short")) { //$NON-NLS-1$
				mozillaEditor.doCommand(getShortCommand());
			} else if (preferenceStore.equals("css")) { //$NON-NLS-1$
				mozillaEditor.doCommand(getCssCommand());
			} else if (preferenceStore.equals("inline")) { //$NON-NLS-1$
				boolean isCSSEnabled = getMozillaEditor().getHtmlEditor()
						.getIsCSSEnabled();
				getMozillaEditor().getHtmlEditor().setIsCSSEnabled(true);
				mozillaEditor.doCommand(getShortCommand());
				// Restores the CSS mode saved before it was forced on.
				getMozillaEditor().getHtmlEditor().setIsCSSEnabled(isCSSEnabled);
			}
		}
	}
	
	public void update() {
		MozillaEditor mozillaEditor = getMozillaEditor();
		if (mozillaEditor == null)
			return;

		// Enablement follows only the short command, even when run() would issue the CSS command
		// instead.
		setEnabled(mozillaEditor.isCommandEnabled(getShortCommand()));
		boolean checked = false;
		
		// All three branches give the same result, so the action is checked when any test
		// succeeds. The else-chain only stops later tests from running, including the
		// mode-flipping probe.
		if (hasShortCommandState())
			checked = true;
		else if (hasCssCommandState())
			checked = true;
		else if (hasCSSModeToggledCommandState())
			checked = true;
		setChecked(checked);
	}
	
	/**
	 * Checks the short command's state with the editor's CSS mode temporarily inverted, and puts
	 * the mode back before returning. The Mozilla editor is used without a null check here, so
	 * callers must have confirmed it exists, as run() and update() do.
	 */
	private boolean hasCSSModeToggledCommandState() {
		boolean result = false;
		boolean isCSSEnabled = getMozillaEditor().getHtmlEditor().getIsCSSEnabled();
		getMozillaEditor().getHtmlEditor().setIsCSSEnabled(!isCSSEnabled);
		if (hasShortCommandState()) {
			result = true;
		}
		getMozillaEditor().getHtmlEditor().setIsCSSEnabled(isCSSEnabled);
		return result;
	}

	private MozillaEditor getMozillaEditor() {
		return editor.getMozillaEditor();
	}

	private boolean hasCssCommandState() {
		MozillaEditor mozillaEditor = getMozillaEditor();
		if (mozillaEditor == null)
			return false;

		// The null check on the CSS command lets a caller build an action that has only a short
		// command; in that case this test is simply false.
		return ((getCssCommand() != null) && mozillaEditor.hasCommandState(getCssCommand(), "state_all")); //$NON-NLS-1$
	}

	private boolean hasShortCommandState() {
		MozillaEditor mozillaEditor = getMozillaEditor();
		if (mozillaEditor == null)
			return false;

		return mozillaEditor.hasCommandState(getShortCommand(), "state_all"); //$NON-NLS-1$
	}
	
	private String getCssCommand() {
		return cssCommand;
	}
}

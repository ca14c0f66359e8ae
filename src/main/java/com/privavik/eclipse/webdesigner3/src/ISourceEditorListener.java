package com.privavik.eclipse.webdesigner3.src;

import org.eclipse.jface.text.ITextSelection;

/**
 * Listener of the editor events required to sync selection and caret position
 * 
 * 
 */
public interface ISourceEditorListener {
	/**
	 * called when a user or system event changed editor selection or caret
	 * position
	 * 
	 * @param selection
	 *            reflects new selection or caret
	 */
	public void editorSelectionChanged(ITextSelection selection);
}

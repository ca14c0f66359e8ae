package com.privavik.eclipse.webdesigner3.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.xml.ui.internal.Logger;

/**
 * Base of the JSP comment actions: finds the active text editor's document and selection and
 * hands them to processAction. JSP comments are written <%-- and --%>.
 */
public abstract class AbstractCommentActionJSPDelegate implements IEditorActionDelegate, IActionDelegate2 {
	private static final String OPEN_COMMENT = "<%--"; //$NON-NLS-1$

	private static final String CLOSE_COMMENT = "--%>"; //$NON-NLS-1$

	/**
	 * The text editor the action works on; a multi-page editor is replaced by the text editor it
	 * adapts to, so subclasses can set the selection on it.
	 */
	IEditorPart fEditor;

	/**
	 * Comments or uncomments the selected range of the document.
	 */
	abstract void processAction(IDocument document, ITextSelection selection);

	String getCommentOpening() {
		return OPEN_COMMENT;
	}

	String getCommentClosing() {
		return CLOSE_COMMENT;
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		fEditor = targetEditor;
		// A multi-page editor is swapped for its text editor adapter; without one, run does
		// nothing.
		if (targetEditor != null && !(targetEditor instanceof ITextEditor)) {
			ITextEditor textEditor = (ITextEditor) targetEditor.getAdapter(ITextEditor.class);
			if (textEditor != null)
				fEditor = textEditor;
		}
	}

	public void run(IAction action) {
		if (!(fEditor instanceof ITextEditor))
			return;
		ITextEditor textEditor = (ITextEditor) fEditor;
		IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
		ISelection selection = textEditor.getSelectionProvider().getSelection();
		// A null document or a non-text selection is skipped.
		if (document != null && selection instanceof ITextSelection)
			processAction(document, (ITextSelection) selection);
	}

	public void runWithEvent(IAction action, Event event) {
		run(action);
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
		// Drops the editor, so a later run returns at once.
		fEditor = null;
	}

	/**
	 * Removes every JSP comment tag found inside the given range, so comments are not nested.
	 */
	void removeOpenCloseComments(IDocument document, int offset, int length) {
		try {
			// The range is re-read after each removal because the text after a removed tag shifts
			// left. For "a<%--b--%>c" at offset 0, length 11: "<%--" goes, offset 1, end 7; "--%>"
			// goes, offset 2, end 3; "c" holds no tag.
			int end = offset + length;
			// Only tags wholly inside the range are found.
			while (offset < end) {
				String text = document.get(offset, end - offset);
				int open = text.indexOf(OPEN_COMMENT);
				int close = text.indexOf(CLOSE_COMMENT);
				if (open < 0 && close < 0)
					break;
				// Removes whichever tag comes first; the range shrinks by the removed tag.
				boolean isOpen = open >= 0 && (close < 0 || open < close);
				int index = isOpen ? open : close;
				int tagLength = isOpen ? OPEN_COMMENT.length() : CLOSE_COMMENT.length();
				document.replace(offset + index, tagLength, ""); //$NON-NLS-1$
				offset += index;
				end -= tagLength;
			}
		} catch (BadLocationException ex) {
			// On a bad location the tags not yet removed stay.
			Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
		}
	}
}

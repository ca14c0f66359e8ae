package com.privavik.eclipse.webdesigner3.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.ui.internal.Logger;
import org.eclipse.wst.xml.ui.internal.XMLUIMessages;

/**
 * Toggles between commenting and uncommenting. Based on the type of text
 * selected either the comment or uncomment action is invoked.
 *
 */
public class ToggleCommentActionJSPDelegate extends AbstractCommentActionJSPDelegate {
	
	public void init(IAction action) {
		if (action != null) {
			action.setText(XMLUIMessages.ToggleComment_label);
			action.setToolTipText(XMLUIMessages.ToggleComment_tooltip);
			action.setDescription(XMLUIMessages.ToggleComment_description);
		}
	}	

	/**
	 * Toggles the comments of the selected lines and updates the
	 * current selection afterwards.
	 */
	void processAction(IDocument document, ITextSelection selection) {
		
		/*	adjusts the end line of the range if the end of the range is on a new line
		 */
		int beginLine = selection.getStartLine();
		int endLine = selection.getEndLine();
			
		try {
			int endLineOffset = document.getLineOffset(endLine);
			// Offset just past the selection's last character.
			int selectionOffset = selection.getOffset()+selection.getLength();
			// where the end of he selection is on the start of a new line
			if ((endLine > beginLine) && (endLineOffset == selectionOffset)) {
				endLine--;
			}
		} catch (BadLocationException ex) {
			Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
		}		
		
		
		/*	adjusts the start offset of the range if the start of the range is on a new line
		 */
		Position currentSelection = null;
		boolean isOffsetIncluded = false;
		try {
			currentSelection = new Position(selection.getOffset(),selection.getLength());
			// Registered with the document so its offset and length follow the inserted and
			// removed comment tags.
			document.addPosition(currentSelection);
			int beginLineOffset = document.getLineOffset(beginLine);
			// A non-empty selection beginning at a line start on an uncommented line will have an
			// opening tag inserted right at its offset; the flag widens the selection later to
			// include it.
			if ((selection.getLength() > 0) && (beginLineOffset == selection.getOffset())) {
				/* the selection is one a start of a new line, dont include the closing -- since
				 * beginning is on the start of the line
				 */
				if (!isCommentLine(document, beginLine)) {
					isOffsetIncluded = true;
				}
			}
		} catch (BadLocationException ex) {
			Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
		}
		
		processAction(document, beginLine, endLine);

		updateCurrentSelection(currentSelection, document, isOffsetIncluded);
	}
	
	
	/**
	 * Toggles between commenting and uncommenting. Based on the type of text
	 * selected either the comment or uncomment action is invoked.
	 * 
	 * @param beginLine
	 * @param endLine
	 */
	private void processAction(IDocument document, int beginLine, int endLine) {

		IStructuredModel sModel = StructuredModelManager.getModelManager().getExistingModelForEdit(document);
        if (sModel == null) {
            return;
        }
        try {
	        sModel.beginRecording(this, XMLUIMessages.ToggleComment_tooltip); 
			sModel.aboutToChangeModel(); 
			// Each line is toggled on its own; a failure on one line is logged and the rest are
			// still processed.
			for (int i = beginLine; i <= endLine; i++) {
				try {
					// Empty lines are skipped, so no empty comments are added.
					if (document.getLineLength(i) > 0) {
			        	String beginComment = getCommentOpening();
			        	String endComment = getCommentClosing();
						
						if (isCommentLine(document, i)) {
							int lineOffset = document.getLineOffset(i);
							IRegion region = document.getLineInformation(i);
							String line = document.get(region.getOffset(), region.getLength());
							int commentOffsetStart = lineOffset + line.indexOf(beginComment);
							// The end offset is shifted back by the opening tag's length because
							// uncomment removes the opening tag first.
							int commentOffsetEnd = lineOffset + line.lastIndexOf(endComment) - beginComment.length();
							uncomment(document, commentOffsetStart, commentOffsetEnd);
						}
						else {
							int commentOffsetStart = document.getLineOffset(i);
							// Line delimiter length, 0 on the last line which has none; it keeps
							// the closing tag before the line break.
							int delimiterLength = document.getLineDelimiter(i)==null ? 0 : document.getLineDelimiter(i).length();
							// The opening tag's length is added because it is inserted first,
							// which moves the line's end to the right.
							int commentOffsetEnd = document.getLineOffset(i)+document.getLineLength(i)-delimiterLength+beginComment.length();
							comment(document, commentOffsetStart, commentOffsetEnd);
						}
					}
				} 
				catch (BadLocationException ex) {
					Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
				}
			}
		} finally {
			sModel.changedModel(); 
	    	sModel.endRecording(this);
            // Releasing here balances the getExistingModelForEdit call above on every path past
            // the null check.
            sModel.releaseFromEdit();
		}		
	}
	
	
	/**
	 * Returns true if the given line is a JSP comment line.
	 * 
	 * @param document
	 * @param lineNumber
	 */
	private boolean isCommentLine(IDocument document, int lineNumber) {
		boolean isCommentLine = false;
		try {
			String beginComment = getCommentOpening();
			String endComment = getCommentClosing();
			IRegion currentLine= document.getLineInformation(lineNumber);
			String line = document.get(currentLine.getOffset(), currentLine.getLength()).trim();	
			
			// The length check stops a line that only starts and ends with overlapping parts of
			// the tags from counting as a comment.
			isCommentLine = ((line.length() >= beginComment.length()+endComment.length()) && 
					  	line.startsWith(beginComment) && line.endsWith(endComment));
		} catch (BadLocationException ex) {
			Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
		}

		return isCommentLine;
	}
	
	
	/**
	 * Inserts the open and close comment into the specified range.
	 * @param document
	 * @param commentOffsetStart
	 * @param commentOffsetEnd
	 */
	private void comment(IDocument document, int commentOffsetStart, int commentOffsetEnd) {
        try {
        	String beginComment = getCommentOpening();
         	String endComment = getCommentClosing();
         	
        	document.replace(commentOffsetStart, 0, beginComment);
        	// commentOffsetEnd must already include the length of the opening tag inserted just
        	// above.
        	document.replace(commentOffsetEnd, 0, endComment);
        	
	       	/* removes single JSP comments within the selection */
	    	removeOpenCloseComments(document, commentOffsetStart+beginComment.length(), commentOffsetEnd-commentOffsetStart-endComment.length());
        } catch (BadLocationException ex) {
            Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
        }
	}
	
	/**
	 * Remove the open and close comment from the specified range.
	 * 
	 * @param document
	 * @param commentOffsetStart
	 * @param commentOffsetEnd
	 */
	private void uncomment(IDocument document, int commentOffsetStart, int commentOffsetEnd) {
        try {
        	String beginComment = getCommentOpening();
         	String endComment = getCommentClosing();
         	
        	document.replace(commentOffsetStart, beginComment.length(), "");
        	// commentOffsetEnd must already allow for the opening tag removed just above.
        	document.replace(commentOffsetEnd, endComment.length(), "");
        } catch (BadLocationException ex) {
            Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
        }
	}
	
	
	/**
	 * Changes the current selection of the editor based on what was commented or uncommented.
	 * 
	 * @param currentSelection
	 * @param document
	 * @param isOffsetIncluded if the offset is included in the selection
	 */
	private void updateCurrentSelection(Position currentSelection, IDocument document, boolean isOffsetIncluded) {
		if (fEditor instanceof ITextEditor && currentSelection != null) {
			ISelection newSelection = null;
			if (isOffsetIncluded) {
				String beginComment = getCommentOpening();
				@SuppressWarnings("unused") String endComment = getCommentClosing();
				
				// Steps back by the opening tag's length so the selection includes the tag
				// inserted at its former start.
				newSelection = new TextSelection(document, currentSelection.getOffset()-beginComment.length(), currentSelection.getLength()+beginComment.length());
			}
			else {
				newSelection = new TextSelection(document, currentSelection.getOffset(), currentSelection.getLength());
			}
			
			// update the current selection
			ISelectionProvider selectionProvider = ((ITextEditor) fEditor).getSelectionProvider();
			if (selectionProvider != null) {
				selectionProvider.setSelection(newSelection);
			}
			// Removed only inside this branch, so a position added while fEditor is not a text
			// editor stays registered.
			document.removePosition(currentSelection);
		}
	}
}

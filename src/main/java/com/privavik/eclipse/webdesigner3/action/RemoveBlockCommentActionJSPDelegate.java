/*
 * Strips the JSP comment markers around the selected text inside the document's structured model,
 * then removes any single comments left between them. The model is taken for edit, and the change
 * is wrapped in recording and change notifications so that it forms one undoable step. The model
 * is released in a finally block.
 */
package com.privavik.eclipse.webdesigner3.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.eclipse.wst.xml.ui.internal.Logger;
import org.eclipse.wst.xml.ui.internal.XMLUIMessages;

/**
 * Removes comments from a JSP range of text.
 *
 */
public class RemoveBlockCommentActionJSPDelegate extends AbstractCommentActionJSPDelegate {

	void processAction(IDocument document, ITextSelection selection) {
		
        IStructuredModel sModel = StructuredModelManager.getModelManager().getExistingModelForEdit(document);
        if (sModel == null) {
            return;
        }
        try {
        	String beginComment = getCommentOpening();
        	String endComment = getCommentClosing();
        	
	        IndexedRegion begin = sModel.getIndexedRegion(selection.getOffset());
	        IndexedRegion end = sModel.getIndexedRegion(selection.getOffset()+selection.getLength());
	
	    	if (begin == null || end == null) // could not retrieve structured regions
				return;    
	        
	        
	    	int commentOpenStartOffset = begin.getStartOffset();
	    	// Computed before any edit and already shifted left by the opening's length, because
	    	// the opening is removed first. For example, with four-character markers and a comment
	    	// region ending at 30, the closing marker is expected at 30-4-4=22.
	    	int commentCloseStartOffset = end.getEndOffset()-beginComment.length()-endComment.length();
	    	
	        sModel.beginRecording(this, XMLUIMessages.RemoveBlockComment_tooltip); 
			sModel.aboutToChangeModel(); 
	        try {
	    		// With an empty selection, both markers are removed only when the caret sits in a
	    		// comment region; otherwise nothing is removed here.
	    		if (selection.getLength() == 0) {
			    	/* removes open comment <%-- and close comment --%>
			    	 */
		    		if (begin instanceof CommentImpl) {
			    		/* removes both comment tags */
			    		document.replace(commentOpenStartOffset, beginComment.length(), ""); //$NON-NLS-1$
						document.replace(commentCloseStartOffset, endComment.length(), ""); //$NON-NLS-1$
		    		}
			        
				} else  {
			    	/* removes open comment <%-- or close comment --%>	    	 
	                 */
		    		/* removes open comment */
		    		if (begin instanceof CommentImpl) {
			    		document.replace(commentOpenStartOffset, beginComment.length(), ""); //$NON-NLS-1$
		    		}
		    		/* removes close comment */
	    			if (end instanceof CommentImpl) {
	    				// If the opening was not removed, nothing has shifted, so the opening's
	    				// length is added back to reach the closing marker's real position.
	    				document.replace(begin instanceof CommentImpl ? commentCloseStartOffset : commentCloseStartOffset + beginComment.length(), endComment.length(), ""); //$NON-NLS-1$
	    			}
				}

	    		/* removes single JSP comments within the selection */
				removeOpenCloseComments(document, commentOpenStartOffset+beginComment.length(), commentCloseStartOffset-commentOpenStartOffset-endComment.length());    		
			} catch (BadLocationException ex) {
				// Offset errors are only logged; the finally blocks still end the change and
				// release the model.
				Logger.log(Logger.WARNING_DEBUG, ex.getMessage(), ex);
			} 
			finally {
				sModel.changedModel(); 
	        	sModel.endRecording(this); 
			}	    		

        } finally {
            sModel.releaseFromEdit();
        }
	}
	

	public void init(IAction action) {
		if (action != null) {
			action.setText(XMLUIMessages.RemoveBlockComment_label);
			action.setToolTipText(XMLUIMessages.RemoveBlockComment_tooltip);
			action.setDescription(XMLUIMessages.RemoveBlockComment_description);
		}
	}
}

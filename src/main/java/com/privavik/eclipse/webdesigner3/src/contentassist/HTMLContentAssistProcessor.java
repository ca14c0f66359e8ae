/*
 * Computes HTML completion proposals, returning none inside comment text and handing end tags that
 * contain a script token to the JavaScript processor. Every other case falls through to the
 * standard HTML processor.
 */
package com.privavik.eclipse.webdesigner3.src.contentassist;

import java.util.Iterator;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;

public class HTMLContentAssistProcessor extends
		org.eclipse.wst.html.ui.internal.contentassist.HTMLContentAssistProcessor {

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer,
			int offset) {
		
		// Clears any error message left from an earlier call before either early return.
		setErrorMessage(null);
		IStructuredDocument document= (IStructuredDocument)viewer.getDocument();
		IStructuredDocumentRegion region = document.getRegionAtCharacterOffset(offset);

		// Inside comment text no proposals are offered, except exactly at the region's start
		// offset, where the normal path runs.
		if(region != null && region.getType()=="XML_COMMENT_TEXT" && offset!=region.getStartOffset()) {
			return new ICompletionProposal[0];
		}
		
		// This branch applies only when the caret sits exactly at the start of a tag-name region.
		if(region != null && region.getType() == "XML_TAG_NAME" && offset == region.getStartOffset()) {
			ITextRegionList actualRegions = region.getRegions();
			// The branch needs at least two sub-regions with the end-tag opener first. For
			// "</script>" the loop finds a sub-region whose text equals "script" when case is
			// ignored, and completion goes to the JavaScript processor.
			if(actualRegions.size()>1 && actualRegions.get(0).getType()=="XML_END_TAG_OPEN") {
				// this could be the END tag - check that this really starts with 
				// END tag  now 
				// the tag is END tag when the tag name starts after '/'
				Iterator iregions = actualRegions.iterator();
				
				boolean jsDetected = false;
				
				while(iregions.hasNext()) {
					ITextRegion cregion = (ITextRegion)iregions.next();
					String txt = region.getText(cregion);
					if(txt.equalsIgnoreCase("script")) {
						jsDetected = true;
						break;
					}
				}
		 	
				if(jsDetected)
					return new com.privavik.eclipse.javascript.contentassist.MEJavaScriptContentAssistProcessor().computeCompletionProposals(viewer, offset);
			}
		}
	
		return super.computeCompletionProposals(viewer, offset);
	}
}

/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.contentmodel.TaglibController: gives the
 * taglib manager (TLDCMDocumentManager) of a JSP page's document.
 */
package org.eclipse.jst.jsp.core.internal.contentmodel;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;

public class TaglibController {

	private TaglibController() {
	}

	/**
	 * The manager reads the document's taglib declarations each time it is asked, so a new one
	 * serves as well as a kept one.
	 */
	public static TLDCMDocumentManager getTLDCMDocumentManager(IDocument document) {
		return new TLDCMDocumentManager(document);
	}
}

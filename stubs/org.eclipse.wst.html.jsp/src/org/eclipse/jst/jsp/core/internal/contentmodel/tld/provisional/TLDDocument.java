/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument:
 * the content of a tag library descriptor, as far as it was read (TLDCMDocumentManager): the URI the
 * TLD declares for itself (null when unread or undeclared) and its tags (getElements, by tag name).
 */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMDocumentImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;

public class TLDDocument extends CMDocumentImpl {

	private final String fUri;

	public TLDDocument(String uri, List tagNames) {
		super(null);
		fUri = uri;
		for (Iterator i = tagNames.iterator(); i.hasNext();) {
			// Tags get names only, no declared attributes.
			elements.put(new CMElementDeclarationImpl(this, (String) i.next()));
		}
	}

	public String getUri() {
		return fUri;
	}
}

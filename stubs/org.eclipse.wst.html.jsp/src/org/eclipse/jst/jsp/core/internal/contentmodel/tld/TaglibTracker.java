/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker: one taglib
 * a page declares, by a taglib directive or an xmlns: attribute (TLDCMDocumentManager): its prefix, its
 * URI as declared, and the TLD it names (TLDDocument).
 */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMNamedNodeMapImpl;

public class TaglibTracker {

	private final String fURI;
	private final String fPrefix;
	private final TLDDocument fDocument;

	public TaglibTracker(String uri, String prefix, TLDDocument document) {
		fURI = uri;
		fPrefix = prefix;
		fDocument = document;
	}

	public String getURI() {
		return fURI;
	}

	public String getPrefix() {
		return fPrefix;
	}

	public CMDocument getDocument() {
		return fDocument;
	}

	/**
	 * The tags of the TLD by the names the page uses for them, prefix:name.
	 */
	public CMNamedNodeMap getElements() {
		CMNamedNodeMapImpl elements = new CMNamedNodeMapImpl();
		CMNamedNodeMap tags = fDocument.getElements();
		for (int i = 0; i < tags.getLength(); i++) {
			elements.put(new CMElementDeclarationImpl(fDocument, fPrefix + ":" + tags.item(i).getNodeName())); //$NON-NLS-1$
		}
		return elements;
	}
}

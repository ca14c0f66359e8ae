/*
 * Checks JSPDocumentTLDInfoUtil on pages with no taglib directive. Known taglib URIs map to their
 * default prefixes, a prefix maps back to its URI, and an unknown prefix gives null. The first
 * argument is null in every call.
 */
package com.privavik.eclipse.j2eedt.ui.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.text.Document;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;

/** A page declaring no taglib gets the default prefixes of the Struts and JSF taglibs. */
public class DefaultTLDNamespaceWorkbenchTest {

	@Test
	public void undeclaredTaglibsUseTheirDefaultPrefixes() {
		Document page = new Document("<p>no taglib</p>");
		assertEquals("h", JSPDocumentTLDInfoUtil.getTLDPrefix(null, page, "http://java.sun.com/jsf/html"));
		assertEquals("html", JSPDocumentTLDInfoUtil.getTLDPrefix(null, page, "http://struts.apache.org/tags-html"));
		// The mapping also runs from prefix to URI: "f" gives the JSF core taglib.
		assertEquals("http://java.sun.com/jsf/core", JSPDocumentTLDInfoUtil.getTLDURI(null, page, "f"));
	}

	@Test
	public void unknownPrefixHasNoTaglib() {
		assertNull(JSPDocumentTLDInfoUtil.getTLDURI(null, new Document(""), "x"));
	}
}

/*
 * Checks prefix and URI lookup on a plain text document, with null passed where a designer would
 * go. Each test builds the page inline and asserts what getTLDPrefix or getTLDURI returns for one
 * URI or prefix.
 */
package com.privavik.eclipse.webdesigner3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.text.Document;
import org.junit.Test;

/** The taglib prefixes of a page, from its taglib directives and xmlns: declarations. */
public class JSPDocumentTLDInfoUtilTest {

	private static final String STRUTS_HTML = "http://struts.apache.org/tags-html";
	private static final String JSF_HTML = "http://java.sun.com/jsf/html";

	@Test
	public void prefixesThePageDeclares() {
		// The JSF URI appears twice, once in a taglib directive inside a JSP comment with prefix
		// old and once in an xmlns:jsf attribute. The expected prefix jsf shows that the commented
		// directive is not counted.
		Document page = new Document("<%@ taglib prefix=\"s\" uri=\"" + STRUTS_HTML + "\" %>\n"
			+ "<%-- <%@ taglib prefix=\"old\" uri=\"" + JSF_HTML + "\" %> --%>\n"
			+ "<f:view xmlns:jsf='" + JSF_HTML + "'><jsf:form/></f:view>\n");
		assertEquals("s", JSPDocumentTLDInfoUtil.getTLDPrefix(null, page, STRUTS_HTML));
		assertEquals("jsf", JSPDocumentTLDInfoUtil.getTLDPrefix(null, page, JSF_HTML));
		assertEquals(STRUTS_HTML, JSPDocumentTLDInfoUtil.getTLDURI(null, page, "s"));
	}

	@Test
	public void noPrefixWhenThePageDeclaresNone() {
		Document page = new Document("<%@ taglib prefix=\"s\" uri=\"" + STRUTS_HTML + "\" %>\n<p/>\n");
		// The page declares only the Struts URI, so a URI it never names gives null rather than
		// any default prefix.
		assertNull(JSPDocumentTLDInfoUtil.getTLDPrefix(null, page, "http://java.sun.com/jstl/core"));
	}
}

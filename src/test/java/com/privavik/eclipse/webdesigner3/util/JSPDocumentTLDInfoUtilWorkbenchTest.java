/*
 * Opens a JSP in the web designer inside the running workbench and looks up tag library prefixes
 * through the designer rather than through a bare document. The project taglibs is created or
 * reused, and a TLD is written under WebContent/WEB-INF before the page that refers to it.
 * WorkbenchFixture.open dispatches UI events for about 200 ms before the editor is used. After
 * each test, every editor is closed without saving.
 */
package com.privavik.eclipse.webdesigner3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** The Struts and JSF prefixes of a JSP open in the web designer, a TLD of the web root included. */
public class JSPDocumentTLDInfoUtilWorkbenchTest {

	@Before
	public void noWarningDialogs() {
		// Both preferences are set to always so that the design-unavailable and Linux warnings
		// cannot open a modal dialog on the UI thread that runs the test.
		IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
		store.setValue("show.linux.experimental.disabled", "always");
		store.setValue("design.unavailable.pref", MessageDialogWithToggle.ALWAYS);
	}

	@After
	public void closeEditors() {
		WorkbenchFixture.closeAll();
	}

	@Test
	public void strutsAndJsfPrefixesOfAnOpenJsp() throws Exception {
		IProject project = WorkbenchFixture.project("taglibs");
		// The TLD's uri element holds the older Jakarta Struts address, not a URI the page uses.
		// The page names this TLD only by its path under the web root.
		WorkbenchFixture.file(project, "WebContent/WEB-INF/struts-html.tld", "<?xml version=\"1.0\"?>\n"
			+ "<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN\" \"http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd\">\n"
			+ "<taglib><tlibversion>1.2</tlibversion><shortname>html</shortname>"
			+ "<uri>http://jakarta.apache.org/struts/tags-html</uri><tag><name>form</name></tag></taglib>\n");
		WebDesigner3 designer = ((WebDesignerMultiPageEditor) WorkbenchFixture.open(WorkbenchFixture.file(project, "WebContent/pages/form.jsp",
			"<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"sh\" %>\n"
			+ "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"jsf\" %>\n"
			+ "<html><body><sh:form action=\"/save\"/></body></html>\n"))).getWebDesigner();
		// The prefix sh is bound only to the TLD path, so this assertion rests on the TLD written
		// above.
		assertTrue(JSPDocumentTLDInfoUtil.isStrutsHTMLTLDPrefix(designer, "sh"));
		assertEquals("jsf", JSPDocumentTLDInfoUtil.getTLDPrefix(designer, "http://java.sun.com/jsf/html"));
	}
}

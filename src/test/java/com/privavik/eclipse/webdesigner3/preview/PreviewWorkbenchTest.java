/*
 * Sets up a Java project whose source folder holds the properties bundle com.x.Msgs and whose
 * Struts config names that bundle. It then runs pages through MEJSPPreviewConverter.convertJSP and
 * compares the HTML that comes back. convert writes each page under WebRoot, takes a read model
 * for it from the structured model manager and releases that model in a finally block. The last
 * test instead opens the JSP editor, selects its Preview tab and reads the HTML file written to
 * the plug-in's temp folder.
 */
package com.privavik.eclipse.webdesigner3.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.WebDesigner3IDs;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** The Preview page's HTML: Struts and JSF tags converted, plain HTML kept, in a Struts web project. */
public class PreviewWorkbenchTest {

	private static final String STRUTS_PAGE = "<%@ taglib uri=\"http://struts.apache.org/tags-html\" prefix=\"html\" %>\n"
			+ "<%@ taglib uri=\"http://struts.apache.org/tags-bean\" prefix=\"bean\" %>\n"
			+ "<p><html:form action=\"/save.do\"><bean:message key=\"label.name\"/> <html:text property=\"name\"/>\n"
			+ "<html:select property=\"size\"><html:option value=\"s\">Small</html:option></html:select></html:form></p>";

	/**
	 * Expected conversion of the form in STRUTS_PAGE: bean:message with key label.name becomes the
	 * bundle text Name, and the html: tags become form, input, select and option with their
	 * attributes kept.
	 */
	private static final String STRUTS_HTML = "<form action=\"/save.do\">Name <input type=\"text\" property=\"name\"></input>\n"
			+ "<select property=\"size\"><option value=\"s\">Small</option></select></form>";

	private IProject project;

	/** A Java project with the bundle com.x.Msgs in its source folder, named by its Struts config. */
	@Before
	public void strutsWebProject() throws CoreException {
		project = WorkbenchFixture.project("preview");
		IProjectDescription description = project.getDescription();
		// The Java nature makes this a Java project, so its raw classpath can take the src source
		// entry and bin output set below.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		// Under src, the path com/x/Msgs.properties is the bundle that the Struts config and the
		// JSF page's loadBundle both name com.x.Msgs.
		WorkbenchFixture.file(project, "src/com/x/Msgs.properties", "label.name=Name\ntitle=Welcome\n");
		JavaCore.create(project).setRawClasspath(
				new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")) },
				project.getFullPath().append("bin"), null);
		WorkbenchFixture.file(project, "WebRoot/WEB-INF/struts-config.xml",
				"<struts-config><message-resources parameter=\"com.x.Msgs\"/></struts-config>");
	}

	@After
	public void deleteProject() throws CoreException {
		WorkbenchFixture.closeAll();
		project.delete(true, true, null);
	}

	@Test
	public void strutsTagsBecomeHTMLWithTheMarkerBeforeTheSelectedTag() throws Exception {
		// A zero-length selection at the start of <html:text; the expected output puts the
		// wd3_selection marker inside <p>, ahead of the converted form that encloses that tag.
		String html = convert("form.jsp", STRUTS_PAGE, null, null,
				new TextSelection(STRUTS_PAGE.indexOf("<html:text"), 0));
		// The two taglib directives convert to nothing, but their trailing newlines remain, hence
		// the leading \n\n.
		assertEquals("\n\n<p><wd3_selection />" + STRUTS_HTML + "</p>", html);
	}

	@Test
	public void jsfTagsBecomeHTMLWithBundleTexts() throws Exception {
		String page = "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n"
				+ "<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>\n"
				+ "<f:view><f:loadBundle basename=\"com.x.Msgs\" var=\"msg\"/>\n"
				+ "<h:form id=\"f\"><h:outputText value=\"#{msg.title}\"/><h:inputText value=\"#{user.name}\" styleClass=\"in\"/>"
				+ "<h:commandButton value=\"Go\" action=\"go\"/><h:selectOneMenu value=\"#{user.size}\">"
				+ "<f:selectItem itemValue=\"s\" itemLabel=\"#{msg.title}\"/></h:selectOneMenu>\n"
				+ "<h:dataTable value=\"#{rows}\" var=\"r\"><h:column><f:facet name=\"header\"><h:outputText value=\"Name\"/></f:facet>"
				+ "<h:outputText value=\"#{r.name}\"/></h:column></h:dataTable></h:form></f:view>";
		// The three leading newlines come from the two directive lines and the loadBundle line.
		// #{msg.title} resolves through the bundle to Welcome, styleClass becomes class, the facet
		// turns into a header row, and #{r.name} stays as written.
		assertEquals("\n\n\n<form id=\"f\">Welcome<input type=\"text\" value=\"#{user.name}\" class=\"in\"></input>"
				+ "<input type=\"submit\" value=\"Go\" action=\"go\"></input>"
				+ "<select name=\"#{user.size}\" value=\"#{user.size}\"><option value=\"s\">Welcome</option></select>\n"
				+ "<table value=\"#{rows}\" var=\"r\"><tr><th>Name</th></tr><tr><td>#{r.name}</td></tr></table></form>",
				convert("faces.jsp", page, null, null, null));
	}

	@Test
	public void plainHTMLIsKeptUnderTheBaseOfThePageFolder() throws Exception {
		String html = convert("plain.jsp", "<html><head><base href=\"old/\"></head><body><p>Hi <b>there</b></p></body></html>",
				"UTF-8", "file:/site/", null);
		// The given base URL replaces the page's own base href, and a Content-Type meta naming the
		// given encoding follows the base element.
		assertEquals("<html><head><base href=\"file:/site/\"><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
				+ "</head><body><p>Hi <b>there</b></p></body></html>", html);
	}

	@Test
	public void aCustomTagWithoutConverterKeepsItsBody() throws Exception {
		// The taglib directive and the my:box tag leave nothing behind; only the tag's body is
		// kept.
		assertEquals("<p>Kept</p>", convert("other.jsp",
				"<%@ taglib uri=\"http://example.com/tags\" prefix=\"my\" %><my:box title=\"t\"><p>Kept</p></my:box>", null, null, null));
	}

	@Test
	public void thePreviewPageWritesTheConvertedPage() throws Exception {
		IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
		store.setValue("show.linux.experimental.disabled", "always");
		store.setValue("design.unavailable.pref", MessageDialogWithToggle.ALWAYS);
		IFile file = WorkbenchFixture.file(project, "WebRoot/form.jsp", STRUTS_PAGE);
		WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) IDE.openEditor(
				WorkbenchFixture.page(), file, WebDesigner3IDs.JSP_EDITOR_ID);
		WorkbenchFixture.spin(200);

		// a click on the Preview tab
		Control control = editor.getSourceEditor().getTextViewer().getTextWidget();
		while (!(control instanceof CTabFolder))
			control = control.getParent();
		CTabFolder pages = (CTabFolder) control;
		// setSelection alone sends no selection event in SWT, so the event is sent by hand with
		// the Preview tab as its item.
		pages.setSelection(WebDesignerMultiPageEditor.PREVIEW_PAGE_IDX);
		Event click = new Event();
		click.item = pages.getItem(WebDesignerMultiPageEditor.PREVIEW_PAGE_IDX);
		pages.notifyListeners(SWT.Selection, click);

		File preview = WebDesigner3Plugin.getDefault().getTempPath()
				.append("form_" + file.getLocation().hashCode() + "_preview.html").toFile();
		// The written file must contain the same converted form that the direct conversion test
		// expects.
		assertTrue(new String(Files.readAllBytes(preview.toPath())).contains(STRUTS_HTML));
	}

	private String convert(String name, String page, String encoding, String baseUrl, ISelection selection) throws Exception {
		IFile file = WorkbenchFixture.file(project, "WebRoot/" + name, page);
		IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(file);
		try {
			return MEJSPPreviewConverter.convertJSP(model, file, encoding, baseUrl, null, selection);
		} finally {
			// Releases the read model even if the conversion throws, balancing getModelForRead.
			model.releaseFromRead();
		}
	}
}

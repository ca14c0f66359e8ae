/*
 * Builds a project with a JSP page in pages/, a script and a tag library file, then opens the page
 * in the web designer's multi-page editor to check both drop processors. The HTML text each
 * processor makes for a file is checked first, against the source editor's input. Then
 * FileDropAction.drop writes the same text into the page's document, and the document is checked
 * last.
 */
package com.privavik.eclipse.webdesigner3.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.junit.After;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** Files dropped on a JSP: a script goes into the head, a tag library above the page. */
public class FileDropWorkbenchTest {

    @After
    public void tearDown() {
        // Closes the editors the test opened, so a later test starts without them.
        WorkbenchFixture.closeAll();
    }

    @Test
    public void droppedScriptAndTldBecomeScriptElementAndTaglibDirective() throws Exception {
        IProject project = WorkbenchFixture.project("h9drop");
        // The page sits one folder down, so the script's src comes out relative to it as
        // ../scripts/app.js.
        IFile page = WorkbenchFixture.file(project, "pages/page.jsp",
            "<html><head><title>t</title></head><body><p>x</p></body></html>\n");
        IFile script = WorkbenchFixture.file(project, "scripts/app.js", "var a;\n");
        IFile tld = WorkbenchFixture.file(project, "WEB-INF/c.tld", "<taglib/>\n");
        WebDesigner3 designer = ((WebDesignerMultiPageEditor) WorkbenchFixture.open(page)).getWebDesigner();
        StructuredTextEditor source = designer.getSourceEditor();
        IPathEditorInput input = (IPathEditorInput) source.getEditorInput();

        String scriptElement = new ScriptFileDropProcessor().createHtml(script.getLocation(), input);
        String directive = new TLDFileDropProcessor().createHtml(tld.getLocation(), input);
        assertEquals("<script type=\"text/javascript\" src=\"../scripts/app.js\"></script>", scriptElement);
        assertEquals("<%@ taglib prefix=\"c\" uri=\"/WEB-INF/c.tld\" %>", directive);

        // A file no processor takes would be refused with a modal message, so this is checked first.
        assertTrue(new ScriptFileDropProcessor().canProcess(script.getLocation()));
        assertTrue(new TLDFileDropProcessor().canProcess(tld.getLocation()));
        FileDropAction.drop(script.getLocation(), designer);
        FileDropAction.drop(tld.getLocation(), designer);

        IDocument document = source.getDocumentProvider().getDocument(input);
        // The directive goes at the very start of the document, and a newline separates it from
        // the page's own <html>.
        assertTrue(document.get(), document.get().startsWith(directive + "\n<html>"));
        // The script element lands directly after </title>, and a newline follows it before
        // </head>.
        assertTrue(document.get(), document.get().contains("</title>" + scriptElement + "\n</head>"));
    }
}

/*
 * Opens JSP files in the web designer through WorkbenchFixture and runs the comment action
 * delegates on the active editor, checking the document text after each run. open keeps the
 * editor's ITextEditor adapter in a field, which the tests use to set the selection before calling
 * run. run gives the delegate the active editor and then runs it.
 */
package com.privavik.eclipse.webdesigner3.action;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** JSP toggle comment and remove block comment on a JSP open in the web designer. */
public class JSPCommentWorkbenchTest {

    private ITextEditor textEditor;

    @Before
    public void setUp() {
        // Keeps the Linux "design view unavailable" dialog from blocking the UI thread.
        WebDesigner3Plugin.getDefault().getPreferenceStore().setValue("show.linux.experimental.disabled", "always");
    }

    @After
    public void tearDown() {
        WorkbenchFixture.closeAll();
    }

    private IDocument open(String name, String text) throws CoreException {
        IEditorPart editor = WorkbenchFixture.open(WorkbenchFixture.file(WorkbenchFixture.project("h10comments"), name, text));
        // The multi-page editor is reached through its ITextEditor adapter, which gives the
        // document and sets the selection.
        textEditor = (ITextEditor) editor.getAdapter(ITextEditor.class);
        return textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
    }

    private void run(AbstractCommentActionJSPDelegate delegate) {
        // The active editor is handed over before the delegate runs; null is passed for the action
        // in both calls.
        delegate.setActiveEditor(null, WorkbenchFixture.page().getActiveEditor());
        delegate.run(null);
    }

    @Test
    public void toggleCommentCommentsThenUncommentsTheSelectedLines() throws CoreException {
        String text = "<p>a</p>\n<p>b</p>\n";
        IDocument document = open("toggle.jsp", text);

        // Each selected line is wrapped on its own, so "<p>a</p>" becomes "<%--<p>a</p>--%>" and
        // the newline stays outside.
        textEditor.selectAndReveal(0, text.length());
        run(new ToggleCommentActionJSPDelegate());
        assertEquals("<%--<p>a</p>--%>\n<%--<p>b</p>--%>\n", document.get());

        // The selection is taken from the new document length, since the commented text is longer
        // than the original.
        textEditor.selectAndReveal(0, document.getLength());
        run(new ToggleCommentActionJSPDelegate());
        assertEquals(text, document.get());
    }

    @Test
    public void removeBlockCommentRemovesTheCommentAroundTheCaret() throws CoreException {
        IDocument document = open("remove.jsp", "<%--<p>a</p>--%>\n");

        // Offset 6 lies inside the comment, because "<%--<p" spans offsets 0 to 5; the empty
        // selection acts as the caret.
        textEditor.selectAndReveal(6, 0);
        run(new RemoveBlockCommentActionJSPDelegate());
        assertEquals("<p>a</p>\n", document.get());
    }

    @Test
    public void removeBlockCommentFromOutsideToInsideACommentRemovesItsTags() throws CoreException {
        IDocument document = open("partly.jsp", "<p>a</p>\n<%--<p>b</p>--%>\n");

        // The selection covers "<p>a</p>\n" (9 characters) plus 6 more, so it ends inside the
        // comment; its tags go and the first line stays.
        textEditor.selectAndReveal(0, 15);
        run(new RemoveBlockCommentActionJSPDelegate());
        assertEquals("<p>a</p>\n<p>b</p>\n", document.get());
    }
}

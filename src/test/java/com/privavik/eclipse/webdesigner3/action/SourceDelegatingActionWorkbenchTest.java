/*
 * Opens an HTML page in the web designer and runs the source editor's select all, copy, paste and
 * cut actions while the design view has no focus. It checks the selection and the document text
 * after each action. Select all is first checked to be an AbstractSourceDelegatingAction.
 */
package com.privavik.eclipse.webdesigner3.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** Cut, copy, paste and select all act on the source editor while the design view has no focus. */
public class SourceDelegatingActionWorkbenchTest {

    @Before
    public void setUp() {
        // Keeps the Linux "design view unavailable" dialog from blocking the UI thread.
        WebDesigner3Plugin.getDefault().getPreferenceStore().setValue("show.linux.experimental.disabled", "always");
    }

    @After
    public void tearDown() {
        WorkbenchFixture.closeAll();
    }

    @Test
    public void editActionsWorkOnTheSourceWhenTheDesignViewHasNoFocus() throws CoreException {
        WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(
            WorkbenchFixture.file(WorkbenchFixture.project("h10ccp"), "page.html", "<p>hello</p>\n"));
        StructuredTextEditor source = editor.getWebDesigner().getSourceEditor();
        IDocument document = source.getDocumentProvider().getDocument(source.getEditorInput());
        // Only the select all action is checked for its type; copy, paste and cut are checked by
        // their effect.
        assertTrue(source.getAction(ITextEditorActionConstants.SELECT_ALL) instanceof AbstractSourceDelegatingAction);

        source.getAction(ITextEditorActionConstants.SELECT_ALL).run();
        // Select all must cover the whole document, which is 13 characters for "<p>hello</p>\n".
        assertEquals(document.getLength(), ((ITextSelection) source.getSelectionProvider().getSelection()).getLength());

        // Offsets 3 to 8 of "<p>hello</p>\n" select "hello".
        source.selectAndReveal(3, 5);
        source.getAction(ITextEditorActionConstants.COPY).run();
        // An empty selection at the document's end puts the caret after the newline, so the paste
        // adds "hello" as a new last line.
        source.selectAndReveal(document.getLength(), 0);
        source.getAction(ITextEditorActionConstants.PASTE).run();
        assertEquals("<p>hello</p>\nhello", document.get());

        // The same range is selected again; cutting "hello" leaves "<p></p>", while the pasted
        // copy at the end stays.
        source.selectAndReveal(3, 5);
        source.getAction(ITextEditorActionConstants.CUT).run();
        assertEquals("<p></p>\nhello", document.get());
    }
}

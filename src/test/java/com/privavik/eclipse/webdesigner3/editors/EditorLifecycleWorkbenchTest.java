/*
 * Opens an HTML page, puts a bookmark marker over the word mark and checks that gotoMarker selects
 * exactly that text in the source editor. Closing the project afterwards must close the editor, so
 * the workbench page no longer finds an editor for its input.
 */
package com.privavik.eclipse.webdesigner3.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.ITextSelection;
import org.junit.After;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** Go to a marker of the page, and the editor closing with its project. */
public class EditorLifecycleWorkbenchTest {

    private IProject project;

    @After
    public void cleanUp() throws Exception {
        WorkbenchFixture.closeAll();
        project.delete(true, true, null);
    }

    @Test
    public void gotoMarkerSelectsItsTextAndClosingTheProjectClosesTheEditor() throws Exception {
        project = WorkbenchFixture.project("lifecycle"); //$NON-NLS-1$
        IFile file = WorkbenchFixture.file(project, "page.html", "<html><body><p>mark</p></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(file);

        IMarker marker = file.createMarker(IMarker.BOOKMARK);
        // The page text starts with <html><body><p>, 6 + 6 + 3 = 15 characters, so offsets 15 to
        // 19 cover the four letters of mark.
        marker.setAttribute(IMarker.CHAR_START, 15);
        marker.setAttribute(IMarker.CHAR_END, 19);
        editor.gotoMarker(marker);
        ITextSelection selection = (ITextSelection) editor.getSourceEditor().getSelectionProvider().getSelection();
        assertEquals("mark", selection.getText()); //$NON-NLS-1$

        project.close(null);
        WorkbenchFixture.spin(300);
        // findEditor returns null once no open editor has this input.
        assertNull(WorkbenchFixture.page().findEditor(editor.getEditorInput()));
    }
}

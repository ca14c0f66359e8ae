/*
 * Opens an empty page, first as HTML and then as JSP, with the Linux experimental switch on. For
 * each, it counts the entries in every top-level drawer of the palette the editor's toolfolder
 * manager builds. The manager is read from a private field by reflection, and its palette root is
 * made from the editor's source editor and web designer. The HTML page gets two drawers; the JSP
 * page gets the same two first and four more.
 */
package com.privavik.eclipse.webdesigner3.palette;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.junit.After;
import org.junit.Test;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;
import com.privavik.eclipse.webdesigner3.toolbar.EmbeddedToolfolderManager;

/** The palette of an open editor (Linux experimental switch on): one entry per element, by family. */
public class PaletteWorkbenchTest {

    @After
    public void cleanUp() {
        System.clearProperty(Util.LINUX_EXPERIMENTAL_PROPERTY);
        WorkbenchFixture.closeAll();
    }

    @Test
    public void htmlPagesGetTheHtmlDrawersAndJspPagesAlsoStrutsAndJsf() throws Exception {
        System.setProperty(Util.LINUX_EXPERIMENTAL_PROPERTY, "true"); //$NON-NLS-1$
        // Counts are compared as the List's toString text, drawer by drawer in palette order.
        assertEquals("[6, 11]", entriesPerDrawer("page.html")); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("[6, 11, 5, 11, 7, 13]", entriesPerDrawer("page.jsp")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static String entriesPerDrawer(String name) throws Exception {
        WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(WorkbenchFixture.file(
            WorkbenchFixture.project("palette"), name, "<html><body></body></html>")); //$NON-NLS-1$ //$NON-NLS-2$
        Field field = WebDesignerMultiPageEditor.class.getDeclaredField("toolfolderManager"); //$NON-NLS-1$
        // The field is not public, so it must be made accessible before get can read it.
        field.setAccessible(true);
        PaletteRoot root = ((EmbeddedToolfolderManager) field.get(editor))
            .createPaletteRoot(editor.getSourceEditor(), editor.getWebDesigner());
        List<Integer> counts = new ArrayList<Integer>();
        for (Object drawer : root.getChildren())
            counts.add(((PaletteContainer) drawer).getChildren().size());
        return counts.toString();
    }
}

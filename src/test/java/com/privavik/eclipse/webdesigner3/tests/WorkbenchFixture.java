package com.privavik.eclipse.webdesigner3.tests;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/** Workspace and editor set-up shared by the *WorkbenchTest classes (they run on the UI thread). */
public final class WorkbenchFixture {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private WorkbenchFixture() {
    }

    /** An open project of that name, created if needed. */
    public static IProject project(String name) throws CoreException {
        // getProject only returns a handle, so both steps are needed on first use; later calls
        // reuse the same project across tests.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        if (!project.exists())
            project.create(null);
        if (!project.isOpen())
            project.open(null);
        return project;
    }

    /** Writes a file (and its folders) with the given text, replacing what was there. */
    public static IFile file(IProject project, String path, String text) throws CoreException {
        IFile file = project.getFile(new Path(path));
        // Parent folders must exist before the file is created.
        mkdirs(file.getParent());
        // The bytes use the platform's default charset.
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes());
        // Writing an existing file replaces its contents, so tests can rewrite the same path on
        // every run.
        if (file.exists())
            file.setContents(in, true, false, null);
        else
            file.create(in, true, null);
        return file;
    }

    private static void mkdirs(IContainer container) throws CoreException {
        if (container instanceof IFolder && !container.exists()) {
            // Parents come first; the recursion stops at the project or at the first folder that
            // already exists.
            mkdirs(container.getParent());
            ((IFolder) container).create(true, true, null);
        }
    }

    public static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /** Opens the file in its default editor, as a double click in the workspace does. */
    public static IEditorPart open(IFile file) throws PartInitException {
        IEditorPart editor = IDE.openEditor(page(), file, true);
        // Gives the UI thread time to process the events the opening queued before the editor is
        // used.
        spin(200);
        return editor;
    }

    /** Closes every editor without saving. */
    public static void closeAll() {
        page().closeAllEditors(false);
        spin(50);
    }

    /** Runs the UI event loop for about the given time. */
    public static void spin(long millis) {
        // Null off the UI thread, so callers must run there.
        Display display = Display.getCurrent();
        long end = System.currentTimeMillis() + millis;
        // do-while makes even spin(0) dispatch pending events once.
        do {
            // Drains every pending event before checking the time, and sleeps only while time
            // remains.
            while (display.readAndDispatch()) {
                // keep dispatching
            }
            if (System.currentTimeMillis() < end)
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt ends the spin early.
                    return;
                }
        } while (System.currentTimeMillis() < end);
    }
}

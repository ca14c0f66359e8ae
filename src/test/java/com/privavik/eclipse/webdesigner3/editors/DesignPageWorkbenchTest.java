/*
 * Opens a small HTML page in the web designer's multi-page editor, once with the Linux
 * experimental system property set and once without, and checks which pages get built. Both tests
 * reach the page tabs by walking up from the source editor's text widget to its CTabFolder, and
 * search the widget tree by class name with find. Preferences are preset before each test, and the
 * property, the editors and the project are cleared after it, so neither test's state reaches the
 * other.
 */
package com.privavik.eclipse.webdesigner3.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ide.IDE;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3IDs;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/**
 * The design page on Linux with no Mozilla runtime: with the experimental switch it says it cannot
 * render and keeps toolbar, palette and preview; without the switch only the source page is built.
 */
public class DesignPageWorkbenchTest {

	private IProject project;

	@Before
	public void noWarningDialogs() {
		IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
		// Stores the remembered answers for the two warning prompts before the editor opens, so
		// opening it does not stop on a dialog.
		store.setValue("show.linux.experimental.disabled", "always");
		store.setValue("design.unavailable.pref", MessageDialogWithToggle.ALWAYS);
	}

	@After
	public void cleanUp() throws CoreException {
		// Cleared here because the test that sets it may run before the one that needs it unset.
		System.clearProperty(Util.LINUX_EXPERIMENTAL_PROPERTY);
		WorkbenchFixture.closeAll();
		// Null when the test failed before open created the project.
		if (project != null)
			project.delete(true, true, null);
	}

	@Test
	public void withoutMozillaTheDesignPageCannotRenderButKeepsToolbarPaletteAndPreview() throws Exception {
		// Set before opening, so the editor sees the switch when it builds its pages.
		System.setProperty(Util.LINUX_EXPERIMENTAL_PROPERTY, "true");
		WebDesignerMultiPageEditor editor = open("design");
		CTabFolder pages = pages(editor);
		assertEquals(WebDesignerMultiPageEditor.DESIGN_PAGE_LABEL, pages.getItem(0).getText());
		Control design = pages.getItem(0).getControl();
		// Matching on the text as well as the class picks this particular Label; find casts to
		// Label only when a text is given.
		Label label = (Label) find(design, "Label", Messages.WebDesigner3_message_unable_to_render);
		assertNotNull(label);
		assertNotNull(find(design, "CoolBar", null));
		assertNotNull(find(design, "FlyoutPaletteComposite", null));

		// generatePreviewHTML returns a URI string, and the file it names must contain the page's
		// body text, hello.
		File preview = new File(new URI(editor.generatePreviewHTML()));
		assertTrue(new String(Files.readAllBytes(preview.toPath())).contains("hello"));
	}

	@Test
	public void withoutTheSwitchOnlyTheSourcePageIsBuilt() throws Exception {
		WebDesignerMultiPageEditor editor = open("source");
		CTabFolder pages = pages(editor);
		assertEquals(WebDesignerMultiPageEditor.SOURCE_PAGE_LABEL, pages.getItem(0).getText());
		assertNull(find(pages.getItem(0).getControl(), "FlyoutPaletteComposite", null));
	}

	private WebDesignerMultiPageEditor open(String projectName) throws CoreException {
		project = WorkbenchFixture.project(projectName);
		IFile file = WorkbenchFixture.file(project, "page.html", "<html><body><p>hello</p></body></html>");
		WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) IDE.openEditor(
				WorkbenchFixture.page(), file, WebDesigner3IDs.HTML_EDITOR_ID);
		WorkbenchFixture.spin(200);
		return editor;
	}

	/** The editor's page tabs, found above its source editor's text widget. */
	private static CTabFolder pages(WebDesignerMultiPageEditor editor) {
		Control control = editor.getSourceEditor().getTextViewer().getTextWidget();
		// Assumes the text widget has a CTabFolder among its ancestors; the loop climbs one parent
		// at a time.
		while (!(control instanceof CTabFolder))
			control = control.getParent();
		return (CTabFolder) control;
	}

	/** The first control at or under root whose class (or a superclass) has that simple name. */
	private static Control find(Control root, String className, String labelText) {
		// Walks from the control's own class up through its superclasses, so a subclass of Label
		// or Composite still matches the simple name; the loop ends when getSuperclass returns
		// null past Object.
		for (Class type = root.getClass(); type != null; type = type.getSuperclass())
			if (type.getSimpleName().equals(className)
					&& (labelText == null || labelText.equals(((Label) root).getText())))
				return root;
		// Searches depth-first over the children in order, so the first match in that order wins;
		// null means nothing under root matched.
		if (root instanceof Composite) {
			Control[] children = ((Composite) root).getChildren();
			for (int i = 0; i < children.length; i++) {
				Control found = find(children[i], className, labelText);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

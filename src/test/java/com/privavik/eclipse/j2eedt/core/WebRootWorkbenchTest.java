/*
 * Builds small projects with WorkbenchFixture, some holding a WEB-INF folder that marks the web
 * root. It checks the paths that WizardUtil and WebDesigner3Util derive from that root, and how
 * J2EEProjectUtil and J2EECore see a project with WEB-INF at its top. Each test stores its project
 * so the After method deletes it.
 */
package com.privavik.eclipse.j2eedt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.After;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

/** Paths of a page's resources taken from the web root, the folder holding WEB-INF. */
public class WebRootWorkbenchTest {

	private IProject project;

	@After
	public void deleteProject() throws CoreException {
		// Null when a test failed before creating its project; otherwise the project is deleted
		// with force and with its contents.
		if (project != null)
			project.delete(true, true, null);
	}

	@Test
	public void webRootRelativePathOfAChosenFile() throws CoreException {
		project = WorkbenchFixture.project("webroot");
		WorkbenchFixture.file(project, "WebRoot/WEB-INF/web.xml", "<web-app/>");
		IFile image = WorkbenchFixture.file(project, "WebRoot/img/a.gif", "");
		// The page lies in WebRoot/pages, but the expected path "/img/a.gif" starts at WebRoot,
		// not at the page's folder.
		IFile page = WorkbenchFixture.file(project, "WebRoot/pages/p.jsp", "");
		// the file selection dialog hands on the chosen file's location
		assertEquals("/img/a.gif", WizardUtil.getWebRootRelativePath(image.getLocation(), new FileEditorInput(page)));
	}

	@Test
	public void renderedImageUnderTheWebRoot() throws CoreException {
		project = WorkbenchFixture.project("webcontent");
		WorkbenchFixture.file(project, "WebContent/WEB-INF/web.xml", "<web-app/>");
		IFile image = WorkbenchFixture.file(project, "WebContent/img/a.gif", "");
		IFile page = WorkbenchFixture.file(project, "WebContent/p.jsp", "");
		// "img/a.gif" is taken from WebContent, the folder holding WEB-INF, and must give the
		// image's file location.
		assertEquals(image.getLocation(), WebDesigner3Util.getAbsolutePathFromWebRoot("img/a.gif", page));
	}

	@Test
	public void projectFolderHoldingWebInfIsTheWebRoot() throws CoreException {
		project = WorkbenchFixture.project("webinfatroot");
		WorkbenchFixture.file(project, "WEB-INF/web.xml", "<web-app/>");
		assertTrue(J2EEProjectUtil.hasWebNature(project));
		// With WEB-INF directly in the project, the web root path has zero segments, meaning the
		// project folder itself.
		assertEquals(0, J2EECore.getDefault().getWebProject(project).getWebRootPath().segmentCount());
	}

	@Test
	public void withoutWebRootThePathsStartAtTheProject() throws CoreException {
		project = WorkbenchFixture.project("plain");
		IFile image = WorkbenchFixture.file(project, "img/a.gif", "");
		IFile page = WorkbenchFixture.file(project, "p.html", "");
		assertFalse(J2EEProjectUtil.hasWebNature(project));
		// Without web nature, "img/a.gif" is resolved from the project folder, where the image
		// lies.
		assertEquals(image.getLocation(), WebDesigner3Util.getAbsolutePathFromWebRoot("img/a.gif", page));
	}
}

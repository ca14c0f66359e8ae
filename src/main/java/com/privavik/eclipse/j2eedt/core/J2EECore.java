package com.privavik.eclipse.j2eedt.core;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Finds the web project of an Eclipse project. The web root is the folder holding WEB-INF: the
 * project folder itself, or else one of its top-level folders (e.g. WebRoot or WebContent).
 */
public class J2EECore {

	private static final String WEB_INF = "WEB-INF"; //$NON-NLS-1$

	/**
	 * Stateless, so a single shared instance is enough.
	 */
	private static final J2EECore DEFAULT = new J2EECore();

	public static J2EECore getDefault() {
		return DEFAULT;
	}

	/**
	 * Returns the web project, or null when the project is closed or has no folder holding
	 * WEB-INF. The web root is looked up on each call, so it follows changes to the project.
	 */
	public IWebProject getWebProject(IProject project) {
		// Each call looks the web root up again and returns a new WebProject.
		IContainer webRoot = findWebRoot(project);
		return webRoot == null ? null : new WebProject(project, webRoot);
	}

	private static IContainer findWebRoot(IProject project) {
		// A project that is closed or does not exist has no web root.
		if (project == null || !project.isAccessible())
			return null;
		// WEB-INF directly in the project folder wins over any subfolder.
		if (project.getFolder(WEB_INF).exists())
			return project;
		IResource[] members;
		try {
			// A failure to list the members counts as no web root.
			members = project.members();
		} catch (CoreException e) {
			return null;
		}
		for (int ix = 0; ix < members.length; ix++) {
			// Only non-derived top-level folders are searched, in the order members returns; the
			// first one holding WEB-INF wins.
			if (members[ix].getType() == IResource.FOLDER && !members[ix].isDerived()
					&& ((IContainer) members[ix]).getFolder(new Path(WEB_INF)).exists())
				return (IContainer) members[ix];
		}
		return null;
	}

	private static class WebProject implements IWebProject {
		private final IProject project;
		private final IContainer webRoot;

		WebProject(IProject project, IContainer webRoot) {
			this.project = project;
			this.webRoot = webRoot;
		}

		public IProject getProject() {
			return project;
		}

		public IJavaProject getJavaProject() {
			try {
				// hasNature throws for a closed project, which the catch below turns into null.
				if (project.hasNature(JavaCore.NATURE_ID))
					return JavaCore.create(project);
			} catch (CoreException e) {
				// a closed project has no Java project
			}
			return null;
		}

		public IPath getWebRootPath() {
			// Empty when the web root is the project folder itself.
			return webRoot.getProjectRelativePath();
		}

		public IFile getDeploymentDescriptorFile() {
			// For example, WebRoot/WEB-INF/web.xml. The handle is returned whether or not the file
			// exists.
			return webRoot.getFile(new Path(WEB_INF).append("web.xml")); //$NON-NLS-1$
		}
	}
}

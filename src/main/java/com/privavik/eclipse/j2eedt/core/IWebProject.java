package com.privavik.eclipse.j2eedt.core;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;

/**
 * A web project: an Eclipse project with a web root, the folder that holds WEB-INF.
 */
public interface IWebProject {

	/**
	 * The Eclipse project that holds the web root.
	 */
	public IProject getProject();

	/**
	 * Returns the Java project, or null when the project has no Java nature.
	 */
	public IJavaProject getJavaProject();

	/**
	 * Returns the web root relative to the project, e.g. "WebRoot"; empty when the project
	 * folder itself holds WEB-INF.
	 */
	public IPath getWebRootPath();

	/**
	 * Returns WEB-INF/web.xml under the web root; the file need not exist.
	 */
	public IFile getDeploymentDescriptorFile();
}

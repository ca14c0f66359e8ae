package com.privavik.eclipse.j2eedt.core;

import org.eclipse.core.resources.IProject;

public class J2EEProjectUtil {

	/**
	 * A project is a web project when it has a web root, a folder holding WEB-INF.
	 */
	public static boolean hasWebNature(IProject project) {
		// Builds a WebProject only to test for it, so the web root is searched on every call.
		return J2EECore.getDefault().getWebProject(project) != null;
	}
}

package com.privavik.struts.easystruts.core;

import com.privavik.eclipse.j2eedt.core.IWebProject;

import org.eclipse.core.resources.IFile;

/**
 * A web project using Struts.
 */
public class StrutsProject {

	private final IWebProject webProject;
	/**
	 * May name a file that does not exist; see getConfigModuleRef.
	 */
	private final IFile config;

	StrutsProject(IWebProject webProject, IFile config) {
		this.webProject = webProject;
		this.config = config;
	}

	public IWebProject getWebProject() {
		return webProject;
	}

	/**
	 * Returns the default module, or null when its configuration file does not exist (a project
	 * whose web.xml declares the Struts servlet without a config file).
	 */
	public StrutsModuleRef getConfigModuleRef() {
		// Returns a new reference on each call, so compare by configPath, not identity.
		return config.exists() ? new StrutsModuleRef(config.getFullPath()) : null;
	}
}

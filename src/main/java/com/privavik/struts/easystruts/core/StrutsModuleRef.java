package com.privavik.struts.easystruts.core;

import org.eclipse.core.runtime.IPath;

/**
 * A Struts module, known by its configuration file.
 */
public class StrutsModuleRef {

	/**
	 * Workspace path of the module's configuration file, starting with the project name, e.g.
	 * /project/WebRoot/WEB-INF/struts-config.xml.
	 */
	public final IPath configPath;

	/**
	 * Created only within this package; the path is kept as given.
	 */
	StrutsModuleRef(IPath configPath) {
		this.configPath = configPath;
	}
}

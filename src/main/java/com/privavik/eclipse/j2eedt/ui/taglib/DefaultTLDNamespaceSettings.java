package com.privavik.eclipse.j2eedt.ui.taglib;

import org.eclipse.core.resources.IProject;

/**
 * The default prefixes of the known taglibs, used when a page declares no taglib for a prefix or
 * URI: h and f for JSF html and core, html, bean and logic for Struts. Every project has the same
 * defaults, and the project may be null (a file outside the workspace).
 */
public class DefaultTLDNamespaceSettings {

	/**
	 * Returns the URI whose default prefix is this one, or null when no known taglib has it.
	 */
	public static String getTLDURIForDefaultNamespace(IProject project, String prefix) {
		// The project is not used, because every project has the same defaults. For a Struts
		// prefix, the Jakarta URI is returned.
		TLDInfo info = TLDInfo.findByDefaultPrefix(prefix);
		return info == null ? null : info.uri;
	}

	/**
	 * Returns the default prefix of the taglib with this URI, or null for an unknown taglib.
	 */
	public static String getDefaultNamespaceForTLDURI(IProject project, String uri) {
		// Both Struts URIs of a taglib give the same default prefix.
		TLDInfo info = TLDInfo.findByUri(uri);
		return info == null ? null : info.defaultPrefix;
	}
}

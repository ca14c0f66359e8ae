/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.HTMLCorePlugin (WST HTML is not packaged
 * by Debian). The activator of the stand-in bundle org.eclipse.wst.html.jsp: it keeps the HTML
 * preferences the web designer reads (see HTMLCorePreferenceNames).
 */
package org.eclipse.wst.html.core.internal;

import org.eclipse.core.runtime.Plugin;

public class HTMLCorePlugin extends Plugin {

	private static HTMLCorePlugin plugin;

	public HTMLCorePlugin() {
		super();
		plugin = this;
	}

	public static HTMLCorePlugin getDefault() {
		return plugin;
	}
}

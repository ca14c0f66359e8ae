/*
 * Stand-in for Eclipse's help system (org.eclipse.help.base): the help browser setting that
 * this plug-in reads and forces before it shows a help topic.
 */
package org.eclipse.help.internal.browser;

public class BrowserManager {

	private static final BrowserManager INSTANCE = new BrowserManager();

	private boolean alwaysUseExternal;

	public static BrowserManager getInstance() {
		return INSTANCE;
	}

	public boolean isAlwaysUseExternal() {
		return alwaysUseExternal;
	}

	public void setAlwaysUseExternal(boolean alwaysUseExternal) {
		this.alwaysUseExternal = alwaysUseExternal;
	}
}

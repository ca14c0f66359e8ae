/*
 * Stand-in for Eclipse's help system (org.eclipse.help.base): a help UI with no help view or help
 * server. A help topic is shown as the file of its plug-in in the workbench's web browser, the
 * external one when BrowserManager says so.
 */
package org.eclipse.help.internal.browser;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.help.IContext;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.help.AbstractHelpUI;
import org.osgi.framework.Bundle;

public class BrowserSupportHelpUI extends AbstractHelpUI {

	/**
	 * Empty in this stub; Eclipse's help UI opens the help contents here.
	 */
	public void displayHelp() {
	}

	public void displayContext(IContext context, int x, int y) {
	}

	/**
	 * Shows the topic <code>/&lt;bundle id&gt;/&lt;path&gt;</code>; a failure is logged.
	 */
	public void displayHelpResource(String href) {
		int slash = href.indexOf('/', 1);
		Bundle bundle = slash < 0 ? null : Platform.getBundle(href.substring(1, slash));
		URL entry = bundle == null ? null : FileLocator.find(bundle, new Path(href.substring(slash + 1)), null);
		if (entry == null) {
			Platform.getLog(getClass()).error("No help topic " + href, null); //$NON-NLS-1$
			return;
		}
		try {
			IWorkbenchBrowserSupport support = PlatformUI.getWorkbench().getBrowserSupport();
			(BrowserManager.getInstance().isAlwaysUseExternal() ? support.getExternalBrowser()
					: support.createBrowser(null)).openURL(FileLocator.toFileURL(entry));
		} catch (Exception e) {
			Platform.getLog(getClass()).error(e.getMessage(), e);
		}
	}

	public boolean isContextHelpDisplayed() {
		return false;
	}
}

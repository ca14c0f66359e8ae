/*
 * Shows the help topic named by the "%internal.browser.error.link.topic" resource when the warning
 * dialog's link is clicked.
 */
package com.privavik.eclipse.webdesigner3.editors;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import org.eclipse.help.internal.browser.BrowserManager;
import org.eclipse.ui.PlatformUI;

final class HelpLinkRunnable implements Runnable {
    final DesignUnavailableWarning owner;

    HelpLinkRunnable(DesignUnavailableWarning owner) {
        this.owner = owner;
    }

    public void run() {
        //force the help system to use an external browser
        final boolean useExternal = BrowserManager.getInstance()
                .isAlwaysUseExternal();
        // The user's setting is read first and restored afterwards, so the external browser is
        // forced only for this one help request.
        BrowserManager.getInstance().setAlwaysUseExternal(true);

        PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(
            WebDesigner3Plugin.getResource("%internal.browser.error.link.topic"));

        BrowserManager.getInstance().setAlwaysUseExternal(useExternal);
    }
}

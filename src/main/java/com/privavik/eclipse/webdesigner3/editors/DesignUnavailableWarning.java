/*
 * Opens the warning dialog saying the design view is unavailable, with a help link and a "do not
 * show again" toggle. The toggle is bound to the plugin preference key "design.unavailable.pref",
 * which warnUserAboutDesignUnavailable reads before posting this runnable.
 */
package com.privavik.eclipse.webdesigner3.editors;

import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.preferences.MessageAndLinkDialogWithToggle;

final class DesignUnavailableWarning implements Runnable {
    public void run() {
        // The toggle starts unchecked each time, and the link handler receives this runnable as
        // its owner.
        MessageAndLinkDialogWithToggle.openWarning(UIUtil.getActiveShell(),
            // title
            Messages.WebDesignerMultiPageEditor_title_browser_error_warning_dialog,
            // message
            WebDesigner3Plugin.getResource("%internal.browser.error"),
            // link text
            WebDesigner3Plugin.getResource("%internal.browser.error.link.text"),
            // hotlink handler
            new HelpLinkRunnable(this), 
            // option text
            Messages.WebDesignerMultiPageEditor_check_do_not_show_warning_again, 
            // toggle selected
            false, 
            // store
            WebDesigner3Plugin.getDefault().getPreferenceStore(), 
            // key
            "design.unavailable.pref");
    }
}

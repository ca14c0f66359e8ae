/*
 * Sets the default values for the web designer's preferences in the plugin's preference store. It
 * covers the manual-resync flag, the two warning-prompt settings read by AlwaysNeverFieldEditor,
 * and the starting sash position.
 */
package com.privavik.eclipse.webdesigner3.preferences;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class WebDesignerPreferenceInitializer extends
        AbstractPreferenceInitializer
{
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences()
    {
        IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
        store.setDefault(WebDesignerPreferences.RESYNC_MANUALLY, false);
        // AlwaysNeverFieldEditor selects its check box for any stored value other than "always",
        // so this default shows the head-change warning box as checked.
        store.setDefault(WebDesignerPreferences.HEAD_CHANGE_MSG_KEY, "promp"); //$NON-NLS-1$
        // The field editor writes "prompt" or "always", so this default matches the value it
        // stores when its box is checked.
        store.setDefault(WebDesignerPreferences.SHOW_DESIGN_UNAVAILABLE_WARNING, MessageDialogWithToggle.PROMPT);
        store.setDefault(WebDesignerPreferences.SASH_POSITION_KEY, 50);
    }
}

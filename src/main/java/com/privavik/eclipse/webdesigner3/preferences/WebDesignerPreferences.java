/*
 * String keys for the web designer preferences, shared by the initializer, the preference page and
 * the rest of the plugin to read and write the preference store.
 */
package com.privavik.eclipse.webdesigner3.preferences;

public interface WebDesignerPreferences
{
    public static final String RESYNC_MANUALLY = "resync.manually"; //$NON-NLS-1$
    public static final String HEAD_CHANGE_MSG_KEY = "head.change.message.pref"; //$NON-NLS-1$
    public static final String TEXT_ATTRIBUTE_STYLE_PREFERENCE = "text.attribute.style.pref"; //$NON-NLS-1$
    public static final String PREVIEW_IE_KEY = "wd3.preview.ie"; //$NON-NLS-1$
    public static final String PREVIEW_MOZILLA_KEY = "wd3.preview.mozilla"; //$NON-NLS-1$
    public static final String PREVIEW_SAFARI_KEY = "wd3.preview.safari"; //$NON-NLS-1$
    public static final String SHOW_DESIGN_UNAVAILABLE_WARNING = "design.unavailable.pref"; //$NON-NLS-1$
    /**
     * The initializer gives this key a default of 50; this page has no editor for it.
     */
    public final static String SASH_POSITION_KEY = "sash.position"; //$NON-NLS-1$
    public final static String SHOW_LINUX_EXPERIMENTAL_DISABLED = "show.linux.experimental.disabled";

}

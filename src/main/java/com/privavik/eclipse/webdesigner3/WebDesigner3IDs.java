package com.privavik.eclipse.webdesigner3;

/**
 * This interface contains the predefined editor ids for WebDesigner3 editors.
 */
public interface WebDesigner3IDs
{
    /**
     * Ids are the plugin id plus a suffix, for example
     * "com.privavik.eclipse.webdesigner3.editors.html".
     */
    public static final String HTML_EDITOR_ID = WebDesigner3Plugin.PLUGIN_ID
        + ".editors.html"; //$NON-NLS-1$

    public static final String JSP_EDITOR_ID = WebDesigner3Plugin.PLUGIN_ID
        + ".editors.jsp"; //$NON-NLS-1$
}

package com.privavik.eclipse.webdesigner3.ve;

/**
 * Settings of the visual editor; the editor holds a field of this type but reads no setting from
 * it yet.
 */
public class EditorSettings {
}

/*
 * Shared string constants for element and attribute names; most prepend the "wd3_" prefix, three
 * are plain names, and WD3_SELECTION_TAG is a literal self-closing tag built from that prefix.
 */
package com.privavik.eclipse.webdesigner3;

public interface WebDesignerAttributeNames {
    String WD3_ATTRIBUTE_PREFIX = "wd3_";
    String CDATA_ELEMENT = WD3_ATTRIBUTE_PREFIX + "cdata";
    String PI_ELEMENT = WD3_ATTRIBUTE_PREFIX + "pi";
    String SCRIPT_ELEMENT = WD3_ATTRIBUTE_PREFIX + "script";
    String TARGET_ATTRIBUTE = "target";
    String DATA_ATTRIBUTE = "data";
    String ALIAS_ELEMENT = WD3_ATTRIBUTE_PREFIX + "alias";
    String ER_ELEMENT = WD3_ATTRIBUTE_PREFIX + "entityReference";
    String ORIGINAL_ELEMENT_NAME = WD3_ATTRIBUTE_PREFIX + "tagname";
    String IS_JSP_ELEMENT = WD3_ATTRIBUTE_PREFIX + "isjsp";
    String RENDERED_URL = WD3_ATTRIBUTE_PREFIX + "renderedURL";
    String NEED_SELECTION_HELP = WD3_ATTRIBUTE_PREFIX + "selection_help";
    /**
     * The prefix already ends in "_", giving "wd3__shadow_"; the value prefix begins with this
     * string, so a startsWith test for it also matches value-prefixed names.
     */
    String SHADOW_ATTRIBUTE_PREFIX = WD3_ATTRIBUTE_PREFIX + "_shadow_";
    String SHADOW_ATTRIBUTE_VALUE_PREFIX = WD3_ATTRIBUTE_PREFIX + "_shadow_value_";
    String ENTITY_NAME_ATTRIBUTE = "entityID";
    String WD3_SELECTION_TAG = "<" + WD3_ATTRIBUTE_PREFIX + "selection />";
}

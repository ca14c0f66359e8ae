/*
 * Previews a JSF text area as an HTML textarea whose content is the translated value attribute,
 * not the tag's children.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class METextAreaConverter extends MEJSFConverter {

	/**
	 * Holds the raw value attribute stored by the most recent createTag call.
	 */
	private String value;

	public METextAreaConverter() {
        super("textarea");
    }

    protected String createTag(String htmlTag, Map attrs) {
    	// Captured here so that evalBody, which receives no attributes, can output it as the
    	// textarea content.
    	this.value = (String) attrs.get("value");
        return super.createTag(htmlTag,attrs);
    }
    
    /**
     * Children are ignored; a null value is passed to translate as is.
     */
    protected String evalBody(FuzzyXMLNode[] childNodes, JSPInfo info) {
    	return translate(this.value,info);
    }
}

/*
 * Converts a JSF tag to the HTML tag given at construction, copying every attribute through JSF
 * translation and renaming JSF attribute names that differ from HTML ones.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MEJSFConverter extends JSFLocalizableTagConverter {
	
	/**
	 * JSF attribute name to HTML attribute name; names not listed are copied unchanged.
	 */
	private HashMap keyMap = new HashMap();
	
	public MEJSFConverter(String tag) {
		super(tag);
		keyMap.put("styleClass","class");
	}
	
	protected String createTag(java.lang.String htmlTag, Map attrs) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(htmlTag);
		for(Iterator i = attrs.keySet().iterator();i.hasNext();) {
			String att = (String) i.next();
			// Each value is translated but the name is only renamed, e.g. styleClass="box" becomes
			// class="..." with the translation of box.
			buffer.append(new StringBuffer(" ").append(getAttributeName(att)).append("=\"").append(translate((String)attrs.get(att))).append("\"").toString());
		}
		return buffer.toString();
	}
	
	private String getAttributeName(String att) {
		if (keyMap.get(att)==null) return att;
		return (String) keyMap.get(att);		
	}
}

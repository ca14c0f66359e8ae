/*
 * Builds the opening-tag text, without angle brackets, shared by several Struts converters. Every
 * attribute is copied as is, except alt and title, which may be given as message keys and are then
 * translated.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Iterator;
import java.util.Map;

public final class StrutsConverterUtils {
	private static final String ATTR_ALT = "alt";
	private static final String ATTR_ALT_KEY = "altKey";
	private static final String ATTR_TITLE = "title";
	private static final String ATTR_TITLE_KEY = "titleKey";

	/**
	 * For example, htmlTag input type="text" with property="name" and titleKey="t.name" gives
	 * input type="text" property="name" title= followed by the translation of t.name. Values are
	 * not escaped.
	 */
	public static String convertOpeningStrutsTag(String htmlTag,Map attrs, WebDesignerJSPInfo info) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(htmlTag);				
		String alt;
		// The key form takes priority: if altKey is present, a literal alt is ignored.
		if (attrs.containsKey(ATTR_ALT_KEY)) {
			alt = info.strutsTranslate((String) attrs.get(ATTR_ALT_KEY));
		} else {
			alt = (String) attrs.get(ATTR_ALT);
		}
						
		String title;
		if (attrs.containsKey(ATTR_TITLE_KEY)) {
			title = info.strutsTranslate((String) attrs.get(ATTR_TITLE_KEY));
		} else {
			title = (String) attrs.get(ATTR_TITLE);
		}
		for(Iterator i = attrs.keySet().iterator();i.hasNext();) {
			Object key = i.next();
			// All four alt and title names are left out of the copy, so each can appear at most
			// once, after the loop.
			if (key.equals(ATTR_ALT_KEY) || key.equals(ATTR_ALT) || key.equals(ATTR_TITLE_KEY) || key.equals(ATTR_TITLE)) continue;
			buffer.append(new StringBuffer(" ").append(key).append("=\"").append(attrs.get(key)).append("\"").toString());
		}	
		// Only a null value leaves out the attribute; an empty alt still produces alt="".
		if (alt!=null) buffer.append(new StringBuffer(" alt=\"").append(alt).append("\"").toString());				
		if (title!=null) buffer.append(new StringBuffer(" title=\"").append(title).append("\"").toString());		
		return buffer.toString();
	}
	
	/**
	 * Only static helpers; not meant to be instantiated.
	 */
	private StrutsConverterUtils() {
		super();
	}	
}

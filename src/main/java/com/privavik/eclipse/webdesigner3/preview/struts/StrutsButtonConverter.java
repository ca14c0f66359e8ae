/*
 * Previews a Struts button tag as an HTML input element of the type given at construction. The
 * button's value comes from the value attribute, else from the tag's trimmed body text, else from
 * a fixed default such as "Submit". The alt and title attributes may instead be given as message
 * keys, which are translated. The body is folded into the value attribute, so evalBody outputs
 * nothing.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.core.util.Util;

import java.util.Iterator;
import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class StrutsButtonConverter extends StrutsTranslatableElementConverter {

	private static final String ATTR_TITLE = "title";
	private static final String ATTR_TITLE_KEY = "titleKey";
	private static final String ATTR_ALT = "alt";
	private static final String ATTR_ALT_KEY = "altKey";
	private static final String ATTR_VALUE = "value";

	/**
	 * Children of the tag being processed, stored by process for getChildrenText.
	 */
	private FuzzyXMLNode[] children;
		
	/**
	 * Value used when the tag has neither a value attribute nor any body text.
	 */
	private final String defaultValue;
		
	public StrutsButtonConverter(String type,String defaultValue) {
		// The whole string "input type=..." is passed as the tag, so attributes are appended after
		// it.
		super("input type=\""+type+"\"");
		this.defaultValue = defaultValue;
	}

	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		// Must be stored before super.process so that getChildrenText sees this call's children.
		this.children = children;		
		return super.process(attrs,children,info);
	}

	/**
	 * Returns null for no children and for a single blank text node, the node's text for a single
	 * non-element node, and otherwise the base body evaluation. The info it passes is the field
	 * set by the parent's process.
	 */
	private String getChildrenText() {
		if (children.length==0) return null;
		if (children.length==1 && !(children[0] instanceof FuzzyXMLElement)) {
			String value = children[0].toXMLString();
			if (value==null || Util.isNullOrEmpty(value.trim())) return null;
			return value;			
		}		
		return super.evalBody(children, info);
	}
	
	protected String createTag(java.lang.String htmlTag, Map attrs) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(htmlTag);
		String childrenTxt = getChildrenText();

		String value;
		// The value attribute wins even when the body has text; for example, with no value
		// attribute and the body "  Save ", the value is "Save".
		if (attrs.containsKey(ATTR_VALUE)) {
			value = (String) attrs.get(ATTR_VALUE);	
		} else {
			if (childrenTxt!=null) {
				value = childrenTxt.trim();				
			} else {
				value = defaultValue;				
			}
		}
		String alt;
		// A message key takes priority over the literal attribute: with both altKey and alt, only
		// the translated altKey is used.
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
			// These five are left out of the copy because they are written once, resolved, after
			// the loop.
			if (key.equals(ATTR_VALUE) || key.equals(ATTR_ALT_KEY) || 
					key.equals(ATTR_ALT) || key.equals(ATTR_TITLE_KEY) || key.equals(ATTR_TITLE)) continue;
			buffer.append(new StringBuffer(" ").append(key).append("=\"").append(attrs.get(key)).append("\"").toString());
		}	
		// Value, alt and title are appended last and only when non-null, so an empty string still
		// produces an empty attribute.
		if (value!=null) buffer.append(new StringBuffer(" value=\"").append(value).append("\"").toString());				
		if (alt!=null) buffer.append(new StringBuffer(" alt=\"").append(alt).append("\"").toString());				
		if (title!=null) buffer.append(new StringBuffer(" title=\"").append(title).append("\"").toString());		
		return buffer.toString();
	}

	
	/**
	 * Returns nothing because the body has already been used as the value attribute.
	 */
	protected String evalBody(FuzzyXMLNode[] children, JSPInfo info) {
		return "";
	}

}

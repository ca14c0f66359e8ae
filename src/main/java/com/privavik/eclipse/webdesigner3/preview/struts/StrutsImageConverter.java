/*
 * Previews a Struts img tag as an HTML img element. The static attribute helper, which the image
 * button converter also uses, resolves alt, src and title from either literal attributes or
 * message keys. It turns page-relative paths into web-root paths and copies the other attributes
 * unchanged. process wraps the result in a start tag and an end tag around the evaluated body.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.preview.PreviewUtils;
import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Iterator;
import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.AbstractCustomTagConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public final class StrutsImageConverter extends AbstractCustomTagConverter {
	private static final String ALT_ATTRIBUTE   = "alt";
	private static final String ALT_KEY_ATTRIBUTE = "altKey";
	private static final String PAGE_ATTRIBUTE = "page";
	private static final String PAGE_KEY_ATTRIBUTE = "pageKey";
	private static final String SRC = "src";
	private static final String SRC_KEY_ATTRIBUTE = "srcKey";
	private static final String TITLE_ATTRIBUTE = "title";
	private static final String TITLE_KEY_ATTRIBUTE = "titleKey";

	/**
	 * Page info from the latest process call, read by createTag.
	 */
	private WebDesignerJSPInfo info;
	
	/**
	 * For example, pageKey="logo.page" with border="0" gives img border="0" src= followed by the
	 * translated path after fixWebrootPath. alt and title are omitted when null or empty.
	 */
	public static String processImageAttributes(String htmlTag,Map attrs, WebDesignerJSPInfo info) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(htmlTag);				
		String alt;
		if (attrs.containsKey(ALT_KEY_ATTRIBUTE)) {
			alt= info.strutsTranslate((String) attrs.get(ALT_KEY_ATTRIBUTE));
		} else {
			alt= (String) attrs.get(ALT_ATTRIBUTE);
		}
		String src;
		// Source precedence: translated pageKey, then translated srcKey, then page, then src. Only
		// the two page forms go through fixWebrootPath; a translated srcKey is used as is.
		if (attrs.containsKey(PAGE_KEY_ATTRIBUTE)) {
			src= PreviewUtils.fixWebrootPath(info.strutsTranslate((String) attrs.get(PAGE_KEY_ATTRIBUTE)));
		} else if (attrs.containsKey(SRC_KEY_ATTRIBUTE)) {
			src= info.strutsTranslate((String) attrs.get(SRC_KEY_ATTRIBUTE));
		} else if (attrs.containsKey(PAGE_ATTRIBUTE)) {
			src= PreviewUtils.fixWebrootPath((String) attrs.get(PAGE_ATTRIBUTE));
		} else {
			src= (String) attrs.get(SRC);
		}
						
		String title;
		if (attrs.containsKey(TITLE_KEY_ATTRIBUTE)) {
			title = info.strutsTranslate((String) attrs.get(TITLE_KEY_ATTRIBUTE));
		} else {
			title = (String) attrs.get(TITLE_ATTRIBUTE);
		}
		for(Iterator i = attrs.keySet().iterator();i.hasNext();) {
			Object key = i.next();
			// All eight source attributes are left out of the copy, including the ones that lost
			// the precedence above, so none of them reaches the output under its Struts name.
			if (key.equals(ALT_KEY_ATTRIBUTE) || key.equals(ALT_ATTRIBUTE) || key.equals(PAGE_KEY_ATTRIBUTE) ||
			    key.equals(TITLE_KEY_ATTRIBUTE) || key.equals(TITLE_ATTRIBUTE) || key.equals(SRC_KEY_ATTRIBUTE) ||
			    key.equals(PAGE_ATTRIBUTE) || key.equals(SRC)) continue;
			// The cast requires every attribute value to be a String.
			buffer.append(new StringBuffer(" ").append(key).append("=\"").append((String)attrs.get(key)).append("\"").toString());
		}	
		// These checks use isNullOrEmpty, unlike the shared Struts helper, so an empty alt, src or
		// title is left out here.
		if (!Util.isNullOrEmpty(alt)) buffer.append(new StringBuffer(" alt=\"").append(alt).append("\"").toString());				
		if (!Util.isNullOrEmpty(src)) buffer.append(new StringBuffer(" src=\"").append(src).append("\"").toString());				
		if (!Util.isNullOrEmpty(title)) buffer.append(new StringBuffer(" title=\"").append(title).append("\"").toString());		
		return buffer.toString();
	}
	
	private String convertEndTag() {
		return "</img>";
	}

	private String convertStartTag(Map attrs) {
		return new StringBuffer("<").append(createTag("img",attrs)).append(">").toString();
	}
	
	protected String createTag(java.lang.String htmlTag, Map attrs) {
		return processImageAttributes(htmlTag,attrs, info);
	}
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		// Assigned first because convertStartTag calls createTag, which passes this field to the
		// helper.
		this.info = (WebDesignerJSPInfo) info;
		StringBuffer buffer = new StringBuffer();
		buffer.append(convertStartTag(attrs));
		buffer.append(evalBody(children, info));
		buffer.append(convertEndTag());
		return buffer.toString();

	}

}

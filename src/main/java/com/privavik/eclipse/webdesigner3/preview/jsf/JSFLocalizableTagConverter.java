/*
 * Base for JSF preview converters whose attribute values go through the JSF translation of the
 * current page info. process decides whether the tag is rendered, then stores the page info so
 * that subclasses can call the one-argument translate while the base converter builds the tag.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public abstract class JSFLocalizableTagConverter extends HTMLConverter {

	/**
	 * Page info from the latest process call that reached the base converter; the one-argument
	 * translate reads it.
	 */
	private JSPInfo info;
	
	public JSFLocalizableTagConverter(String htmlTag) {
		super(htmlTag);
	}
	
	protected final String translate(String value) {
		return translate(value,info);
	}
	
	protected final String translate(String value,JSPInfo info) {
		// The cast requires the page info to be a WebDesignerJSPInfo; any other JSPInfo fails here
		// with a ClassCastException.
		WebDesignerJSPInfo wdJSPInfo = (WebDesignerJSPInfo) info;
		return wdJSPInfo.jsfTranslate(value);
	}
	
	public String process(Map attrs, FuzzyXMLNode[] childNodes, JSPInfo info) {
		// Boolean.valueOf is true only for "true" in any letter case, so rendered="false", "no" or
		// "" drops the tag and returns just its evaluated children. A missing attribute counts as
		// rendered.
		String ren = (String) attrs.get("rendered");
		if (ren!=null && !Boolean.valueOf(ren)) {
			return evalBody(childNodes,info);
		}
		// Stored before delegating so that translate(value) during tag building uses this call's
		// page info.
		this.info = info;
		return super.process(attrs,childNodes,info);
	}
}

/*
 * Previews Struts form fields such as text, password, hidden and textarea as HTML elements.
 * Attributes are written by the shared Struts helper. For a non-empty element, the content is the
 * value attribute, and the tag's children are ignored.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class StrutsComponentConverter extends HTMLConverter {

	/**
	 * Attributes of the tag being processed, stored by process so that evalBody, which is not
	 * given them, can read value.
	 */
	private Map attrs;
	private WebDesignerJSPInfo info;
	/**
	 * True for element types that must have no content; the single-argument constructor chooses
	 * true.
	 */
	private final boolean isEmpty;
	
	public StrutsComponentConverter(String htmlTag) {
		this(htmlTag,true);
	}

	public StrutsComponentConverter(String htmlTag,boolean isEmpty) {
		super(htmlTag);
		this.isEmpty = isEmpty;
	}

	protected String createTag(java.lang.String htmlTag, Map attrs) {
		return StrutsConverterUtils.convertOpeningStrutsTag(htmlTag,attrs,info);
	}
	
	protected String evalBody(FuzzyXMLNode[] children, JSPInfo info) {
		if (isEmpty) return "";
		// With isEmpty false, a textarea with value="abc" gets abc as its content, and a missing
		// value gives an empty body.
		return attrs.get("value")==null ? "" : (String) attrs.get("value");
	}
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		// Both fields are assigned before super.process so that createTag and evalBody see the
		// current tag.
		this.attrs = attrs;
		this.info = (WebDesignerJSPInfo) info;
		return super.process(attrs,children,info);
	}

}

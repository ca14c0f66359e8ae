/*
 * Previews a Struts checkbox or radio tag as an empty HTML input element followed by the tag's
 * evaluated children. Attribute handling, including translation of alt and title keys, is shared
 * with the other Struts converters.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class StrutsCheckboxConverter extends HTMLConverter {
	
	/**
	 * Set by process before delegating, because createTag receives no page info of its own.
	 */
	private WebDesignerJSPInfo info;
	
	public StrutsCheckboxConverter(String tag) {
		super(tag);
	}

	protected  String createTag(java.lang.String htmlTag, Map attrs) {
		return StrutsConverterUtils.convertOpeningStrutsTag(htmlTag,attrs,info);
	}
	
	/**
	 * Suppresses any body inside the input element itself.
	 */
	protected String evalBody(FuzzyXMLNode[] children, JSPInfo info) {
		return "";
	}
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		this.info = (WebDesignerJSPInfo) info;
		// The base class's body evaluation is called directly and appended after the tag, so
		// children such as a label appear beside the input rather than inside it.
		return super.process(attrs,children,info)+super.evalBody(children, info);
	}
}

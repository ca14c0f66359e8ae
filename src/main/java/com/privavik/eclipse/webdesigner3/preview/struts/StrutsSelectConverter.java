/*
 * Converts Struts tags whose only special handling is translating alt and title keys. The
 * contributor uses it for select, for links written as anchors and for file inputs.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public final class StrutsSelectConverter extends HTMLConverter {
	/**
	 * Set in process so that createTag can pass it to the shared helper.
	 */
	private WebDesignerJSPInfo info;

	public StrutsSelectConverter(String tag) {
		super(tag);
	}
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		this.info = (WebDesignerJSPInfo) info;
		return super.process(attrs,children,info);
	}

	protected  String createTag(java.lang.String htmlTag, Map attrs) {
		return StrutsConverterUtils.convertOpeningStrutsTag(htmlTag,attrs,info);
	}
}

/*
 * Previews a Struts image button as an input of type image, resolving alt, src and title in the
 * same way as the Struts img converter. The output is a start tag, the evaluated body and a
 * matching end tag.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.AbstractCustomTagConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public final class StrutsImageButtonConverter extends AbstractCustomTagConverter {
	/**
	 * Set by process before the start tag is built, because the shared attribute helper needs it
	 * for translation.
	 */
	private WebDesignerJSPInfo info;
	private String convertStartTag(Map attrs) {
		// createTag returns the tag without brackets, so they are added here.
		return new StringBuffer("<").append(createTag("input type=\"image\"",attrs)).append(">").toString();
	}

	private String convertEndTag() {
		return "</input>";
	}
	
	protected String createTag(java.lang.String htmlTag, Map attrs) {
		return StrutsImageConverter.processImageAttributes(htmlTag,attrs, info);
	}
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		// Must be assigned before convertStartTag, which reaches createTag and uses this field.
		this.info = (WebDesignerJSPInfo) info;
		StringBuffer buffer = new StringBuffer();
		buffer.append(convertStartTag(attrs));
		buffer.append(evalBody(children, info));
		buffer.append(convertEndTag());
		return buffer.toString();

	}

}

/*
 * Previews a Struts message tag as the translation of its key attribute, with no surrounding tag
 * and no body.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public final class StrutsMessageConverter extends HTMLConverter {
	public StrutsMessageConverter() {
		// The empty tag name is unused, because process never calls the base conversion.
		super("");
	}

	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		return ((WebDesignerJSPInfo)info).strutsTranslate((String) attrs.get("key"));
	}

}

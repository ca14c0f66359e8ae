/*
 * Renders a JSF output label in the preview as plain text with no enclosing HTML tag.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.AbstractCustomTagConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class MEOutputLabelConverter extends AbstractCustomTagConverter {

	// Outputs the translated value (if rendered and present) followed by the body.
	public String process(Map attrs, FuzzyXMLNode[] childNodes, JSPInfo info) {
		String ren = (String) attrs.get("rendered");
		String text = "";
		// Unlike the localizable converters, rendered="false" hides only the value text; the
		// children are still evaluated and appended.
		if ((ren==null || Boolean.valueOf(ren)) && attrs.containsKey("value")) {
			text = ((WebDesignerJSPInfo)info).jsfTranslate((String) attrs.get("value"));
		}
		StringBuffer buffer = new StringBuffer(); 
		buffer.append(text).append(evalBody(childNodes,info));
		return buffer.toString();
	}

}

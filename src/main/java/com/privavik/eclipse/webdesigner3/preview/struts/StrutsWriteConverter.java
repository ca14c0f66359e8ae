/*
 * Previews a Struts write tag as a placeholder naming the bean and property it would output.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class StrutsWriteConverter extends HTMLConverter {

	public StrutsWriteConverter() {
		super("");
	}

	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		// For example, name="user" and property="email" give {user:email}; a missing attribute is
		// written as null by StringBuffer.
		return new StringBuffer("{").append(attrs.get("name")).append(":").append(attrs.get("property")).append("}").toString();
	}
}

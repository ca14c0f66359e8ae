/*
 * Previews a Struts option tag as an HTML option element. When the body is empty or plain text, a
 * key attribute supplies the translated label.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class StrutsOptionConverter extends HTMLConverter {
	/**
	 * Attributes of the tag being processed, stored so that evalBody can look up key.
	 */
	private Map attrs;
	
	public StrutsOptionConverter() {
		super("option");
	}
	
	protected String evalBody(FuzzyXMLNode[] children, JSPInfo info) {
		// This branch covers only an empty body or a single non-element node; a key then replaces
		// that text. Bodies with elements or several nodes use the base evaluation, and key is
		// ignored.
		if (children.length==0 || (children.length==1 && !(children[0] instanceof FuzzyXMLElement))) {
			if (this.attrs.containsKey("key")) {
				return ((WebDesignerJSPInfo)info).strutsTranslate((String) this.attrs.get("key")); 
			} else {
				return children.length==0 ? "" : children[0].toXMLString();
			}
		}		
		return super.evalBody(children, info);
	}		
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		// Stored before delegating so that evalBody sees this tag's attributes.
		this.attrs = attrs;
		return super.process(attrs,children,info);
	}
}

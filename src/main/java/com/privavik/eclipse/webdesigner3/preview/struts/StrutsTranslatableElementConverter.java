/*
 * Base for Struts converters that translate message keys while building a tag. process stores the
 * page info for the call, and translate uses it.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class StrutsTranslatableElementConverter extends HTMLConverter {

	/**
	 * Protected so that subclasses can call strutsTranslate directly; it is replaced on every
	 * process call.
	 */
	protected WebDesignerJSPInfo info;

	public StrutsTranslatableElementConverter(String htmlTag) {
		super(htmlTag);
	}
	
	public String process(Map attrs,FuzzyXMLNode[] children,JSPInfo info) {
		this.info = (WebDesignerJSPInfo) info;
		return super.process(attrs,children,info);
	}
	
	/**
	 * Uses the info stored by the latest process call, so it is usable only during or after one.
	 */
	protected final String translate(String message) {
		return this.info.strutsTranslate(message);
	}
}

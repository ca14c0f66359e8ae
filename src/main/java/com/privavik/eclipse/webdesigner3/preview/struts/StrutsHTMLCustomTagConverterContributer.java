/*
 * Maps Struts HTML tag names to the converters that preview them as plain HTML. Each converter
 * instance is created once and reused for every occurrence of its tag, so any per-call state it
 * keeps in fields is overwritten on each process call. Several tags share a converter class with a
 * different target element, for example link uses the select converter to write an anchor.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import java.util.HashMap;

import tk.eclipse.plugin.htmleditor.ICustomTagConverter;
import tk.eclipse.plugin.htmleditor.ICustomTagConverterContributer;
import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;

public class StrutsHTMLCustomTagConverterContributer implements ICustomTagConverterContributer {
	private HashMap map = new HashMap();
	
	public StrutsHTMLCustomTagConverterContributer() {
		map.put("html",new HTMLConverter("html"));
		map.put("form",new HTMLConverter("form"));
		// The second argument is the button text shown when the tag gives neither a value nor a
		// body.
		map.put("button",new StrutsButtonConverter("button","Click"));
		map.put("submit",new StrutsButtonConverter("submit","Submit"));
		// A cancel tag is previewed as a submit input that differs only in its default text.
		map.put("cancel",new StrutsButtonConverter("submit","Cancel"));
		map.put("reset",new StrutsButtonConverter("reset","Reset"));
		map.put("text",new StrutsComponentConverter("input type=\"text\""));
		map.put("password",new StrutsComponentConverter("input type=\"password\""));
		// The textarea is the only component built as non-empty, so its value attribute becomes
		// its content.
		map.put("textarea",new StrutsComponentConverter("textarea",false));
		map.put("hidden",new StrutsComponentConverter("input type=\"hidden\""));
		map.put("checkbox",new StrutsCheckboxConverter("input type=\"checkbox\""));
		map.put("multibox",new StrutsComponentConverter("input type=\"checkbox\""));
		map.put("radio",new StrutsCheckboxConverter("input type=\"radio\""));
		map.put("image",new StrutsImageButtonConverter());		
		map.put("select",new StrutsSelectConverter("select"));
		map.put("option",new StrutsOptionConverter());
		// options and optionsCollection produce a single plain option element, since the
		// collection they refer to is not read here.
		map.put("options",new HTMLConverter("option"));
		map.put("optionsCollection",new HTMLConverter("option"));
		map.put("link",new StrutsSelectConverter("a"));
		map.put("img",new StrutsImageConverter());
		map.put("file",new StrutsSelectConverter("input type=\"file\""));
		map.put("message",new StrutsMessageConverter());
		map.put("write",new StrutsWriteConverter());
	}

	/**
	 * @see tk.eclipse.plugin.htmleditor.ICustomTagConverterContributer#getConverter(java.lang.String)
	 */
	public ICustomTagConverter getConverter(String tag) {
		// Tags that are not mapped give null.
		return (ICustomTagConverter) map.get(tag);
	}
}

/*
 * Stand-in for tk.eclipse.plugin.jspeditor.converters.NullConverter of the third-party HTML/JSP editor
 * plug-in, which no registry serves: a custom tag that shows nothing of its own.
 */
package tk.eclipse.plugin.jspeditor.converters;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class NullConverter extends AbstractCustomTagConverter {

	/**
	 * Only the converted body.
	 */
	public String process(Map attrs, FuzzyXMLNode[] children, JSPInfo info) {
		return evalBody(children, info);
	}
}

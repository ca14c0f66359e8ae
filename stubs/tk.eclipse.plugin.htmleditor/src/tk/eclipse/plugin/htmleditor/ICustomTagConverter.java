/*
 * Stand-in for tk.eclipse.plugin.htmleditor.ICustomTagConverter of the third-party HTML/JSP editor
 * plug-in, which no registry serves: turns one custom tag into HTML for the preview.
 */
package tk.eclipse.plugin.htmleditor;

import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public interface ICustomTagConverter {

	/**
	 * @param attrs the tag's attribute values by name, in source order
	 * @param children the tag's body
	 * @param info the page the tag is in
	 * @return the HTML that stands for the tag
	 */
	public String process(Map attrs, FuzzyXMLNode[] children, JSPInfo info);
}

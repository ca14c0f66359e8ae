/*
 * Stand-in for tk.eclipse.plugin.jspeditor.converters.HTMLConverter of the third-party HTML/JSP editor
 * plug-in, which no registry serves: turns a custom tag into an HTML element.
 */
package tk.eclipse.plugin.jspeditor.converters;

import java.util.Iterator;
import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class HTMLConverter extends AbstractCustomTagConverter {

	/** the element's name, possibly followed by fixed attributes, e.g. input type="text" */
	private final String htmlTag;

	public HTMLConverter(String htmlTag) {
		this.htmlTag = htmlTag;
	}

	/**
	 * The start tag createTag makes, the converted body, and the end tag of the element's name.
	 */
	public String process(Map attrs, FuzzyXMLNode[] children, JSPInfo info) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<").append(createTag(htmlTag, attrs)).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append(evalBody(children, info));
		buffer.append("</").append(htmlTag.split(" ")[0]).append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return buffer.toString();
	}

	/**
	 * The start tag's text between its angle brackets: the HTML tag with each of the custom tag's
	 * attributes as it is.
	 */
	protected String createTag(String htmlTag, Map attrs) {
		StringBuffer buffer = new StringBuffer(htmlTag);
		for (Iterator i = attrs.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			buffer.append(" ").append(key).append("=\"").append(attrs.get(key)).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return buffer.toString();
	}
}

/*
 * Stand-in for tk.eclipse.plugin.jsf.JSFConverter of the third-party HTML/JSP editor plug-in (its JSF
 * part), which no registry serves: turns a JSF tag into an HTML element.
 */
package tk.eclipse.plugin.jsf;

import java.util.Iterator;
import java.util.Map;

import tk.eclipse.plugin.jspeditor.converters.HTMLConverter;

public class JSFConverter extends HTMLConverter {

	public JSFConverter(String htmlTag) {
		super(htmlTag);
	}

	/**
	 * As HTMLConverter, with JSF's styleClass written as HTML's class.
	 */
	protected String createTag(String htmlTag, Map attrs) {
		StringBuffer buffer = new StringBuffer(htmlTag);
		for (Iterator i = attrs.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			buffer.append(" ").append("styleClass".equals(key) ? "class" : key) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append("=\"").append(attrs.get(key)).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return buffer.toString();
	}
}

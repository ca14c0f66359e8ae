/*
 * Stand-in for tk.eclipse.plugin.htmleditor.HTMLUtil of the third-party HTML/JSP editor plug-in,
 * which no registry serves: only the XPath lookup the converters use.
 */
package tk.eclipse.plugin.htmleditor;

import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.XPath;

public class HTMLUtil {

	/**
	 * The string value of what the expression selects from the element, e.g. "/@itemLabel" gives
	 * the element's itemLabel attribute; an empty string when it selects nothing.
	 */
	public static String getXPathValue(FuzzyXMLElement element, String xpath) {
		if (XPath.selectNodes(element, xpath).length == 0) {
			return ""; //$NON-NLS-1$
		}
		Object value = XPath.getValue(element, xpath);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}
}

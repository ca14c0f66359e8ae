/*
 * Stand-in for tk.eclipse.plugin.jspeditor.converters.AbstractCustomTagConverter of the third-party
 * HTML/JSP editor plug-in, which no registry serves: the base of the custom tag converters, with the
 * conversion of a tag's body that they share.
 */
package tk.eclipse.plugin.jspeditor.converters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import jp.garradex.fuzzyxml.FuzzyXMLAttribute;
import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.htmleditor.ICustomTagConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public abstract class AbstractCustomTagConverter implements ICustomTagConverter {

	/** JSP comments, directives, declarations, scriptlets and expressions, which a browser can't show */
	private static final Pattern JSP_SCRIPTING = Pattern.compile("<%--.*?--%>|<%.*?%>", Pattern.DOTALL); //$NON-NLS-1$

	/**
	 * Converts a tag's body: a custom tag through the converter of its taglib's contributer, a
	 * custom tag with none to its converted body, any other element to its own start and end tag
	 * around its converted body, and text to itself without JSP scripting.
	 */
	protected String evalBody(FuzzyXMLNode[] children, JSPInfo info) {
		// not through evalBody again: subclasses change evalBody for their own body only
		return convert(children, info);
	}

	private static String convert(FuzzyXMLNode[] nodes, JSPInfo info) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < nodes.length; i++) {
			if (!(nodes[i] instanceof FuzzyXMLElement)) {
				buffer.append(removeScripting(nodes[i].toXMLString()));
				continue;
			}
			FuzzyXMLElement element = (FuzzyXMLElement) nodes[i];
			FuzzyXMLNode[] children = element.getChildren();
			ICustomTagConverter converter = info.getConverter(element.getName());
			if (converter != null) {
				buffer.append(converter.process(getAttributes(element), children, info));
			} else if (info.isCustomTag(element.getName())) {
				buffer.append(convert(children, info));
			} else if (children.length == 0) {
				buffer.append(removeScripting(element.toXMLString()));
			} else {
				// the tags are the source before the first child and after the last one
				String source = element.toXMLString();
				FuzzyXMLNode last = children[children.length - 1];
				buffer.append(removeScripting(source.substring(0, children[0].getOffset() - element.getOffset())));
				buffer.append(convert(children, info));
				buffer.append(removeScripting(source.substring(last.getOffset() + last.getLength() - element.getOffset())));
			}
		}
		return buffer.toString();
	}

	private static Map getAttributes(FuzzyXMLElement element) {
		Map attrs = new LinkedHashMap();
		FuzzyXMLAttribute[] attributes = element.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			attrs.put(attributes[i].getName(), attributes[i].getValue());
		}
		return attrs;
	}

	private static String removeScripting(String source) {
		return JSP_SCRIPTING.matcher(source).replaceAll(""); //$NON-NLS-1$
	}
}

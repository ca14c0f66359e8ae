/*
 * Stand-in for tk.eclipse.plugin.jspeditor.editors.JSPInfo of the third-party HTML/JSP editor plug-in,
 * which no registry serves: what the converters of a page know about it, that is the taglibs its
 * prefixes stand for and the converter each custom tag gets.
 */
package tk.eclipse.plugin.jspeditor.editors;

import java.util.HashMap;
import java.util.Map;

import tk.eclipse.plugin.htmleditor.ICustomTagConverter;
import tk.eclipse.plugin.htmleditor.ICustomTagConverterContributer;

public class JSPInfo {

	/** taglib URI -> ICustomTagConverterContributer */
	private final Map contributers;

	/** prefix -> taglib URI */
	private final Map taglibs = new HashMap();

	/**
	 * @param contributers the converter contributers by the taglib URI they serve
	 */
	public JSPInfo(Map contributers) {
		this.contributers = contributers;
	}

	/**
	 * Records that the page binds the prefix to the taglib.
	 */
	public void addTaglib(String prefix, String uri) {
		taglibs.put(prefix, uri);
	}

	/**
	 * Whether the name's prefix stands for a taglib of the page.
	 */
	public boolean isCustomTag(String tagName) {
		int colon = tagName.indexOf(':');
		return colon >= 0 && taglibs.containsKey(tagName.substring(0, colon));
	}

	/**
	 * The converter the contributer of the tag's taglib gives for the tag, or null when the name
	 * has no prefix of a taglib, the taglib has no contributer, or the contributer no converter.
	 */
	public ICustomTagConverter getConverter(String tagName) {
		int colon = tagName.indexOf(':');
		if (colon < 0) {
			return null;
		}
		ICustomTagConverterContributer contributer = (ICustomTagConverterContributer) contributers
				.get(taglibs.get(tagName.substring(0, colon)));
		return contributer == null ? null : contributer.getConverter(tagName.substring(colon + 1));
	}
}

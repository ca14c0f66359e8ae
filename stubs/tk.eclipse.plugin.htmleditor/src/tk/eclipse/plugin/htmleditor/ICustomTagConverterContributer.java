/*
 * Stand-in for tk.eclipse.plugin.htmleditor.ICustomTagConverterContributer of the third-party HTML/JSP
 * editor plug-in, which no registry serves: the converters of one taglib, contributed for its URI
 * through the extension point tk.eclipse.plugin.htmleditor.customTagConverterContributer.
 */
package tk.eclipse.plugin.htmleditor;

public interface ICustomTagConverterContributer {

	/**
	 * @param tag the tag name without its prefix
	 * @return the tag's converter, or null when the taglib has none for it
	 */
	public ICustomTagConverter getConverter(String tag);
}

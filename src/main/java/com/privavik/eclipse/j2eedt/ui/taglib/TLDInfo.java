package com.privavik.eclipse.j2eedt.ui.taglib;

/**
 * A taglib the designer knows: its URI, its name (the designer's static bindings are named
 * wd3_&lt;name&gt;&lt;local tag name&gt;, e.g. wd3_jsfhtmlinputtext) and its default prefix. Struts
 * taglibs are known by both their Jakarta and their struts.apache.org URIs.
 */
public class TLDInfo {

	/**
	 * The order matters: findByDefaultPrefix returns the first match, so each Jakarta entry must
	 * come before its struts.apache.org entry.
	 */
	private static final TLDInfo[] KNOWN = {
		new TLDInfo("http://java.sun.com/jsf/html", "jsfhtml", "h"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://java.sun.com/jsf/core", "jsfcore", "f"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://jakarta.apache.org/struts/tags-html", "strutshtml", "html"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://struts.apache.org/tags-html", "strutshtml", "html"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://jakarta.apache.org/struts/tags-bean", "strutsbean", "bean"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://struts.apache.org/tags-bean", "strutsbean", "bean"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://jakarta.apache.org/struts/tags-logic", "strutslogic", "logic"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new TLDInfo("http://struts.apache.org/tags-logic", "strutslogic", "logic"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	public final String uri;
	public final String name;
	public final String defaultPrefix;

	private TLDInfo(String uri, String name, String defaultPrefix) {
		this.uri = uri;
		this.name = name;
		this.defaultPrefix = defaultPrefix;
	}

	/**
	 * Returns the taglib with this URI, or null for a taglib the designer does not know.
	 */
	public static TLDInfo findByUri(String uri) {
		for (int ix = 0; ix < KNOWN.length; ix++) {
			// Compared as KNOWN[ix].uri.equals(uri), so a null uri gives null rather than an
			// exception. The match is exact and case-sensitive.
			if (KNOWN[ix].uri.equals(uri))
				return KNOWN[ix];
		}
		return null;
	}

	/**
	 * Returns the first known taglib whose default prefix is this one, or null. For Struts the
	 * Jakarta URI comes first.
	 */
	static TLDInfo findByDefaultPrefix(String prefix) {
		for (int ix = 0; ix < KNOWN.length; ix++) {
			// A null prefix also gives null here, because the known prefix is the receiver of
			// equals.
			if (KNOWN[ix].defaultPrefix.equals(prefix))
				return KNOWN[ix];
		}
		return null;
	}
}

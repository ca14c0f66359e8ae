/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.preferences.HTMLCorePreferenceNames:
 * the values of the "tagNameCase" and "attrNameCase" preferences of HTMLCorePlugin.
 */
package org.eclipse.wst.html.core.internal.preferences;

public interface HTMLCorePreferenceNames {

	/** Names are written in upper case; any other value (an unset preference reads 0) keeps lower case. */
	int UPPER = 2;
}

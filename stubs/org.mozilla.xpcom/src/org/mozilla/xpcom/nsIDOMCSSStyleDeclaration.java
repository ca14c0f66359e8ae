/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMCSSStyleDeclaration extends nsISupports {
	String getPropertyValue(String propertyName);
	String removeProperty(String propertyName);
	void setProperty(String propertyName, String value, String priority);
}

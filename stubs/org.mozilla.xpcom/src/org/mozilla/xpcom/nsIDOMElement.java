/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMElement extends nsIDOMNode {
	String NS_IDOMELEMENT_IID = "{a6cf9078-15b3-11d2-932e-00805f8add32}";
	String getTagName();
	String getAttribute(String name);
	void setAttribute(String name, String value);
	void removeAttribute(String name);
	boolean hasAttribute(String name);
}

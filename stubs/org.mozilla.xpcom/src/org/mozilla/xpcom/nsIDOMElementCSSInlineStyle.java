/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMElementCSSInlineStyle extends nsISupports {
	String NS_IDOMELEMENTCSSINLINESTYLE_IID = "{99715845-95fc-4a56-aa53-214b65c26e22}";
	nsIDOMCSSStyleDeclaration getStyle();
}

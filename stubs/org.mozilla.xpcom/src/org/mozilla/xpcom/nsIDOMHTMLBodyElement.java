/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMHTMLBodyElement extends nsIDOMHTMLElement {
	String NS_IDOMHTMLBODYELEMENT_IID = "{a6cf908e-15b3-11d2-932e-00805f8add32}";
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMXULElement extends nsIDOMElement {
	String NS_IDOMXULELEMENT_IID = "{0574ed81-c088-11d2-96ed-00104b7b7deb}";
}

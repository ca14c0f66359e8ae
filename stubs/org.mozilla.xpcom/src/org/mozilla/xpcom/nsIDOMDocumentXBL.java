/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMDocumentXBL extends nsISupports {
	String NS_IDOMDOCUMENTXBL_IID = "{c7c0ae9b-a0ba-4f4e-9f2c-c18deb62ee8b}";
	nsIDOMNodeList getAnonymousNodes(nsIDOMElement elt);
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMDocument extends nsIDOMNode {
	String NS_IDOMDOCUMENT_IID = "{a6cf9075-15b3-11d2-932e-00805f8add32}";
	nsIDOMElement getDocumentElement();
	nsIDOMElement createElement(String tagName);
	nsIDOMText createTextNode(String data);
	nsIDOMComment createComment(String data);
	nsIDOMNodeList getElementsByTagName(String tagname);
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMNode extends nsISupports {
	/**
	 * This stub's Mozilla.queryInterface finds this IID by the constant's name through reflection,
	 * unlike JavaXPCOM, where XPCOM answers the query.
	 */
	String NS_IDOMNODE_IID = "{a6cf907c-15b3-11d2-932e-00805f8add32}";
	int ELEMENT_NODE = 1;
	int ATTRIBUTE_NODE = 2;
	int TEXT_NODE = 3;
	int CDATA_SECTION_NODE = 4;
	int ENTITY_REFERENCE_NODE = 5;
	int ENTITY_NODE = 6;
	int PROCESSING_INSTRUCTION_NODE = 7;
	int COMMENT_NODE = 8;
	int DOCUMENT_NODE = 9;
	int DOCUMENT_TYPE_NODE = 10;
	int DOCUMENT_FRAGMENT_NODE = 11;
	int NOTATION_NODE = 12;
	String getNodeName();
	String getNodeValue();
	int getNodeType();
	nsIDOMNode getParentNode();
	nsIDOMNodeList getChildNodes();
	nsIDOMNode getFirstChild();
	nsIDOMNode getLastChild();
	nsIDOMNode getPreviousSibling();
	nsIDOMNode getNextSibling();
	nsIDOMNamedNodeMap getAttributes();
	nsIDOMDocument getOwnerDocument();
	nsIDOMNode insertBefore(nsIDOMNode newChild, nsIDOMNode refChild);
	nsIDOMNode replaceChild(nsIDOMNode newChild, nsIDOMNode oldChild);
	nsIDOMNode removeChild(nsIDOMNode oldChild);
	nsIDOMNode appendChild(nsIDOMNode newChild);
	boolean hasChildNodes();
}

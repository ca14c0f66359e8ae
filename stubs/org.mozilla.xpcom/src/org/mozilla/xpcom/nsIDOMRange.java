/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMRange extends nsISupports {
	nsIDOMNode getStartContainer();
	int getStartOffset();
	nsIDOMNode getEndContainer();
	int getEndOffset();
	nsIDOMNode getCommonAncestorContainer();
	void setStart(nsIDOMNode refNode, int offset);
	void setEnd(nsIDOMNode refNode, int offset);
	void setStartBefore(nsIDOMNode refNode);
	void setEndAfter(nsIDOMNode refNode);
	void selectNode(nsIDOMNode refNode);
	void selectNodeContents(nsIDOMNode refNode);
	nsIDOMDocumentFragment cloneContents();
	nsIDOMDocumentFragment extractContents();
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMDocumentTraversal extends nsISupports {
	String NS_IDOMDOCUMENTTRAVERSAL_IID = "{13f236c0-47f8-11d5-b6a3-009027446e84}";
	nsIDOMTreeWalker createTreeWalker(nsIDOMNode root, long whatToShow, nsIDOMNodeFilter filter, boolean entityReferenceExpansion);
}

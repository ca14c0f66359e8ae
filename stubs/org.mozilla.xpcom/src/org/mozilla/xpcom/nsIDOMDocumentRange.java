/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMDocumentRange extends nsISupports {
	String NS_IDOMDOCUMENTRANGE_IID = "{7b9badc6-c9bc-447a-8670-dbd195aed24b}";
	nsIDOMRange createRange();
}

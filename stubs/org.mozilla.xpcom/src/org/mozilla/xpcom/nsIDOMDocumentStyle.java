/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMDocumentStyle extends nsISupports {
	String NS_IDOMDOCUMENTSTYLE_IID = "{3d9f4973-dd2e-48f5-b5f7-2634e09eadd9}";
	nsIDOMStyleSheetList getStyleSheets();
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMNSHTMLDocument extends nsISupports {
	String NS_IDOMNSHTMLDOCUMENT_IID = "{79beb289-3644-4b54-9432-9fb993945629}";
}

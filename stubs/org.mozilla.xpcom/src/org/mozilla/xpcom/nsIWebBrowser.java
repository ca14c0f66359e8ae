/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIWebBrowser extends nsISupports {
	String NS_IWEBBROWSER_IID = "{69e5df00-7b8b-11d3-af61-00a024ffc08c}";
	nsIDOMWindow getContentDOMWindow();
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIEditorStyleSheets extends nsISupports {
	String NS_IEDITORSTYLESHEETS_IID = "{4805e682-49b9-11d3-9ce4-ed60bd6cb5bc}";
	void addStyleSheet(String url);
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIBaseWindow extends nsISupports {
	String NS_IBASEWINDOW_IID = "{046bc8a0-8015-11d3-af70-00a024ffc08c}";
	void setVisibility(boolean visibility);
}

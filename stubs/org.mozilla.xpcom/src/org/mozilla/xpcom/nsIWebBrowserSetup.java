/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIWebBrowserSetup extends nsISupports {
	String NS_IWEBBROWSERSETUP_IID = "{f15398a0-8018-11d3-af70-00a024ffc08c}";
	void setProperty(long id, long value);
}

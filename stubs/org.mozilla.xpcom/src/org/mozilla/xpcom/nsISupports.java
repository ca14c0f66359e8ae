/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsISupports {
	String NS_ISUPPORTS_IID = "{00000000-0000-0000-c000-000000000046}";
	nsISupports queryInterface(String iid);
}

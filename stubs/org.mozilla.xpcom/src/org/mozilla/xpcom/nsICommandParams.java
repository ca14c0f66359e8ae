/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsICommandParams extends nsISupports {
	String NS_ICOMMANDPARAMS_IID = "{83f892cf-7ed3-490e-967a-62640f3158e1}";
	boolean getBooleanValue(String name);
	String getCStringValue(String name);
	void setStringValue(String name, String value);
	void setCStringValue(String name, String value);
}

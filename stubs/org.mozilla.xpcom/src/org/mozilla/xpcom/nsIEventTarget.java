/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIEventTarget extends nsISupports {
	String NS_IEVENTTARGET_IID = "{ea99ad5b-cc67-4efb-97c9-2ef620a59f2a}";
}

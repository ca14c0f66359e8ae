/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMNSEvent extends nsISupports {
	String NS_IDOMNSEVENT_IID = "{e565d518-4510-407f-a3d9-3b4107549c6d}";
	nsIDOMEventTarget getOriginalTarget();
}

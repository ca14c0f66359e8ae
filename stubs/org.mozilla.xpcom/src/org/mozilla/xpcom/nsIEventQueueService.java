/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIEventQueueService extends nsISupports {
	String NS_IEVENTQUEUESERVICE_IID = "{a6cf90dc-15b3-11d2-932e-00805f8add32}";
}

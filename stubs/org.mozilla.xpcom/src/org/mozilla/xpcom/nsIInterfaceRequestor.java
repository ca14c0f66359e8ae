/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIInterfaceRequestor extends nsISupports {
	String NS_IINTERFACEREQUESTOR_IID = "{033a1470-8b2a-11d3-af88-00a024ffc08c}";
	nsISupports getInterface(String uuid);
}

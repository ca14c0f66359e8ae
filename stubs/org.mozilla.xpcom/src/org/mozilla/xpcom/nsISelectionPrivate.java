/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsISelectionPrivate extends nsISupports {
	String NS_ISELECTIONPRIVATE_IID = "{3225ca54-d7e1-4ff5-8ee9-091b0bfcda1f}";
	void addSelectionListener(nsISelectionListener newListener);
	void removeSelectionListener(nsISelectionListener listenerToRemove);
}

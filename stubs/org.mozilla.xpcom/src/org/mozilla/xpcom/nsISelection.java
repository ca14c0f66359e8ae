/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsISelection extends nsISupports {
	boolean getIsCollapsed();
	int getRangeCount();
	nsIDOMRange getRangeAt(int index);
	void collapse(nsIDOMNode parentNode, int offset);
	void collapseToStart();
	void addRange(nsIDOMRange range);
	void removeAllRanges();
}

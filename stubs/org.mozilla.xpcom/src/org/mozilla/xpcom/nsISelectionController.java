/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsISelectionController extends nsISupports {
	short SELECTION_NORMAL = 1;
	short SELECTION_FOCUS_REGION = 1;
	void scrollSelectionIntoView(short type, short region, boolean isSynchronous);
	void wordMove(boolean forward, boolean extend);
}

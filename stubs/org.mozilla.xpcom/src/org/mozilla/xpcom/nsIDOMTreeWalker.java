/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMTreeWalker extends nsISupports {
	nsIDOMNode nextNode();

	nsIDOMNode previousNode();
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOM3Node extends nsISupports {
	String NS_IDOM3NODE_IID = "{29fb2a18-1dd2-11b2-8dd9-a6fd5d5ad12f}";
	boolean isEqualNode(nsIDOMNode other);
}

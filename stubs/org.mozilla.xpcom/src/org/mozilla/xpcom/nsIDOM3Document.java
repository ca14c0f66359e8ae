/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOM3Document extends nsIDOM3Node {
	String NS_IDOM3DOCUMENT_IID = "{2e0e9ea1-72ab-4d9e-bdeb-ca64e1abeba4}";
}

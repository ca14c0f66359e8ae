/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMProcessingInstruction extends nsIDOMNode {
	String NS_IDOMPROCESSINGINSTRUCTION_IID = "{a6cf907f-15b3-11d2-932e-00805f8add32}";
}

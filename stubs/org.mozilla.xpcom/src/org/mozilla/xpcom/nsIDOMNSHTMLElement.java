/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMNSHTMLElement extends nsISupports {
	String NS_IDOMNSHTMLELEMENT_IID = "{da83b2ec-8264-4410-8496-ada3acd2ae42}";
	int getOffsetHeight();
	void setInnerHTML(String innerHTML);
}

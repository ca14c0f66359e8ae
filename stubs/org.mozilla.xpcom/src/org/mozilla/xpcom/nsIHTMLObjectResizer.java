/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIHTMLObjectResizer extends nsISupports {
	String NS_IHTMLOBJECTRESIZER_IID = "{b0338f6c-ded3-4c39-a953-56e8bae494f5}";
	nsIDOMElement getResizedObject();
	void setObjectResizingEnabled(boolean objectResizingEnabled);
	void showResizers(nsIDOMElement resizedElement);
	void hideResizers();
}

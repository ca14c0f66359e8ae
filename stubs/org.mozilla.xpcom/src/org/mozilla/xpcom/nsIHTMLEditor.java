/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIHTMLEditor extends nsISupports {
	String NS_IHTMLEDITOR_IID = "{afc36593-5787-4420-93d9-b2c0ccbf0cad}";
	void insertHTML(String inputString);
	void insertLinkAroundSelection(nsIDOMElement anchorElement);
	void setParagraphFormat(String paragraphFormat);
	String getParagraphState(boolean[] mixed);
	boolean isAnonymousElement(nsIDOMElement element);
	boolean getIsCSSEnabled();
	void setIsCSSEnabled(boolean isCSSEnabled);
	void setReturnInParagraphCreatesNewParagraph(boolean returnInParagraphCreatesNewParagraph);
	void addInsertionListener(nsIContentFilter filter);
	void removeInsertionListener(nsIContentFilter filter);
}

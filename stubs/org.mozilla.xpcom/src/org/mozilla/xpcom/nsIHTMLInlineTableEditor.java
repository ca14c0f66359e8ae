/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIHTMLInlineTableEditor extends nsISupports {
	String NS_IHTMLINLINETABLEEDITOR_IID = "{eda2e65c-a758-451f-9b05-77cb8de74ed2}";
	void setInlineTableEditingEnabled(boolean inlineTableEditingEnabled);
}

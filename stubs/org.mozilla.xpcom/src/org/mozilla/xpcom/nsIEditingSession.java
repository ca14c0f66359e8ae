/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIEditingSession extends nsISupports {
	String NS_IEDITINGSESSION_IID = "{d39fd2b4-3978-45d2-a4be-ba448171b61b}";
	void makeWindowEditable(nsIDOMWindow window, String editorType, boolean makeWholeDocumentEditable);
	nsIEditor getEditorForWindow(nsIDOMWindow window);
	void setupEditorOnWindow(nsIDOMWindow window);
	void tearDownEditorOnWindow(nsIDOMWindow window);
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIEditor extends nsISupports {
	short eNone = 0;
	nsISelectionController getSelectionController();
	void deleteSelection(short action);
	void cut();
	void copy();
	void paste(int selectionType);
	boolean canPaste(int selectionType);
	void selectAll();
	void addEditorObserver(nsIEditorObserver observer);
	void removeEditorObserver(nsIEditorObserver observer);
	void addEditActionListener(nsIEditActionListener listener);
	void removeEditActionListener(nsIEditActionListener listener);
}

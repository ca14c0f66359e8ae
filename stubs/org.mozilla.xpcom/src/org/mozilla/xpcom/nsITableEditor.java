/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsITableEditor extends nsISupports {
	String NS_ITABLEEDITOR_IID = "{4805e684-49b9-11d3-9ce4-ed60bd6cb5bc}";
	void insertTableCell(int number, boolean after);
	void insertTableRow(int number, boolean after);
	void deleteTableCell(int number);
	void deleteTableRow(int number);
	nsIDOMElement getSelectedOrParentTableElement(String tagName, int[] selectedCount);
}

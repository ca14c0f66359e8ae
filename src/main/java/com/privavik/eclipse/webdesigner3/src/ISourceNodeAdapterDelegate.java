/*
 * Declares the callbacks through which changes in the source editor's DOM model are reported.
 * These cover raw document changes with offsets and old and new data, edits to text and CDATA
 * nodes, added or removed nodes, structure changes and attribute changes.
 */
package com.privavik.eclipse.webdesigner3.src;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public interface ISourceNodeAdapterDelegate {

	void documentChanged(Document document, int start, Object oldData, Object newData, Object generator, int length);
	
	void sourceEditorTextNodeModified(Text node, Object generator);
	
	void sourceEditorNodeAdded(Node node);
	
	void sourceEditorNodeRemoved(Node node);
	
	void sourceEditorNodeStructureChanged(Node child);
	
	void sourceEditorElementAttributeChanged(Element element, String attrName, String attrValue, String oldValue);
	
	void sourceEditorCDATANodeModified(CDATASection node, Object generator);

}

/*
 * Listener for changes in the design editor: node insertions and removals, text and attribute
 * changes, selection changes with a reason code, the start and end of edit actions, and requests
 * to rebuild a node's children.
 */
package com.privavik.eclipse.webdesigner3.design;

import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMMutationEvent;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsISelection;

public interface IDesignEditorListener {

	public void editorNodeInserted( DOMNodeInsertedEvent event );

	public void editorNodeRemoved( DOMNodeRemovedEvent event );
	
	public void editorCharacterDataModified( DOMTextChangedEvent event );
	
	public void editorAttrModified(nsIDOMMutationEvent ev);
	
	public void editorSelectionChanged(nsIDOMDocument parentDocument, nsISelection selection, short reason);
	
	public void editActionStarted(String name);
	
	public void editActionFinished();

	public void editorNodeRebuildChildren(nsIDOMNode node);

}

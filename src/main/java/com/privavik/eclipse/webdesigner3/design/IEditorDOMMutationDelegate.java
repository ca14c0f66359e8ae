/*
 * Receives the edit-action start and finish calls and the DOM mutation events sent by the editor
 * adapters, including requests to rebuild a node's children.
 */
package com.privavik.eclipse.webdesigner3.design;

import org.mozilla.xpcom.nsIDOMNode;

public interface IEditorDOMMutationDelegate {

	public void editActionStarted(String name);

	public void editActionFinished();
	
	public void editorDOMNodeRemoved(DOMNodeRemovedEvent event);

	public void editorDOMTextChanged(DOMTextChangedEvent event);
	
	public void editorDOMNodeInserted(DOMNodeInsertedEvent event);

	public void editorDOMNodeRebuildChildren(nsIDOMNode node);
	

}

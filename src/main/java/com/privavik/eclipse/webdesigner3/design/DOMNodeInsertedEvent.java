/*
 * Records a node insertion as a mutation event, keeping the inserted node as the target and its
 * parent as the related node.
 */
package com.privavik.eclipse.webdesigner3.design;

import org.mozilla.xpcom.nsIDOMNode;

/**
 * Wrapper class for the insert event
 */
public class DOMNodeInsertedEvent extends DOMMutationEvent {
	/**
	 * Reads the parent when the event is constructed. A null node throws NullPointerException.
	 */
	public DOMNodeInsertedEvent(nsIDOMNode node) {
		setTargetNode(node);
		setRelatedNode(node.getParentNode());
	}
	
	public DOMNodeInsertedEvent() {
	}
	
	public nsIDOMNode getInsertedNode() {
		return getTargetNode();
	}
	
	public nsIDOMNode getParentNode() {
		return getRelatedNode();
	}
}

/*
 * Records a node removal as a mutation event, keeping the removed node as the target and its
 * parent as the related node.
 */
package com.privavik.eclipse.webdesigner3.design;

import org.mozilla.xpcom.nsIDOMNode;

/**
 * Wrapper class for remove event notifications
 */
public class DOMNodeRemovedEvent extends DOMMutationEvent {
	/**
	 * Reads the parent when the event is constructed. A null node throws NullPointerException.
	 */
	public DOMNodeRemovedEvent(nsIDOMNode node) {
		setTargetNode(node);
		setRelatedNode(node.getParentNode());
	}
	
	public DOMNodeRemovedEvent() {
	}
	
	public nsIDOMNode getRemovedNode() {
		return getTargetNode();
	}
	
	public nsIDOMNode getParentNode() {
		return getRelatedNode();
	}
}

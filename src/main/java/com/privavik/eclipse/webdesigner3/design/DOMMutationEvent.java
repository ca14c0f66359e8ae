package com.privavik.eclipse.webdesigner3.design;

import org.mozilla.xpcom.nsIDOMNode;

/**
 * Wrapper class for mutation events received in a DOM.
 */
public class DOMMutationEvent {
	/**
	 * Node the mutation happened on; its meaning for each subclass comes from the accessors that
	 * rename it.
	 */
	private nsIDOMNode	targetNode;

	/**
	 * Second node of the event; the insert and remove subclasses store the target's parent here.
	 */
	private nsIDOMNode	relatedNode;

	/**
	 * Values before and after the change; the subclasses shown set neither, so both stay null
	 * unless set by hand.
	 */
	private String		prevValue;

	private String		newValue;

	/**
	 * Kept as a raw int with no checking, so any value set is returned unchanged.
	 */
	private int			attrChange;

	private String		attrName;

	/**
	 * @return Returns the newValue.
	 */
	public String getNewValue() {
		return newValue;
	}

	/**
	 * @param newValue The newValue to set.
	 */
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	/**
	 * @return Returns the prevValue.
	 */
	public String getPrevValue() {
		return prevValue;
	}

	/**
	 * @param prevValue The prevValue to set.
	 */
	public void setPrevValue(String prevValue) {
		this.prevValue = prevValue;
	}

	/**
	 * @return Returns the targetNode.
	 */
	public nsIDOMNode getTargetNode() {
		return targetNode;
	}

	/**
	 * @param targetNode The targetNode to set.
	 */
	public void setTargetNode(nsIDOMNode targetNode) {
		this.targetNode = targetNode;
	}

	/**
	 * @return Returns the attrChange.
	 */
	public int getAttrChange() {
		return attrChange;
	}

	/**
	 * @param attrChange The attrChange to set.
	 */
	public void setAttrChange(int attrChange) {
		this.attrChange = attrChange;
	}

	/**
	 * @return Returns the attrName.
	 */
	public String getAttrName() {
		return attrName;
	}

	/**
	 * @param attrName The attrName to set.
	 */
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	/**
	 * @return Returns the relatedNode.
	 */
	public nsIDOMNode getRelatedNode() {
		return relatedNode;
	}

	/**
	 * @param relatedNode The relatedNode to set.
	 */
	public void setRelatedNode(nsIDOMNode relatedNode) {
		this.relatedNode = relatedNode;
	}
}

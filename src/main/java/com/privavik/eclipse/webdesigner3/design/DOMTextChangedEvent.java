package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import org.mozilla.xpcom.nsIDOMText;

/**
 * Wrapper for text change events in the DOM
 */
public class DOMTextChangedEvent extends DOMMutationEvent {
	/**
	 * Converts the target node to a text node on each call; the target must be set first.
	 */
	public nsIDOMText getChangedTextNode() {
		return XPCOMUtil.getDOMText(getTargetNode());
	}
}

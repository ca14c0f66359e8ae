/*
 * Extends the edit-action adapter to turn Mozilla editor callbacks into node-inserted,
 * node-removed, text-changed and rebuild-children events for the delegate. Removals are reported
 * from the will* callbacks while the nodes still sit in the DOM. Insertions and text changes are
 * reported from the did* callbacks after Mozilla has applied them. Each override calls super
 * first, so the edit action is marked started before any event is sent. willDeleteSelection works
 * out, range by range, which nodes and text will go. A range it cannot break down sets a flag, and
 * didDeleteSelection then asks the delegate to rebuild the children of the first range's common
 * ancestor. Joins and splits of mixed node types are logged and rejected with
 * UnsupportedEditAction.
 */
package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import org.eclipse.core.runtime.IStatus;
import org.mozilla.xpcom.nsIDOMCharacterData;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsIDOMText;
import org.mozilla.xpcom.nsISelection;

public class EditorDOMMutationAdapter extends EditActionAdapter {

	/**
	 * Set by deleteRange when a range's shape is not broken down piece by piece.
	 * didDeleteSelection clears it after the rebuild request, even if that request throws.
	 */
	private boolean	needToProcessDidDeleteSelection;

	public EditorDOMMutationAdapter(IEditorDOMMutationDelegate delegate) {
		super(delegate);
	}

	public void willDeleteNode(nsIDOMNode child) {
		super.willDeleteNode(child);
		// Reported before the deletion, so the delegate can still read the node and its place in
		// the tree.
		doDOMNodeRemoved(child);
	}

	private void doDOMNodeRemoved(nsIDOMNode child) {
		DOMNodeRemovedEvent e = new DOMNodeRemovedEvent(child);
		getEditActionDelegate().editorDOMNodeRemoved(e);
	}


	public void willDeleteSelection(nsISelection selection) {
		super.willDeleteSelection(selection);
		// Ranges are read before Mozilla deletes anything, so every offset refers to the current
		// DOM.
		for (int i=0; i<selection.getRangeCount(); i++) {
			deleteRange(selection.getRangeAt(i));
		}
	}

	public void willJoinNodes(nsIDOMNode leftNode, nsIDOMNode rightNode,
			nsIDOMNode parentNode) {
		super.willJoinNodes(leftNode, rightNode, parentNode);
		if ( DOMUtil.isTextNode(leftNode) && DOMUtil.isTextNode(rightNode) ) {
			// only generate one did text modified event (in didJoinNodes)
			doDOMNodeRemoved(leftNode);
		} else if ( DOMUtil.isElement(leftNode) && DOMUtil.isElement(rightNode) ) {
			// For two elements the left one is reported removed now; didJoinNodes later reports
			// the right node as removed and inserted again.
			doDOMNodeRemoved(leftNode);
		} else {
			WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "willJoinNodes: Unsupported node types.", null);
			// The error is logged first; throwing then ends the callback, so an unsupported join
			// sends no event.
			throw new UnsupportedEditAction("willJoinNodes");
		}
			
	}

	public void didJoinNodes(nsIDOMNode leftNode, nsIDOMNode rightNode,
			nsIDOMNode parentNode, long result) {
		super.didJoinNodes(leftNode, rightNode, parentNode, result);
		if ( DOMUtil.isTextNode(leftNode) && DOMUtil.isTextNode(rightNode) ) {
			// For text nodes only the right node's new text is sent, which pairs with the single
			// removal sent for the left node in willJoinNodes.
			doDOMTextChanged(XPCOMUtil.getDOMText(rightNode));
		} else if ( DOMUtil.isElement(leftNode) && DOMUtil.isElement(rightNode) ) {
			// Reporting the same right node as removed and then inserted under parentNode sends
			// its joined content to the delegate again.
			doDOMNodeRemoved(rightNode); 
			doDOMNodeInserted(rightNode, parentNode); // rightNode inserted again
		} else {
			WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "didJoinNodes: Unsupported node types.", null);
			throw new UnsupportedEditAction("didJoinNodes");
		}
			
	}

	public void didSplitNode(nsIDOMNode existingRightNode, int offset,
			nsIDOMNode newLeftNode, long result) {
		super.didSplitNode(existingRightNode, offset, newLeftNode, result);
		if ( DOMUtil.isTextNode(existingRightNode) && DOMUtil.isTextNode(newLeftNode) ) {
			doDOMTextChanged(XPCOMUtil.getDOMText(existingRightNode)); // existingRightNode new length
			// The new left node is reported as inserted under its current parent, after the update
			// to the right node's text.
			doDOMNodeInserted(newLeftNode, newLeftNode.getParentNode());
		} else if ( DOMUtil.isElement(existingRightNode) && DOMUtil.isElement(newLeftNode) ) {
			doDOMNodeInserted(newLeftNode, newLeftNode.getParentNode()); // left node inserted
			// The existing right node is reported as removed and re-inserted, so its remaining
			// content is sent again.
			doDOMNodeRemoved(existingRightNode);
			doDOMNodeInserted(existingRightNode, existingRightNode.getParentNode());
		} else {
			WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "didSplitNode: Unsupported node types.", null);
			throw new UnsupportedEditAction("didSplitNode");
		}
	}

	/**
	 * Turns one range into the removal and text-change events its deletion will cause. The case is
	 * chosen by container kind: one element, two text nodes (the same node, siblings, or at
	 * different depths), a text node up to its parent element, or an element down to its child
	 * text node. For example, a range inside one text node "hello" from 1 to 3 yields a text
	 * change to "hlo". Any other shape is left to didDeleteSelection.
	 */
	private void deleteRange(nsIDOMRange rng) {
		nsIDOMNode commonAnc = rng.getCommonAncestorContainer();
		nsIDOMNode startContainer = rng.getStartContainer();
		nsIDOMNode endContainer = rng.getEndContainer();
		int startOffset = rng.getStartOffset();
		int endOffset = rng.getEndOffset();
		
		if ( DOMUtil.isElement(startContainer) && DOMUtil.isElement(endContainer) ) {
			if ( startContainer.equals(endContainer) ) {
				// Inside one element the offsets index children, so children startOffset through
				// endOffset-1 are reported removed.
				deleteChildrenOffset(startContainer, startOffset, endOffset);
			} else {
				// Two different element containers are not broken down; the rebuild in
				// didDeleteSelection covers them.
				needToProcessDidDeleteSelection  = true;
			}
		} else if ( DOMUtil.isTextNode(startContainer) && DOMUtil.isTextNode(endContainer) ) {
			if ( startContainer.equals(endContainer) ) {
				deleteTextOffset(XPCOMUtil.getDOMText(startContainer), startOffset, 
						endOffset);
			} else {
				// Siblings share one parent, so only the nodes between them need removing, with no
				// climbing through ancestors.
				if ( DOMUtil.nodesAreSiblings(startContainer, endContainer) ) {
					deleteTextToTextSiblingsRange(commonAnc, 
							XPCOMUtil.getDOMText(startContainer), startOffset, 
							XPCOMUtil.getDOMText(endContainer), endOffset);
				} else {
					deleteTextToTextRange(commonAnc, 
							XPCOMUtil.getDOMText(startContainer), 
							startOffset, 
							XPCOMUtil.getDOMText(endContainer), endOffset);
				}
			}
		} else if ( DOMUtil.isTextNode(startContainer) && 
				DOMUtil.isElement(endContainer) &&
				startContainer.getParentNode().equals(endContainer) ) {
			// delete from the text node to element children at endOffset
			nsIDOMText domText = XPCOMUtil.getDOMText(startContainer);
			// Removes the text of the start node from startOffset to its end.
			deleteTextOffset(domText, startOffset, domText.getData().length());
			// endOffset indexes a child of endContainer. That child lies outside the range and stays.
			nsIDOMNode endNode = endContainer.getChildNodes().item(endOffset);
			nsIDOMNode child = startContainer.getNextSibling();
			// Stops at endNode, or after the last sibling when endNode is null.
			while ( child != null && ! child.equals(endNode) ) {
				removeNode(child, endContainer);
				child = child.getNextSibling();
			}
		} else if ( DOMUtil.isElement(startContainer) && DOMUtil.isTextNode(endContainer) &&
				startContainer.equals(endContainer.getParentNode()) ) {
			// startOffset indexes the first child inside the range; every child from it up to the
			// end text node is reported removed.
			nsIDOMNode startNode = startContainer.getChildNodes().item(startOffset);
			nsIDOMNode child = startNode;
			while ( ! child.equals(endContainer) ) {
				removeNode(child, startContainer);
				child = child.getNextSibling();
			}
			// now remove the end text node's text before endOffset
			deleteTextOffset(XPCOMUtil.getDOMText(endContainer), 0, endOffset);
		} else {
			// unsupported range; the children are rebuilt in didDeleteSelection
			needToProcessDidDeleteSelection  = true;
		}
	}
	
	/**
	 * Handles two text nodes under the same parent. It trims the start node's tail, reports each
	 * sibling between the two as removed, then trims the end node's head.
	 */
	private void deleteTextToTextSiblingsRange(nsIDOMNode commonAnc, nsIDOMText startNode,
			int startOffset, nsIDOMText endNode, int endOffset) {
		deleteTextOffset(startNode, startOffset, startNode.getData().length());
		nsIDOMNode p = startNode.getParentNode();
		nsIDOMNode nextSibling = startNode.getNextSibling();
		while ( nextSibling != null ) {
			if ( nextSibling.equals(endNode) ) {
				break;
			}
			removeNode(nextSibling, p);
			nextSibling = nextSibling.getNextSibling();
		}
		// now delete endNodes characters up to endOffset
		deleteTextOffset(endNode, 0, endOffset);
	}

	/**
	 * Handles text nodes at different depths. startAnc and endAnc are the children of commonAnc
	 * that contain each end, or the text node itself when it is a direct child. Siblings strictly
	 * between them are removed. Then, climbing from the start node, every following sibling at
	 * each level goes, and climbing from the end node, every preceding sibling, so only content
	 * inside the range is reported.
	 */
	private void deleteTextToTextRange(nsIDOMNode commonAnc, nsIDOMText startNode,
			int startOffset, nsIDOMText endNode, int endOffset) {
		deleteTextOffset(startNode, startOffset, startNode.getData().length());
		nsIDOMNode startAnc = startNode.getParentNode();
		if ( ! startAnc.equals(commonAnc) ) {
			while ( ! startAnc.getParentNode().equals(commonAnc) ) {
				startAnc = startAnc.getParentNode();
			}
		} else {
			startAnc = startNode;
		}
		nsIDOMNode endAnc = endNode.getParentNode();
		// find endAnc
		if ( ! endAnc.equals(commonAnc) ) {
			while ( ! endAnc.getParentNode().equals(commonAnc) ) {
				endAnc = endAnc.getParentNode();
			}
		} else {
			endAnc = endNode;
		}
		nsIDOMNode p = startAnc.getParentNode();
		nsIDOMNode nextSibling = startAnc.getNextSibling();
		while ( nextSibling != null ) {
			if ( nextSibling.equals(endAnc) ) {
				break;
			}
			removeNode(nextSibling, p);
			nextSibling = nextSibling.getNextSibling();
		}
		// removed everything in between start & end 
		nsIDOMNode n = startNode;
		// Example: the start text sits in a b element inside a p element that is a child of
		// commonAnc. First the siblings after the text inside b go, then the siblings after b
		// inside p, and the climb stops at p.
		while ( ! n.equals(startAnc) ) {
			p = n.getParentNode();
			nextSibling = n.getNextSibling();
			while ( nextSibling != null ) {
				removeNode(nextSibling, p);
				nextSibling = nextSibling.getNextSibling();
			}
			n = p;
		}
		n = endNode;
		while ( ! n.equals(endAnc) ) {
			p = n.getParentNode();
			nextSibling = n.getPreviousSibling();
			while ( nextSibling != null ) {
				removeNode(nextSibling, p);
				nextSibling = nextSibling.getPreviousSibling();
			}
			n = p;
		}
		// now delete endNodes characters up to endOffset
		deleteTextOffset(endNode, 0, endOffset);
	}

	/**
	 * Builds the text left after removing characters startOffset through endOffset-1 and sends it
	 * together with the old value; the node itself is not changed here. For "abcdef" with offsets
	 * 2 and 4, the new value is "abef".
	 */
	private void deleteTextOffset(nsIDOMText text, int startOffset, int endOffset) {
		String data = text.getData();
		int len = data.length();
		String prefix = data.substring(0, startOffset);
		String suffix = null;
		if ( endOffset == len ) {
			suffix = "";
		} else {
			suffix = data.substring(endOffset, len);
		}
		String newData = prefix + suffix;
		DOMTextChangedEvent ev = new DOMTextChangedEvent();
		ev.setTargetNode(XPCOMUtil.getDOMNode(text));
		ev.setPrevValue(data);
		ev.setNewValue(newData);
		getEditActionDelegate().editorDOMTextChanged(ev);
	}

	private void deleteChildrenOffset(nsIDOMNode node, int startOffset, int endOffset) {
		nsIDOMNodeList childs = node.getChildNodes();
		// Null items from indexes past the last child are skipped, so an endOffset beyond the
		// child count sends nothing for those indexes.
		for (int i=startOffset; i<endOffset; i++) {
			nsIDOMNode child = childs.item(i);
			if ( child != null ) {
				removeNode(child, node);
			}
		}
	}

	/**
	 * Only reports the removal, with anc as the related node; the DOM is left for Mozilla to
	 * change. That is why callers can still step to the removed node's next sibling. A null child
	 * or ancestor sends nothing.
	 */
	private void removeNode(nsIDOMNode child, nsIDOMNode anc) {
		if ( child == null || anc == null ) {
			return;
		}
		DOMNodeRemovedEvent ev = new DOMNodeRemovedEvent();
		ev.setTargetNode(child);
		ev.setRelatedNode(anc);
		getEditActionDelegate().editorDOMNodeRemoved(ev);
	}

	public void didDeleteText(nsIDOMCharacterData textNode, int offset, int length,
			long result) {
		super.didDeleteText(textNode, offset, length, result);
		// Sends the node's text as it stands after Mozilla's deletion, with no previous value.
		doDOMTextChanged(XPCOMUtil.getDOMText(textNode)); 
	}

	public void didInsertNode(nsIDOMNode node, nsIDOMNode parent, int offset,
			long result) {
		super.didInsertNode(node, parent, offset, result);
		doDOMNodeInserted(node, parent);
	}

	private void doDOMNodeInserted(nsIDOMNode node, nsIDOMNode parent) {
		DOMNodeInsertedEvent e = new DOMNodeInsertedEvent(node);
		getEditActionDelegate().editorDOMNodeInserted(e);
	}

	public void didInsertText(nsIDOMCharacterData textNode, int offset, String string,
			long result) {
		super.didInsertText(textNode, offset, string, result);
		doDOMTextChanged(XPCOMUtil.getDOMText(textNode));
	}

	/**
	 * Sets only the new value, taken from the node's current data, unlike deleteTextOffset, which
	 * also sets the previous value.
	 */
	private void doDOMTextChanged(nsIDOMText text) {
		DOMTextChangedEvent e  = new DOMTextChangedEvent();
		e.setTargetNode(XPCOMUtil.getDOMNode(text));
		e.setNewValue(text.getData());
		getEditActionDelegate().editorDOMTextChanged(e);
	}

	public void didCreateNode(String tag, nsIDOMNode node, nsIDOMNode parent,
			int offset, long result) {
		super.didCreateNode(tag, node, parent, offset, result);
		doDOMNodeInserted(node, parent);
	}

	public void didDeleteSelection(nsISelection selection) {
		super.didDeleteSelection(selection);
		if ( needToProcessDidDeleteSelection ) {
			try {
				// Only the first range's common ancestor is rebuilt, whichever range set the flag.
				nsIDOMNode node = selection.getRangeAt(0).getCommonAncestorContainer();
				getEditActionDelegate().editorDOMNodeRebuildChildren(node);
			} finally {
				needToProcessDidDeleteSelection = false;
			}
		}
	}
	
	
}

/*
 * Receives Mozilla editor callbacks as both an edit-action listener and an editor observer, and
 * turns them into start and finish notifications for a mutation delegate. Every will* callback
 * marks an edit action as in progress, and editAction(), the observer callback, marks it finished.
 * setEditActionInProgress forwards only real changes of state, so the delegate sees one
 * editActionStarted per batch of will* calls and one editActionFinished after it. The did*
 * callbacks here only print diagnostics when the plugin's DEBUG_EDITACTION flag is set;
 * EditorDOMMutationAdapter overrides them and calls super first.
 */
package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIDOMCharacterData;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIEditActionListener;
import org.mozilla.xpcom.nsIEditorObserver;
import org.mozilla.xpcom.nsISelection;
import org.mozilla.xpcom.nsISupports;

public class EditActionAdapter implements nsIEditActionListener, nsIEditorObserver {

	/**
	 * May be null; setEditActionInProgress checks for that and then only updates the flag.
	 */
	private IEditorDOMMutationDelegate editActionDelegate;
	/**
	 * True from the first will* callback of an edit until the next editAction() call.
	 */
	private boolean editActionInProgress = false;

	public EditActionAdapter(IEditorDOMMutationDelegate delegate) {
		this.editActionDelegate = delegate;
	}

	public void didCreateNode(String tag, nsIDOMNode node, nsIDOMNode parent,
			int position, long result) {
		// Printing happens only with the plugin's debug flag set; otherwise the callback does
		// nothing here.
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didCreateNode: tag=" + tag 
					+ " node=" + node.getNodeName() 
					+ " position=" + position 
					+ " result=" + result);
		}
	}

	public void didDeleteText(nsIDOMCharacterData textNode, int offset, int length,
			long result) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didDeleteText: textNode=" 
					+ textNode.getData() 
					+ " offset=" + offset 
					+ " length=" + length 
					+ " result" + result);
		}
	}

	public void didInsertNode(nsIDOMNode node, nsIDOMNode parent, int position,
			long result) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didInsertNode: node=" + node.getNodeName()
					+ " parent=" + parent.getNodeName() 
					+ " postion=" + position
					+ " result=" + result);
		}
	}

	public void didInsertText(nsIDOMCharacterData textNode, int offset, String string,
			long result) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didInsertText: textNode=" + textNode.getData() 
					+ " offset=" + offset
					+ " string=" + string
					+ " result=" + result);
		}
	}

	public void didJoinNodes(nsIDOMNode leftNode, nsIDOMNode rightNode, nsIDOMNode parentNode,
			long result) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didJoinNodes: leftNode=" + leftNode.getNodeName()
					+ " rightNode=" + rightNode.getNodeName()
					+ " parent=" + parentNode.getNodeName()
					+ " result=" + result);
		}
	}

	public void didSplitNode(nsIDOMNode existingRightNode, int offset, nsIDOMNode newLeftNode,
			long result) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didSplitNode: existingRightNode" + existingRightNode.getNodeName() 
					+ " offset=" + offset
					+ " newLeftNode=" + newLeftNode.getNodeName()
					+ " result=" + result);
		}
	}

	public boolean isEditActionInProgress() {
		return editActionInProgress;
	}

	protected void setEditActionInProgress(boolean inProgress) {
		// Repeated calls with the same value return here. So willDeleteText followed by
		// willInsertText yields a single editActionStarted, and editAction() with no preceding
		// will* call yields no editActionFinished.
		boolean oldValue = isEditActionInProgress();
		if ( inProgress == oldValue ) {
			return;
		}
		// The flag is updated before the delegate is notified, so a delegate that calls
		// isEditActionInProgress inside editActionStarted already sees true.
		this.editActionInProgress = inProgress;
		if ( editActionDelegate != null ) {
			if ( inProgress ) {
				// The action name passed is always the same fixed label.
				editActionDelegate.editActionStarted("Design Edit");
			} else {
				editActionDelegate.editActionFinished();
			}
		}
	}

	public nsISupports queryInterface(String iid) {
		// Delegates the XPCOM interface lookup for this object to the Mozilla runtime helper.
		return Mozilla.queryInterface(this, iid);
	}

	/**
	 * Editor-observer callback that ends the current edit action, sending editActionFinished only
	 * if a will* callback started one.
	 */
	public void editAction() {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction: editAction()");
		}
		setEditActionInProgress(false);
	}
	
	/**
	 * Exposed so subclasses send their DOM mutation events to the same delegate that receives the
	 * start and finish calls.
	 */
	public IEditorDOMMutationDelegate getEditActionDelegate() {
		return editActionDelegate;
	}
	
	public void willDeleteText(nsIDOMCharacterData textNode, int offset, int length) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willDeleteText: textNode("
					+ textNode.hashCode() + ")=" + textNode.getData() 
					+ " offset" + offset
					+ " length=" + length);
		}
		// Each will* callback opens an edit action before Mozilla changes the DOM; only the first
		// in a batch reaches the delegate.
		setEditActionInProgress(true);
	}
	
	public void willInsertNode(nsIDOMNode node, nsIDOMNode parentNode, int position) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willInsertNode: node=" + node.getNodeName() 
				+ " parent=" + parentNode.getNodeName() 
				+ " position=" + position);
		}
		setEditActionInProgress(true);
	}
	
	public void willInsertText(nsIDOMCharacterData textNode, int offset, String string) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willInsertText: textNode("
					+ textNode.hashCode() + ")=" + textNode.getData() 
				+ " offset=" + offset
				+ " string=" + string);
		}
		setEditActionInProgress(true);
	}
	
	public void willJoinNodes(nsIDOMNode leftNode, nsIDOMNode rightNode, nsIDOMNode parentNode) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willJoinNodes: leftNode= " 
					+ leftNode.getNodeName() 
					+ " rightNode=" + rightNode.getNodeName() 
					+ " parent=" + parentNode.getNodeName());
		}
		setEditActionInProgress(true);
	}
	
	public void willSplitNode(nsIDOMNode existingRightNode, int offset) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willSplitNode: existingRightNode=" 
					+ existingRightNode.getNodeName() 
					+ " offset=" + offset);
		}
		setEditActionInProgress(true);
	}

	public void willDeleteNode(nsIDOMNode child) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willDeleteNode node=" + child.getNodeName());
		}
		setEditActionInProgress(true);
	}

	public void willCreateNode(String tag, nsIDOMNode parent, int position) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willCreateNode: tag=" + tag 
				+ " parent=" + parent.getNodeName() 
				+ " position=" + position);
		}
		setEditActionInProgress(true);
	}

	public void didDeleteSelection(nsISelection selection) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didDeleteSelection:");
			for (int i=0; i<selection.getRangeCount(); i++) {
				DOMUtil.debugPrintDom(XPCOMUtil.getDOMNode(selection.getRangeAt(0).extractContents()));
			}
		}
	}

	public void didDeleteNode(nsIDOMNode child, long result) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#didDeleteNode: child=" + child.getNodeName() + " result=" + result);
		}
	}

	public void willDeleteSelection(nsISelection selection) {
		if (WebDesigner3Plugin.DEBUG_EDITACTION) {
			System.out.println("MozillaEditAction#willDeleteSelection:");
			for (int i=0; i<selection.getRangeCount(); i++) {
				// cloneContents copies the range contents for printing and leaves the document
				// unchanged.
				DOMUtil.debugPrintDom(XPCOMUtil.getDOMNode(selection.getRangeAt(0).cloneContents()));
			}
		}
		// Set after the debug dump, so the delegate learns the action started before a subclass
		// handles the selection after calling super.
		setEditActionInProgress(true);
	}

}

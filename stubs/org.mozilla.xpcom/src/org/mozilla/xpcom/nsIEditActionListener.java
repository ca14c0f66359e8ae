/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

/**
 * Editor callbacks, paired before and after each node, text or selection change; unlike the
 * JavaXPCOM interface, this stub declares no IID constant.
 */
public interface nsIEditActionListener extends nsISupports {
	void willCreateNode(String tag, nsIDOMNode parent, int position);
	void didCreateNode(String tag, nsIDOMNode node, nsIDOMNode parent, int position, long result);
	void willInsertNode(nsIDOMNode node, nsIDOMNode parent, int position);
	void didInsertNode(nsIDOMNode node, nsIDOMNode parent, int position, long result);
	void willDeleteNode(nsIDOMNode child);
	void didDeleteNode(nsIDOMNode child, long result);
	void willSplitNode(nsIDOMNode existingRightNode, int offset);
	void didSplitNode(nsIDOMNode existingRightNode, int offset, nsIDOMNode newLeftNode, long result);
	void willJoinNodes(nsIDOMNode leftNode, nsIDOMNode rightNode, nsIDOMNode parent);
	void didJoinNodes(nsIDOMNode leftNode, nsIDOMNode rightNode, nsIDOMNode parent, long result);
	void willInsertText(nsIDOMCharacterData textNode, int offset, String string);
	void didInsertText(nsIDOMCharacterData textNode, int offset, String string, long result);
	void willDeleteText(nsIDOMCharacterData textNode, int offset, int length);
	void didDeleteText(nsIDOMCharacterData textNode, int offset, int length, long result);
	void willDeleteSelection(nsISelection selection);
	void didDeleteSelection(nsISelection selection);
}

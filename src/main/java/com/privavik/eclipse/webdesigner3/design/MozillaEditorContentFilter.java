package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinator;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIContentFilter;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMDocumentTraversal;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeFilter;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMTreeWalker;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIURL;
import org.w3c.dom.Node;

/**
 * Acts as the editor's content filter, which may veto or adjust an insertion, and as the node
 * filter for its own tree walk, where it accepts every node.
 */
public class MozillaEditorContentFilter implements nsIContentFilter,
        nsIDOMNodeFilter {
    private DOMCoordinator domCoordinator;

    public MozillaEditorContentFilter(DOMCoordinator domCoordinator) {
        this.domCoordinator = domCoordinator;
    }
    
    /**
     * Invoked by Mozilla before content is inserted into the document.
     */
    public void notifyOfInsertion(String mimeType, nsIURL nsCurrentUrl,
            nsIDOMDocument nsDOMDocument, boolean willDeleteSelection,
            nsIDOMNode[] nsDOMNodeRef_docfragmentNode,
            nsIDOMNode[] nsDOMNodeRef_contentStartNode,
            int[] contentStartOffset,
            nsIDOMNode[] nsDOMNodeRef_contentEndNode,
            int[] contentEndOffset, 
            nsIDOMNode[] nsDOMNodeRef_insertionPointNode,
            int[] insertionPointOffset, 
            boolean[] outBoolRef_continueWithInsertion) {

        // The debug output reads element [0] of every array, so with debugging on each array must
        // hold at least one entry.
        if (WebDesigner3Plugin.DEBUG_CONTENTFILTER) {
            System.out.println("NotifyOfInsertion: mimeType=" + mimeType
                    + " willDeleteSelection=" + willDeleteSelection);
            System.out.println("DocFragment:");
            DOMUtil.debugPrintDom(nsDOMNodeRef_docfragmentNode[0]);
            System.out.println("ContentStartNode: ContentStartOffset: "
                            + contentStartOffset[0]);
            DOMUtil.debugPrintDom(nsDOMNodeRef_contentStartNode[0]);
            System.out.println("ContentEndNode: ContentEndOffset: "
                            + contentEndOffset[0]);
            DOMUtil.debugPrintDom(nsDOMNodeRef_contentEndNode[0]);
            System.out.println("InsertionPointNode: InsertionPointOffset: "
                            + insertionPointOffset[0]);
            DOMUtil.debugPrintDom(nsDOMNodeRef_insertionPointNode[0]);
            System.out.println("continueWithInsertion="
                            + outBoolRef_continueWithInsertion[0]);
        }
        
        // Moving the insertion point comes first, so an insertion with no place in the source is
        // vetoed before the fragment is changed.
        if (!this.checkAndFixInsertionPoint(nsDOMNodeRef_insertionPointNode,
                insertionPointOffset)) {
            outBoolRef_continueWithInsertion[0] = false;
            return;
        }
        
        // Runs only once the insertion has been allowed; script elements in the fragment are
        // replaced before the editor inserts it.
        normalizeFragmentNodes(nsDOMNodeRef_docfragmentNode[0]);
    }

    /**
     * Checks the insertion point for data.
     * 
     * @param nsDOMNodeRef_insertionPointNode
     * @param insertionPointOffset
     * @return <code>false</code> if no node with a source mapping was found
     *         and the insertion should be vetoed
     */
    private boolean checkAndFixInsertionPoint(
            nsIDOMNode[] nsDOMNodeRef_insertionPointNode,
            int[] insertionPointOffset) {
        // Get the corresponding Node in the source
        nsIDOMNode insertionPointNode = nsDOMNodeRef_insertionPointNode[0];
        // Design nodes are matched to the source only through the coordinator's mapping table;
        // nodes the editor makes itself usually have no entry.
        Node sourceNode = lookupSourceNode(insertionPointNode);
        
        boolean continueWithInsertion = true;
        
        if (sourceNode == null) {
            // We don't have a mapping to the source.
            // Move up through the parent nodes and try to find a mapping
            // to the source.
            nsIDOMNode tempNode = insertionPointNode;
            // Climbs until a mapped ancestor turns up; past the root, getParentNode gives null,
            // which ends the loop.
            while(sourceNode == null && tempNode != null) {             
                tempNode = tempNode.getParentNode();
                sourceNode = lookupSourceNode(tempNode);
            }
            // If we couldn't find a mapping to a parent then
            // veto this edit.
            if(sourceNode == null) {
                // No ancestor maps to the source, so the edit could not be written back and is
                // vetoed.
                return false;
            }
            nsIDOMElement parentElement = null;
            nsIDOMElement lastElement = null;
            if(DOMUtil.isElement(tempNode)) {
                parentElement = XPCOMUtil.getDOMElement(tempNode);
                String isContainerString = parentElement.getAttribute("wd3_isContainer");
                boolean isContainer = Boolean.valueOf(isContainerString).booleanValue();
                // Keeps climbing while wd3_isContainer is present but not "true". A missing or
                // empty attribute stops the walk at once; so does "true".
                while(!Util.isNullOrEmpty(isContainerString) && !isContainer) {
                    lastElement = parentElement;
                    parentElement = XPCOMUtil.getDOMElement(parentElement
                            .getParentNode());
                    isContainerString = parentElement
                            .getAttribute("wd3_isContainer");
                    isContainer = Boolean.valueOf(isContainerString).booleanValue();      
                }
                // lastElement is the child of this container on the path up, or null if no
                // climbing took place.
                tempNode = XPCOMUtil.getDOMNode(parentElement);
                
            }
            nsDOMNodeRef_insertionPointNode[0] = tempNode;
            // Now update the offset, but find the child node offset
            // for the last parent.
            int parentOffset = DOMUtil.getChildNodeOffsetForParent(tempNode, lastElement);
                        
            // With no match the offset becomes 0, the start of the new parent.
            insertionPointOffset[0] = parentOffset > -1 ? parentOffset : 0;             
            continueWithInsertion = true;
        }
        return continueWithInsertion;
    }
    
    /**
     * Looks up the source node for the DOM node in the design.
     *
     * @param designNode The element or text node in the <code>Document</code>
     * @return The corresponding node in the source model, or <code>null</code>
     *         if none exists in the mapping table.
     */
    private Node lookupSourceNode(nsIDOMNode designNode) {
        return domCoordinator.getSourceNodeForDesignNode(designNode);
    }

    /**
     * Goes through the node list in order to make some additional modifications
     * to the elements contained therein.
     *
     * @param node
     */
    private void normalizeFragmentNodes(nsIDOMNode node) {
        // The walker is built from the design document's traversal, and the fragment node is its
        // root.
        nsIDOMDocumentTraversal traversal = XPCOMUtil
                .getDOMDocumentTraversal(domCoordinator.getDesignEditSystem()
                        .getDesignDocument());

        // create a node walker with accept filter
        nsIDOMTreeWalker walker = traversal.createTreeWalker(node,
                nsIDOMNodeFilter.SHOW_ELEMENT, this, false);

        // nextNode skips the root, so a script element that is the fragment node itself is not
        // replaced.
        for (nsIDOMNode iNode = walker.nextNode(); iNode != null; iNode = walker
                .nextNode()) {
            // Node names may come back in upper case from HTML documents, so the check ignores
            // case.
            if (iNode.getNodeName().equalsIgnoreCase("script")) { //$NON-NLS-1$
                nsIDOMElement scriptElement = XPCOMUtil.getDOMElement(iNode);
                walker.previousNode();
                santizeScriptElement(scriptElement);
            }
        }
    }

    /**
     * Replaces a script element with a wd3_script element holding its content
     * in a comment.
     *
     * @param scriptElement
     */
    private void santizeScriptElement(nsIDOMElement scriptElement) {
        if ( WebDesigner3Plugin.DEBUG_CONTENTFILTER ) {
            System.out.println("Santizing script element."); //$NON-NLS-1$
        }
        // Only the design document can create the new element, so it belongs to the same document
        // as the fragment.
        nsIDOMElement newElement = getDesignDocument().createElement(
                "wd3_script"); //$NON-NLS-1$
        DOMUtil.copyAttributes(scriptElement, newElement);
        nsIDOMNodeList children = scriptElement.getChildNodes();
        // One way or another we need to get the JavaScript content of this
        // element
        if (children.getLength() == 1) {
            // The content is kept only when the script has exactly one child; with none or
            // several, the replacement holds no comment.
            DOMCoordinatorUtils.addCommentWithData(newElement, children
                    .item(0).getNodeValue(), getDesignDocument());
        }
        // Now swap the two nodes, inserting the new node before the original,
        // and then deleting the original node.
        nsIDOMNode parentNode = scriptElement.getParentNode();
        // Insert before remove: the original script still marks the position the new node goes to.
        parentNode.insertBefore(newElement, scriptElement);
        parentNode.removeChild(scriptElement);
    }

    private nsIDOMDocument getDesignDocument() {
        return domCoordinator.getDesignEditSystem().getDesignDocument();
    }
    
    public nsISupports queryInterface(String uuid) {
        return Mozilla.queryInterface(this, uuid);
    }

    /**
     * Accepts every node; the walker's SHOW_ELEMENT mask already keeps non-element nodes out.
     */
    public short acceptNode(nsIDOMNode n) {
        return nsIDOMNodeFilter.FILTER_ACCEPT;
    }
    
}

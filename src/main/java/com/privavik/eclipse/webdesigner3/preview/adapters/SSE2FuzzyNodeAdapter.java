/*
 * Wraps any structured source editor DOM node so the renderer can read its parent, its position in
 * the document and its source text. Offset and length come from the node's start and end offsets;
 * for example, start 10 and end 25 give a length of 15. Comment nodes render as an empty string.
 */
package com.privavik.eclipse.webdesigner3.preview.adapters;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/** 
 * Adapter for Structured Source Editor Node; the XML string
 * is taken from the editor's source of the node.
 */
public class SSE2FuzzyNodeAdapter implements FuzzyXMLNode {

    private final IDOMNode node;
    private final FuzzyXMLNode parent;
    
    public SSE2FuzzyNodeAdapter(IDOMNode node, FuzzyXMLNode parent) {
    	this.node = node;
    	this.parent = parent;
    }
    
    public final FuzzyXMLNode getParentNode() {
        return parent;
    }

    public final int getOffset() {
        return node.getStartOffset();
    }

    public final int getLength() {
        return node.getEndOffset() - node.getStartOffset();
    }
    
    public String toString() {
        return toXMLString();
    }        
    
    public String toXMLString() {
        return (node.getNodeType() == Node.COMMENT_NODE) ? "" : node.getSource();
    }
}

/*
 * Presents a structured source editor element to the renderer as a read-only FuzzyXML element.
 * Children and attributes are wrapped in fresh adapters on each request, and their parent is this
 * adapter, so the renderer can walk the editor's DOM downward and back up through getParentNode.
 * Queries delegate to the wrapped element. The tree-changing methods shown here all throw
 * UnsupportedOperationException. Offsets, length and source text come from the base node adapter.
 */
package com.privavik.eclipse.webdesigner3.preview.adapters;

import jp.garradex.fuzzyxml.FuzzyXMLAttribute;
import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SSE2FuzzyElementAdapter extends SSE2FuzzyNodeAdapter
        implements FuzzyXMLElement {
    private final IDOMElement element;

    public SSE2FuzzyElementAdapter(IDOMElement element,
            FuzzyXMLNode parent) {
        super(element, parent);
        this.element = element;
    }
    
    

    public String getName() {
        return element.getNodeName();
    }
    
    /**
     * Builds a new array on each call, with one adapter per DOM child in the same order. Element
     * children get an element adapter so they can be walked further, while text, comment and other
     * nodes get the plain node adapter. An element with no children yields an empty array. The
     * cast expects every child to be an SSE model node.
     */
    public FuzzyXMLNode[] getChildren() {
        NodeList childNodes = element.getChildNodes();
    
        FuzzyXMLNode[] adapters = new FuzzyXMLNode[childNodes.getLength()];
        for (int i = 0; i < adapters.length; i++) {
            IDOMNode node = (IDOMNode) childNodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                adapters[i] = new SSE2FuzzyElementAdapter((IDOMElement) node, this); 
            } else {
                adapters[i]= new SSE2FuzzyNodeAdapter(node, this);     
            }
        }
        return adapters;
    }

    public boolean hasChildren() {
        return element.hasChildNodes();
    }

    public void appendChild(FuzzyXMLNode newChild) {
        // not supported
        throw new UnsupportedOperationException();
    }

    public void insertBefore(FuzzyXMLNode newChild, FuzzyXMLNode refChild) {
        // not supported
        throw new UnsupportedOperationException();        
    }

    public void replaceChild(FuzzyXMLNode newChild, FuzzyXMLNode oldChild) {
        // not supported
        throw new UnsupportedOperationException();        
    }

    public void removeChild(FuzzyXMLNode child) {
        // not supported
        throw new UnsupportedOperationException();        
    }

    /**
     * Wraps each attribute in a new attribute adapter, in the NamedNodeMap's index order; an
     * element without attributes gives an empty array.
     */
    public FuzzyXMLAttribute[] getAttributes() {
        NamedNodeMap attributes = element.getAttributes();
        FuzzyXMLAttribute[] adapters = new FuzzyXMLAttribute[attributes.getLength()];
        for (int i = 0; i < adapters.length; i++) {
            IDOMAttr attr= (IDOMAttr) attributes.item(i);
            FuzzyXMLAttribute adapter= new SSE2FuzzyAttributeAdapter(attr, this);
            adapters[i]= adapter;
        }
        return adapters;
    }

    public void setAttribute(FuzzyXMLAttribute attribute) {
        // not supported
        throw new UnsupportedOperationException();
    }

    public boolean hasAttribute(String name) {
        return element.hasAttribute(name);
    }

    /**
     * Returns null when the element has no attribute of that name, otherwise a new adapter, so two
     * calls never return the same object.
     */
    public FuzzyXMLAttribute getAttributeNode(String name) {
        Attr attributeNode = element.getAttributeNode(name);
        if (attributeNode == null) {
            return null;
        }
        return new SSE2FuzzyAttributeAdapter((IDOMAttr) attributeNode, this);
    }

    public void removeAttributeNode(FuzzyXMLAttribute attribute) {
        // not supported
        throw new UnsupportedOperationException();
    }
    
    /**
     * The DOM standard gives an element a null node value, so this normally returns null rather
     * than the element's text.
     */
    public String getValue() {
        return element.getNodeValue();
    }
    
    public int hashCode() {
        return ((Object) element).hashCode()^0xAAAA;
    }

    /**
     * The tag name is compared after lowercasing, so base, BASE and Base elements all render as an
     * empty string instead of their source text.
     */
    public String toString() {
        if (this.element.getNodeName().toLowerCase().equals("base")) {
            return ""; //$NON-NLS-1$
        } else {
            return super.toString();
        }
    }
}

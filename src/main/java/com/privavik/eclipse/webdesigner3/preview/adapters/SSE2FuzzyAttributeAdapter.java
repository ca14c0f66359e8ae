/*
 * Exposes one attribute of the structured source editor's DOM to the renderer as a FuzzyXML
 * attribute. Name and value reads go straight to the wrapped attribute, and setValue writes
 * through to it, so it changes the editor's model.
 */
package com.privavik.eclipse.webdesigner3.preview.adapters;

import jp.garradex.fuzzyxml.FuzzyXMLAttribute;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;

/**
 * Convert STE Attribute Node to Renderer's object.
 */
public class SSE2FuzzyAttributeAdapter extends SSE2FuzzyNodeAdapter implements
        FuzzyXMLAttribute {
    private final IDOMAttr attr;
    public SSE2FuzzyAttributeAdapter(IDOMAttr attr, FuzzyXMLNode parent) {
        super(attr, parent);
        this.attr = attr;
    }

    
    public String getName() {
        return attr.getName();
    }

    
    public void setValue(String value) {
        attr.setValue(value);
    }

    
    public String getValue() {
        return attr.getValue();
    }

}

/*
 * Supplies a JFace viewer with the direct element children of a DOM node whose names equal one of
 * the given tag names, ignoring case, in document order. The viewer input must be a Node.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import java.util.Collection;
import java.util.LinkedList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class ElementsProvider implements IStructuredContentProvider {

	private final String[] tags;

	public ElementsProvider(String[] tags) {
		this.tags = tags;
	}

	public Object[] getElements(Object inputElement) {
		Collection collection = new LinkedList();
		
		Node node = (Node) inputElement;
		NodeList nl = node.getChildNodes();
		for (int i=0; i<nl.getLength(); i++) {
			Node child = nl.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				for (int a=0; a<tags.length; a++) {
					// The break stops at the first matching tag, so a child is added once even if
					// the tag list repeats a name. An empty tag list yields no elements.
					if (tags[a].equalsIgnoreCase(child.getNodeName())) {
						collection.add(child);
						break;
					}
				}
			}
		}
		
		return collection.toArray();
	}

	public void dispose() {
		// nothing to do
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// nothing to do
	}

}

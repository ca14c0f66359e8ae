/*
 * Declares the element operations on top of FuzzyXMLNode. These are its name and an ordered child
 * list, which is edited by appending, inserting or replacing relative to an existing child, or by
 * removing a child. Attributes are set by node, tested and fetched by name, and removed by node.
 */
package jp.garradex.fuzzyxml;

/**
 * Element node of a FuzzyXML tree, with a name, child nodes and attributes.
 */
public interface
FuzzyXMLElement
	extends FuzzyXMLNode
{
	public abstract String getName();
	public abstract FuzzyXMLNode[] getChildren();
	public abstract boolean hasChildren();
	public abstract void appendChild(FuzzyXMLNode newChild);
	public abstract void insertBefore(FuzzyXMLNode newChild, FuzzyXMLNode refChild);
	public abstract void replaceChild(FuzzyXMLNode newChild, FuzzyXMLNode oldChild);
	public abstract void removeChild(FuzzyXMLNode child);
	public abstract FuzzyXMLAttribute[] getAttributes();
	public abstract void setAttribute(FuzzyXMLAttribute attribute);
	public abstract boolean hasAttribute(String name);
	public abstract FuzzyXMLAttribute getAttributeNode(String name);
	public abstract void removeAttributeNode(FuzzyXMLAttribute attribute);
	public abstract String getValue();
}

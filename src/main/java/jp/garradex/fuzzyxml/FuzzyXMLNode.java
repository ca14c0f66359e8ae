package jp.garradex.fuzzyxml;

/**
 * Node of a FuzzyXML tree: its parent, where its source text lies and that text as markup.
 */
public interface
FuzzyXMLNode
{
	public abstract FuzzyXMLNode getParentNode();
	/**
	 * FuzzyXMLAttributePointer uses this offset as its hash code.
	 */
	public abstract int getOffset();
	public abstract int getLength();
	public abstract String toXMLString();
}

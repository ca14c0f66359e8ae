/*
 * Lets JXPath treat a FuzzyXML attribute as a leaf node under its element's pointer. The pointer
 * reads and writes the attribute's value and builds its path from the parent's path. It counts as
 * equal to another pointer when FuzzyXMLNodePointer.isSameNode matches their attributes.
 */
package jp.garradex.fuzzyxml.xpath;

import jp.garradex.fuzzyxml.FuzzyXMLAttribute;

import org.apache.commons.jxpath.ri.Compiler;
import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.compiler.NodeTypeTest;
import org.apache.commons.jxpath.ri.model.NodePointer;

/**
 * Pointer to an attribute of a FuzzyXML element; its value is the attribute's value.
 */
public class
FuzzyXMLAttributePointer
	extends NodePointer
{
	private final FuzzyXMLAttribute attribute;

	public FuzzyXMLAttributePointer(NodePointer parent, FuzzyXMLAttribute attribute)
	{
		super(parent);
		this.attribute = attribute;
	}

	public QName
	getName()
	{
		return new QName(attribute.getName());
	}

	public Object
	getValue()
	{
		return attribute.getValue();
	}

	public void
	setValue(Object value)
	{
		// Null stays null; any other value is stored as its toString, so an Integer 5 becomes "5".
		attribute.setValue(value == null ? null : value.toString());
	}

	public Object
	getBaseValue()
	{
		return attribute;
	}

	public Object
	getImmediateNode()
	{
		return attribute;
	}

	public boolean
	isActual()
	{
		return true;
	}

	public boolean
	isAttribute()
	{
		return true;
	}

	public boolean
	isLeaf()
	{
		return true;
	}

	public boolean
	isCollection()
	{
		return false;
	}

	public int
	getLength()
	{
		return 1;
	}

	public boolean
	testNode(NodeTest test)
	{
		// Only a missing test or a node() type test matches; a name test such as @href returns
		// false here.
		return test == null || test instanceof NodeTypeTest
				&& ((NodeTypeTest)test).getNodeType() == Compiler.NODE_TYPE_NODE;
	}

	public int
	compareChildNodePointers(NodePointer pointer1, NodePointer pointer2)
	{
		// attributes have no children
		return 0;
	}

	public String
	asPath()
	{
		StringBuffer buffer = new StringBuffer();
		if (parent != null) {
			buffer.append(parent.asPath());
			// Avoids a doubled slash: a parent path of "/" gives "/@src", while "/img[1]" gives
			// "/img[1]/@src".
			if (buffer.length() == 0 || buffer.charAt(buffer.length() - 1) != '/') {
				buffer.append('/');
			}
		}
		return buffer.append('@').append(attribute.getName()).toString();
	}

	public boolean
	equals(Object object)
	{
		return object instanceof FuzzyXMLAttributePointer
				&& FuzzyXMLNodePointer.isSameNode(attribute, ((FuzzyXMLAttributePointer)object).attribute);
	}

	public int
	hashCode()
	{
		// Hashes by source offset, so an attribute at offset 42 hashes to 42.
		return attribute.getOffset();
	}
}

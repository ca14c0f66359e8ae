package jp.garradex.fuzzyxml.xpath;

import java.util.List;

import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;

/**
 * Steps through pointers gathered beforehand, in the order the axis asks for. Positions start at
 * 1; position 0 means before the first.
 */
class
FuzzyXMLNodeIterator
	implements NodeIterator
{
	private final List pointers;
	private int position;

	FuzzyXMLNodeIterator(List pointers)
	{
		// The list is kept as given, not copied.
		this.pointers = pointers;
	}

	public int
	getPosition()
	{
		return position;
	}

	public boolean
	setPosition(int position)
	{
		this.position = position;
		// Stores any position, but reports whether it points at a pointer.
		return position >= 1 && position <= pointers.size();
	}

	public NodePointer
	getNodePointer()
	{
		// Asked before any setPosition, the iterator moves to the first pointer.
		if (position == 0) {
			setPosition(1);
		}
		if (position < 1 || position > pointers.size()) {
			return null;
		}
		return (NodePointer)pointers.get(position - 1);
	}
}

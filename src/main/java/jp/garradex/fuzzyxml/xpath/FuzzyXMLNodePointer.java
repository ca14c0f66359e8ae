package jp.garradex.fuzzyxml.xpath;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.garradex.fuzzyxml.FuzzyXMLAttribute;
import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;
import jp.garradex.fuzzyxml.FuzzyXMLText;

import org.apache.commons.jxpath.ri.Compiler;
import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.compiler.NodeNameTest;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.compiler.NodeTypeTest;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;

/**
 * Pointer to an element or a text node of a FuzzyXML tree. A pointer made for a context bean has no
 * parent, so "/" selects that node itself. Names are matched by their literal prefix, since
 * FuzzyXML has no namespaces. Every node that is not an element counts as text.
 */
public class
FuzzyXMLNodePointer
	extends NodePointer
{
	private final FuzzyXMLNode node;

	public FuzzyXMLNodePointer(FuzzyXMLNode node, Locale locale)
	{
		// A root pointer: it has no parent, and its locale is set here because it cannot come from
		// a parent.
		super(null, locale);
		this.node = node;
	}

	public FuzzyXMLNodePointer(NodePointer parent, FuzzyXMLNode node)
	{
		super(parent);
		this.node = node;
	}

	public QName
	getName()
	{
		if (node instanceof FuzzyXMLElement) {
			return new QName(((FuzzyXMLElement)node).getName());
		}
		// A text node has no name, so both prefix and local name are null.
		return new QName(null, null);
	}

	/**
	 * The XPath string value: the text of an element's descendants, or the text of a text node.
	 */
	public Object
	getValue()
	{
		return stringValue(node);
	}

	public void
	setValue(Object value)
	{
		// FuzzyXML text and element contents are read-only
		throw new UnsupportedOperationException();
	}

	public Object
	getBaseValue()
	{
		return node;
	}

	public Object
	getImmediateNode()
	{
		return node;
	}

	public boolean
	isActual()
	{
		return true;
	}

	public boolean
	isLeaf()
	{
		// A text node is always a leaf. An element is a leaf only when it has no children.
		return !(node instanceof FuzzyXMLElement) || !((FuzzyXMLElement)node).hasChildren();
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
		return testNode(node, test);
	}

	/**
	 * Children in document order, or reversed; with startWith, only the siblings after it (before
	 * it when reversed).
	 */
	public NodeIterator
	childIterator(NodeTest test, boolean reverse, NodePointer startWith)
	{
		List pointers = new ArrayList();
		if (node instanceof FuzzyXMLElement) {
			FuzzyXMLNode[] children = ((FuzzyXMLElement)node).getChildren();
			// With no startWith, the walk covers every child, from the last one when reversed.
			int start = reverse ? children.length - 1 : 0;
			if (startWith != null) {
				for (int i = 0; i < children.length; i++) {
					// startWith must hold a FuzzyXMLNode, or the cast fails. If it is not among
					// the children, the whole list is walked.
					if (isSameNode(children[i], (FuzzyXMLNode)startWith.getImmediateNode())) {
						// With four children and startWith at index 2, the walk starts at 3, or at
						// 1 when reversed.
						start = reverse ? i - 1 : i + 1;
						break;
					}
				}
			}
			// Both bounds are checked, so a start of -1 (reversed from the first child) or
			// children.length (forward from the last) yields no pointers.
			for (int i = start; i >= 0 && i < children.length; i += reverse ? -1 : 1) {
				if (testNode(children[i], test)) {
					pointers.add(new FuzzyXMLNodePointer(this, children[i]));
				}
			}
		}
		return new FuzzyXMLNodeIterator(pointers);
	}

	/**
	 * The attributes whose name matches; a name of "*" without prefix matches all of them.
	 */
	public NodeIterator
	attributeIterator(QName name)
	{
		List pointers = new ArrayList();
		if (node instanceof FuzzyXMLElement) {
			FuzzyXMLAttribute[] attributes = ((FuzzyXMLElement)node).getAttributes();
			for (int i = 0; i < attributes.length; i++) {
				QName attributeName = new QName(attributes[i].getName());
				if (matches(attributeName, name, "*".equals(name.getName()))) {
					pointers.add(new FuzzyXMLAttributePointer(this, attributes[i]));
				}
			}
		}
		return new FuzzyXMLNodeIterator(pointers);
	}

	/**
	 * Document order of two children of this node, by where their source text starts; attributes
	 * come before child nodes, since they lie in the start tag.
	 */
	public int
	compareChildNodePointers(NodePointer pointer1, NodePointer pointer2)
	{
		int offset1 = ((FuzzyXMLNode)pointer1.getImmediateNode()).getOffset();
		int offset2 = ((FuzzyXMLNode)pointer2.getImmediateNode()).getOffset();
		// Two nodes starting at the same offset compare equal.
		return offset1 < offset2 ? -1 : offset1 == offset2 ? 0 : 1;
	}

	public boolean
	equals(Object object)
	{
		return object instanceof FuzzyXMLNodePointer
				&& isSameNode(node, ((FuzzyXMLNodePointer)object).node);
	}

	public int
	hashCode()
	{
		// Consistent with equals: nodes that isSameNode accepts share an offset.
		return node.getOffset();
	}

	/**
	 * FuzzyXML trees may hand out a new node object for the same node on every call (the SSE
	 * adapters do), so a node is told by its kind and the source text it spans.
	 */
	static boolean
	isSameNode(FuzzyXMLNode node1, FuzzyXMLNode node2)
	{
		// Comparing classes keeps an element and a text node that start at the same offset apart.
		return node1 == node2 || node1.getClass() == node2.getClass()
				&& node1.getOffset() == node2.getOffset() && node1.getLength() == node2.getLength();
	}

	private static boolean
	testNode(FuzzyXMLNode node, NodeTest test)
	{
		// No test means every node matches.
		if (test == null) {
			return true;
		}
		if (test instanceof NodeNameTest) {
			// Only elements have names, so a name test never matches text.
			if (!(node instanceof FuzzyXMLElement)) {
				return false;
			}
			NodeNameTest nameTest = (NodeNameTest)test;
			return matches(new QName(((FuzzyXMLElement)node).getName()), nameTest.getNodeName(), nameTest.isWildcard());
		}
		if (test instanceof NodeTypeTest) {
			switch (((NodeTypeTest)test).getNodeType()) {
			case Compiler.NODE_TYPE_NODE:
				return true;
			case Compiler.NODE_TYPE_TEXT:
				return !(node instanceof FuzzyXMLElement);
			default:
				// Comment and processing-instruction tests match nothing, since such nodes are
				// never told apart from text.
				return false;
			}
		}
		return false;
	}

	private static boolean
	matches(QName name, QName testName, boolean wildcard)
	{
		String testPrefix = testName.getPrefix();
		// A bare "*" matches every name, with or without a prefix.
		if (wildcard && testPrefix == null) {
			return true;
		}
		String prefix = name.getPrefix();
		// Prefixes must agree, and null matches only null. So "h:*" matches "h:form" but not
		// "form".
		if (testPrefix == null ? prefix != null : !testPrefix.equals(prefix)) {
			return false;
		}
		// A prefixed wildcard such as "h:*" accepts any local name under that prefix.
		return wildcard || testName.getName().equals(name.getName());
	}

	private static String
	stringValue(FuzzyXMLNode node)
	{
		if (node instanceof FuzzyXMLElement) {
			StringBuffer buffer = new StringBuffer();
			FuzzyXMLNode[] children = ((FuzzyXMLElement)node).getChildren();
			for (int i = 0; i < children.length; i++) {
				buffer.append(stringValue(children[i]));
			}
			return buffer.toString();
		}
		if (node instanceof FuzzyXMLText) {
			return ((FuzzyXMLText)node).getValue();
		}
		// A node that is neither element nor text gives its markup as its string value.
		return node.toXMLString();
	}
}

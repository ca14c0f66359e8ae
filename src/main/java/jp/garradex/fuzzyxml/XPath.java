/*
 * Runs Commons JXPath queries over FuzzyXML element trees. The static block registers a node
 * pointer factory for these nodes once, when the class loads, before any context exists. Each
 * method builds a new context rooted at the given element.
 */
package jp.garradex.fuzzyxml;

import java.util.List;

import jp.garradex.fuzzyxml.xpath.FuzzyXMLNodePointerFactory;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.ri.JXPathContextReferenceImpl;

public class
XPath
{
	static {
		JXPathContextReferenceImpl.addNodePointerFactory(new FuzzyXMLNodePointerFactory());
	}

	public static FuzzyXMLNode
	selectSingleNode(FuzzyXMLElement node, String xpath)
	{
		JXPathContext context = JXPathContext.newContext(node);
		// The cast assumes the expression selects a node and not a plain value.
		return (FuzzyXMLNode)context.selectSingleNode(xpath);
	}
	
	public static FuzzyXMLNode[]
	selectNodes(FuzzyXMLElement node, String xpath)
	{
		JXPathContext context = JXPathContext.newContext(node);
		List list = context.selectNodes(xpath);
		// The array is sized to the list, so no match gives an empty array.
		return (FuzzyXMLNode[])list.toArray(new FuzzyXMLNode[list.size()]);
	}

	public static Object
	getValue(FuzzyXMLElement node, String xpath)
	{
		JXPathContext context = JXPathContext.newContext(node);
		// Returns the evaluated value, not a node.
		return context.getValue(xpath);
	}

}

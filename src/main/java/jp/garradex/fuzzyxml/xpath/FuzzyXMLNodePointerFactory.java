package jp.garradex.fuzzyxml.xpath;

import java.util.Locale;

import jp.garradex.fuzzyxml.FuzzyXMLNode;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.NodePointerFactory;

/**
 * Lets JXPath walk FuzzyXML trees: a FuzzyXMLNode, as context bean or as a value met on a path, gets
 * a FuzzyXMLNodePointer. Any other object is left to the next factory.
 */
public class
FuzzyXMLNodePointerFactory
	implements NodePointerFactory
{
	/**
	 * Before JXPath's own DOM (100) and bean (900) factories.
	 */
	public static final int ORDER = 10;

	public int
	getOrder()
	{
		// JXPath asks factories in ascending order, so FuzzyXMLNode values reach this factory
		// before the DOM and bean ones.
		return ORDER;
	}

	public NodePointer
	createNodePointer(QName name, Object bean, Locale locale)
	{
		if (bean instanceof FuzzyXMLNode) {
			return new FuzzyXMLNodePointer((FuzzyXMLNode)bean, locale);
		}
		// Returning null passes the object on.
		return null;
	}

	public NodePointer
	createNodePointer(NodePointer parent, QName name, Object bean)
	{
		if (bean instanceof FuzzyXMLNode) {
			return new FuzzyXMLNodePointer(parent, (FuzzyXMLNode)bean);
		}
		return null;
	}
}

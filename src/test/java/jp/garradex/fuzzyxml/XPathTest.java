/*
 * Runs XPath queries over a small FuzzyXML tree whose nodes are dynamic proxies, and checks node
 * selection and string values. menu builds one h:selectOneMenu with two f:selectItem children
 * around a text node. node answers only the listed FuzzyXML methods and throws for any other, so
 * an unexpected call fails with that method's name. JUnit makes a new instance for each test, so
 * the offset counter restarts at 0 for each tree.
 */
package jp.garradex.fuzzyxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** XPath over FuzzyXML trees, through the node pointers of jp.garradex.fuzzyxml.xpath. */
public class XPathTest {

	/**
	 * The next offset to hand out; node uses it for both getOffset and hashCode.
	 */
	private int offset;

	/** h:selectOneMenu value="v" holding f:selectItem One, some text, f:selectItem Two */
	private FuzzyXMLElement menu() {
		// Arguments are built first. The attributes itemValue and itemLabel take offsets 0 and 1
		// and this element takes 2. The text gets 3, the second item's attributes 4 and 5, the
		// item itself 6, the value attribute 7 and the menu 8.
		FuzzyXMLNode one = element("f:selectItem", new FuzzyXMLAttribute[] {
				attribute("itemValue", "1"), attribute("itemLabel", "One") }, new FuzzyXMLNode[0]);
		FuzzyXMLNode text = text("or");
		FuzzyXMLNode two = element("f:selectItem", new FuzzyXMLAttribute[] {
				attribute("itemValue", "2"), attribute("itemLabel", "Two") }, new FuzzyXMLNode[0]);
		return element("h:selectOneMenu", new FuzzyXMLAttribute[] { attribute("value", "v") },
				new FuzzyXMLNode[] { one, text, two });
	}

	@Test
	public void selectsChildrenByPrefixedNameAndPredicate() {
		FuzzyXMLElement menu = menu();
		FuzzyXMLNode[] children = menu.getChildren();
		// Both items come back in document order, and the text node between them is skipped.
		FuzzyXMLNode[] items = XPath.selectNodes(menu, "//f:selectItem");
		assertEquals(2, items.length);
		assertSame(children[0], items[0]);
		assertSame(children[2], items[1]);
		assertSame(children[2], XPath.selectSingleNode(menu, "f:selectItem[@itemValue='2']"));
		// From the text child, following-sibling::* reaches the next element, which is the second
		// item.
		assertSame(children[2], XPath.selectSingleNode(menu, "text()/following-sibling::*"));
		// The prefix is part of the name test, so h:selectItem matches nothing even though the
		// local name is the same.
		assertEquals(0, XPath.selectNodes(menu, "h:selectItem").length);
	}

	@Test
	public void valuesOfAttributesAndElements() {
		FuzzyXMLElement menu = menu();
		assertEquals("v", XPath.getValue(menu, "/@value"));
		assertEquals("Two", XPath.getValue(menu, "f:selectItem[last()]/@itemLabel"));
		// The string value of an element joins its descendant text. The items have no children, so
		// only or is left.
		assertEquals("or", XPath.getValue(menu, "."));
	}

	private FuzzyXMLElement element(final String name, final FuzzyXMLAttribute[] attributes, final FuzzyXMLNode[] children) {
		return (FuzzyXMLElement) node(FuzzyXMLElement.class, name, null, attributes, children);
	}

	private FuzzyXMLAttribute attribute(String name, String value) {
		return (FuzzyXMLAttribute) node(FuzzyXMLAttribute.class, name, value, null, null);
	}

	private FuzzyXMLText text(String value) {
		return (FuzzyXMLText) node(FuzzyXMLText.class, null, value, null, null);
	}

	/** A node answering the FuzzyXML calls JXPath makes; offsets follow creation order. */
	private Object node(Class type, final String name, final String value, final FuzzyXMLAttribute[] attributes,
			final FuzzyXMLNode[] children) {
		final int start = offset++;
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName": return name;
			case "getValue": return value;
			case "getChildren": return children;
			case "hasChildren": return children.length > 0;
			case "getAttributes": return attributes;
			// Every node reports length 1 at its creation offset, so offsets order the nodes as
			// they were created.
			case "getOffset": return start;
			case "getLength": return 1;
			case "toXMLString": return value;
			// Equality is identity, and the hash is the offset, which no other node of the same
			// tree shares.
			case "equals": return proxy == args[0];
			case "hashCode": return start;
			default: throw new UnsupportedOperationException(method.getName());
			}
		});
	}
}

package com.privavik.eclipse.webdesigner3.util;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMHTMLDocument;
import org.mozilla.xpcom.nsIDOMHTMLElement;
import org.mozilla.xpcom.nsIDOMNamedNodeMap;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMText;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMUtil {

	public static final String HEAD_NODE_NAME = "HEAD"; //$NON-NLS-1$
	public static final String BODY_NODE_NAME = "BODY"; //$NON-NLS-1$
	public static final String STYLE_NODENAME = "style"; //$NON-NLS-1$
	public static final String SCRIPT_NODENAME = "script"; //$NON-NLS-1$
	public static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$
	public static final String HTML_NODE_NAME = "html"; //$NON-NLS-1$

	/**
	 * Helper method that clones a node hierarchy whilst inserting the clones
	 * into a parent/document.
	 * 
	 * @param from
	 * @param to
	 * @param document
	 */
	public static void cloneNodes(nsIDOMNode from, nsIDOMNode to,
			nsIDOMDocument document) {
		// Children are rebuilt in order. Each clone is appended before its own subtree is cloned
		// into it, so the subtree lands under the new copy.
		nsIDOMNodeList copyNodes = from.getChildNodes();

		for (int i = 0; i < copyNodes.getLength(); i++) {
			nsIDOMNode copyNode = copyNodes.item(i);
			Object newNode = null;

			// Only element, text and comment nodes are recreated
			switch (copyNode.getNodeType()) {
			case nsIDOMNode.ELEMENT_NODE:
				newNode = document.createElement(copyNode.getNodeName());
				break;
			case nsIDOMNode.TEXT_NODE:
				newNode = document.createTextNode(copyNode.getNodeValue());
				break;
			case nsIDOMNode.COMMENT_NODE:
				newNode = document.createComment(copyNode.getNodeValue());
				break;
			default:
				continue;
			}
			// Attributes are copied only when both nodes are elements. For text and comment clones
			// this call does nothing.
			copyAttributes(copyNode, (nsIDOMNode) newNode);

			to.appendChild((nsIDOMNode) newNode);
			cloneNodes(copyNode, (nsIDOMNode) newNode, document);
		}
	}

	/**
	 * Copy attributes from one node to another.
	 * 
	 * @param from
	 * @param to
	 */
	public static void copyAttributes(nsIDOMNode from, nsIDOMNode to) {
		if (from.getNodeType() == nsIDOMNode.ELEMENT_NODE
				&& to.getNodeType() == nsIDOMNode.ELEMENT_NODE) {
			nsIDOMElement toElement = XPCOMUtil.getDOMElement(to);
			nsIDOMNamedNodeMap attributes = from.getAttributes();
			if (attributes != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					nsIDOMNode attrNode = attributes.item(i);
					toElement.setAttribute(attrNode.getNodeName(), attrNode
							.getNodeValue());
				}
			}
		}
	}

	/**
	 * Creates a duplicate of node. Type support is limited. Only element and
	 * text type nodes are handled. Duplicate element type nodes have the same
	 * attributes.
	 * 
	 * @param node
	 * @return
	 */
	public static nsIDOMNode createDuplicateNode(nsIDOMNode node) {
		// The copy is shallow and is not inserted into the document. Node types other than element
		// and text give null.
		nsIDOMNode duplicateNode = null;
		nsIDOMDocument doc = node.getOwnerDocument();

		// Support limited types
		switch (node.getNodeType()) {
		case nsIDOMNode.ELEMENT_NODE:
			nsIDOMElement elem = doc.createElement(node.getNodeName());
			copyAttributes(node, XPCOMUtil.getDOMNode(elem));
			duplicateNode = XPCOMUtil.getDOMNode(elem);
			break;
		case nsIDOMNode.TEXT_NODE:
			nsIDOMText ntext = doc.createTextNode(XPCOMUtil.getDOMText(node)
					.getData());
			duplicateNode = XPCOMUtil.getDOMNode(ntext);
			break;
		default:
			break;
		}

		return duplicateNode;
	}

	/**
	 * Helper method to remove all child nodes.
	 * 
	 * @param node
	 */
	public static void removeChildNodes(nsIDOMNode node) {
		// Removing the first child repeatedly empties the node without index shifting, and a node
		// with no children is left untouched.
		while (node.hasChildNodes())
			node.removeChild(node.getFirstChild());
	}

	/**
	 * Helper method to remove all child nodes.
	 * 
	 * @param node
	 */
	public static void removeChildNodes(org.w3c.dom.Node node) {
		while (node.hasChildNodes())
			node.removeChild(node.getFirstChild());
	}

	/**
	 * Prints the node type string representation for debug purposes.
	 * @param node
	 * @return
	 */
	public static String getPrintStringForNodeType(org.w3c.dom.Node node) {
		String nodeName = ""; //$NON-NLS-1$
		switch (node.getNodeType()) {
		case org.w3c.dom.Node.ATTRIBUTE_NODE:
			nodeName = "ATTRIBUTE_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.CDATA_SECTION_NODE:
			nodeName = "CDATA_SECTION_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.COMMENT_NODE:
			nodeName = "COMMENT_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.DOCUMENT_FRAGMENT_NODE:
			nodeName = "DOCUMENT_FRAGMENT_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.DOCUMENT_NODE:
			nodeName = "DOCUMENT_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.DOCUMENT_TYPE_NODE:
			nodeName = "DOCUMENT_TYPE_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.ELEMENT_NODE:
			nodeName = "ELEMENT_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.ENTITY_NODE:
			nodeName = "ENTITY_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.ENTITY_REFERENCE_NODE:
			nodeName = "ENTITY_REFERENCE_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.NOTATION_NODE:
			nodeName = "NOTATION_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE:
			nodeName = "PROCESSING_INSTRUCTION_NODE"; //$NON-NLS-1$
			break;
		case org.w3c.dom.Node.TEXT_NODE:
			nodeName = "TEXT_NODE"; //$NON-NLS-1$
			break;
		}
		return nodeName;
	}

	/**
	 * Prints the node type string representation for debug purposes.
	 * 
	 * @param node
	 * @return
	 */
	public static String getPrintStringForNodeType(nsIDOMNode node) {
		String nodeName = ""; //$NON-NLS-1$
		switch (node.getNodeType()) {
		case nsIDOMNode.ATTRIBUTE_NODE:
			nodeName = "ATTRIBUTE_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.CDATA_SECTION_NODE:
			nodeName = "CDATA_SECTION_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.COMMENT_NODE:
			nodeName = "COMMENT_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.DOCUMENT_FRAGMENT_NODE:
			nodeName = "DOCUMENT_FRAGMENT_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.DOCUMENT_NODE:
			nodeName = "DOCUMENT_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.DOCUMENT_TYPE_NODE:
			nodeName = "DOCUMENT_TYPE_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.ELEMENT_NODE:
			nodeName = "ELEMENT_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.ENTITY_NODE:
			nodeName = "ENTITY_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.ENTITY_REFERENCE_NODE:
			nodeName = "ENTITY_REFERENCE_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.NOTATION_NODE:
			nodeName = "NOTATION_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.PROCESSING_INSTRUCTION_NODE:
			nodeName = "PROCESSING_INSTRUCTION_NODE"; //$NON-NLS-1$
			break;
		case nsIDOMNode.TEXT_NODE:
			nodeName = "TEXT_NODE"; //$NON-NLS-1$
			break;
		}
		return nodeName;
	}

	/**
	 * Returns true if the specified node is a list element (LI).
	 * 
	 * @param node
	 * @return
	 */
	public static boolean isListElement(org.w3c.dom.Node node) {
		if (node != null
				&& node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
				&& node.getNodeName().equalsIgnoreCase("LI")) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Returns true if the specified node is an element type node.
	 * 
	 * @param node
	 * @return
	 */
	public static boolean isElement(nsIDOMNode node) {
		if (node != null && node.getNodeType() == nsIDOMNode.ELEMENT_NODE)
			return true;
		return false;
	}

	/**
	 * Finds the first descendant html element.
	 */
	public static Element findHTMLElement(org.w3c.dom.Node node) {
		if (!isElementNode(node))
			return null;

		if (isHtmlNode(node))
			return (Element) node;

		for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child
				.getNextSibling()) {
			Element e = findHTMLElement(child);
			if (e != null)
				return e;
		}

		return null;
	}

	public static boolean isHtmlNode(org.w3c.dom.Node child) {
		if (child == null)
			return false;

		String nodeName = child.getNodeName();
		if (nodeName == null)
			return false;

		// A prefixed name such as "x:html" matches on its local part. A leading colon (i == 0) is
		// not treated as a prefix, so ":html" does not match.
		int i = nodeName.indexOf(":"); //$NON-NLS-1$
		if (!"HTML".equalsIgnoreCase(nodeName) //$NON-NLS-1$
				&& (i <= 0 || !"HTML".equalsIgnoreCase(nodeName //$NON-NLS-1$
						.substring(i + 1)))) {
			return false;
		}

		return true;
	}

	/**
	 * Returns true if the node is an element type node.
	 */
	public static boolean isElementNode(org.w3c.dom.Node node) {
		return node != null ? node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
				: false;
	}

	public static org.w3c.dom.Node findSiblingNodeByName(org.w3c.dom.Node node,
			String name) {
		// Preceding siblings are searched first, nearest first, then following ones. The node
		// itself is never returned, even if its name matches.
		for (org.w3c.dom.Node sibling = node.getPreviousSibling(); sibling != null; sibling = sibling
				.getPreviousSibling()) {
			if (sibling.getNodeName().equalsIgnoreCase(name))
				return sibling;
		}
		for (org.w3c.dom.Node sibling = node.getNextSibling(); sibling != null; sibling = sibling
				.getNextSibling()) {
			if (sibling.getNodeName().equalsIgnoreCase(name))
				return sibling;
		}
		return null;
	}

	public static boolean isHtmlElement(nsIDOMElement e) {
		return e != null && isHtmlRootNode(e.getTagName());
	}

	/**
	 * Returns the index of node among parent's children, or -1 when node is not a direct child.
	 */
	public static int getChildNodeOffsetForParent(org.w3c.dom.Node parent,
			org.w3c.dom.Node node) {
		org.w3c.dom.NodeList childNodes = parent.getChildNodes();
		for (int iIndex = 0; iIndex < childNodes.getLength(); iIndex++) {
			if (node.equals(childNodes.item(iIndex)))
				return iIndex;
		}
		return -1;
	}

	public static boolean isTextNode(org.w3c.dom.Node node) {
		if (node != null && node.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
			return true;
		return false;
	}

	public static boolean isTextNode(nsIDOMNode node) {
		if (node != null && node.getNodeType() == nsIDOMNode.TEXT_NODE)
			return true;
		return false;
	}

	/**
	 * @param s
	 * @return
	 */
	public static boolean isHtmlRootNode(String s) {
		// Only the bare name is compared case-insensitively. The ":html" suffix must be lower case
		// to match.
		if ("html".equalsIgnoreCase(s) || s.endsWith(":html")) {
			return true;
		}
		return false;
	}

	public static boolean isPreElement(org.w3c.dom.Node node) {
		if (node != null && node.getNodeName().equalsIgnoreCase("pre")) //$NON-NLS-1$
			return true;
		return false;
	}

	public static nsIDOMNode findCommonParentNode(nsIDOMNode node[]) {

		// Not implemented; always returns null
		return null;
	}

	/**
	 * Returns the first encountered node in the tree starting with the
	 * specified that has the specified name. Does case insensitive matching.
	 * 
	 * @param node
	 * @param name
	 * @return
	 */
	public static IDOMNode findFirstNodeNamed(IDOMNode node, String name) {
		if (node == null)
			return null;

		if (name == null)
			return null;

		// Breadth-first walk of the node tree looking for the named node

		List nodesToSearch = new LinkedList();
		nodesToSearch.add(node);
		while (!nodesToSearch.isEmpty()) {
			IDOMNode child = (IDOMNode) nodesToSearch.remove(0);

			if (name.equalsIgnoreCase(child.getNodeName())) {
				return child;
			}

			NodeList childNodes = child.getChildNodes();
			int iEnd = childNodes.getLength();
			for (int i = 0; i < iEnd; i++)
				nodesToSearch.add(childNodes.item(i));
		}
		return null;
	}

	/**
	 * Compare relative positions of nodes in the dom tree.
	 * 
	 * @param start
	 * @param end
	 * @return 0 if nodes are equal or start is an ancestor of end
	 * @return -1 if end is an ancestor of start
	 * @return otherwise the difference between the child offsets of the
	 *         branches of end and start below their common parent
	 * @throws IllegalArgumentException
	 *             if start or end is null
	 * @throws IllegalArgumentException
	 *             if start and end are unrelated nodes
	 */
	public static int comparePositions(IDOMNode start, IDOMNode end) {
		// Compares tree order by walking ancestors. Null arguments are rejected up front, so the
		// walks below can dereference both nodes freely.
		if (start == null)
			throw new IllegalArgumentException();
		if (end == null)
			throw new IllegalArgumentException();

		// If same node then positions are equal
		if (start.equals(end))
			return 0;

		// Check if end node is a parent of start node.
		for (Node parent = start.getParentNode(); parent != null; parent = parent
				.getParentNode())
			if (parent.equals(end)) {
				return -1;
			}

		// Check if start node is a parent of end node
		List parents = new LinkedList();
		for (Node parent = end.getParentNode(); parent != null; parent = parent
				.getParentNode()) {
			if (parent.equals(start))
				return 0;
			parents.add(0, parent);
		}

		// Compare relative apparent position looking for common parents
		Node last = start;
		Node prev = start.getParentNode();
		while (prev != null) {
			int iCommonIndex = parents.indexOf(prev);
			if (iCommonIndex > -1) {
				Node node = (Node) parents.get(iCommonIndex);

				// When the common parent is end's direct parent, there is no further ancestor
				// entry, so end itself is the branch. Example: with start at child 1 and end at
				// child 4 of the same parent, the result is 4 - 1 = 3.
				Node sibling = null;
				if (iCommonIndex + 1 < parents.size())
					sibling = (Node) parents.get(iCommonIndex + 1);
				else
					sibling = end;

				return getChildNodeOffsetForParent(node, sibling)
						- getChildNodeOffsetForParent(prev, last);
			}

			last = prev;
			prev = prev.getParentNode();
		}
		// Reached only when no common ancestor exists, meaning the nodes belong to separate trees.
		throw new IllegalArgumentException();
	}

	/**
	 * Attempts to find parent node matching any of the specified names.
	 */
	public static IDOMNode getParentNodeNamed(IDOMNode node, Set names) {
		// The walk starts at node itself. The lookup uses Set.contains, so names must match the
		// node name's exact case.
		for (IDOMNode n = node; n != null; n = (IDOMNode) n.getParentNode()) {
			if (names.contains(n.getNodeName()))
				return n;
		}
		return null;
	}

	/**
	 * @param e
	 * @return
	 */
	public static boolean isButtonElement(Element e) {
		if (e != null && "button".equalsIgnoreCase(e.getTagName())) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Returns true if the specified node represents an input element.
	 * 
	 * @param e
	 * @return
	 */
	public static boolean isInputElement(nsIDOMElement e) {
		if (e != null && "input".equalsIgnoreCase(e.getTagName())) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Returns true if the specified node represents an hr element.
	 * 
	 * @param e
	 * @return
	 */
	public static boolean isHRElement(Element e) {
		if (e != null && "hr".equalsIgnoreCase(e.getTagName())) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Returns true if the specified node is an input element of a button type.
	 * (type: button, submit, cancel).
	 * 
	 * @param e
	 * @return
	 */
	public static boolean isInputButtonElement(nsIDOMElement e) {
		if (!isInputElement(e))
			return false;
		// Only the button, submit and cancel type values count, compared case-insensitively.
		String type = e.getAttribute("type"); //$NON-NLS-1$

		if (!"button".equalsIgnoreCase(type) //$NON-NLS-1$
				&& !"submit".equalsIgnoreCase(type) //$NON-NLS-1$
				&& !"cancel".equalsIgnoreCase(type)) { //$NON-NLS-1$
			return false;
		}

		return true;
	}

	public static boolean isOneOfInputElements(Element e, String[] astr) {
		if (e == null || !e.getTagName().equalsIgnoreCase("input")) //$NON-NLS-1$
			return false;

		String type = e.getAttribute("type"); //$NON-NLS-1$
		// Null entries in astr are skipped. A missing type attribute matches no entry unless an
		// entry equals the value getAttribute returns for it.
		for (int i = 0; i < astr.length; i++)
			if (astr[i] != null && astr[i].equalsIgnoreCase(type))
				return true;
		return false;
	}

	/**
	 * @param e
	 * @return
	 */
	public static boolean isSelectElement(Element e) {
		if (e != null && "select".equalsIgnoreCase(e.getTagName())) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Returns true if the specified node represents an label element.
	 * 
	 * @param e
	 * @return
	 */
	public static boolean isLabelElement(Element e) {
		if (e != null && "label".equalsIgnoreCase(e.getTagName())) //$NON-NLS-1$
			return true;
		return false;
	}

	public static nsIDOMHTMLElement getBodyElementFor(nsIDOMDocument nsIdomdocument) {
		nsIDOMHTMLDocument nsidomhtmldocument = XPCOMUtil
				.getDOMHTMLDocument(nsIdomdocument);
		return nsidomhtmldocument.getBody();
	}

	/**
	 * @param parent
	 * @param searchNodeNames
	 * @param foundNodeName
	 * @return
	 */
	public static boolean subTreeContainsNodes(org.w3c.dom.Node parent,
			String[] searchNodeNames, String[] foundNodeName) {
		// Only descendants of parent are searched, not parent itself. The search is depth-first,
		// so a match deep in an earlier child wins over a later sibling.
		if (parent == null)
			return false;

		for (org.w3c.dom.Node node = parent.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			for (int i = 0; i < searchNodeNames.length; i++) {
				if (node.getNodeName().equalsIgnoreCase(searchNodeNames[i])) {
					// foundNodeName is an out-parameter. The matching search name is written to
					// slot 0 only if the array has room, so an empty array just skips the report.
					if (foundNodeName.length > 0) {
						foundNodeName[0] = searchNodeNames[i];
					}
					return true;
				}
			}
			if (subTreeContainsNodes(node, searchNodeNames, foundNodeName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Recurses parents to determine whether the node is located within a body
	 * element.
	 * 
	 * @param node
	 * @return
	 */
	public static boolean isNodeInBody(org.w3c.dom.Node node) {
		// This stops at the document node, so a node outside BODY, or one detached from any
		// document, yields false.
		if (node == null || node.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE)
			return false;

		if (node.getNodeName().equalsIgnoreCase("body"))
			return true;

		return isNodeInBody(node.getParentNode());
	}

	/**
	 * @param node
	 * @param d3node
	 * @return
	 */
	public static boolean nodeTreesEqual(Node node, nsIDOMNode d3node) {

		// Special check for <script> elements
		if (node.getNodeName().equalsIgnoreCase("script") //$NON-NLS-1$
				&& d3node.getNodeName().equalsIgnoreCase("wd3_script")) { //$NON-NLS-1$
			return true;
		}

		// Special check for cdata elements
		if (d3node.getNodeName().equalsIgnoreCase("wd3_cdata") //$NON-NLS-1$
				&& node.getNodeType() == Node.CDATA_SECTION_NODE) {
			return true;
		}

		// Special check for pi elements
		if (d3node.getNodeName().equalsIgnoreCase("wd3_pi") //$NON-NLS-1$
				&& node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
			return true;
		}

		// Check the type and length and tagname
		if (!nodesEqual(node, d3node))
			return false;

		// Check the child count
		if (node.getChildNodes().getLength() != d3node.getChildNodes()
				.getLength()) {
			if (WebDesigner3Plugin.DEBUG_EDITACTION_DOMSYNC) {
				System.out.println("Node child counts not equal. Source node: " + node.getNodeName() + " Source child count: " + node.getChildNodes().getLength() + " Design node: " + d3node.getNodeName() + " Design child count: " + d3node.getChildNodes().getLength()); //$NON-NLS-1$
			}
			return false;
		}

		// Compare children trees
		org.w3c.dom.Node child = null;
		nsIDOMNode d3child = null;
		// The child counts were checked equal just above, so both sibling chains end together.
		for (child = node.getFirstChild(), d3child = d3node.getFirstChild(); child != null
				&& d3child != null; child = child.getNextSibling(), d3child = d3child
				.getNextSibling())
			if (!nodeTreesEqual(child, d3child))
				return false;

		return true;
	}

	/**
	 * @param node
	 * @param d3node
	 * @return
	 */
	private static boolean nodesEqual(org.w3c.dom.Node node, nsIDOMNode d3node) {
		// Check node type
		if (node.getNodeType() != d3node.getNodeType()) {
			if (WebDesigner3Plugin.DEBUG_EDITACTION_DOMSYNC) {
				System.out.println("Node types not equal. Source node type: " + node.getNodeType() + " Design node type: " + d3node.getNodeType()); //$NON-NLS-1$
			}

			// A source document node matches the design BODY node
			if (node.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE
					&& d3node.getNodeName().equalsIgnoreCase("BODY")) { //$NON-NLS-1$
				return true;
			}
			return false;
		}

		// Check text node value lengths
		if (isTextNode(node)) {
			org.w3c.dom.Text t = (org.w3c.dom.Text) node;
			nsIDOMText d3t = XPCOMUtil.getDOMText(d3node);
			if (t.getData().length() != d3t.getData().length()) {
				if (WebDesigner3Plugin.DEBUG_EDITACTION_DOMSYNC) {
					System.out.println("Text nodes not equal length. Source text length: " + t.getData().length() + " Design text length: " + d3t.getData().length()); //$NON-NLS-1$
				}
				return false;
			}
		}

		// Check tagnames
		if (isElementNode(node) && isElement(d3node)) {
			Element e = (Element) node;
			nsIDOMElement d3e = XPCOMUtil.getDOMElement(d3node);

			String tagname1 = e.getTagName();
			String tagname2 = d3e.getTagName();

			// A non-empty wd3_tagname attribute overrides the design element's own tag name. This
			// lets a renamed design element still match its source tag.
			if (!Util.isNullOrEmpty(d3e
					.getAttribute("wd3_tagname"))) { //$NON-NLS-1$
				tagname2 = d3e.getAttribute("wd3_tagname"); //$NON-NLS-1$
			}

			if (!tagname1.equalsIgnoreCase(tagname2)) {
				if (WebDesigner3Plugin.DEBUG_EDITACTION_DOMSYNC) {
					System.out.println("Tagnames not equal. Source tagname: " + tagname1 + " Design tagname: " + tagname2); //$NON-NLS-1$
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true if the two nodes are siblings.
	 * 
	 * @param node1
	 * @param node2
	 * @return
	 */
	public static boolean nodesAreSiblings(nsIDOMNode node1, nsIDOMNode node2) {

		if (node1 == null || node2 == null)
			return false;

		// A node is not counted as its own sibling, because both walks start at its neighbours.
		for (nsIDOMNode sibling = node1.getNextSibling(); sibling != null; sibling = sibling
				.getNextSibling()) {
			if (sibling.equals(node2))
				return true;
		}

		for (nsIDOMNode sibling = node1.getPreviousSibling(); sibling != null; sibling = sibling
				.getPreviousSibling()) {
			if (sibling.equals(node2))
				return true;
		}
		return false;
	}

	/**
	 * Prints the node tree to system out for debug purposes.
	 */
	public static void debugPrintDom(nsIDOMNode node) {
		// _log is shared static state. It is reset here, so each call prints only its own tree,
		// and concurrent calls would interleave.
		_log = new StringBuffer();
		debugPrintDom(node, 0, true);
		System.out.println(_log.toString());
	}

	/**
	 * Appends the node, its following siblings and their subtrees to the debug
	 * log.
	 */
	public static void debugPrintDom(nsIDOMNode node, int offset,
			boolean dumpAttribs) {
		// This prints node, then its whole subtree one level deeper, then moves to the next
		// sibling. All following siblings of the starting node are therefore printed too.
		while (node != null) {
			debugPrintNode(node, offset, dumpAttribs);

			// Dump all children of this node.
			nsIDOMNode child = node.getFirstChild();
			if (child != null) {
				debugPrintDom(child, offset + 1, dumpAttribs);
			}

			// Iterate
			node = node.getNextSibling();
		}
	}

	/**
	 * Appends a description of the node to the debug log.
	 */
	public static void debugPrintNode(nsIDOMNode node, int offset,
			boolean dumpAttribs) {
		if (node == null)
			return;

		String buf = getDebugOffset(offset);

		if (!XPCOMUtil.isDOMElement(node)) {
			debugInfo(buf + getNodeName(node) + ": " + node.getNodeValue()); //$NON-NLS-1$
		} else {
			nsIDOMElement e = XPCOMUtil.getDOMElement(node);

			// An element is logged only when dumpAttribs is true. Without it, elements produce no
			// line at all, while non-element nodes are always logged.
			if (dumpAttribs) {
				debugInfo(buf + node.getNodeName() + "(" + node.hashCode() + ")"); //$NON-NLS-1$

				nsIDOMNamedNodeMap attrs = e.getAttributes();
				if (attrs != null) {
					for (int i = 0; i < attrs.getLength(); i++) {
						nsIDOMNode attr = attrs.item(i);
						debugInfo(buf + " " + attr.getNodeName() + "=" //$NON-NLS-1$
								+ attr.getNodeValue());
					}
				}
			}
		}
	}

	public static void debugInfo(String s) {
		// Each entry ends with CRLF regardless of platform.
		_log.append(s + "\r\n"); //$NON-NLS-1$
	}

	public static StringBuffer _log = new StringBuffer();

	/**
	 * @param node
	 * @return
	 */
	public static String getNodeName(nsIDOMNode node) {
		if (node == null)
			return null;
		return node.getNodeName();
	}

	/**
	 * @param offset
	 * @return
	 */
	public static String getDebugOffset(int offset) {
		// Indents four spaces per level. For example, an offset of 2 gives 8 spaces.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < offset; i++) {
			buf.append("    "); //$NON-NLS-1$
		}
		return buf.toString();
	}

	/**
	 * @param parent
	 * @param node
	 * @return
	 */
	public static int getChildNodeOffsetForParent(nsIDOMNode parent,
			nsIDOMNode node) {
		nsIDOMNodeList childNodes = parent.getChildNodes();
		for (int iIndex = 0; iIndex < childNodes.getLength(); iIndex++) {
			if (node.equals(childNodes.item(iIndex)))
				return iIndex;
		}
		return -1;
	}
}

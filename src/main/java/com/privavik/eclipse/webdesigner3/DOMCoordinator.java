/*
 * Keeps two DOM trees in step: the structured source document of a page and the XPCOM design
 * document shown in the browser-based editor. A bidirectional map from each source node to its
 * design node is the shared state that every sync method reads. Full rebuilds clear the map,
 * insertions add pairs and removals drop them. Building design from source turns nodes the design
 * side cannot hold (script, CDATA, processing instructions, entity references, prefixed tags,
 * rejected attributes) into wd3_ placeholder elements and attributes, and building source from
 * design turns them back. The selection methods convert design ranges (node plus child or
 * character index) into source text offsets, and back again.
 */
package com.privavik.eclipse.webdesigner3;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.bindings.DynamicBindingManager;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.dnd.FileDropAction;
import com.privavik.eclipse.webdesigner3.src.SourceEditSystem;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.StringEscapeUtils;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jst.jsp.core.internal.domdocument.ElementImplForJSP;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.NodeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.nsIDOMComment;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNamedNodeMap;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsIDOMText;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.events.MutationEvent;

/**
 * Each instance serves one WebDesigner3 and holds one node map, so every instance needs its own
 * map, filled by synchronizeDOMsFromSource before the incremental sync methods can find any pair.
 */
public class DOMCoordinator {

    /**
     * MessageFormat pattern for the printDebug overloads: the label, then the node name, then the
     * node's string form between arrows.
     */
    private final static String DEBUG_PATTERN = "{0}: {1} -->{2}<--";

    static final String UNSUPPORTED_TAG = "wd3_unsupported";

    /**
     * Static, so one counter is shared by every DOMCoordinator in the JVM; nextCustomTagSequence
     * returns the current value and then increments it.
     */
    private static long customTagSequence = 1;

    /**
     * Keys are source Nodes and values are design nsIDOMNodes. A DualHashBidiMap holds one partner
     * per node in each direction, so putting a pair removes any older pair that had the same key
     * or the same value. dispose sets this to null, so no sync method may be called after dispose.
     */
    private DualHashBidiMap nodeMap = null;
    private WebDesigner3 webDesigner;

    /**
     * Attribute names that shouldIgnoreSourceAttr drops whenever design attributes are written
     * back to source; the match is exact and case-sensitive because it is a plain HashSet lookup.
     */
    private static final HashSet ignoredSourceAttrs = new HashSet();
    static {
        ignoredSourceAttrs
                .addAll(Arrays
                        .asList(new String[] {
                                "anonlocation",
                                "pageincrement",
                                "increment",
                                "maxpos",
                                "curpos",
                                "disabled",
                                "collapsed",
                                "sborient", "orient" }));
    }

    /**
     * Maps a lower-cased element local name to a flat array of name/value pairs, read two entries
     * at a time. An attribute is dropped when its name matches ignoring case and the paired value
     * is empty (any value is dropped) or equals the actual value ignoring case. For example, on
     * br, type="_moz" is dropped but type="x" is kept, and on body every style, src and class
     * attribute is dropped.
     */
    private static final Map ignoredSourceAttrVals = new HashMap();
    static {
        ignoredSourceAttrVals.put("br", new String[] { "type", "_moz" });
        ignoredSourceAttrVals.put("textarea", new String[] { "type", "_moz" });
        ignoredSourceAttrVals.put("body", new String[] { "style", "", "src",
                "", "class", "" });
        ignoredSourceAttrVals.put("datatable", new String[] { "title", "",
                "type", "_moz" });
        ignoredSourceAttrVals.put("column", new String[] { "title", "", "type",
                "_moz" });
        ignoredSourceAttrVals.put("panelgrid", new String[] { "title", "",
                "type", "_moz" });
    }

    /**
     * This set is empty, so shouldIgnoreDesignAttr returns false for every name and every source
     * attribute reaches the design element.
     */
    private static final HashSet ignoredDesignAttrs = new HashSet();
    static {
        ignoredDesignAttrs.addAll(Arrays.asList(new String[] {}));
    }

    /**
     * Maps a lower-case source attribute name to the name the design element carries instead;
     * getDesignAttrFor uses the forward direction and getSourceAttrFor the reverse. Because the
     * map is bidirectional, each alias must be unique. The alias need not repeat the key's
     * spelling, so the map itself decides which design name belongs to which source attribute.
     */
    private static final DualHashBidiMap aliasedDesignAttrs = new DualHashBidiMap();
    static {
        aliasedDesignAttrs.put("disabled", "alias_wd3_disabled");

        aliasedDesignAttrs.put("onblur", "alias_wd3_onblur");
        aliasedDesignAttrs.put("oncopy", "alias_wd3_oncopy");
        aliasedDesignAttrs.put("oncut", "alias_wd3_oncut");
        aliasedDesignAttrs.put("onchange", "alias_wd3_onchange");
        aliasedDesignAttrs.put("onclick", "alias_wd3_onclick");
        aliasedDesignAttrs.put("onclose", "alias_wd3_onclose");
        aliasedDesignAttrs.put("oncontextmenu", "alias_wd3_contextmenu");
        aliasedDesignAttrs.put("ondblclick", "alias_wd3_ondblclick");
        aliasedDesignAttrs.put("ondragdrop", "alias_wd3_ondragdrop");
        aliasedDesignAttrs.put("ondragenter", "alias_wd3_ondragenter");
        aliasedDesignAttrs.put("ondragexit", "alias_wd3_ondragexit");
        aliasedDesignAttrs.put("ondraggesture", "alias_wd3_ondraggesture");
        aliasedDesignAttrs.put("ondragover", "alias_wd3_ondragover");
        aliasedDesignAttrs.put("onfocus", "alias_wd3_onfocus");
        aliasedDesignAttrs.put("oninput", "alias_wd3_oninput");
        aliasedDesignAttrs.put("onkeydown", "alias_wd3_onkeydown");
        aliasedDesignAttrs.put("onkeypress", "alias_wd3_onkeypress");
        aliasedDesignAttrs.put("onkeyup", "alias_wd3_onkeyup");
        aliasedDesignAttrs.put("onload", "alias_wd3_onload");
        aliasedDesignAttrs.put("onmousedown", "alias_wd3_onmousedown");
        aliasedDesignAttrs.put("onmousemove", "alias_wd3_onmousemove");
        aliasedDesignAttrs.put("onmouseout", "alias_wd3_onmouseout");
        aliasedDesignAttrs.put("onmouseover", "alias_wd3_onmouseover");
        aliasedDesignAttrs.put("onmouseup", "alias_wd3_onmouseup");
        aliasedDesignAttrs.put("onsubmit", "alias_wd3_onsubmit");
        aliasedDesignAttrs.put("onselect", "alias_wd3_onselect");
        aliasedDesignAttrs.put("onunload", "alias_wd3_onunload");
    }

    /**
     * Attribute set to "true" on design elements that are marked synthetic: the html, HEAD and
     * BODY wrappers made by addSyntheticDesignNodesToDocument and the design root after an
     * unrooted copy.
     */
    public static final String ME_SYNTHETIC = "mesynthetic";

    /**
     * 
     * @param webDesigner
     */
    public DOMCoordinator(WebDesigner3 webDesigner) {
        // The map starts empty; synchronizeDOMsFromSource fills it, and the incremental sync
        // methods depend on it being filled first.
        this.webDesigner = webDesigner;
        this.nodeMap = new DualHashBidiMap();
    }

    /**
     * Re-builds Design DOM from Source DOM.
     */
    public void synchronizeDOMsFromSource() {
        // The design tree is rebuilt from nothing, so any old pair would point at a design node
        // that is about to be removed.
        nodeMap.clear();
        nsIDOMDocument designDoc = getDesignEditSystem().getDesignDocument();
        nsIDOMElement designRoot = designDoc.getDocumentElement();
        // Only the children are removed; the design root element itself stays and is re-mapped to
        // whichever source element is used as the html root.
        DOMUtil.removeChildNodes(XPCOMUtil.getDOMNode(designRoot));
        IDOMDocument sourceDocument = getSrcEditSystem().getSourceDocument();
        Element sourceRoot = sourceDocument.getDocumentElement();

        boolean errorDetection = false;
        if (sourceRoot != null) {
            // When the source root is not html itself, the first html element found beneath it is
            // used instead, for example an html element wrapped in another root element.
            if (DOMUtil.isHtmlNode(sourceRoot)) {
                buildDesignDOMfromSource(sourceRoot, designRoot);
            } else {
                Element htmlNode = DOMUtil.findHTMLElement(sourceRoot);
                if (htmlNode != null) {
                    buildDesignDOMfromSource(htmlNode, designRoot);
                } else {
                    errorDetection = true;
                }
            }
        } else {
            errorDetection = true;
        }

        // Without any html element, every top-level source child is copied under the design root
        // and then wrapped in synthetic html, HEAD and BODY elements, so the design side still has
        // a body.
        if (errorDetection) { // no HTML
            synchronizeDOMsFromUnrootedSource(sourceDocument, designRoot);
            addSyntheticDesignNodesToDocument(designDoc);

            // Only a synthetic BODY among the design root's direct children is mapped; a BODY that
            // came from the source keeps its own mapping.
            if (designRoot.hasChildNodes()) {
                for (nsIDOMNode child = designRoot.getChildNodes().item(0); child != null; child = child
                        .getNextSibling()) {
                    if (DOMCoordinatorUtils.isDesignElementSynthetic(child)
                            && "BODY".equalsIgnoreCase(child.getNodeName())) {
                        // The synthetic body is paired with the source Document itself, so a
                        // design node inserted into that body is appended to the source document's
                        // top level by syncSourceForDesignNodeInsertion.
                        mapNodes(sourceDocument, child);
                    }
                }
            }
        }
    }

    /**
     * Adds synthetic nodes to design document to make sure that we always have
     * "html","head" and "body" tags. It will wrap any children of the
     * documentElement into the body.
     * 
     * @param doc
     */
    private void addSyntheticDesignNodesToDocument(nsIDOMDocument doc) {
        // The method only works on the document element's direct children and on the children of
        // an html element found there; it does not search deeper.
        nsIDOMElement designRoot = doc.getDocumentElement();
        // When the root element already has an HTML root name, its children are searched for head
        // and body directly.
        boolean found = DOMUtil.isHtmlRootNode(designRoot.getTagName());
        int htmlTagIndex = -1, bodyNodeIndex = -1, headNodeIndex = -1;
        nsIDOMNodeList children = null;
        long childCount = 0;

        // perform a pre-check: a child whose name ends with ":view" means
        // the document is not processed at all
        if (designRoot.hasChildNodes()) {
            children = designRoot.getChildNodes();
            childCount = children.getLength();
            // Records only the first index of each of html, head and body; a second head or body
            // falls through to the ":view" test like any other name.
            for (int i = 0; i < childCount; i++) {
                String name = children.item(i).getNodeName();
                // determine if we have the HTML, HEAD, or BODY tags
                if ( htmlTagIndex == -1 &&  (DOMUtil.isHtmlRootNode(name)) ) {
                    htmlTagIndex = i;
                } else if ( headNodeIndex == -1 && ("HEAD".equalsIgnoreCase(name)) ) {
                    headNodeIndex = i;
                } else if ( bodyNodeIndex == -1 && ("BODY".equalsIgnoreCase(name)) ) {
                    bodyNodeIndex = i;
                } else {
                    // check if we are dealing with the special case that indicates
                    // we should no longer continue with processing
                    if (name.endsWith(":view")) {
                        return;
                    }
                }
            }
        }

        nsIDOMElement htmlRootNode = null;
        nsIDOMNodeList htmlRootChildren = null;
        long htmlRootChildrenCount = 0;
        if (!found) { // we haven't found our html root node
            // if we don't have an HTML tag, we'll need to analyze the overall document since it
            // could possibly look one of two different ways:
            // (1) there is an HTML tag which we missed detecting in our previous search loop.
            //     In this case, we already identified the tag index and there will be additional
            //     tags that need to be tested for and added as needed.
            // (2) there is no HTML tag. In this case, we need to create the html node tag.
            if (htmlTagIndex == -1) { // we don't have an HTML tag

                // create an html node to replace the existing document's root element
                // then, process all elements ignored before (if any), and create
                // a document and add everything as a child
                htmlRootNode = createSyntheticDesignElement("html", doc);
                // if we had children, we need to move them under html
                for (int i = 0; i < childCount; i++) { // firstChild changes every time, thus
                    // no increment
                    nsIDOMNode n = children.item(0);
                    // childCount was read before the loop, so the loop moves exactly the original
                    // children, and they keep their order in the new html element.
                    designRoot.removeChild(n);
                    htmlRootNode.appendChild(n);
                }

                // insert the new html node at the root
                designRoot.getParentNode().replaceChild(htmlRootNode, designRoot);
                // After the move this equals the original child count, because every root child
                // now sits under the new html element.
                htmlRootChildren = htmlRootNode.getChildNodes();
                htmlRootChildrenCount = htmlRootChildren.getLength();
            } else {
                // we do have a HTML node, just cast it to a nsIDOMElement so we can process it
                htmlRootNode = XPCOMUtil.getDOMElement(children.item(htmlTagIndex));
                htmlRootChildren = htmlRootNode.getChildNodes();
                htmlRootChildrenCount = htmlRootChildren.getLength();

                // locate HEAD and BODY among the children of the HTML node
                for (int i = 0; i < htmlRootChildrenCount; i++) {
                    String name = htmlRootChildren.item(i).getNodeName();
                    if ( "HEAD".equalsIgnoreCase(name) ) {
                        headNodeIndex = i;
                    } else if ( "BODY".equalsIgnoreCase(name) ) {
                        bodyNodeIndex = i;
                    }
                }
            }
        } else { // found root html node, adjust wrapping html node so we can use the same logic below
            // The root is the html element, so the root's child list and count from the pre-check
            // are reused unchanged.
            htmlRootNode = designRoot;
            htmlRootChildren = children;
            htmlRootChildrenCount = childCount;
        }

        // by now, we have a nsIDOMElement called htmlRootNode - which is the element that
        // contains the HTML tag - and we have the number of children contained within the tag as
        // well as a nsIDOMNodeList containing those children.

        // next step:  add the HEAD and BODY elements if needed
        // NOTE:  a missing HEAD is inserted BEFORE any other children of the html node
        nsIDOMElement headNode = null, bodyNode = null;
        // Example: html children [p, div] with no head become [HEAD, p, div]; the head index
        // becomes 0, the count becomes 3, and a known body index shifts up by one.
        if (headNodeIndex == -1) {
            headNode = createSyntheticDesignElement("HEAD", doc);
            if (htmlRootChildrenCount == 0) {
                htmlRootNode.appendChild(headNode);
            } else {
                htmlRootNode.insertBefore(headNode, htmlRootNode.getFirstChild());
            }
            headNodeIndex = 0;
            htmlRootChildrenCount++;

            // if the body index is greater than -1, we need to increment it by 1 since we added an
            // item to the list of child nodes
            if (bodyNodeIndex >=0) {
                bodyNodeIndex++;
            }
        } else {
            headNode = XPCOMUtil.getDOMElement(htmlRootChildren.item(headNodeIndex));
        }
        // Everything after the head moves into the new BODY. With [HEAD, p, div], the start is 1
        // and the loop runs twice, each time taking item 1 because the removal shifts the list,
        // which gives [HEAD, BODY[p, div]]. Children before the head stay outside: [p, HEAD, div]
        // becomes [p, HEAD, BODY[div]].
        if (bodyNodeIndex == -1) {
            bodyNode = createSyntheticDesignElement("BODY", doc);
            int bodyStartIndex = headNodeIndex > -1 ? headNodeIndex + 1 : 0;
            if (bodyStartIndex < htmlRootChildrenCount) { // children exist after head, move those
                // to body
                for (int i = bodyStartIndex; i < htmlRootChildrenCount; i++) {
                    nsIDOMNode n = htmlRootChildren.item(bodyStartIndex);
                    htmlRootNode.removeChild(n);
                    bodyNode.appendChild(n);
                }
            }
            htmlRootNode.appendChild(bodyNode);
        } else {
            bodyNode = XPCOMUtil.getDOMElement(htmlRootChildren.item(bodyNodeIndex));
        }
    }

    /**
     * Every element made here is marked with ME_SYNTHETIC, which is how synchronizeDOMsFromSource
     * picks out the synthetic BODY afterwards.
     */
    private nsIDOMElement createSyntheticDesignElement(String name,
            nsIDOMDocument doc) {
        nsIDOMElement newElement = doc.createElement(name);
        markDesignElementSynthetic(newElement);
        return newElement;
    }

    /**
     * Copies the source document's top-level children under the design root in order and returns
     * true in every case.
     */
    private boolean synchronizeDOMsFromUnrootedSource(IDOMDocument sourceDoc,
            nsIDOMElement designRoot) {
        NodeList children = sourceDoc.getChildNodes();
        int childCount = children.getLength();
        for (int i = 0; i < childCount; i++) {
            Node child = children.item(i);
            // createDesignNodeFromSource throws for node types it does not handle, so the doctype
            // must be skipped here.
            if (child.getNodeType() == Node.DOCUMENT_TYPE_NODE)
                continue;

            nsIDOMNode newDesignChild = createDesignNodeFromSource(child,
                    designRoot.getOwnerDocument());
            // A null result comes from text that is ignored; such a child is neither mapped nor
            // appended.
            if (newDesignChild != null) {
                mapNodes(child, newDesignChild);
                designRoot.appendChild(newDesignChild);
                // Only elements get their subtrees copied; comments and placeholder nodes have
                // their content already built in.
                if (newDesignChild.getNodeType() == nsIDOMNode.ELEMENT_NODE)
                    buildDesignDOMChildren(child, newDesignChild);
                // Behaviors are added after the children are built, so the dynamic binding sees
                // the complete element.
                if (child instanceof Element) {
                    addDesignBehaviors((Element) child, XPCOMUtil
                            .getDOMElement(newDesignChild));
                }
            }
        }
        // The design root is marked synthetic but is never mapped to a source node in this path.
        markDesignElementSynthetic(designRoot);
        return true;
    }

    /**
     * Marks the design element as synthetic.
     * 
     * @param e
     */
    private void markDesignElementSynthetic(nsIDOMElement e) {
        e.setAttribute(ME_SYNTHETIC, "true");
    }

    /**
     * The roots are paired first, so selection and structure lookups on the root resolve. The
     * design root keeps its own attributes; only its children are created from the source.
     */
    private void buildDesignDOMfromSource(Element sourceRoot,
            nsIDOMElement designRoot) {
        mapNodes(sourceRoot, designRoot);
        buildDesignDOMChildren(sourceRoot, XPCOMUtil.getDOMNode(designRoot));
    }

    /**
     * Depth-first walk. For each source child it creates a design node, maps the pair, appends it,
     * recurses, and then adds behaviors. After all the children it sets the custom attributes of
     * the parent itself, so every element visited gets them, including empty ones. A null design
     * child (ignored script text) is tolerated: text has no children, so the recursive call loops
     * zero times and returns true.
     */
    private boolean buildDesignDOMChildren(Node sourceParent,
            nsIDOMNode designParent) {

        NodeList children = sourceParent.getChildNodes();
        int childCount = children.getLength();
        if (WebDesigner3Plugin.DEBUG_DOM) {
            printDebug("Source node", sourceParent);
            printDebug("Desgin node", designParent);
            System.out.println("Source children count: " + childCount);
        }
        for (int i = 0; i < childCount; i++) { // go through each child of the
            // elements child node list
            Node child = children.item(i);
            nsIDOMNode newDesignChild = createDesignNodeFromSource(child,
                    designParent.getOwnerDocument());
            // mapNodes skips the pair when the design node is null, so ignored text stays
            // unmapped; syncDesignForSourceTextModification relies on this.
            mapNodes(child, newDesignChild);

            // A failed append is logged and the walk goes on, so the child stays mapped and its
            // subtree is still built even though it is not attached.
            try {
                if (newDesignChild != null) {
                    // append the new child to the design document
                    designParent.appendChild(newDesignChild);
                }
            } catch (Exception e) {
                WebDesigner3Plugin.getDefault().getLog().log(
                        new Status(IStatus.ERROR, WebDesigner3Plugin
                                .getDefault().getBundle().getSymbolicName(), 0,
                                "Could not appendChild "
                                        + newDesignChild.getNodeName()
                                        + " to node "
                                        + designParent.getNodeName(), e));
            }

            if (WebDesigner3Plugin.DEBUG_DOM) {
                System.out.println("Child #" + (i + 1) + " of " + childCount
                        + " Parent: " + sourceParent + " child: " + child);
            }
            // Whatever value the nested call produces is passed straight back to the caller.
            if (!buildDesignDOMChildren(child, newDesignChild)) { // perform
                // same for the child's children
                return false;
            }

            if (child instanceof Element) {
                addDesignBehaviors((Element) child, XPCOMUtil
                        .getDOMElement(newDesignChild));
            }
        }
        // The parent is handled after its children, so any shadow attributes set here are based on
        // a subtree that is already complete.
        if (DOMUtil.isElementNode(sourceParent))
            setCustomAttributesIfNeeded((Element) sourceParent, XPCOMUtil
                    .getDOMElement(designParent));

        return true;
    }

    /**
     * Reverse of buildDesignDOMChildren. It creates, maps and appends a source node for each
     * design child, and recurses only into elements. It does not add behaviors or custom
     * attributes; callers do that where needed.
     */
    private boolean buildSourceDOMChildren(nsIDOMNode design, Node source) {
        nsIDOMNodeList children = design.getChildNodes();
        int childCount = (int) children.getLength();
        for (int i = 0; i < childCount; i++) {
            nsIDOMNode child = children.item(i);

            // The owning document is needed for node factory calls; when the target is the
            // Document itself, it is its own factory.
            Document srcDoc = null;
            if (source instanceof Document) {
                srcDoc = (Document) source;
            } else {
                srcDoc = source.getOwnerDocument();
            }
            Node newSourceChild = createSourceNodeFromDesign(child, srcDoc);

            mapNodes(newSourceChild, child);

            // Comments filtered by ignoredComment come back null and are skipped, after mapNodes
            // has already refused the null pair.
            if (newSourceChild != null) {
                // append the new child to the source document
                source.appendChild(newSourceChild);
                if (shouldBuildSourceChildrenFor(child)) {
                    if (!buildSourceDOMChildren(child, newSourceChild)) { // perform
                        // same for the child's children
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Recursion into a placeholder such as wd3_cdata, whose source node is a CDATA section, only
     * meets its nested comment, which ignoredComment drops, so nothing is appended to a node type
     * that cannot hold children.
     */
    private boolean shouldBuildSourceChildrenFor(nsIDOMNode child) {
        if (child != null && child.getNodeType() == nsIDOMNode.ELEMENT_NODE) {
            return true;
        }
        return false;
    }

    /**
     * Null on either side is skipped silently (printed only in DOM debug mode). With the
     * bidirectional map, putting a design node that is already paired removes its older source
     * key.
     */
    private void mapNodes(Node sourceChild, nsIDOMNode designChild) {
        if (sourceChild != null && designChild != null) {
            this.nodeMap.put(sourceChild, designChild);
        } else {
            if (WebDesigner3Plugin.DEBUG_DOM) {
                System.err.println("nodes were null: [source, "
                        + sourceChild + "], [" + designChild + "]");
            }
        }
    }

    /**
     * Removing by source key also drops the reverse entry, so the design node no longer resolves
     * to a source node.
     */
    private void unmapNodes(Node sourceChild, nsIDOMNode designChild) {
        this.nodeMap.remove(sourceChild);
    }

    /**
     * Returns null when the design node was never mapped or has been unmapped; callers treat null
     * as a node cut off from the source.
     */
    public Node getSourceNodeForDesignNode(nsIDOMNode child) {
        return (Node) nodeMap.getKey(child);
    }

    public nsIDOMNode getDesignNodeForSourceNode(Node org) {
        return (nsIDOMNode) nodeMap.get(org);
    }

    /**
     * Each source node type gets its own design form: elements and text are translated, comments
     * are copied, and CDATA, processing instructions and entity references become wd3_ placeholder
     * elements. Any other type, such as a doctype, throws a RuntimeException.
     */
    private nsIDOMNode createDesignNodeFromSource(Node sourceChild,
            nsIDOMDocument doc) {
        nsIDOMNode newChild = null;
        switch (sourceChild.getNodeType()) {
            case Node.ELEMENT_NODE:
                newChild = createDesignElementFromSource((Element) sourceChild,
                        doc);
                break;
            case Node.TEXT_NODE:
                newChild = createDesignTextNodeFromSource((Text) sourceChild,
                        doc);
                break;
            case Node.COMMENT_NODE:
                newChild = XPCOMUtil.getDOMNode(doc
                        .createComment(((Comment) sourceChild).getData()));
                break;
            case Node.CDATA_SECTION_NODE:
                newChild = createCDATA((CDATASection) sourceChild, doc);
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                newChild = createPI((ProcessingInstruction) sourceChild, doc);
                break;
            case Node.ENTITY_REFERENCE_NODE:
                newChild = createER((EntityReference) sourceChild, doc);
                break;
            default:
                throw new RuntimeException("DOMCoordinator#createDesignNodeFromSource"
                        + ": Node type " + DOMUtil.getPrintStringForNodeType(sourceChild) + "not supported.");
        }
        return newChild;
    }

    /**
     * For an entity reference named nbsp, this gives a wd3_entityReference element with
     * entityID="nbsp"; createSpecialSourceNode reads the name back out.
     */
    private nsIDOMNode createER(EntityReference entityReference,
            nsIDOMDocument doc) {
        nsIDOMElement commentTag = doc.createElement("wd3_entityReference");
        commentTag.setAttribute("entityID", entityReference
                .getNodeName());

        return XPCOMUtil.getDOMNode(commentTag);
    }

    /**
     * The target goes in an attribute and the data goes in a nested comment; getNestedText later
     * reads that first child back.
     */
    private nsIDOMNode createPI(ProcessingInstruction pi, nsIDOMDocument doc) {
        nsIDOMElement commentTag = doc.createElement("wd3_pi");
        commentTag.setAttribute("target", pi.getTarget());
        DOMCoordinatorUtils.addCommentWithData(commentTag, pi.getData(), doc);
        return XPCOMUtil.getDOMNode(commentTag);
    }

    /**
     * The CDATA text is kept in a nested comment, so the browser shows it neither as markup nor as
     * text.
     */
    private nsIDOMNode createCDATA(CDATASection cdataSection, nsIDOMDocument doc) {
        nsIDOMElement commentTag = doc.createElement("wd3_cdata");
        DOMCoordinatorUtils.addCommentWithData(commentTag, cdataSection
                .getData(), doc);
        return XPCOMUtil.getDOMNode(commentTag);
    }

    /**
     * The design tree only holds elements, text and comments, because source-only types were
     * turned into placeholder elements; any other type throws. The result is null for comments
     * that sit inside placeholders.
     */
    private Node createSourceNodeFromDesign(nsIDOMNode designChild, Document doc) {
        Node sourceNode = null;

        switch (designChild.getNodeType()) {
            case nsIDOMNode.ELEMENT_NODE:
                sourceNode = createSourceElementFromDesign(XPCOMUtil
                        .getDOMElement(designChild), doc);
                break;
            case nsIDOMNode.TEXT_NODE:
                sourceNode = createSourceTextNodeFromDesign(XPCOMUtil
                        .getDOMText(designChild), doc);
                break;
            case nsIDOMNode.COMMENT_NODE:
                nsIDOMComment comment = XPCOMUtil.getDOMComment(designChild);
                if (!ignoredComment(comment)) {
                    sourceNode = doc.createComment(comment.getData());
                }
                break;
            default:
                throw new RuntimeException("DOMCoordinator#createSourceNodeFromDesign" + ": Node type "
                    + DOMUtil.getPrintStringForNodeType(designChild) + "not supported."); //$NON-NLS-1$
        }
        return sourceNode;
    }

    /**
     * Comments nested in our script, processing instruction and CDATA
     * placeholders are not copied to the source.
     * 
     * @param comment
     * @return
     */
    private boolean ignoredComment(nsIDOMComment comment) {
        boolean ignored = false;
        nsIDOMNode parent = comment.getParentNode();
        // Names are compared ignoring case, so a placeholder still matches when the design DOM
        // reports its tag in upper case.
        if (parent != null && parent.getNodeType() == nsIDOMNode.ELEMENT_NODE) {
            String parentName = parent.getNodeName();
            ignored = "wd3_script".equalsIgnoreCase(parentName)
                    || "wd3_pi".equalsIgnoreCase(parentName)
                    || "wd3_cdata".equalsIgnoreCase(parentName);
        }
        return ignored;
    }

    /**
     * Post-increment: the first call returns "1", the next returns "2", and so on for the life of
     * the class.
     */
    public static String nextCustomTagSequence() {
        return String.valueOf(customTagSequence++);
    }

    /**
     * Order matters. Script is handled first by createSpecialDesignNode. Then a prefixed tag such
     * as h:form gets a design name from DOMCoordinatorUtils, and a tag named "!" becomes
     * wd3_alias. All other names are used unchanged.
     */
    private nsIDOMNode createDesignElementFromSource(Element sourceEl,
            nsIDOMDocument designDoc) {
        nsIDOMElement newDesignElement = null;

        nsIDOMNode specialNode = createSpecialDesignNode(sourceEl, designDoc);
        if (specialNode != null) {
            return specialNode;
        }

        String customTagName = null;
        if (sourceEl.getTagName().indexOf(':') >= 0) {
            customTagName = DOMCoordinatorUtils.getCustomTagNameForDesign(sourceEl,
                    getWebDesigner());
        } else if (sourceEl.getTagName().equals("!")) {
            customTagName = "wd3_alias";
        }

        newDesignElement = designDoc
                .createElement(customTagName != null ? customTagName : sourceEl
                        .getTagName());

        // Attributes are copied before wd3_tagname is set, so a source attribute with that name
        // cannot overwrite the recorded original tag.
        copyAttributesFromSource2Design(sourceEl, newDesignElement);
        if (customTagName != null) {
            // createSourceElementFromDesign reads this attribute to restore the original tag name
            // when writing back to source.
            newDesignElement.setAttribute("wd3_tagname", sourceEl.getTagName());
        }
        // The JSP marker is kept as an attribute so that createSourceElementFromDesign can set the
        // JSP flag on the new source element.
        if (sourceEl instanceof ElementImplForJSP && ((ElementImplForJSP) sourceEl).isJSPTag()) {
            newDesignElement.setAttribute("wd3_isjsp", Boolean.TRUE.toString());
        }

        return XPCOMUtil.getDOMNode(newDesignElement);
    }

    /**
     * Returns null for every element except script, which becomes a wd3_script element with the
     * same attributes.
     */
    private nsIDOMNode createSpecialDesignNode(Element sourceEl,
            nsIDOMDocument designDoc) {
        nsIDOMNode node = null;
        if ("script".equalsIgnoreCase(sourceEl.getNodeName())) {
            // mangle element content into comments
            nsIDOMElement newDesignElement = designDoc
                    .createElement("wd3_script");
            copyAttributesFromSource2Design(sourceEl, newDesignElement);
            NodeList childNodes = sourceEl.getChildNodes();
            // Content is moved into a comment only when the script has exactly one child; with
            // zero or several children the placeholder stays empty.
            if (childNodes.getLength() == 1) {
                DOMCoordinatorUtils.addCommentWithData(newDesignElement, childNodes
                        .item(0).getNodeValue(), designDoc);
            }

            node = XPCOMUtil.getDOMNode(newDesignElement);
        }
        return node;
    }

    /**
     * Copies each attribute through setDesignElementAttribute. When the design DOM rejects one
     * with an XPCOMException, it is stored as a numbered shadow pair. The counter starts at 1 for
     * each element, so the first rejected attribute becomes wd3__shadow_1 and wd3__shadow_value_1.
     */
    private void copyAttributesFromSource2Design(Element sourceEl,
            nsIDOMElement designEl) {
        NamedNodeMap attrs = sourceEl.getAttributes();
        if (attrs == null)
            return;

        int shadowCounter = 1;
        for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            String name = attr.getNodeName();
            String value = attr.getNodeValue();
            try {
                setDesignElementAttribute(designEl, name, value, sourceEl);
            } catch (XPCOMException e) {
                shadowCounter = setShadowAttributeForJSPScriptlet(designEl,
                        shadowCounter, name, value, e);
            }

        }
    }

    /**
     * Stores the rejected attribute as a numbered pair of shadow attributes.
     * 
     * @return the next shadow counter
     */
    private int setShadowAttributeForJSPScriptlet(nsIDOMElement designEl,
            int shadowCounter, String name, String value, XPCOMException e) {
        // The pair is stored only when the message contains that code after its first character;
        // otherwise the attribute is dropped and the counter stays the same.
        if (e.getMessage().indexOf("0x80530005") > 0) {
            // Post-increment on the second call, so both attributes share one number and the
            // caller gets the next free number back.
            designEl.setAttribute("wd3__shadow_" + shadowCounter, name);
            designEl.setAttribute("wd3__shadow_value_" + shadowCounter++,
                    value);
        }
        return shadowCounter;
    }

    /**
     * Appends the binding class to the class list. An empty class gives "b", and "a" gives "a b"
     * for a binding class "b".
     */
    private void addStaticBindingForElement(nsIDOMElement newEl, String bindingClass) {
        String currentClass = newEl.getAttribute("class");
        currentClass = Util.isNullOrEmpty(currentClass) ? bindingClass : currentClass + " " + bindingClass;
        if (WebDesigner3Plugin.DEBUG_CUSTOMTAGS) {
            System.out.println("Setting static binding class for element " +
                    newEl.getTagName() + ": " + bindingClass);
        }
        newEl.setAttribute("class", currentClass);
    }

    private Node createSourceElementFromDesign(nsIDOMElement designNode,
            Document sourceDoc) {
        designNode.getNodeName();
        // Placeholders (CDATA, processing instruction, entity reference, script) are rebuilt from
        // their wd3_ forms first; only other elements are created by name.
        Node newElement = createSpecialSourceNode(designNode, sourceDoc);

        if (newElement == null) {
            Element newSourceEl = sourceDoc
                    .createElement(designNode.hasAttribute("wd3_tagname") ? designNode
                            .getAttribute("wd3_tagname")
                            : designNode.getTagName());
            // Only a WST JSP element can take the JSP flag; for other element classes the marker
            // is ignored.
            if (Boolean.TRUE.toString().equals(
                    designNode.getAttribute("wd3_isjsp"))
                    && newSourceEl instanceof ElementImplForJSP) {
                ((ElementImplForJSP) newSourceEl).setJSPTag(true);
            }

            copyAttributes(designNode, newSourceEl);
            newElement = newSourceEl;
        }
        return newElement;
    }

    /**
     * Every attribute goes through setSourceElementAttribute, which drops names starting with
     * wd3_, shadow attributes included. A shadow name attribute is then resolved to its original
     * name and value, which are set directly and so are not filtered.
     */
    private void copyAttributes(nsIDOMElement designNode, Element newSourceEl) {
        nsIDOMNamedNodeMap attrs = designNode.getAttributes();
        if (attrs == null)
            return;

        for (int i = 0; i < attrs.getLength(); i++) {
            nsIDOMNode attr = attrs.item(i);
            String name = attr.getNodeName();
            setSourceElementAttribute(newSourceEl, name, attr.getNodeValue());
            // Only the name half of a pair triggers the copy, so each shadowed attribute is
            // written once and not once more for its value half.
            if (DOMCoordinatorUtils.isShadowAttr(name)
                    && !DOMCoordinatorUtils.isShadowAttrValue(name)) {
                String nameValue[] = DOMCoordinatorUtils.getShadowedAttrNameValue(name,
                        designNode);
                newSourceEl.setAttribute(nameValue[0], nameValue[1]);
            }
        }
    }

    /**
     * Turns each wd3_ placeholder made by the design builders back into its source form; any other
     * element returns null so the caller creates a plain element.
     */
    private Node createSpecialSourceNode(nsIDOMElement designEl,
            Document sourceDoc) {
        Node node = null;
        String tagName = designEl.getNodeName();
        if ("wd3_cdata".equalsIgnoreCase(tagName)) {
            node = sourceDoc.createCDATASection(getNestedText(designEl));
        } else if ("wd3_pi".equalsIgnoreCase(tagName)) {
            node = sourceDoc.createProcessingInstruction(designEl
                    .getAttribute("target"), getNestedText(designEl));
        } else if ("wd3_entityReference".equalsIgnoreCase(tagName)) {
            node = sourceDoc.createEntityReference(designEl
                    .getAttribute("entityID"));
        } else if ("wd3_script".equalsIgnoreCase(tagName)) {
            Element script = sourceDoc.createElement("script");
            copyAttributes(designEl, script);
            String text = getNestedText(designEl);
            // An empty placeholder gives a script with no text node, not one with empty text.
            if (text != null)
                script.appendChild(sourceDoc.createTextNode(text));
            node = script;
        }
        return node;
    }

    /**
     * Reads only the first child, which holds the nested comment, and HTML-unescapes its value;
     * returns null when the placeholder has no child.
     */
    private String getNestedText(nsIDOMElement designEl) {
        nsIDOMNode textNode = designEl.getChildNodes().item(0);
        return textNode != null ? StringEscapeUtils.unescapeHtml(textNode
                .getNodeValue()) : null;
    }

    /**
     * Aliased names are stored under their design alias. When class is set, the element's static
     * binding class is appended afterwards. An XPCOMException from setAttribute is not caught
     * here; callers catch it and store a shadow pair instead.
     */
    private void setDesignElementAttribute(nsIDOMElement domEl, String name,
            String value, Element sourceEl) {
        if (shouldIgnoreDesignAttr(domEl, name, value)) {
            return;
        } else {
            domEl.setAttribute(getDesignAttrFor(name), value);
            if ("class".equalsIgnoreCase(name)) {
                String staticBinding = DOMCoordinatorUtils.getStaticBindingForElement(
                        sourceEl, getWebDesigner());
                if (!Util.isNullOrEmpty(staticBinding)) {
                    addStaticBindingForElement(domEl, staticBinding);
                }
            }
        }
    }

    /**
     * The class value has the wd3 classes removed; when nothing is left, no class is written,
     * though an existing class attribute is not removed. Other names are un-aliased, so
     * alias_wd3_onclick is written as onclick.
     */
    private void setSourceElementAttribute(Element sourceEl, String name,
            String value) {
        if (shouldIgnoreSourceAttr(sourceEl, name, value)) {
            return;
        } else {
            if ("class".equalsIgnoreCase(name)) { // if we detect our special
                // classes, remove them before
                // adding to source
                String modifiedValue = DOMCoordinatorUtils.removeWD3Classes(value);
                if (!Util.isNullOrEmpty(modifiedValue)) {
                    sourceEl.setAttribute("class", modifiedValue);
                }
            } else {
                sourceEl.setAttribute(getSourceAttrFor(name), value);
            }
        }
    }

    /**
     * Returns null for text inside a script element, because that text already lives in the
     * wd3_script comment.
     */
    private nsIDOMNode createDesignTextNodeFromSource(Text domText,
            nsIDOMDocument designDoc) {
        nsIDOMNode newDomTextNode = null;
        if (!isIgnoredText(domText)) {
            newDomTextNode = XPCOMUtil.getDOMNode(designDoc
                    .createTextNode(translateSourceTextToDesign(domText)));
        }
        return newDomTextNode;
    }

    private boolean isIgnoredText(Text domText) {
        Node parent = domText.getParentNode();
        return parent != null
                && parent.getNodeType() == nsIDOMNode.ELEMENT_NODE
                && "script".equalsIgnoreCase(parent.getNodeName());

    }

    /**
     * Carriage returns become spaces, so "a\r\nb" is shown as "a \nb".
     */
    private String translateSourceTextToDesign(Text domText) {
        String data = domText.getData();
        return data.replaceAll("\r", " ");
    }

    /**
     * The node starts empty because setSourceTextNodeValue sets either its escaped source or its
     * plain value, depending on the parent.
     */
    private Node createSourceTextNodeFromDesign(nsIDOMText designText,
            Document doc) {
        String data = designText.getData();
        Text t = doc.createTextNode(""); // empty data as we set
        // valueSource later
        setSourceTextNodeValue(t, data, needsExcaping(designText));
        return t;
    }

    /**
     * Typed overload so the root elements can be paired without converting to nsIDOMNode at the
     * call site.
     */
    private void mapNodes(Element sourceEl, nsIDOMElement designEl) {
        mapNodes(sourceEl, XPCOMUtil.getDOMNode(designEl));
    }

    /**
     * Clears and releases the map; any sync call made afterwards throws a NullPointerException.
     */
    public void dispose() {
        if (nodeMap != null) {
            nodeMap.clear();
            nodeMap = null;
        }
    }

    /**
     * designNode is the parent that received domChild. A dropped file removes the design node and
     * hands the file to the drop action instead of copying it. Otherwise the new source node is
     * created, mapped and inserted in the same position, its subtree is built, and then behaviors
     * and custom attributes are applied. An unmapped parent makes the call return without doing
     * anything.
     */
    public void syncSourceForDesignNodeInsertion(nsIDOMNode domChild,
            nsIDOMNode designNode) {
        Node sourceNode = getSourceNodeForDesignNode(designNode);
        if (sourceNode == null) {
            return;
        }
        String droppedFile = DOMCoordinatorUtils.isDroppedFile(domChild, getWebDesigner());
        if (droppedFile != null) { // short-circuit dropping files to direct drop
            // action on the actual source file
            domChild.getParentNode().removeChild(domChild);
            FileDropAction.drop(new Path(droppedFile), getWebDesigner());
            return;
        }

        // Runs before the source copy is made, so whatever the helper changes on the design node
        // is carried into the source node.
        DOMCoordinatorUtils.fixImagePath(domChild, getWebDesigner());

        Document sourceDoc = null;
        if (sourceNode instanceof Document) {
            sourceDoc = (Document) sourceNode;
        } else {
            sourceDoc = sourceNode.getOwnerDocument();
        }

        Node newChild = createSourceNodeFromDesign(domChild, sourceDoc); // create
        // a source child
        mapNodes(newChild, domChild);

        nsIDOMNode nextSibling = domChild.getNextSibling();
        if (nextSibling == null) {
            sourceNode.appendChild(newChild); // append the new child to the
            // source document
        } else {
            // The new node goes before the next sibling's source counterpart, keeping both trees
            // in the same order. If that sibling is unmapped, the reference is null and DOM
            // insertBefore appends at the end.
            sourceNode.insertBefore(newChild, getSourceNodeForDesignNode(nextSibling));
        }
        buildSourceDOMChildren(domChild, newChild); // clone the design node's
        // children into the source
        // document
        if (newChild instanceof Element) {
            Element sourceElement = (Element) newChild;
            nsIDOMElement designElement = XPCOMUtil.getDOMElement(domChild);
            addDesignBehaviors(sourceElement, designElement);
            setCustomAttributesIfNeeded(sourceElement, designElement);
        }
    }

    /**
     * The pair is unmapped before the source node is detached. When the design parent has no
     * source counterpart, the source tree is left unchanged.
     */
    public void syncSourceForDesignNodeRemoval(nsIDOMNode domChild,
            nsIDOMNode parent) {
        Node node = getSourceNodeForDesignNode(domChild);
        Node sourceParent = getSourceNodeForDesignNode(parent);
        unmapNodes(node, domChild);
        if (sourceParent != null) {
            sourceParent.removeChild(node);
        }
    }

    public void syncSourceForDesignTextModification(nsIDOMText nsIDOMText,
            String value) {
        Node sourceNode = getSourceNodeForDesignNode(XPCOMUtil
                .getDOMNode(nsIDOMText));
        // Only design text that maps to source text is written back; text with no source partner
        // is ignored.
        if (sourceNode instanceof Text) {
            Text text = (Text) sourceNode;
            if (WebDesigner3Plugin.DEBUG_DOM)
                System.out.println("New text: " + value);
            nsIDOMNode parent = nsIDOMText.getParentNode();
            // Text is escaped unless its design parent's name starts with "jsp:"; with no parent
            // it is always escaped.
            setSourceTextNodeValue(text, value, parent == null
                    || !isCDATA(parent.getNodeName()));
        }
    }

    /**
     * A name-prefix test only: any element whose name starts with "jsp:" has its text written
     * unescaped.
     */
    private boolean isCDATA(String nodeName) {
        // TODO make it context-sensitive (i.e. based on the particular
        // parent node)
        return nodeName.startsWith("jsp:");
    }

    /**
     * Escaped text is written through setValueSource, which sets the raw source characters, so
     * "a<b" is stored in the file in its escaped form. Unescaped text goes through setNodeValue.
     * The cast requires a WST NodeImpl.
     */
    private void setSourceTextNodeValue(Text newNode, String value,
            boolean escape) {
        NodeImpl textNode = (NodeImpl) newNode;
        if (escape) {
            textNode.setValueSource(StringEscapeUtils.escapeHtml(value)
                    .toString());
        } else {
            textNode.setNodeValue(value);
        }
    }

    /**
     * Text is escaped unless its design parent maps to a source element whose name starts with
     * "jsp:". Text with no parent or with an unmapped parent is always escaped.
     */
    private boolean needsExcaping(nsIDOMText nsIDOMText) {
        nsIDOMNode parent = nsIDOMText.getParentNode();
        if (parent != null
                && parent.getNodeType() == nsIDOMNode.ELEMENT_NODE) {
            Node sourceParent = getSourceNodeForDesignNode(parent);
            if (sourceParent != null) {
                String parentName = sourceParent.getNodeName();
                return !parentName.startsWith("jsp:"); // don't escape if
                // inside JSP elements
            }
        }
        return true;
    }

    /**
     * Sync Design for source text modification but avoiding re-rendering of
     * design page.
     * 
     * @param sourceNode
     * @param value
     */
    public void syncDesignForSourceTextModification(Text sourceNode,
            String value) {
        // Script text has no design counterpart, because createDesignTextNodeFromSource returns
        // null for it, so the script case is handled through the parent in the else branch.
        nsIDOMNode designNode = getDesignNodeForSourceNode(sourceNode);
        Node sourceParent = sourceNode.getParentNode();
        if (designNode != null) {
            nsIDOMText domText = XPCOMUtil.getDOMText(designNode);
            if (domText != null) {
                domText.setData(value);
            }
            // Besides the text node, a style element's design copy is refreshed through
            // WebDesigner3Util so the new rules take effect.
            if (sourceParent != null
                    && "style".equalsIgnoreCase(sourceParent.getNodeName())) {
                nsIDOMNode designParent = getDesignNodeForSourceNode(sourceParent);
                if (designParent != null) {
                    WebDesigner3Util.updateDesignStyleElementText(designParent,
                            value);
                }
            }
        } else if (sourceParent != null
                && "script".equalsIgnoreCase(sourceParent.getNodeName())) {
            nsIDOMNode designParent = getDesignNodeForSourceNode(sourceParent);
            if (designParent != null) {
                // The old comment is removed before a new one is added, so the placeholder always
                // holds a single comment that getNestedText reads.
                if (designParent.getChildNodes().getLength() > 0)
                    designParent.removeChild(designParent.getChildNodes()
                            .item(0));
                DOMCoordinatorUtils.addCommentWithData(XPCOMUtil
                        .getDOMElement(designParent), sourceNode.getData(),
                        designParent.getOwnerDocument());
            }
        }
    }

    /**
     * Syncs source for design attribute changed.
     * 
     * @param domNode
     * @param name
     * @param value
     * @param modification
     */
    public void syncSourceForDesignAttrChanged(nsIDOMNode domNode, String name,
            String value, int modification) {
        // Only element targets are handled. Addition and modification go through the ignore and
        // alias rules; removal drops the un-aliased name directly. Any other modification code
        // changes nothing.
        Node sourceNode = getSourceNodeForDesignNode(domNode);
        if (sourceNode instanceof Element) {
            Element sourceEl = (Element) sourceNode;
            if (modification == MutationEvent.ADDITION
                    || modification == MutationEvent.MODIFICATION) {
                setSourceElementAttribute(sourceEl, getSourceAttrFor(name),
                        value);
            } else if (modification == MutationEvent.REMOVAL) {
                sourceEl.removeAttribute(getSourceAttrFor(name));
            }
        }
    }

    /**
     * Writes the new value to the design element. If the design DOM rejects it, the value is
     * stored as a shadow pair numbered one above the highest existing shadow number. Custom
     * attributes are re-derived at the end in every case where a design node exists.
     */
    public void syncDesignForSourceAttrChanged(Element srcEl, String name,
            String value) throws DOMException {
        nsIDOMNode designNode = getDesignNodeForSourceNode(srcEl);
        // An unmapped source element is skipped rather than treated as an error.
        if (designNode == null) { // node has been disconnected from source
            return;
        }

        nsIDOMElement designEl = XPCOMUtil.getDOMElement(designNode);

        if (designEl != null) {
            try {
                setDesignElementAttribute(designEl, name, value, srcEl);
            } catch (XPCOMException e) { // could be a JSP attribute
                nsIDOMNamedNodeMap attrs = designEl.getAttributes();
                // Starting at 0 means an element with no shadows gets the number 1, the same as in
                // copyAttributesFromSource2Design.
                int shadowNumber = 0;
                if (attrs != null) { // determine max number of added shadow
                    // attributes
                    for (int i = 0; i < attrs.getLength(); i++) {
                        String attrName = attrs.item(i).getNodeName();
                        if (DOMCoordinatorUtils.isShadowAttr(attrName)) {
                            // For wd3__shadow_1 and wd3__shadow_2 the suffixes are 1 and 2, so the
                            // new pair gets 3; suffixes that are not integers are skipped.
                            String number = attrName.substring(
                                    "wd3__shadow_".length(), attrName.length());
                            try {
                                shadowNumber = Math.max(shadowNumber, Integer
                                        .parseInt(number));
                            } catch (NumberFormatException ex) { // safe;
                            // suffix was not a number
                            }
                        }
                    }

                }
                setShadowAttributeForJSPScriptlet(designEl, shadowNumber + 1,
                        name, value, e);
            }

        }

        setCustomAttributesIfNeeded(srcEl, designEl);
    }

    /**
     * A null name is always ignored. Then come the fixed name set, the Mozilla-internal prefixes,
     * the wd3_ prefix and style values holding -moz-binding. Last come the per-element name/value
     * pairs, looked up by lower-cased local name.
     */
    private boolean shouldIgnoreSourceAttr(Element el, String name, String value) {
        if (name == null)
            return true;

        if (ignoredSourceAttrs.contains(name))
            return true;

        if (name.startsWith("_moz_"))
            return true; // Mozilla editor attributes
        if (name.startsWith("-moz-"))
            return true; // Mozilla editor attributes
        if (name.startsWith("_moz-"))
            return true; // Mozilla editor attributes
        if (name.startsWith("wd3_"))
            return true; // don't serialize our design-time attributes
        if (name.equalsIgnoreCase("style")
                && value != null
                && value.indexOf("-moz-binding") != -1)
            return true; // don't serialize old dynamic attributes

        // getLocalName is lower-cased before the lookup, so BR and br use the same entry.
        String attrNameValues[] = (String[]) ignoredSourceAttrVals
                .get(el.getLocalName().toLowerCase());
        if (attrNameValues != null) {
            // The array holds pairs, so it steps by two and reads index i as a name and i + 1 as a
            // value.
            for (int i = 0; i < attrNameValues.length; i += 2) {
                String attrName = attrNameValues[i];
                String attrValue = attrNameValues[i + 1];
                if (attrName.equalsIgnoreCase(name)) {
                    // An empty paired value means any value of that attribute is dropped;
                    // otherwise only that exact value, compared ignoring case.
                    if (Util.isNullOrEmpty(attrValue)
                            || attrValue.equalsIgnoreCase(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean shouldIgnoreDesignAttr(nsIDOMElement el, String name,
            String value) {
        if (ignoredDesignAttrs.contains(name))
            return true;
        return false;
    }

    /**
     * Syncs Source selection when Design cursor changed.
     * 
     * @param anchor
     * @param focus
     */
    public void syncSourceForDesignSelectionChanged(nsIDOMRange anchor,
            nsIDOMRange focus) {
        TextSelection anchorSelection = null, focusSelection = null;
        if (anchor != null) {
            anchorSelection = getSourceSelectionForRange(anchor);
        }
        if (focus != null) {
            focusSelection = getSourceSelectionForRange(focus);
        }

        int newOffset = 0, newLength = 0, focusLength = 0;

        if (anchorSelection != null) {
            newOffset = anchorSelection.getOffset();
        }

        if (focusSelection != null) {
            focusLength = focusSelection.getLength();
        } else if (anchorSelection != null) {
            focusLength = anchorSelection.getLength();
        }

        newLength = focusLength;
        getSrcEditSystem().setSourceSelection(newOffset, newLength);
    }

    /**
     * Create an equivalent source selection for design range.
     * 
     * @param designRange
     * @return
     */
    protected TextSelection getSourceSelectionForRange(nsIDOMRange designRange) {
        TextSelection selection = null;
        nsIDOMNode startContainer = designRange.getStartContainer();
        nsIDOMNode endContainer = designRange.getEndContainer();

        if (WebDesigner3Plugin.DEBUG_SELECTION) {
            System.out.println("getSourceSelectionForRange()");
            printDebug("Design start container", startContainer);
            printDebug("Design end container", endContainer);
        }

        try {
            IDOMNode sourceStartNode = (IDOMNode) getSourceNodeForDesignNode(startContainer);
            IDOMNode sourceEndNode = null;
            // When both ends share a container, the map is read only once.
            if (startContainer == endContainer)
                sourceEndNode = sourceStartNode;
            else
                sourceEndNode = (IDOMNode) getSourceNodeForDesignNode(endContainer);

            if (WebDesigner3Plugin.DEBUG_SELECTION) {
                printDebug("Source start container", sourceStartNode);
                printDebug("Source end container", sourceEndNode);
            }

            int sourceStart = 0, sourceEnd = 0;

            if (sourceStartNode.getNodeType() == IDOMNode.ELEMENT_NODE) {
                sourceStart = getSelectionStartForElement(designRange,
                        sourceStartNode);
            } else if (sourceStartNode.getNodeType() == IDOMNode.TEXT_NODE) {
                sourceStart = getSelectionStartForText(designRange,
                        sourceStartNode);
            }

            if (sourceEndNode.getNodeType() == IDOMNode.ELEMENT_NODE) {
                sourceEnd = getSelectionEndForElement(designRange, sourceEndNode);
            } else if (sourceEndNode.getNodeType() == IDOMNode.TEXT_NODE) {
                sourceEnd = getSelectionEndForText(designRange, sourceEndNode);
            }

            // sourceStart and sourceEnd are passed straight to the TextSelection constructor, so
            // the selection's second value is sourceEnd itself.
            selection = new TextSelection(sourceStart, sourceEnd);

            if (WebDesigner3Plugin.DEBUG_SELECTION) {
                System.out.println("Source range: [" + selection.getOffset()
                        + ", " + selection.getLength() + "]");
            }
        } catch (Exception e) {
            if (WebDesigner3Plugin.DEBUG_SELECTION) {
                WebDesigner3Plugin.getDefault().log(IStatus.INFO,
                        "Could not find source nodes for selection.", e);
            }
        }

        return selection;
    }

    /**
     * The three overloads pick the right string form for each node kind; a null label or null node
     * prints nothing.
     */
    private void printDebug(String msg, Node node) {
        if (msg == null || node == null) {
            return;
        }
        System.out.println(MessageFormat.format(DEBUG_PATTERN, new Object[] {
                msg, node == null ? null : node.getNodeName(), node }));
    }

    private void printDebug(String msg, nsIDOMNode node) {
        if (msg == null || node == null) {
            return;
        }
        System.out.println(MessageFormat.format(DEBUG_PATTERN, new Object[] {
                msg, node.getNodeName(), node + "-->" + node.getNodeValue() }));
    }

    private void printDebug(String msg, IDOMNode node) {
        if (msg == null || node == null) {
            return;
        }
        System.out.println(MessageFormat.format(DEBUG_PATTERN, new Object[] {
                msg, node == null ? null : node.getNodeName(), node }));
    }

    /**
     * The design end offset is used as a child index into the source element. Example with 3
     * source children: offset 1 gives child 1's start offset, and offset 5 gives child 2's end
     * offset. An element with no children gives the start of its end tag.
     */
    protected int getSelectionEndForElement(nsIDOMRange designRange,
            IDOMNode sourceEndNode) {
        int offset = designRange.getEndOffset();
        NodeList children = sourceEndNode.getChildNodes();
        int childCount = children.getLength();
        if (childCount == 0) {
            return sourceEndNode.getEndStructuredDocumentRegion().getStartOffset();
        }

        if (offset < childCount) {
            return ((IDOMNode)children.item(offset)).getStartOffset();
        } else {
            return ((IDOMNode)children.item(childCount - 1)).getEndOffset();
        }
    }

    /**
     * Returns Selection Start Offset for DOM elements.
     * 
     * @param designRange
     * @param sourceStartNode
     * @return
     */
    protected int getSelectionStartForElement(nsIDOMRange designRange,
            IDOMNode sourceStartNode) {
        int offset = designRange.getStartOffset();
        NodeList children = sourceStartNode.getChildNodes();
        int childCount = children.getLength();

        if (childCount == 0) {
            return sourceStartNode.getStartStructuredDocumentRegion().getEndOffset(); //TODO: wrong for src like a><div></div> </a>
        }

        if (offset < childCount) {
            return ((IDOMNode)children.item(offset)).getStartOffset();
        } else {
            return ((IDOMNode)children.item(childCount - 1)).getEndOffset();
        }
    }

    /**
     * The source offset is the escaped prefix's length plus the text node's start offset; a
     * 6-character escaped prefix in a node starting at 100 gives 106.
     */
    protected int getSelectionEndForText(nsIDOMRange designRange,
            IDOMNode sourceEndNode) {
        IDOMText sourceText = (IDOMText) sourceEndNode;
        int offset = designRange.getStartOffset();
        // offset + (end - offset) is simply the end offset. The text up to the end is escaped so
        // its length counts the source characters, for example "a<b" becomes "a&lt;b", which is 6
        // long, not 3.
        String before = StringEscapeUtils.escapeHtml(sourceText.substringData(
                0, offset + (designRange.getEndOffset() - offset)));
        // TODO: deal with chars
        return before.length() + sourceEndNode.getStartOffset();
    }

    /**
     * Offset 0 maps straight to the node's start. Otherwise the escaped prefix length is added to
     * the start, so escaped characters count for their full length in the source.
     */
    protected int getSelectionStartForText(nsIDOMRange designRange,
            IDOMNode sourceStartNode) {
        IDOMText sourceText = (IDOMText) sourceStartNode;

        int offset = designRange.getStartOffset();
        if (offset == 0) {
            return sourceStartNode.getStartOffset();
        }

        String before = StringEscapeUtils.escapeHtml(sourceText.substringData(0, offset));

        // TODO: deal with chars
        return before.length() + sourceStartNode.getStartOffset();
    }

    /**
     * Plain holder with the same getters as nsIDOMRange, but for source nodes. Unset containers
     * stay null and unset offsets stay 0.
     */
    private static class Range {

        private IDOMNode start, end;
        private int startOffset, endOffset;

        public void setStart(IDOMNode container, int offset) {
            this.start = container;
            this.startOffset = offset;
        }

        public IDOMNode getStartContainer() {
            return start;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public void setEnd(IDOMNode container, int offset) {
            this.end = container;
            this.endOffset = offset;
        }

        public IDOMNode getEndContainer() {
            return end;
        }

        public int getEndOffset() {
            return endOffset;
        }
    }

    /**
     * Turns the source text selection into a source-node range, maps its containers to design
     * nodes and selects that range in the editor. Unmapped ends fall back to the body's design
     * node. The method returns without selecting when there is no editor or no end can be mapped,
     * and editor errors are only logged in debug mode.
     */
    public void syncDesignForSourceSelection(ITextSelection sourceSelection) {
        MozillaEditor mozEditor = getDesignEditSystem().getMozillaEditor();
        if (mozEditor == null) {
            return;
        }
        
        int start = sourceSelection.getOffset();
        // The end is an absolute document offset: offset plus length.
        int end = start + sourceSelection.getLength();

        IDOMModel model = getSrcEditSystem().getSourceModel();
        IDOMDocument doc = getSrcEditSystem().getSourceDocument();

        Range newRange = new Range();
        IDOMNode body = DOMUtil.findFirstNodeNamed(doc, "BODY");

        // Start must be computed first, because a zero-length selection makes the end copy the
        // start's container and offset.
        calculateSourceRangeStart(start, model, newRange, body);
        calculateSourceRangeEnd(end, model, newRange, body, sourceSelection);

        nsIDOMNode startDesignNode = getDesignNodeForSourceNode(newRange
                .getStartContainer());
        nsIDOMNode endDesignNode = getDesignNodeForSourceNode(newRange
                .getEndContainer());

        int startOffset = newRange.getStartOffset();
        int endOffset = newRange.getEndOffset();
        if (body != null) {
            if (startDesignNode == null) {
                startDesignNode = getDesignNodeForSourceNode(body);
                startOffset = 0;
            }
            if (endDesignNode == null) {
                endDesignNode = getDesignNodeForSourceNode(body);
                // The body's last child index, never below 0, so an empty body gives offset 0.
                endOffset = Math.max((int) endDesignNode.getChildNodes().getLength() - 1, 0);
            }
        }

        if (startDesignNode == null || endDesignNode == null) {
            return;
        }

        nsIDOMRange range = mozEditor.createDOMRange();
        range.setStart(startDesignNode, startOffset);
        range.setEnd(endDesignNode, endOffset);

        try {
            mozEditor.setSelection(range, true);
        } catch (Exception e) {
            if (WebDesigner3Plugin.DEBUG_SELECTION) {
                WebDesigner3Plugin.getDefault().log(IStatus.INFO,
                        "", e);
            }
        }
    }

    /**
     * Converts an absolute source offset into a (container, index) end. A zero-length selection
     * collapses onto the start. An offset with no region, the body itself, or a position outside
     * the body clamps to the body. Inside script or style, the end goes after that element. Text
     * is converted character by character, and a tag gives an index in its parent.
     */
    private void calculateSourceRangeEnd(int selectionEnd, IDOMModel model,
            Range newRange, IDOMNode body, ITextSelection selection) {
        
        if( selection.getLength() == 0 ) {
        	newRange.setEnd(newRange.getStartContainer(),newRange.getStartOffset());
        	return;
        }

        IndexedRegion endIndexRegion = model.getIndexedRegion(selectionEnd);

        // When no region is found and there is no BODY, the end is left unset.
        if (endIndexRegion == null) {
            // With no region and no body, the range end is left null, and the caller's mapping
            // then fails unless the body fallback applies.
            if (body != null) {
                newRange.setEnd(body, Math.max(body.getChildNodes()
                        .getLength() - 1, 0));
            }
            return;
        }

        IDOMNode endNode = (IDOMNode) endIndexRegion;
        if (body != null) {
            if (endNode.equals(body)) {
                newRange.setEnd(body, Math.max(body.getChildNodes().getLength() - 1, 0));
                return;
            }
            // A negative result clamps the end to body index 0, a positive one to the body's last
            // child index, and zero continues to the checks below.
            int relationship = DOMUtil.comparePositions(
                    body, endNode);
            if (relationship < 0) {
                newRange.setEnd(body, 0);
                return;
            } else if (relationship > 0) {
                newRange.setEnd(body, Math.max(body.getChildNodes()
                        .getLength() - 1, 0));
                return;
            }
        }

        Set noJavaScript = new HashSet();
        noJavaScript.add("script");
        noJavaScript.add("style");

        IDOMNode parentExcluded = DOMUtil.getParentNodeNamed(endNode,
                noJavaScript);
        if (parentExcluded != null) {
            IDOMNode p = (IDOMNode) parentExcluded
                    .getParentNode();
            int offset = DOMUtil.getChildNodeOffsetForParent(p,
                    parentExcluded);
            // The end goes just after the script or style element, limited to the parent's last
            // index: index 2 of 5 gives 3, and index 3 of 4 gives min(4, 3) = 3.
            newRange.setEnd(p, Math.min(offset + 1, p
                    .getChildNodes().getLength() - 1));
        } else if (endNode instanceof IDOMText) {
            IDOMText sourceEndText = (IDOMText) endNode;
            int offset = selectionEnd - sourceEndText.getStartOffset();
            int designOffset = 0;
            // Walks the text's regions and counts an entity or character reference as one design
            // character. For "a&amp;b" starting at 10 with end 17, the offset is 7: "a" gives 1,
            // "&amp;" adds 1, and "b" adds 1, for a design offset of 3. Offsets of 0 or 1 are used
            // as they are.
            if (offset > 1) {
                IStructuredDocumentRegion region = sourceEndText
                        .getFirstStructuredDocumentRegion();
                int realOffset = offset;
                while (realOffset > 0) {
                    if (isSingleCharEntityRegion(region)) {
                        designOffset++;
                    } else {
                        designOffset += Math.min(region.getLength(),
                                realOffset);
                    }
                    realOffset -= region.getLength();
                    region = region.getNext();
                }
            } else {
                designOffset = offset;
            }
            newRange.setEnd(sourceEndText, designOffset);
        } else { // not text, eg tag
            IDOMNode p = (IDOMNode) endNode
                    .getParentNode();
            int siblings = p.getChildNodes().getLength();
            int offset = DOMUtil.getChildNodeOffsetForParent(p,
                    endNode);

            // With a next sibling, the end goes after the node; a sole child gives index 1; the
            // last of several siblings keeps its own index. For example, index 2 of 3 gives 2.
            if (offset + 1 < siblings) {
                newRange.setEnd(p, offset + 1);
            } else if (offset == 0 && siblings == 1) {
                newRange.setEnd(p, offset + 1);
            } else {
                newRange.setEnd(p, offset);
            }
        }
    }

    /**
     * Mirrors calculateSourceRangeEnd for the start. Positions outside the body, or with no
     * region, clamp to the body. Inside script or style, the start goes before that element. Text
     * offsets are converted region by region. For a tag, the start goes after its last child when
     * the offset sits exactly at that child's end, and otherwise before the tag in its parent.
     */
    private void calculateSourceRangeStart(int selectionStart, IDOMModel model,
            Range newRange, IDOMNode body) {
        IndexedRegion startIndexRegion = model
                .getIndexedRegion(selectionStart);
        if (startIndexRegion == null) {
            if (body != null) {
                newRange.setStart(body, 0);
            }
            return;
        }

        IDOMNode startNode = (IDOMNode) startIndexRegion;
        if (body != null) {
            if (startNode.equals(body)) {
                newRange.setStart(body, 0);
                return;
            }
            int relationship = DOMUtil.comparePositions(
                    body, startNode);
            if (relationship < 0) {
                newRange.setStart(body, 0);
                return;
            } else if (relationship > 0) {
                newRange.setStart(body, Math.max(body.getChildNodes()
                        .getLength() - 1, 0));
                return;
            }
        }

        Set noJavaScript = new HashSet();
        noJavaScript.add("script");
        noJavaScript.add("style");
        IDOMNode parentExcluded = DOMUtil.getParentNodeNamed(startNode,
                noJavaScript);
        if (parentExcluded != null) {
            IDOMNode p = (IDOMNode) parentExcluded
                    .getParentNode();
            newRange.setStart(p, DOMUtil.getChildNodeOffsetForParent(p,
                    parentExcluded));
        } else if (startNode instanceof IDOMText) {
            IDOMText sourceStartText = (IDOMText) startNode;
            int offset = 0;
            int realOffset = selectionStart - sourceStartText.getStartOffset();
            // An entity counts as one character only when the offset lies past its whole region.
            // In "a&amp;b" starting at 10, offset 12 (inside the entity) gives 1: "a" counts, the
            // entity does not, so the start stays before '&'.
            if (realOffset > 1) {
                IStructuredDocumentRegion region = sourceStartText
                        .getFirstStructuredDocumentRegion();
                while (realOffset > 0) {
                    if (isSingleCharEntityRegion(region)) {
                        if (realOffset > region.getLength()) {
                            offset++;
                        }
                    } else {
                        offset += Math.min(region.getLength(), realOffset);
                    }
                    realOffset -= region.getLength();
                    region = region.getNext();
                }
            } else {
                offset = realOffset;
            }
            newRange.setStart(sourceStartText, offset);
        } else { // not text
            // A tag with no children has a null last child, so it always takes the branch that
            // places the start before it in its parent.
            Node lastChild = startNode.getLastChild();
            if (lastChild instanceof IDOMNode
                    && ((IDOMNode)lastChild).getEndOffset() == selectionStart) {
                newRange.setStart(startNode, startNode.getChildNodes()
                        .getLength());
            } else {
                IDOMNode p = (IDOMNode) startNode.getParentNode();
                newRange.setStart(p, DOMUtil.getChildNodeOffsetForParent(p,
                        startNode));
            }
        }
    }

    /**
     * Entity references and numeric character references each stand for one design character in
     * the offset conversion.
     */
    private boolean isSingleCharEntityRegion(IStructuredDocumentRegion region) {
        String type = region.getType();
        if (!(type.equals("XML_ENTITY_REFERENCE") || type
                .equals("XML_CHAR_REFERENCE")))
            return false;
        return true;
    }

    /**
     * @param node
     * @throws DOMException
     */
    public void syncDesignForSourceStructureModification(Node node)
            throws DOMException {
        nsIDOMNode designNode = getDesignNodeForSourceNode(node);
        if (designNode == null) {
            throw new DOMException(node, null, DOMException.DESIGN_NODE_NOT_FOUND);
        }
        DOMUtil.removeChildNodes(XPCOMUtil.getDOMNode(designNode));
        buildDesignDOMChildren(node, designNode);
    }

    /**
     * Sets wd3_renderedURL and a src shadow when WebDesigner3Util reports a rendered URL, and
     * otherwise removes it so an old URL does not linger. Separately it shadows a non-empty img
     * src and a non-empty a href.
     */
    private void setCustomAttributesIfNeeded(Element srcEl,
            nsIDOMElement designEl) {
        String renderedURL = WebDesigner3Util.getRenderedURLFor(srcEl,
                getWebDesigner());
        if (!Util.isNullOrEmpty(renderedURL)) {
            if (WebDesigner3Plugin.DEBUG) {
                System.out.println(srcEl.getTagName() + ": "
                        + "wd3_renderedURL" + "=" + renderedURL);
            }
            designEl.setAttribute("wd3_renderedURL",
                    renderedURL);
            DOMCoordinatorUtils.setShadowAttr(srcEl, designEl, "src");
        } else {
            designEl.removeAttribute("wd3_renderedURL");
        }

        if ("img".equalsIgnoreCase(srcEl.getTagName())
                && !Util.isNullOrEmpty(srcEl.getAttribute("src"))) {
            DOMCoordinatorUtils.setShadowAttr(srcEl, designEl, "src");
        }
        if (srcEl.getTagName().equalsIgnoreCase("a")
                && !Util.isNullOrEmpty(srcEl.getAttribute("href"))) {
            DOMCoordinatorUtils.setShadowAttr(srcEl, designEl, "href");
        }
    }

    /**
     * @param sourceNode
     * @param name
     * @throws DOMException
     */
    public void syncDesignForSourceAttrRemoved(Element sourceNode, String name)
            throws DOMException {
        nsIDOMNode designNode = getDesignNodeForSourceNode(sourceNode);
        if (designNode == null) {
            return;
        }
        nsIDOMElement designEl = XPCOMUtil.getDOMElement(designNode);
        if (designEl != null) {
            if (!shouldIgnoreDesignAttr(designEl, name, null)) {
                if ("class".equals(name)) {
                    String staticBinding = DOMCoordinatorUtils.getStaticBindingForElement(
                            sourceNode, getWebDesigner());
                    if (!Util.isNullOrEmpty(staticBinding)) {
                        designEl.setAttribute("class",  staticBinding);
                    } else {
                        designEl.removeAttribute(name);
                    }
                } else if (designEl.hasAttribute(getDesignAttrFor(name))) {
                    designEl.removeAttribute(getDesignAttrFor(name));
                } else {
                    nsIDOMNamedNodeMap attrs = designEl.getAttributes();
                    if (attrs != null) { // detect indexes of attributes to be
                        // removed
                        for (int i = 0; i < attrs.getLength(); i++) {
                            String attrName = attrs.item(i).getNodeName();
                            if (DOMCoordinatorUtils.isShadowAttr(attrName)) {
                                String nameValue[] = DOMCoordinatorUtils.getShadowedAttrNameValue(
                                        attrName, designEl);
                                if (name.equals(nameValue[0])) {
                                    designEl.removeAttribute(attrName);
                                }
                            }
                        }
                    }
                }
            }
        }

        setCustomAttributesIfNeeded(sourceNode, designEl);
    }

    /**
     * @param flattenedNodes
     */
    public void rebuildDesignNodesFromSource(nsIDOMNode[] flattenedNodes) {
        if (WebDesigner3Plugin.DEBUG_DOM) {
            System.out.println("================Number of design nodes going to be rebuilt: " + flattenedNodes.length + "=================================");
        }
        nsIDOMNode commonParent = DOMUtil.findCommonParentNode(flattenedNodes);
        if (commonParent == null) {
            for (int i = 0; i < flattenedNodes.length; i++) {
                nsIDOMNode designNode = flattenedNodes[i];
                Node sourceNode = getSourceNodeForDesignNode(designNode);
                if (sourceNode != null) {
                    if (WebDesigner3Plugin.DEBUG_DOM) {
                        System.out.println("Rebuilding DesignNode from Source: " + sourceNode.getNodeName());
                    }
                    DOMUtil.removeChildNodes(designNode);
                    buildDesignDOMChildren(sourceNode, designNode);
                }
            }
        } else {
            Node sourceNode = getSourceNodeForDesignNode(commonParent);
            if (sourceNode != null) {
                if (WebDesigner3Plugin.DEBUG_DOM) {
                    System.out.println("Rebuilding DesignNode from Source: " + sourceNode.getNodeName());
                }
                DOMUtil.removeChildNodes(commonParent);
                buildDesignDOMChildren(sourceNode, commonParent);
            }
        }
    }

    /**
     * @param sourceNode
     * @param data
     * @throws DOMException
     */
    public void syncDesignForSourceCDATAModification(CDATASection sourceNode,
            String data) throws DOMException {
        nsIDOMNode designNode = getDesignNodeForSourceNode(sourceNode);
        if (designNode != null) {
            nsIDOMElement designElement = XPCOMUtil.getDOMElement(designNode);
            if (designElement != null) {
                if (designElement.getChildNodes().getLength() > 0) {
                    designElement.removeChild(designElement.getFirstChild());
                }
                DOMCoordinatorUtils.addCommentWithData(designElement, data,
                        designElement.getOwnerDocument());
            }
        }
    }

    /**
     * Looks the name up lower-cased, so "onClick" gives alias_wd3_onclick; a name that is not
     * listed is returned with its original case.
     */
    private String getDesignAttrFor(String name) {
        String result = (String) aliasedDesignAttrs.get(name
                .toLowerCase());
        return result == null ? name : result;
    }

    /**
     * Reverse lookup: alias_wd3_onclick gives onclick, and any name that is not an alias is
     * returned unchanged.
     */
    private String getSourceAttrFor(String name) {
        String result = (String) aliasedDesignAttrs
                .getKey(name.toLowerCase());
        return result == null ? name : result;
    }

    /**
     * @return Returns the webDesigner.
     */
    public WebDesigner3 getWebDesigner() {
        return webDesigner;
    }

    /**
     * Returns null when no WebDesigner3 was given, so every sync method needs a non-null designer.
     */
    public DesignEditSystem getDesignEditSystem() {
        if (webDesigner != null) {
            return webDesigner.getDesignEditSystem();
        }
        return null;
    }

    public SourceEditSystem getSrcEditSystem() {
        if (webDesigner != null) {
            return webDesigner.getSrcEditSystem();
        }
        return null;
    }

    /**
     * Appends the static binding class, attaches the dynamic binding when a manager exists, and
     * records selection help in wd3_selection_help. Callers run this after the element's children
     * are built.
     */
    private void addDesignBehaviors(Element sourceEl, nsIDOMElement designElement) {
        String staticBinding = DOMCoordinatorUtils.getStaticBindingForElement(sourceEl,
                getWebDesigner());
        if (staticBinding != null) {
            addStaticBindingForElement(designElement, staticBinding);
        }
        DynamicBindingManager dbMgr = getDesignEditSystem().getBindingManager();
        if (dbMgr != null) {
            dbMgr.attachBinding(designElement);
        }
        String selectionHelp = DOMCoordinatorUtils.getSelectionHelp(sourceEl,
                getWebDesigner());
        if (selectionHelp != null) {
            if (WebDesigner3Plugin.DEBUG_SELECTION) {
                System.out.println("Setting need selection help=" +
                        selectionHelp + " for " + sourceEl.getTagName());
            }
            designElement.setAttribute("wd3_selection_help", selectionHelp);
        }
    }

    /**
     * @param designNode
     * @throws DOMException
     */
    public void syncSourceForDesignNodeRebuildChildren(nsIDOMNode designNode)
            throws DOMException {
        Node sourceNode = getSourceNodeForDesignNode(designNode);
        if (sourceNode == null) { // node has been disconnected from source
            throw new DOMException(null, designNode, DOMException.SOURCE_NODE_NOT_FOUND);
        }
        DOMUtil.removeChildNodes(sourceNode);
        buildSourceDOMChildren(designNode, sourceNode);
    }
}

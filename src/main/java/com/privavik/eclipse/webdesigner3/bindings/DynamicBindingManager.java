/*
 * Creates and configures one Velocity engine, then attaches JSF element bindings to a Mozilla
 * design document. setDocument walks the elements below the body and asks createBindingFor for a
 * binding chosen from each element's wd3_tagname attribute. handleEvent does the same for each
 * single inserted node. Bindings whose bind call succeeds are kept in a map keyed by their
 * element, and that map is emptied when the document is set to null. The bindings call back into
 * this manager for the template engine, the output folder and the mapping between design and
 * source nodes held by the editor's DOM coordinator.
 */
package com.privavik.eclipse.webdesigner3.bindings;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.DOMNodeInsertedEvent;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.velocity.app.VelocityEngine;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMDocumentTraversal;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMEventListener;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeFilter;
import org.mozilla.xpcom.nsIDOMTreeWalker;
import org.mozilla.xpcom.nsISupports;
import org.w3c.dom.Node;

/**
 * Manages dynamic bindings for a document. Is responsible for initiating
 * bindings.
 */
public class DynamicBindingManager implements nsIDOMNodeFilter,
        nsIDOMEventListener {
    /**
     * Maps each design element to the binding that bound successfully for it; a later successful
     * bind for the same element replaces the earlier entry.
     */
    private HashMap bindings;
    private VelocityEngine templateEngine;
    private nsIDOMDocument document;
    private WebDesigner3 webDesigner;

    /**
     * Engine properties must be set before init; an init failure is only logged and does not stop
     * construction.
     */
    public DynamicBindingManager(WebDesigner3 webDesigner) {
        this.webDesigner = webDesigner;
        this.bindings = new HashMap();
        this.templateEngine = new VelocityEngine();
        configureEngineBeforeInit();
        try {
            this.templateEngine.init();
        } catch (Exception e) {
            WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
        }
    }

    /**
     * A non-null document has its bindings added on top of any already in the map; only a null
     * document clears the map. The field is assigned after the traversal.
     */
    public void setDocument(nsIDOMDocument document) {
        if (document != null) {
            addDynamicBindingsToDocument(document);
        } else {
            bindings.clear();
        }
        this.document = document;
    }

    protected void addDynamicBindingsToDocument(nsIDOMDocument domdocument) {
        nsIDOMDocumentTraversal traversal = XPCOMUtil
                .getDOMDocumentTraversal(domdocument);
        nsIDOMElement nsidomelement = DOMUtil.getBodyElementFor(domdocument);
        // The walker yields elements only. The false flag leaves entity references unexpanded.
        nsIDOMTreeWalker treewalker = traversal.createTreeWalker(nsidomelement,
                SHOW_ELEMENT, this, false);
        // Starting at the body root, nextNode visits descendants in document order, so the body
        // element itself never gets a binding.
        for (nsIDOMNode nsidomnode = treewalker.nextNode(); nsidomnode != null; nsidomnode = treewalker
                .nextNode()) {
            nsIDOMElement element = XPCOMUtil.getDOMElement(nsidomnode);
            attachBinding(element);
        }
    }

    protected DynamicElementBinding createBindingFor(nsIDOMElement element) {
        // A null attribute value yields no binding.
        String tagName = element.getAttribute("wd3_tagname");
        String prefix;
        if (tagName == null) {
            return null;
        }
        prefix = WebDesigner3Util.getNamespaceForTagName(tagName);
        // Only tags whose prefix is registered as the JSF HTML or JSF core taglib for this editor
        // pass; any other prefix yields no binding.
        if (!JSPDocumentTLDInfoUtil.isJSFHTMLTLDPrefix(webDesigner, prefix)
                && !JSPDocumentTLDInfoUtil.isJSFCoreTLDPrefix(webDesigner,
                        prefix))
            return null;
        JSFElementBinding binding = null;
        String name = WebDesigner3Util.getLocalTagName(tagName);
        // Local names are matched ignoring case, so panelGrid and PANELGRID both pick
        // PanelGridBinding; any name other than these three leaves binding null.
        if (name.equalsIgnoreCase("panelgrid")) {
            binding = new PanelGridBinding(element, this);
        } else if (name.equalsIgnoreCase("datatable")) {
            binding = new DataTableBinding(element, this);
        } else if (name.equalsIgnoreCase("column")) {
            binding = new ColumnBinding(element, this);
        }

        return binding;

    }

    protected void handleEditorNodeInserted(DOMNodeInsertedEvent evt) {
        nsIDOMNode insertedNode = evt.getInsertedNode();
        // acceptNode returns 1 (FILTER_ACCEPT) here, so every inserted node reaches attachBinding;
        // an override that rejects nodes would filter insertions as well as the initial walk.
        int i = acceptNode(insertedNode);
        if (i == 1) {
            nsIDOMElement element = XPCOMUtil.getDOMElement(insertedNode);
            attachBinding(element);
        }
    }

    public void attachBinding(nsIDOMElement element) {
        DynamicElementBinding binding = createBindingFor(element);
        if (binding == null) {
            return;
        }
        // A binding whose bind call fails is dropped instead of stored.
        if (binding.bind()) {
            bindings.put(element, binding);
        }
    }

    /**
     * Called from the constructor before init. The log system switches between Log4J output and
     * none on the DEBUG_CUSTOMTAGS flag, and the file loader is rooted at the plugin's OS path, so
     * names such as wd3/templates/VM_global_library.vm resolve relative to it.
     */
    private void configureEngineBeforeInit() {
        templateEngine.setProperty("runtime.log.error.stacktrace",
                Boolean.TRUE);
        templateEngine
                .setProperty(
                        "runtime.log.logsystem.class",
                        WebDesigner3Plugin.DEBUG_CUSTOMTAGS ? "org.apache.velocity.runtime.log.SimpleLog4JLogSystem"
                                : "org.apache.velocity.runtime.log.NullLogSystem");
        templateEngine.setProperty("file.resource.loader.path", Util
                .getPluginOSPath(WebDesigner3Plugin.getDefault()).toOSString());
        templateEngine.setProperty("velocimacro.library",
                "wd3/templates/VM_global_library.vm");
    }

    /**
     * Accepts every node; both the tree walker and handleEditorNodeInserted go through this
     * filter.
     */
    public short acceptNode(nsIDOMNode nsidomnode) {
        return 1;
    }

    public nsISupports queryInterface(String s) {
        return Mozilla.queryInterface(this, s);
    }

    public VelocityEngine getTemplateEngine() {
        return templateEngine;
    }

    /**
     * Sits under the plugin state location; the bindings folder is created on first use and reused
     * afterwards.
     */
    public IPath getOutputFolderPath() throws IOException {
        IPath path = WebDesigner3Plugin.getDefault().getStateLocation().append(
                "/bindings");
        File file = path.toFile();
        if (!file.exists()) {
            file.mkdir();
        }
        return path;
    }

    /**
     * Every event delivered here is converted and handled as a node insertion.
     */
    public void handleEvent(nsIDOMEvent nsidomevent) {
        DOMNodeInsertedEvent event = XPCOMUtil.getDOMInsertionEvent(nsidomevent);
        handleEditorNodeInserted(event);
    }

    public WebDesigner3 getWebDesigner() {
        return webDesigner;
    }

    /**
     * Returns null when the coordinator gives no source node for the design node or that node is
     * not an element.
     */
    public IDOMElement getSourceElement(nsIDOMNode designNode) {
        nsIDOMNode nsidomnode = XPCOMUtil.getDOMNode(designNode);
        Node sourceNode = getWebDesigner().getDomCoordinator()
                .getSourceNodeForDesignNode(nsidomnode);
        if (sourceNode instanceof IDOMElement) {
            return (IDOMElement) sourceNode;
        }
        return null;
    }

    /**
     * Returns null unless the mapped design node is an element.
     */
    public nsIDOMElement getDesignElement(IDOMElement sourceElement) {
        nsIDOMNode designNode = getWebDesigner().getDomCoordinator()
                .getDesignNodeForSourceNode(sourceElement);
        if (DOMUtil.isElement(designNode)) {
            return XPCOMUtil.getDOMElement(designNode);
        }
        return null;
    }
}

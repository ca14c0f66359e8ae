package com.privavik.eclipse.webdesigner3.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.privavik.eclipse.webdesigner3.Messages;

/**
 * The panel grid binding merges wd3/templates/jsf/html/panelgrid.vm (with the macros of
 * VM_global_library.vm) through the plug-in's own Velocity engine into an XBL file. The design
 * element, which Mozilla would give, is a stand-in whose columns attribute is 2; its source
 * element is an h:panelGrid without children.
 */
public class PanelGridTemplateWorkbenchTest {

    @Test
    public void panelGridTemplateMergesIntoAnXblBinding() throws Exception {
        IStructuredModel model = StructuredModelManager.getModelManager()
                .createUnManagedStructuredModelFor("org.eclipse.core.runtime.xml"); //$NON-NLS-1$
        // The text is parsed as the model's document, so its document element is an h:panelGrid
        // with columns="2" and no children.
        model.getStructuredDocument().set("<h:panelGrid columns=\"2\"/>"); //$NON-NLS-1$
        final IDOMElement sourceGrid = (IDOMElement) ((IDOMModel) model).getDocument().getDocumentElement();
        // The design element answers only getAttribute: "2" for columns and "" for any other name.
        // Every other call returns null, so a method with a primitive return type would throw on
        // unboxing.
        nsIDOMElement designGrid = (nsIDOMElement) Proxy.newProxyInstance(nsIDOMElement.class.getClassLoader(),
                new Class[] { nsIDOMElement.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getAttribute")) //$NON-NLS-1$
                            return "columns".equals(args[0]) ? "2" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        return null;
                    }
                });
        // Any design node maps to the parsed h:panelGrid, so the binding reads its rows and
        // columns from that source element.
        DynamicBindingManager manager = new DynamicBindingManager(null) {
            public IDOMElement getSourceElement(nsIDOMNode designNode) {
                return sourceGrid;
            }
        };

        File xbl = new PanelGridBinding(designGrid, manager).generateBindingFile(true);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the parsed nodes carry no namespace URI, and the
        // getElementsByTagNameNS lookups below would find nothing.
        factory.setNamespaceAware(true);
        Document bindings = factory.newDocumentBuilder().parse(xbl);
        Element binding = (Element) bindings.getElementsByTagNameNS("http://www.mozilla.org/xbl", "binding").item(0); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals(PanelGridBinding.BINDING_ID, binding.getAttribute("id")); //$NON-NLS-1$
        String html = "http://www.w3.org/1999/xhtml"; //$NON-NLS-1$
        // no rows: one row of two empty cells keeps the grid visible
        assertEquals(2, bindings.getElementsByTagNameNS(html, "td").getLength()); //$NON-NLS-1$
        assertEquals(2, bindings.getElementsByTagNameNS(html, "br").getLength()); //$NON-NLS-1$
        NodeList images = bindings.getElementsByTagNameNS(html, "img"); //$NON-NLS-1$
        assertEquals(1, images.getLength());
        Element lock = (Element) images.item(0);
        assertEquals(Messages.PanelGridBinding_readonly_message, lock.getAttribute("title")); //$NON-NLS-1$
        // Only the suffix of src is fixed. The full src is the failure message.
        assertTrue(lock.getAttribute("src"), lock.getAttribute("src").endsWith("/wd3/templates/jsf/html/lock.gif")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}

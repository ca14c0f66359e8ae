/*
 * Wraps XPCOM interface queries for the web designer. Each accessor takes a Mozilla object, calls
 * queryInterface with an interface ID string, and casts the result to the requested DOM, editor or
 * browser interface. A few accessors check for null or catch exceptions and return null or false;
 * the rest do no checking of their own. The mutation-event builders pass a raw nsIDOMEvent through
 * getIDOMMutationEvent and fillInMutationEvent to copy its data into the program's own event
 * objects. Components are created through the Mozilla component manager by contract ID, and the
 * font list is cached in a static field after its first lookup.
 */
package com.privavik.eclipse.webdesigner3.util;

import com.privavik.eclipse.webdesigner3.design.DOMMutationEvent;
import com.privavik.eclipse.webdesigner3.design.DOMNodeInsertedEvent;
import com.privavik.eclipse.webdesigner3.design.DOMNodeRemovedEvent;
import com.privavik.eclipse.webdesigner3.design.DOMTextChangedEvent;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsICommandParams;
import org.mozilla.xpcom.nsIDOM3Document;
import org.mozilla.xpcom.nsIDOM3Node;
import org.mozilla.xpcom.nsIDOMCDATASection;
import org.mozilla.xpcom.nsIDOMCSSStyleSheet;
import org.mozilla.xpcom.nsIDOMComment;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMDocumentRange;
import org.mozilla.xpcom.nsIDOMDocumentStyle;
import org.mozilla.xpcom.nsIDOMDocumentTraversal;
import org.mozilla.xpcom.nsIDOMDocumentXBL;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMElementCSSInlineStyle;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMEventTarget;
import org.mozilla.xpcom.nsIDOMHTMLBaseElement;
import org.mozilla.xpcom.nsIDOMHTMLBodyElement;
import org.mozilla.xpcom.nsIDOMHTMLDocument;
import org.mozilla.xpcom.nsIDOMHTMLElement;
import org.mozilla.xpcom.nsIDOMHTMLIFrameElement;
import org.mozilla.xpcom.nsIDOMHTMLLinkElement;
import org.mozilla.xpcom.nsIDOMKeyEvent;
import org.mozilla.xpcom.nsIDOMMouseEvent;
import org.mozilla.xpcom.nsIDOMMutationEvent;
import org.mozilla.xpcom.nsIDOMNSEvent;
import org.mozilla.xpcom.nsIDOMNSHTMLDocument;
import org.mozilla.xpcom.nsIDOMNSHTMLElement;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMProcessingInstruction;
import org.mozilla.xpcom.nsIDOMStyleSheet;
import org.mozilla.xpcom.nsIDOMText;
import org.mozilla.xpcom.nsIDOMWindow;
import org.mozilla.xpcom.nsIDOMWindowInternal;
import org.mozilla.xpcom.nsIDOMXULElement;
import org.mozilla.xpcom.nsIEditingSession;
import org.mozilla.xpcom.nsIEditor;
import org.mozilla.xpcom.nsIEventTarget;
import org.mozilla.xpcom.nsIFontEnumerator;
import org.mozilla.xpcom.nsIHTMLEditor;
import org.mozilla.xpcom.nsIInterfaceRequestor;
import org.mozilla.xpcom.nsISelection;
import org.mozilla.xpcom.nsISelectionPrivate;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebBrowserFocus;
import org.mozilla.xpcom.nsIWebNavigation;

/**
 * A bunch of helper methods for XPCOM
 */
public class XPCOMUtil {

    /**
     * Returns the DOM EventTarget over node
     */
    public static nsIDOMEventTarget getDOMEventTarget(
            nsIDOMNode node) {
        // There is no null check or exception handling, so a null node throws NullPointerException
        // and any queryInterface failure reaches the caller. Both getBodyEventTarget and
        // getDocumentEventTarget end up here.
        return (nsIDOMEventTarget)node.queryInterface("{1c773b30-d1cf-11d2-bd95-00805f8ae3f4}");
    }

    /**
     * Returns the EventTarget over node
     */
    public static nsIEventTarget getEventTarget(nsISupports thread) {
        // Takes any nsISupports, not only a DOM node, and queries it without checks.
        return (nsIEventTarget)thread.queryInterface("{ea99ad5b-cc67-4efb-97c9-2ef620a59f2a}");
    }

    /**
     * Returns the document for the browser
     */
    public static nsIDOMDocument getDOMDocument(
            nsIWebBrowser browser) {
        // Chains through the browser's content DOM window, so a browser without a content window
        // fails here rather than returning null.
        return browser.getContentDOMWindow().getDocument();
    }

    /**
     * Returns a WebBrowserFocus interface for the chosen browser
     */
    public static nsIWebBrowserFocus getWebBrowserFocus(
            nsIWebBrowser browser) {
        return (nsIWebBrowserFocus)browser.queryInterface("{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}");
    }


    /**
     * Returns the DOM HTML element over node
     */
    public static nsIDOMHTMLElement getDOMHTMLElement(
            nsISupports node) {
        return (nsIDOMHTMLElement)node.queryInterface("{a6cf9085-15b3-11d2-932e-00805f8add32}");
    }

    /**
     * Returns the DOM element over node
     */
    public static nsIDOMElement getDOMElement(
            nsIDOMNode node) {
        // Unlike most accessors here, this one swallows any exception and returns null, so callers
        // can use it to test whether a node is an element. A null node also ends up in the catch,
        // through the NullPointerException.
        try{
            return (nsIDOMElement)node.queryInterface("{a6cf9078-15b3-11d2-932e-00805f8add32}");
        }
        catch (Exception exception) {
            return null;
        }
    }

    /**
     * Returns the DOM text element over node
     */
    public static nsIDOMText getDOMText(
            nsISupports node) {
        return (nsIDOMText)node.queryInterface("{a6cf9082-15b3-11d2-932e-00805f8add32}");
    }

    /**
     * Returns the DOM HTML document over node
     */
    public static nsIDOMHTMLDocument getDOMHTMLDocument(
            nsISupports node) {
        return (nsIDOMHTMLDocument)node.queryInterface("{a6cf9084-15b3-11d2-932e-00805f8add32}");
    }

    /**
     * Returns the body element for the given document or null
     * if it cannot be obtained yet
     */
    public static nsIDOMHTMLBodyElement getBodyElement(nsIDOMDocument document) {
    	try {
            // The lookup is by tag name over the whole document. While the document is still
            // loading and has no body yet, the list is empty.
            nsIDOMNodeList nodes = document.getElementsByTagName("body");
            // An empty list gives null instead of calling item(0), which would otherwise be
            // dereferenced on the next line.
            if (nodes.getLength() <= 0)
            return null;
            // Only the first match is used; any further body elements are ignored.
            return (nsIDOMHTMLBodyElement)nodes.item(0).queryInterface("{a6cf908e-15b3-11d2-932e-00805f8add32}");
        } catch (Exception e) {
            // Any failure during the lookup or the query also yields null, matching the "not yet
            // available" meaning of an empty list.
            return null;
        }
    }

    /**
     * Returns the DOM window over node
     */
    public static nsIDOMWindowInternal getDOMWindowInternal(
            nsIDOMWindow window) {
        return (nsIDOMWindowInternal)window.queryInterface("{f914492c-0138-4123-a634-6ef8e3f126f8}");
    }

    /**
     * Returns the DOM iframe element over node
     */
    public static nsIDOMHTMLIFrameElement getDOMHTMLIFrameElement(
            nsISupports node) {
        return (nsIDOMHTMLIFrameElement)node.queryInterface("{a6cf90ba-15b3-11d2-932e-00805f8add32}");
    }

    /**
     * Returns the DOM xbl document over node
     */
    public static nsIDOMDocumentXBL getDOMDocumentXBL(
            nsISupports node) {
        return (nsIDOMDocumentXBL)node.queryInterface("{c7c0ae9b-a0ba-4f4e-9f2c-c18deb62ee8b}");
    }


    /**
     * Returns the DOM node over node
     */
    public static nsIDOMNode getDOMNode(
            nsISupports node) {
    	// Null in gives null out instead of throwing. This lets getCurrentTargetNode,
    	// getTargetNode and getBodyEventTarget pass a missing target or body straight through.
    	if(node!=null){
    	    return (nsIDOMNode)node.queryInterface("{a6cf907c-15b3-11d2-932e-00805f8add32}");
    	}
    	else {
    	    return null;
    	}
    }

    /**
     * Converts the event's current target, the node whose listener is running, to a DOM node, or
     * returns null when there is none.
     */
    public static nsIDOMNode getCurrentTargetNode(nsIDOMEvent event) {
        return getDOMNode(event.getCurrentTarget());
    }

    /**
     * Converts the node the event was originally dispatched to, which can differ from the current
     * target during bubbling.
     */
    public static nsIDOMNode getTargetNode(nsIDOMEvent event) {
        return getDOMNode(event.getTarget());
    }

    public static nsIDOMMutationEvent getIDOMMutationEvent(nsIDOMEvent event) {
        // No exception handling here, so the event must support the mutation interface or the
        // failure reaches every builder below.
        return (nsIDOMMutationEvent) event.queryInterface("{8e440d86-886a-4e76-9e59-c13b939c9a4b}");
    }

    /**
     * Builds a new snapshot object that keeps no reference to the Mozilla event, apart from the
     * node references copied into it.
     */
    public static DOMMutationEvent getDOMMutationEvent(nsIDOMEvent event) {
        DOMMutationEvent result = new DOMMutationEvent();
        nsIDOMMutationEvent mutEvent = getIDOMMutationEvent(event);
        fillInMutationEvent(result, mutEvent);
        return result;
    }

    public static void fillInMutationEvent(DOMMutationEvent result, nsIDOMMutationEvent mutEvent) {
        // The target is resolved through getTargetNode, so it is converted to nsIDOMNode and may
        // be null. The related node is stored just as the mutation event returns it.
        result.setTargetNode(getTargetNode(mutEvent));
        result.setRelatedNode(mutEvent.getRelatedNode());
        // Previous and new values are copied as plain strings at call time; later DOM changes do
        // not update them.
        result.setPrevValue(mutEvent.getPrevValue());
        result.setNewValue(mutEvent.getNewValue());
        // Stores the raw attribute-change code from the mutation event without interpreting it.
        result.setAttrChange(mutEvent.getAttrChange());
        result.setAttrName(mutEvent.getAttrName());
    }

    /**
     * Does the same copy as getDOMMutationEvent; only the runtime class of the result differs, so
     * consumers can tell insertions apart by type.
     */
    public static DOMNodeInsertedEvent getDOMInsertionEvent(nsIDOMEvent event) {
        nsIDOMMutationEvent mutEvent = getIDOMMutationEvent(event);
        DOMNodeInsertedEvent result = new DOMNodeInsertedEvent();
        fillInMutationEvent(result, mutEvent); 
        return result;
    }

    /**
     * Same copy as the other builders, producing the removal subtype.
     */
    public static DOMNodeRemovedEvent getDOMRemovedEvent(nsIDOMEvent event) {
        nsIDOMMutationEvent mutEvent = getIDOMMutationEvent(event);
        DOMNodeRemovedEvent result = new DOMNodeRemovedEvent();
        fillInMutationEvent(result, mutEvent); 
        return result;
    }

    /**
     * Same copy as the other builders, producing the text-change subtype.
     */
    public static DOMTextChangedEvent getDOMTextChangedEvent(nsIDOMEvent event) {
        nsIDOMMutationEvent mutEvent = getIDOMMutationEvent(event);
        DOMTextChangedEvent result = new DOMTextChangedEvent();
        fillInMutationEvent(result, mutEvent); 
        return result;
    }


    public static nsIWebNavigation getWebNavigation(
            nsIWebBrowser browser) {
        return (nsIWebNavigation)browser.queryInterface("{f5d9e7b0-d930-11d3-b057-00a024ffc08c}");
    }

    public static nsIEditingSession getEditingSession(
            nsIWebBrowser browser) {
        // The editing session is not queried from the browser directly. The browser is first
        // treated as an interface requestor.
        nsIInterfaceRequestor req = (nsIInterfaceRequestor)browser.queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
        // getInterface asks the requestor for the session object, and the returned nsISupports is
        // then queried with the same interface ID before the cast.
        nsISupports support =  req.getInterface("{d39fd2b4-3978-45d2-a4be-ba448171b61b}");
        return (nsIEditingSession)support.queryInterface("{d39fd2b4-3978-45d2-a4be-ba448171b61b}");
    }

    public static nsIHTMLEditor getHTMLEditor(
            nsIEditor editor) {
        return (nsIHTMLEditor)editor.queryInterface("{afc36593-5787-4420-93d9-b2c0ccbf0cad}");
    }
    
    public static nsIDOMHTMLBaseElement getDOMHTMLBaseElement(
            nsIDOMElement element) {
        // Expects an element that really is a base element; there is no type check and no
        // exception handling.
        return (nsIDOMHTMLBaseElement)element.queryInterface("{a6cf908b-15b3-11d2-932e-00805f8add32}");
    }

    public static boolean isXULElement(nsIDOMElement element) {
        // Null is rejected before any query, so a null element gives false without an exception.
        if (element == null) {
            return false;
        }
        try{
            // Catching Throwable makes any query failure count as "not XUL" instead of reaching
            // the caller.
            nsIDOMXULElement iDOMXULElement = (nsIDOMXULElement) element.queryInterface("{0574ed81-c088-11d2-96ed-00104b7b7deb}");
            // True only when queryInterface returns a non-null object; a null result also counts
            // as not XUL.
            if (iDOMXULElement != null) {
                return true;
            }
            else {
                return false;
            }
        }catch (Throwable ex) {
            return false;
        }
    }

    public static boolean isDOMElement(nsIDOMNode node) {
        // Decides by node type alone, without queryInterface. For example, a text node or null
        // gives false and an element node gives true.
        if (node == null || node.getNodeType() != nsIDOMNode.ELEMENT_NODE) {
            return false;
        }
        return true;
    }
    
    public static nsIDOMNSEvent getDOMNSEvent(nsIDOMMutationEvent event) {
        try {
            // Any Exception from the query is discarded and null returned, so callers must check
            // the result.
            return (nsIDOMNSEvent)event.queryInterface("{e565d518-4510-407f-a3d9-3b4107549c6d}");
        } catch (Exception e) {
        }
        return null;
    }

    public static nsIDOMNSHTMLElement getDOMNSHTMLElement(nsISupports node) {
        return (nsIDOMNSHTMLElement)node.queryInterface("{da83b2ec-8264-4410-8496-ada3acd2ae42}");
    }

    public static nsIDOM3Node getDOM3Node(nsISupports node) {
        return (nsIDOM3Node)node.queryInterface("{29fb2a18-1dd2-11b2-8dd9-a6fd5d5ad12f}");
    }

    public static nsISelectionPrivate getSelectionPrivate(nsISelection selection) {
        return (nsISelectionPrivate)selection.queryInterface("{3225ca54-d7e1-4ff5-8ee9-091b0bfcda1f}");
    }

    public static nsIDOMNSHTMLDocument getDOMNSHTMLDocument(nsIDOMDocument doc) {
        return (nsIDOMNSHTMLDocument)doc.queryInterface("{79beb289-3644-4b54-9432-9fb993945629}");
    }

    public static nsIDOMEventTarget getBodyEventTarget(nsIDOMDocument doc) {
        // Passes through getDOMNode, which turns a missing body into null, but getDOMEventTarget
        // then dereferences its argument. The body must already exist before this is called.
        return getDOMEventTarget(getDOMNode(getBodyElement(doc)));
    }

    public static nsIDOMEventTarget getDocumentEventTarget(nsIDOMDocument doc) {
        // Uses the document node itself as the event target, so listeners here see events from the
        // whole document, including before a body exists.
        return getDOMEventTarget(getDOMNode(doc));
    }

    public static nsICommandParams createCommandParams() {
        // Each call asks the component manager for a new instance by contract ID, with no outer
        // object, so callers get an empty parameter set every time.
        return (nsICommandParams)Mozilla.getInstance().getComponentManager().createInstanceByContractID("@mozilla.org/embedcomp/command-params;1", null, "{83f892cf-7ed3-490e-967a-62640f3158e1}");
    }

    /**
     * Lazily filled cache shared by all callers; it stays null until getSupportedFonts succeeds
     * once.
     */
    private static String[] supportedFonts;
    public static String[] getSupportedFonts() {
        // Only the first call creates a font enumerator; later calls return the same array
        // instance, so callers should not modify it.
        if (supportedFonts == null) {
            nsIFontEnumerator enumerator = (nsIFontEnumerator) Mozilla.getInstance().getComponentManager().createInstanceByContractID("@mozilla.org/gfx/fontenumerator;1", null, "{a6cf9114-15b3-11d2-932e-00805f8add32}");
            // The one-element array serves as the out parameter for the font count, which is not
            // read afterwards. If enumeration returns null, the next call tries again.
            supportedFonts = enumerator.enumerateAllFonts(new long[1]);
        }
        return supportedFonts;
    }

    public static nsIDOMDocumentRange getDOMDocumentRange (nsIDOMDocument doc) {
        return (nsIDOMDocumentRange)doc.queryInterface("{7b9badc6-c9bc-447a-8670-dbd195aed24b}");
    }

    public static nsIDOMKeyEvent getDOMKeyEvent (nsIDOMEvent evt) {
        return (nsIDOMKeyEvent)evt.queryInterface("{028e0e6e-8b01-11d3-aae7-0010838a3123}");
    }

    public static nsIDOMElementCSSInlineStyle getDOMElementCSSInlineStyle (nsIDOMElement elt) {
        return (nsIDOMElementCSSInlineStyle)elt.queryInterface("{99715845-95fc-4a56-aa53-214b65c26e22}");
    }
    
    public static nsIDOMComment getDOMComment (nsIDOMNode node) {
        return (nsIDOMComment) node.queryInterface("{a6cf9073-15b3-11d2-932e-00805f8add32}");
    }

    public static nsIDOMMouseEvent getDOMMouseEvent(nsIDOMEvent evt) {
        return (nsIDOMMouseEvent) evt.queryInterface("{ff751edc-8b02-aae7-0010-8301838a3123}");
    }

    public static nsIDOMCDATASection getDOMCDataSection(nsIDOMNode node) {
        return (nsIDOMCDATASection)node.queryInterface("{a6cf9071-15b3-11d2-932e-00805f8add32}");
    }

    public static nsIDOMProcessingInstruction getDOMProcessingInstruction(nsIDOMNode node) {
        return (nsIDOMProcessingInstruction)node.queryInterface("{a6cf907f-15b3-11d2-932e-00805f8add32}");
    }

    public static nsIDOMHTMLLinkElement getDOMHTMLLinkElement(nsIDOMElement element) {
        return (nsIDOMHTMLLinkElement)element.queryInterface("{a6cf9088-15b3-11d2-932e-00805f8add32}");
    }

    public static nsIDOMDocumentTraversal getDOMDocumentTraversal(nsIDOMDocument element) {
        return (nsIDOMDocumentTraversal)element.queryInterface("{13f236c0-47f8-11d5-b6a3-009027446e84}");
    }

    public static nsIDOMDocument getDocument (nsISupports node) {
        // As in getDOMElement, any exception, including one from a null argument, becomes null, so
        // this doubles as a test for whether an object is a document.
        try {
            return (nsIDOMDocument)node.queryInterface("{a6cf9075-15b3-11d2-932e-00805f8add32}");
        } catch (Exception e) {
            return null;
        }
    }

    public static nsIDOMDocumentStyle getDOMDocumentStyle(nsIDOMDocument doc) {
        return (nsIDOMDocumentStyle)doc.queryInterface("{3d9f4973-dd2e-48f5-b5f7-2634e09eadd9}");
    }

    public static nsIDOMCSSStyleSheet getDOMCSSStyleSheet(nsIDOMStyleSheet sheet) {
        return (nsIDOMCSSStyleSheet)sheet.queryInterface("{a6cf90c2-15b3-11d2-932e-00805f8add32}");
    }

    /**
     * Like the other plain accessors, this relies on queryInterface with no null or exception
     * handling, so failures surface to the caller.
     */
    public static nsIDOM3Document getDOM3Document(nsIDOMDocument doc) {
        return (nsIDOM3Document)doc.queryInterface("{2e0e9ea1-72ab-4d9e-bdeb-ca64e1abeba4}");
    }
}

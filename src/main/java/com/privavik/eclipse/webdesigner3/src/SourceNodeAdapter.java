/*
 * Receives change notifications from the nodes of a structured DOM model and turns them into calls
 * on an ISourceNodeAdapterDelegate. notifyChanged sorts each event by the kind of node that sent
 * it (CDATA, text, element, document), and the per-kind methods filter by event type and value
 * types before calling the delegate. One instance can serve many nodes, since it keeps only the
 * delegate.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Handles node structural notification for the source model.
 */
public class SourceNodeAdapter implements INodeAdapter {
	
	/**
	 * Holds the INodeAdapter class once resolved by name, from which ADAPTER_KEY is set.
	 */
	static Class cachedClass;

	private static final Class ADAPTER_KEY;
	static {
		Class dummy;
		if (cachedClass == null) {
            try {
                dummy = Class
                        .forName("org.eclipse.wst.sse.core.internal.provisional.INodeAdapter");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            cachedClass = dummy;
        } else {
            dummy = cachedClass;
        }
		ADAPTER_KEY = dummy;
	}
	
	private ISourceNodeAdapterDelegate delegate;
	
	public SourceNodeAdapter(ISourceNodeAdapterDelegate delegate) {
		this.delegate = delegate;
	}

	public boolean isAdapterForType(Object type) {
        // Matching either the INodeAdapter interface or this class lets callers such as
        // SourceEditSystem find the adapter with getAdapterFor on SourceNodeAdapter's class.
        return type.equals(ADAPTER_KEY) || type.equals(getClass());
	}

	public void notifyChanged(INodeNotifier notifier, int eventType,
			Object changedFeature, Object oldValue, Object newValue, int pos) {
		// In DOM, CDATASection is a subtype of Text, so it must be tested first or CDATA changes
		// would go to textNodeChanged.
		if (notifier instanceof CDATASection)
            cdataNodeChanged((CDATASection) notifier, eventType, newValue);
        else if (notifier instanceof Text)
            textNodeChanged((Text) notifier, eventType, newValue);
        else if (notifier instanceof Element)
            elementChanged(
                (Element) notifier,
                eventType,
                changedFeature,
                oldValue,
                newValue,
                pos);
        else if (notifier instanceof Document)
            documentChanged(
                (Document) notifier,
                eventType,
                changedFeature,
                oldValue,
                newValue,
                pos);
        else
            WebDesigner3Plugin.getDefault().log(
                "notifyChanged() event notifier not supported: " + notifier,
                null);
	}

    /**
     * Only CHANGE events on a CDATA section reach the delegate, with the new value passed
     * unchanged.
     */
    private void cdataNodeChanged(CDATASection cdataSection, int eventType, Object newValue) {         if (!isChangeEvent(eventType))             return;          delegate.sourceEditorCDATANodeModified(cdataSection, newValue);     }

	private void documentChanged(Document notifier, int eventType,
			Object changedFeature, Object oldValue, Object newValue, int pos) {
        // Structure, add and remove events are forwarded as for elements; any other type, CHANGE
        // included, goes to the delegate's documentChanged.
        switch (eventType) {
            case INodeNotifier.STRUCTURE_CHANGED :
                delegate.sourceEditorNodeStructureChanged(notifier);
                break;
            case INodeNotifier.ADD :
                if (isNode(newValue)) {
                    delegate.sourceEditorNodeAdded((Node) newValue);
                }
                break;
            case INodeNotifier.REMOVE :
                if (isNode(oldValue))
                    delegate.sourceEditorNodeRemoved((Node) oldValue);
                break;
            case INodeNotifier.CONTENT_CHANGED :
                // Content changes are forwarded only when the changed feature is a text node that
                // gained a value where there was none.
                if ((changedFeature instanceof Text)
                    && newValue != null
                    && oldValue == null)
                    delegate.sourceEditorTextNodeModified(
                        (Text) changedFeature,
                        newValue);
                break;
            default :
                delegate.documentChanged(notifier, eventType, changedFeature, oldValue,
                        newValue, pos);
                break;
        }
	}

	private void elementChanged(Element notifier, int eventType, Object changedFeature,
			Object oldValue, Object newValue, int pos) {
        switch (eventType) {
            case INodeNotifier.STRUCTURE_CHANGED :
                delegate.sourceEditorNodeStructureChanged(notifier);
                break;
            case INodeNotifier.ADD :
                if (isNode(newValue))
                    delegate.sourceEditorNodeAdded((Node) newValue);
                break;
            case INodeNotifier.REMOVE :
                if (isNode(oldValue))
                    delegate.sourceEditorNodeRemoved((Node) oldValue);
                break;
            case INodeNotifier.CHANGE :
                // Forwarded only when the feature is an Attr and at least one value is a String;
                // the delegate treats a null new value as the attribute's removal.
                if (isAttr(changedFeature)
                    && (isString(oldValue) || isString(newValue)))
                    delegate.sourceEditorElementAttributeChanged(
                        notifier,
                        ((Attr) changedFeature).getNodeName(),
                        (String) oldValue,
                        (String) newValue);
                break;
            default :
                // Other element event types, such as content changes, are dropped.
                break;
        }
	}
    private boolean isNode(Object obj) {
        // False for null and for any object that is not a DOM Node.
        return obj == null || !(obj instanceof Node) ? false : true;
    }

	/**
	 * Text nodes report only CHANGE events; all other event types are dropped.
	 */
	private void textNodeChanged(Text notifier, int eventType, Object newValue) {
        if (!isChangeEvent(eventType))
            return;
        delegate.sourceEditorTextNodeModified(notifier, newValue);
	}

    private boolean isChangeEvent(int eventType) {
        if (eventType == INodeNotifier.CHANGE)
            return true;
        else
            return false;
    }
	boolean isAttr(Object obj) {
		return obj == null || !(obj instanceof Attr) ? false : true;
	}

	boolean isString(Object obj) {
		return obj == null || !(obj instanceof String) ? false : true;
	}

}

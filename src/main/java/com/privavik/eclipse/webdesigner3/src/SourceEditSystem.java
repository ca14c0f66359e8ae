/*
 * Connects the web designer's structured source editor to its DOM model and passes source changes
 * on to the designer. synchronize attaches one SourceNodeAdapter to every node of the model and
 * hooks selection, text, key and mouse listeners on the text viewer; unsynchronize removes them
 * again. Node events come back through the ISourceNodeAdapterDelegate methods and go to the
 * WebDesigner3 handlers, except structure changes whose subtree holds html, HEAD or BODY, which
 * mark the designer unsynchronized. Selection events are debounced on a background Timer and
 * delivered on the display thread. The model is taken for edit lazily and is given back through
 * releaseModel or dispose.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.AbstractEditSystem;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeImpl;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Encapsulates the source edit system.
 */
public class SourceEditSystem extends AbstractEditSystem implements
		ISourceNodeAdapterDelegate, ISelectionChangedListener {
	
	/**
	 * Period in milliseconds of the selection timer; a selection is delivered only after a tick
	 * passes with no new event, so a burst collapses into one delivery 150 to 300 ms after the
	 * last change.
	 */
	private static final long SELECTION_TIMEOUT = 150L;

	/**
	 * Listens on the text widget so that caret moves leaving an empty selection, after a mouse
	 * release or a key press, are also fed through selectionChanged and reach the debounced
	 * handler.
	 */
	private class StyledTextHelper implements MouseListener, KeyListener {
		public void mouseUp(MouseEvent e) {
			checkForEmptySelection();
		}

		public void keyPressed(KeyEvent e) {
			checkForEmptySelection();
		}

		public void mouseDoubleClick(MouseEvent e) {
		}

		public void mouseDown(MouseEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}
		
		/**
		 * Only zero-length text selections are re-sent here; other selections reach
		 * selectionChanged through the viewer listener registered in synchronize.
		 */
		private void checkForEmptySelection() {
			ISelectionProvider selProvider = getSourceEditor().getSelectionProvider();
			ISelection selection = selProvider.getSelection();
			if(selection instanceof ITextSelection && ((ITextSelection)selection).getLength() == 0) {
				SourceEditSystem.this.selectionChanged(new SelectionChangedEvent(selProvider, selProvider.getSelection()));
			}
		}
	}
    /**
     * The source editor
     */
    private StructuredTextEditor sourceEditor;

    /**
     * The document model root
     */
    private IDOMModel sourceModel;

    /**
     * Created on the first selection event and cancelled in dispose; its thread runs
     * SelectionTimerTask at a fixed rate.
     */
    private Timer selectionTimer;

    private SelectionTimerTask selectionTimerTask;

    /**
     * The source editor listeners
     */
    private Set sourceEditorListeners = new HashSet();

    /**
     * Set when an added node shows a half-typed start tag; the next structure-changed event is
     * then dropped once and the flag cleared, so the designer does not rebuild from a broken tree.
     */
    private boolean suppressNextStructureChange = false;

	/**
	 * A single adapter instance is attached to every node, so removeAdapter in
	 * removeNodeAdaptersFromTree detaches the same object that was added.
	 */
	private final SourceNodeAdapter nodeListener;

	/**
	 * Created lazily in synchronize and cleared in unsynchronize, so each pair adds and removes
	 * the same listener.
	 */
	private ITextListener textListener;

	private StyledTextHelper textHelper = null;
    /**
     * Constructs a new source edit system for the specified design editor
     */
    public SourceEditSystem(WebDesigner3 webDesigner) {
        super(webDesigner);
        nodeListener = new SourceNodeAdapter(this);
    }

    public void init(IEditorPart parentEditor) {
        // init must run before any method that touches sourceEditor, since the editor is created
        // only here.
        sourceEditor = new WebDesignerStructuredTextEditor(getWebDesigner());
        sourceEditor.setEditorPart(parentEditor);
    }

    /**
     * Returns the source editor managed by this system
     */
    public StructuredTextEditor getSourceEditor() {
        return sourceEditor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.privavik.eclipse.webdesigner3.AbstractEditSystem#synchronize()
     */
    protected boolean synchronize() {
        // Contribute a selection listener here for knowing when the cursor has
        // moved.
        addNodeAdaptersToTree(getSourceModel().getDocument());
        sourceEditor.getTextViewer().addSelectionChangedListener(this);
        if(textListener == null) {
        	// Each text edit becomes a selection event spanning the changed range, so the designer
        	// follows the text while typing.
        	textListener = new ITextListener() {
        		public void textChanged(TextEvent event) {
        			ISelection s = new TextSelection(event.getOffset(), event.getLength());
        			ISelectionProvider selProvider = getSourceEditor().getSelectionProvider();
        			SelectionChangedEvent selEvent = new SelectionChangedEvent(selProvider, s);
        			SourceEditSystem.this.selectionChanged(selEvent);
        		}
        	};
        }
        sourceEditor.getTextViewer().addTextListener(textListener);
        StructuredTextViewer viewer = sourceEditor.getTextViewer();
        // The same helper instance serves keys and mouse, which lets unsynchronize remove it by
        // reference.
        viewer.getTextWidget().addKeyListener(getStyledTextHelper());
        viewer.getTextWidget().addMouseListener(getStyledTextHelper());
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.privavik.eclipse.webdesigner3.AbstractEditSystem#unsynchronize()
     */
    protected boolean unsynchronize() {
        // Detaching the adapters stops node events from reaching this object while unsynchronized.
        removeNodeAdaptersFromTree(getSourceModel().getDocument());
        // Remove the listeners contributed in synchronize().
        sourceEditor.getTextViewer().removeSelectionChangedListener(this);
        sourceEditor.getTextViewer().removeTextListener(textListener);
        // Cleared so the next synchronize builds and registers a fresh listener.
        textListener = null;
        StructuredTextViewer viewer = sourceEditor.getTextViewer();
        viewer.getTextWidget().removeKeyListener(getStyledTextHelper());
        viewer.getTextWidget().removeMouseListener(getStyledTextHelper());

        return true;
    }

    /**
     * Walks the subtree depth-first and takes the shared adapter off each node that has one,
     * mirroring addNodeAdaptersToTree.
     */
    private void removeNodeAdaptersFromTree(IDOMNode node) {
        if (node != null) {
            Class dummy;
            // The adapter class is resolved by name only once and kept in the static cachedClass,
            // which both tree walks share.
            if (cachedClass == null) {
                try {
                    dummy = Class
                            .forName("com.privavik.eclipse.webdesigner3.src.SourceNodeAdapter");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = dummy;
            } else {
                dummy = cachedClass;
            }

            // getAdapterFor with SourceNodeAdapter's class finds nodeListener because that
            // adapter's isAdapterForType accepts its own class.
            if (node.getAdapterFor(dummy) != null)
                node.removeAdapter(nodeListener);
        }

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {

            removeNodeAdaptersFromTree( (IDOMNode) children.item(i));
        }

    }

    /**
     * Adds a source editor listener.
     * 
     * @param listener
     */
    public void addSourceEditorListener(ISourceEditorListener listener) {
        // Null listeners are ignored; since this is a set, adding the same listener twice keeps a
        // single entry.
        if (listener == null)
            return;
        sourceEditorListeners.add(listener);
    }
    
    /**
     * Removes a source editor listener.
     * 
     * @param listener
     */
    public void removeSourceEditorListener(ISourceEditorListener listener) {
        if (listener == null)
            return;
        sourceEditorListeners.remove(listener);
    }

    /**
     * Add all nodes in the tree to be listened to
     */
    protected void addNodeAdaptersToTree(IDOMNode node) {
        if (node != null) {
            Class dummy;
            if (cachedClass == null) {
                try {
                    dummy = Class
                            .forName("com.privavik.eclipse.webdesigner3.src.SourceNodeAdapter");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = dummy;
            } else {
                dummy = cachedClass;
            }

            // Attaching only when no such adapter is present keeps repeated synchronize calls and
            // re-added subtrees from registering it twice on a node.
            if (node.getAdapterFor(dummy) == null)
                node.addAdapter(nodeListener);
        }

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {

            addNodeAdaptersToTree( (IDOMNode) children.item(i));
        }
    }

    /**
     * Returns the model root for the source editor.
     */
    public IDOMModel getSourceModel() {
        // The model is looked up once and cached; if the document is not structured the field
        // stays null and the lookup is retried on the next call.
        if (sourceModel == null) {
            // Get the model root
            IDocument document = sourceEditor.getDocumentProvider().getDocument(
                    sourceEditor.getEditorInput());
            if (document instanceof IStructuredDocument) {
                // Get the model
                sourceModel = (IDOMModel) StructuredModelManager.getModelManager().getExistingModelForEdit(
                        (IStructuredDocument) document);
            }
        }
        return sourceModel;
    }

    /**
     * Called when the contributor is to be disposed.
     */
    public void dispose() {
        // unsynchronize reads the model through getSourceModel, so running it after releaseModel
        // would take a fresh edit reference that nothing gives back.
        if (isSynchronized())
            unsynchronize();
        releaseModel();

        if (selectionTimer != null) {
            // Timer and task are both cancelled and cleared, so a later selection event would
            // build a new timer.
            selectionTimer.cancel();
            selectionTimerTask.cancel();
            selectionTimerTask = null;
            selectionTimer = null;
        }

    }

    /**
     * Called when the underlying source model is no longer needed.
     * Implementers should release the model.
     */
    public void releaseModel() {
        if (sourceModel != null) {
            sourceModel.releaseFromEdit();
            sourceModel = null;
        }
    }

    /**
     * Returns the DOM document of the source model
     */
    public IDOMDocument getSourceDocument() {
        return getSourceModel().getDocument();
    }

    /**
     * Tells the source editor to grab focus
     */
    public void setFocus() {
        getSourceEditor().setFocus();
    }

    /**
     * A text node was changed within the source editor
     */
    public void sourceEditorTextNodeModified(Text node, Object value) {
        if (!isEventPropogationEnabled())
            return;

        // Text nodes already detached from the tree are logged and skipped instead of being
        // forwarded.
        if (node.getParentNode() == null) {
            WebDesigner3Plugin.getDefault().log(IStatus.INFO,
                    "Ignoring modified text node with null parent.", null);
            return;
        }

        if (value instanceof String && node != null) {
            getWebDesigner().handleSourceTextModified(node,
                    (String) value);
        }
    }

    /**
     * A new node was added to the source document
     */
    public void sourceEditorNodeAdded(Node node) {
        // The new subtree gets adapters before any early return, so later edits inside it are
        // reported even when this addition itself is ignored.
        addNodeAdaptersToTree( (IDOMNode) node);

        if (node instanceof DocumentTypeImpl
                || node.equals(node.getOwnerDocument().getDocumentElement()))
            // do nothing
            return;

        if (DOMUtil.isTextNode(node)) {
            String value = ((Text) node).getNodeValue();
            // For example, typing "<" on a new line yields a text node whose trimmed value is
            // exactly "<".
            if ("<".equals(value.trim())) {
                // Sometimes the add node will be called when typing in
                // begin tag bracket on a new startTag node. In this case,
                // only the text node for tag bracket will exist and
                // nodeStructureChanged will be called later. To avoid
                // removal of old tag node on nodeStructureChanged, set this.
                suppressNextStructureChange = true;
            }

        } else if (DOMUtil.isElementNode(node)) {
            ElementImpl elemNode = (ElementImpl) node;
            // An element whose start tag has no closing bracket yet, as while typing "<div", is
            // still incomplete.
            if (!elemNode.isEndTag() && !elemNode.isStartTagClosed()) {
                // The end bracket will be added as element changed. If it is
                // not, tree gets broken.
                suppressNextStructureChange = true;
            }
        }
    }

    public void sourceEditorNodeRemoved(Node node) {
        if (!isEventPropogationEnabled())
            return;

        // Removals are not handled, as they can arrive sequentially
        // before a structure change.
    }

    public void sourceEditorNodeStructureChanged(Node node) {
        if (!isEventPropogationEnabled())
            return;

        if (suppressNextStructureChange) {
            // Do not propogate a general structure changed when below
            // us, tree is clearly broken.
            suppressNextStructureChange = false;
            return;
        }
        
        // One-element array used as an out-parameter: DOMUtil fills it with the matched node name,
        // which unsync passes on to the user message.
        String[] pResult = new String[1];
        if(DOMUtil.subTreeContainsNodes(node, new String[]{"html", "HEAD", "BODY"}, pResult)) {
        	unsync(pResult[0]);
        }
        else {
	        // Handle the event no matter where in the tree it happens.
	        // better handle a little more code run here than not refresh at all.
	        getWebDesigner().handleSourceNodeStructuredChanged(node);
        }        
    }

    public void sourceEditorElementAttributeChanged(Element element, String name,
            String oldValue, String newValue) {
        if (!isEventPropogationEnabled())
            return;
        // A missing element or name, or a null new value as when an attribute is deleted, is
        // reported as a removal; anything else is a change to newValue.
        if (element == null || Util.isNullOrEmpty(name) || newValue == null) {
            getWebDesigner().handleSourceElementAttrRemoved(element, name);
        } else {
            getWebDesigner().handleSourceElementAttrChanged(element, name, newValue);
        }
    }

    /**
     * Returns the underlying source file of the source editor
     */
    public IFile getSourceFile() {
        IEditorInput input = getSourceEditor().getEditorInput();
        // Inputs that are not workspace files cannot be mapped to an IFile, so the case is logged
        // and null returned.
        if (!(input instanceof FileEditorInput)) {
            WebDesigner3Plugin.getDefault().log(
                    "Could not resolve editorInput to IFile.", null);
            return null;
        }
        return ((FileEditorInput) input).getFile();
    }

    public void setSourceSelection(int start, int length) {
        IDocument document = getSourceEditor().getTextViewer().getDocument();
        // The second argument acts as an end offset: start 10 and length 25 select 15 characters
        // starting at offset 10.
        ISelection selection = new TextSelection(document, start, length - start);
        getSourceEditor().getSelectionProvider().setSelection(selection);
    }

    public void selectionChanged(SelectionChangedEvent event) {
    	// While the design view is active, source selection events are ignored.
    	if(getWebDesigner().isInDesignerMode())
    		return;
        // Timer and task are made on the first event and reused; a zero delay starts the 150 ms
        // ticks at once.
        if (selectionTimer == null) {
            selectionTimer = new Timer();
            selectionTimerTask = new SelectionTimerTask();
            selectionTimer.scheduleAtFixedRate(selectionTimerTask, 0,
                    SELECTION_TIMEOUT);
        }
        selectionTimerTask.selectionChanged(event);
    }

    /**
     * Runs on the display thread from SelectionTimerTask; the designer is told only when
     * propagation is enabled, but registered listeners are always told.
     */
    public void handleSelectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        if (selection instanceof ITextSelection) {
            if (isEventPropogationEnabled())
                getWebDesigner().handleSourceSelectionChanged(event);
            Iterator iter = sourceEditorListeners.iterator();
            while (iter.hasNext()) {
                // Each listener runs in its own try, so one failing listener is logged and the
                // rest are still notified.
                try {
                    ISourceEditorListener listener = (ISourceEditorListener) iter.next();
                    listener.editorSelectionChanged((ITextSelection) selection);
                } catch (Exception e) {
                    WebDesigner3Plugin.getDefault().log(
                        (e.getMessage() == null) ? "" : e.getMessage(), e);
                }
            }

        }
    }

    /**
     * Debounces selection events: each event sets skipTask, a tick that finds skipTask only clears
     * it, and only a tick with no fresh event and a pending selection dispatches the stored event.
     * An event at 10 ms is skipped at the 150 ms tick and sent at 300 ms; another event at 200 ms
     * pushes dispatch to 450 ms.
     */
    private class SelectionTimerTask extends TimerTask {

        private boolean skipTask = false;

        private boolean selectionPending = false;

        private Object mutex = new Object();

        private SelectionChangedEvent event;

        public void selectionChanged(SelectionChangedEvent event) {
            if (!isEventPropogationEnabled())
                return;
            // Only the latest event is kept; earlier events in a burst are overwritten.
            this.event = event;
            synchronized (mutex) {
                skipTask = true;
                selectionPending = true;
            }
        }

        private boolean shouldContinueTask() {
            synchronized (mutex) {
                return !skipTask && selectionPending;
            }
        }

        public void run() {
            if (shouldContinueTask()) {
                // The handler works with SWT widgets, so it is run through the display thread
                // rather than on the timer thread.
                SWTUtil.invokeOnDisplayThread(new Runnable() {

                    public void run() {
                        handleSelectionChanged(event);
                    }

                });

                // Cleared after the hand-off, so later ticks stay idle until the next event.
                selectionPending = false;
            } else {
                skipTask = false;
            }
        }
    }

    public void documentChanged(Document document, int eventType, Object changedFeature, Object oldValue,
            Object newValue, int pos) {
        // Any document-level event that SourceNodeAdapter does not map to a specific handler marks
        // the designer as out of sync.
        getWebDesigner().setSynchronized(false);
    }

    /**
     * Shows the notice when the preferences allow it, then marks the designer unsynchronized.
     */
    private void unsync(String sNode) {
        informAboutHeadChanges(sNode);
        getWebDesigner().setSynchronized(false);
    }

	/**
	 * Informs the user that changes in HEAD or BODY nodes can not be synchronized
	 */
	public static void informAboutHeadChanges(final String nodeName) {
	    // The notice appears only when manual resync is on and reminders have not been turned off;
	    // ticking the toggle makes JFace store "always" under head.change.message.pref, which this
	    // check then honours.
	    if (WebDesigner3Plugin.getDefault().getPreferenceStore().getBoolean("resync.manually") &&
	    	!"always".equals(WebDesigner3Plugin.getDefault().getPreferenceStore().getString("head.change.message.pref"))) {
	        // Posted to the display queue, so callers on any thread can use this method.
	        SWTUtil.postOnDisplayQueue(new Runnable() {
	            public void run() {
	            	String message = Util.format(Messages.SourceEditSystem_message_cant_sync_changes_for_node_dialog, nodeName);
	            	String title = Messages.SourceEditSystem_title_cant_sync_changes_for_node_dialog;
	            	String toggleMessage = Messages.SourceEditSystem_check_dont_remind;
	        		MessageDialogWithToggle.openInformation(
	                    UIUtil.getActiveShell(), 
	            		title,message,toggleMessage, 
	            		false, WebDesigner3Plugin.getDefault().getPreferenceStore(), "head.change.message.pref");
	            }
	        });
	    }
	}

    public void sourceEditorCDATANodeModified(CDATASection node, Object value) {
        if (!isEventPropogationEnabled())
            return;

        // CDATA changes are forwarded only when the new value is a String.
        if (value instanceof String && node != null) {
            getWebDesigner().handleSourceCDATAModified(node,
                    (String) value);
        }
    }

	/**
	 * Shared by both tree walks; holds the SourceNodeAdapter class after its first lookup.
	 */
	static Class cachedClass;
	/**
	 * Creates the helper once, so the add calls in synchronize and the remove calls in
	 * unsynchronize work on the same listener object.
	 */
	private StyledTextHelper getStyledTextHelper() {
		if(textHelper == null)
			textHelper = new StyledTextHelper();
		return textHelper;
	}
}

/*
 * Turns an embedded Mozilla browser into a WYSIWYG HTML design surface and relays what happens in
 * it to the rest of the designer. setEditable(true) first registers DOM and selection listeners on
 * the content document. It then makes the window editable through a Mozilla editing session and
 * attaches an edit-action adapter; setEditable(false) undoes these steps. DOM events reach
 * handleEvent, which routes attribute changes, key presses, clicks, mouse-downs and drops to
 * handlers, while the IEditorDOMMutationDelegate callbacks filter node and text mutations and fan
 * them out to IDesignEditorListeners. Selection changes are debounced on a java.util.Timer thread
 * and replayed on the SWT display thread. Editor interfaces are fetched lazily and cached until
 * editing is switched off or the widget is disposed.
 */
package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.action.MozillaEditorActionGroup;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;
import com.privavik.javascript.debug.mozilla.ImprovedMozillaBrowser;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.jdt.internal.ui.actions.CompositeActionGroup;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.nsICommandManager;
import org.mozilla.xpcom.nsICommandParams;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMDocumentRange;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMEventListener;
import org.mozilla.xpcom.nsIDOMEventTarget;
import org.mozilla.xpcom.nsIDOMHTMLDocument;
import org.mozilla.xpcom.nsIDOMHTMLElement;
import org.mozilla.xpcom.nsIDOMHTMLLinkElement;
import org.mozilla.xpcom.nsIDOMKeyEvent;
import org.mozilla.xpcom.nsIDOMMouseEvent;
import org.mozilla.xpcom.nsIDOMMutationEvent;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsIDOMWindow;
import org.mozilla.xpcom.nsIEditingSession;
import org.mozilla.xpcom.nsIEditor;
import org.mozilla.xpcom.nsIEditorStyleSheets;
import org.mozilla.xpcom.nsIEventQueueService;
import org.mozilla.xpcom.nsIHTMLEditor;
import org.mozilla.xpcom.nsIHTMLInlineTableEditor;
import org.mozilla.xpcom.nsIHTMLObjectResizer;
import org.mozilla.xpcom.nsISelection;
import org.mozilla.xpcom.nsISelectionController;
import org.mozilla.xpcom.nsISelectionListener;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsITableEditor;
import org.mozilla.xpcom.nsIWebBrowserFocus;
import org.mozilla.xpcom.nsIWebBrowserSetup;

/**
 * Browser extension to keep editor specific wrappers and methods.
 */
public class MozillaEditor extends ImprovedMozillaBrowser implements
		nsIDOMEventListener, nsISelectionListener, IEditorDOMMutationDelegate {

	/**
	 * Maps each DOM event type name registered on the document to its listener, so
	 * unregisterDOMListeners knows what to detach. It stays null until registerDOMListeners first
	 * runs.
	 */
	private HashMap listenerMap;
	/**
	 * Sets, so a listener added twice is notified only once per event; notification order is not
	 * defined.
	 */
	private Set editorListeners = new HashSet();
	private Set clickListeners = new HashSet();
	/**
	 * Grown and shrunk by whole-array copies in addKeyListener/removeKeyListener. It starts as an
	 * empty array rather than null, so handleKeyEvent needs no null check.
	 */
	KeyListener[] keyListeners = new KeyListener[0];

	/**
	 * Passed to makeWindowEditable when editing is switched on; the constructor accepts any
	 * string, not only the constants below.
	 */
	private String editorType = null;
	/**
	 * The timer and its task are created together on the first selection notification and
	 * cancelled together in onDispose.
	 */
	private java.util.Timer selectionTimer;
	private SelectionTimerTask selectionTimerTask;
	/**
	 * Lazy caches for the editor interfaces; setEditable(false) resets the first three so the next
	 * enable fetches fresh ones from the new session.
	 */
	private nsIHTMLEditor htmlEditor = null;
	private nsIEditor editor = null;
	private nsIHTMLObjectResizer objectResizer = null;
	private nsICommandManager commandManager = null;
	/**
	 * When false, SelectionTimerTask drops incoming selection notifications at entry.
	 */
	private boolean eventPropogationEnabled = true;
	private CompositeActionGroup actionGroup;
	/**
	 * Mirrors the last value successfully applied by setEditable; it gates attribute events, click
	 * handling and selection notifications.
	 */
	private boolean editorEnabled = false;
	/**
	 * True only while setupEditorOnWindow runs, so handleEvent can record the nodes that editor
	 * initialisation itself changes.
	 */
	private boolean editorSetupInProgress = false;

	public final static String HTML_TYPE = "html";
	public final static String HTML_SIMPLE_TYPE = "htmlsimple";
	public final static String TEXT_TYPE = "text";
	public final static String TEXT_SIMPLE_TYPE = "textsimple";

	/**
	 * Period in milliseconds of the selection timer, and therefore the quiet time a selection must
	 * keep before listeners hear of it.
	 */
	public static final long SELECTION_TIMEOUT = 150;

	private static final String DOM_NODE_INSERTED_EVENT = "DOMNodeInserted";

	private static final String DOM_NODE_REMOVED_EVENT = "DOMNodeRemoved";

	private static final String DOM_CHAR_DATA_MODIFIED_EVENT = "DOMCharacterDataModified";

	private static final String DOM_ATTR_MODIFIED_EVENT = "DOMAttrModified";

	private static final String KEYPRESS = "keypress";

	private static final String CLICK = "click";

	private static final String MOUSEDOWN = "mousedown";

	private static final String DRAGDROP = "dragdrop";

	/**
	 * Nodes whose children or text changed during editor setup. A new list is made each time
	 * editing is switched on; it is null before that.
	 */
	LinkedList modifiedNodesDuringSetup = null;

	/**
	 * One adapter object serves as both the edit-action listener and the editor observer of the
	 * Mozilla editor.
	 */
	private EditActionAdapter editActionListener;

	/**
	 * Description of the running edit action. The first editActionStarted call sets it, and
	 * editActionFinished clears it.
	 */
	private String editActionDescription = null;

	private boolean editActionRunning = false;

	private WebDesigner3 webDesigner;

	public MozillaEditor(Composite c, WebDesigner3 wd) {
		// Defaults the editing mode to HTML_TYPE.
		this(c, HTML_TYPE, wd);
	}

	public MozillaEditor(Composite c, String editorType, WebDesigner3 wd) {
		super(c, SWT.EMBEDDED);
		this.editorType = editorType;
		webDesigner = wd;
		// Backs the context menu built in getMenu; onDispose disposes it.
		actionGroup = new MozillaEditorActionGroup(this);
	}

	public void addEditorListener(IDesignEditorListener listener) {
		// A null listener is ignored rather than stored.
		if (listener == null)
			return;
		editorListeners.add(listener);
	}

	public void removeDesignEditorListener(IDesignEditorListener listener) {
		if (listener == null)
			return;
		editorListeners.remove(listener);
	}

	/**
	 * Registers this object for mutation, key, mouse and drop events on the document and as a
	 * selection listener. setEditable calls it before making the window editable, so mutations
	 * caused by editor setup already reach handleEvent and can be recorded.
	 */
	protected void registerDOMListeners() {
		// Attach a mutation event listener for the whole document.
		nsIDOMEventTarget eventTarget = XPCOMUtil
				.getDocumentEventTarget(getDOMDocument());
		// A fresh map is made on every call, so only the latest registrations are tracked.
		listenerMap = new HashMap();
		eventTarget.addEventListener("DOMNodeInserted", this, false);
		listenerMap.put("DOMNodeInserted", this);
		eventTarget.addEventListener("DOMNodeRemoved", this, false);
		listenerMap.put("DOMNodeRemoved", this);
		// Character-data changes are taken in the capture phase, unlike the other mutation events,
		// which are taken in the bubbling phase.
		eventTarget.addEventListener("DOMCharacterDataModified", this, true);
		listenerMap.put("DOMCharacterDataModified", this);
		eventTarget.addEventListener("DOMAttrModified", this, false);
		listenerMap.put("DOMAttrModified", this);
		// Register selection listener.
		XPCOMUtil.getSelectionPrivate(getSelection()).addSelectionListener(
				this);
		// Keypress listener
		eventTarget.addEventListener(KEYPRESS, this, false);
		listenerMap.put(KEYPRESS, this);
		// mouseDown listener at capture phase
		eventTarget.addEventListener(MOUSEDOWN, this, true);
		listenerMap.put(MOUSEDOWN, this);
		// click listener
		eventTarget.addEventListener(CLICK, this, true);
		eventTarget.addEventListener(DRAGDROP, this, true);
		listenerMap.put(DRAGDROP, this);
	}

	public nsISelection getSelection() {
		// Read through the browser on every call; the selection object is not cached.
		return getWebBrowser().getContentDOMWindow().getSelection();
	}

	public void addClickListener(IClickListener listener) {
		clickListeners.add(listener);
	}

	public void removeClickListener(IClickListener listener) {
		clickListeners.remove(listener);
	}

	/**
	 * The event is filtered first, then passed to each editor listener. An exception from one
	 * listener is logged and the remaining listeners are still called.
	 */
	protected void handleDOMNodeInsertedEvent(DOMNodeInsertedEvent event) {
		nsIDOMNode insertedNode = event.getInsertedNode();
		nsIDOMNode parent = event.getParentNode();
		if (!shouldHandleDOMNodeInsertedEvent(insertedNode, parent))
			return;
		if (WebDesigner3Plugin.DEBUG_EVENTS)
			System.out.println("DOMNodeInserted: " + insertedNode.getNodeName()
					+ " into parent " + parent.getNodeName());

		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editorNodeInserted(event);
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
			}
		}
	}

	/**
	 * Rejects a null node or parent, an inserted body element, and insertions into anonymous
	 * content created by the HTML editor. The body test ignores case, so both BODY and body match.
	 */
	private boolean shouldHandleDOMNodeInsertedEvent(nsIDOMNode node,
			nsIDOMNode parentNode) {
		if (node == null || parentNode == null)
			return false;
		if (node.getNodeName().equalsIgnoreCase("body"))
			return false;
		nsIDOMElement parentElement = XPCOMUtil.getDOMElement(parentNode);
		if (getHTMLEditor().isAnonymousElement(parentElement))
			return false;
		return true;

	}

	/**
	 * Same filter-then-notify pattern as insertion; the debug output reads the removed node and
	 * the related node from the event.
	 */
	protected void handleDOMNodeRemovedEvent(DOMNodeRemovedEvent event) {
		if (!shouldHandleDOMNodeRemovedEvent(event))
			return;
		if (WebDesigner3Plugin.DEBUG_EVENTS) {
			nsIDOMNode removedNode = event.getRemovedNode();
			System.out.println("DOMNodeRemoved: " + removedNode.getNodeName()
					+ "(" + removedNode.getNodeValue() + ")"
					+ " from parent " + event.getRelatedNode().getNodeName());
		}

		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editorNodeRemoved(event);
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
			}
		}
	}

	/**
	 * Uses the same rules as the insertion filter, but reads the removed node and its parent from
	 * the event.
	 */
	private boolean shouldHandleDOMNodeRemovedEvent(DOMNodeRemovedEvent event) {
		nsIDOMNode removedNode = event.getRemovedNode();
		nsIDOMNode parentNode = event.getParentNode();
		if (removedNode == null || parentNode == null)
			return false;
		if (removedNode.getNodeName().equalsIgnoreCase("body"))
			return false;
		nsIDOMElement parentElement = XPCOMUtil.getDOMElement(parentNode);
		if (getHTMLEditor().isAnonymousElement(parentElement))
			// caused by resize event
			return false;
		return true;
	}

	protected void handleDOMCharacterDataModifiedEvent(DOMTextChangedEvent event) {
		// Text changes are not filtered; every one reaches all listeners.
		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editorCharacterDataModified(event);
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
			}
		}
	}

	protected void handleDOMAttrModifiedEvent(nsIDOMMutationEvent event) {

		// Rejected attribute changes return before any listener sees them.
		if (shouldIgnoreAttrChange(event))
			return;
		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editorAttrModified(event);
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
			}
		}
	}

	/**
	 * Before notifying listeners, checks whether the first range selects exactly one child
	 * element. That means the start and end container are the same element node and the offsets
	 * differ by one; for example, start 3 and end 4 in a div select its child at index 3. If that
	 * child's first anonymous node is an html:select element, resizers are shown for that node.
	 * Any exception in this check is swallowed, so listeners are still notified.
	 */
	protected void handleSelectionChanged(nsIDOMDocument doc,
			nsISelection selection, short reason) {
		// display resizers for select elements
		if (selection.getRangeCount() > 0) {
			try {
				nsIDOMRange r = selection.getRangeAt(0);
				if (r.getStartContainer().getNodeType() == nsIDOMNode.ELEMENT_NODE
						&& r.getStartContainer().equals(r.getEndContainer())
						&& r.getEndOffset() - r.getStartOffset() == 1) {
					nsIDOMElement el = XPCOMUtil.getDOMElement(r
							.getStartContainer().getChildNodes().item(
									r.getStartOffset()));
					nsIDOMNodeList resizers = XPCOMUtil.getDOMDocumentXBL(
							getDocument()).getAnonymousNodes(el);
					if (resizers != null
							&& resizers.getLength() > 0
							&& resizers.item(0).getNodeName().equalsIgnoreCase(
									"html:select"))
						showResizersForElement(XPCOMUtil.getDOMElement(resizers
								.item(0)));
				}
			} catch (Exception e) {
			}
		}
		// just notify editor listeners
		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editorSelectionChanged(doc, selection, reason);
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(
						e.getMessage() != null ? e.getMessage() : "", e);
			}
		}
	}

	/**
	 * The original target is checked first because it can be anonymous even when the retargeted
	 * target is not. Then the body, attribute names beginning with "_moz", elements that DOMUtil
	 * treats as HTML, anonymous elements and XUL elements are rejected in turn. Only changes that
	 * pass every test return false.
	 */
	private boolean shouldIgnoreAttrChange(nsIDOMMutationEvent event) {
		nsIDOMNode originalTarget = XPCOMUtil.getDOMNode(XPCOMUtil
				.getDOMNSEvent(event).getOriginalTarget());
		if (originalTarget != null && DOMUtil.isElement(originalTarget)
				&& getHTMLEditor().isAnonymousElement(
						XPCOMUtil.getDOMElement(originalTarget)))
			return true;
		nsIDOMElement element = XPCOMUtil.getDOMElement(XPCOMUtil
				.getTargetNode(event));
		String attribute = event.getAttrName();
		if (element.getTagName().equalsIgnoreCase("body"))
			return true;
		if (attribute.startsWith("_moz"))
			return true;
		if (DOMUtil.isHtmlElement(element))
			return true;
		if (getHTMLEditor().isAnonymousElement(element))
			return true;
		if (XPCOMUtil.isXULElement(element))
			return true;
		return false;
	}

	/**
	 * Detaches each event name recorded in listenerMap, then the selection listener.
	 */
	protected void unregisterDOMListeners() {
		// Detach all mutation listeners
		if (listenerMap != null) {
			nsIDOMEventTarget eventTarget = XPCOMUtil
					.getDocumentEventTarget(getDOMDocument());
			Set entrySet = listenerMap.keySet();

			for (Iterator it = entrySet.iterator(); it.hasNext();) {
				Object name = it.next();
				Object listener = listenerMap.get(name);
				if (listener instanceof nsIDOMEventListener)
					eventTarget.removeEventListener((String) name,
							(nsIDOMEventListener) listener, false);
			}
			// The map is cleared but kept non-null, so a second call finds nothing to remove.
			listenerMap.clear();
		}

		// Runs even when listenerMap is null, so the selection listener is removed in every case.
		XPCOMUtil.getSelectionPrivate(getSelection())
				.removeSelectionListener(this);
	}

	public nsIDOMDocument getDOMDocument() {
		return getWebBrowser().getContentDOMWindow().getDocument();
	}

	/**
	 * Runs once; later calls return at the guard. The order is: the designer is disposed, the
	 * palette is released, and the edit-action listener is removed. Then the browser is disposed,
	 * followed by the visual palette composite, the timer and the action group. The editor
	 * references are cleared last.
	 */
	public void onDispose() {
		if (isDisposed())
			return;
		if (webDesigner != null && !webDesigner.isDisposed())
			webDesigner.dispose();
		if (webDesigner != null
				&& webDesigner.getEditorPart() instanceof WebDesignerMultiPageEditor) {
			WebDesignerMultiPageEditor wdme = (WebDesignerMultiPageEditor) webDesigner
					.getEditorPart();
			wdme.disposePalette();
		}
		// Must come before editor is nulled at the end, because removeEditActionListener skips the
		// Mozilla calls when editor is null.
		removeEditActionListener();
		super.onDispose();
		if (webDesigner != null
				&& webDesigner.getEditorPart() instanceof WebDesignerMultiPageEditor) {
			WebDesignerMultiPageEditor wdme = (WebDesignerMultiPageEditor) webDesigner
					.getEditorPart();
			wdme.disposeVisualPaletteComposite();
		}
		if (selectionTimer != null) {
			selectionTimer.cancel();
			selectionTimer = null;
			// The task is cancelled with the timer; both were assigned together, so the task is
			// never null here.
			selectionTimerTask.cancel();
			selectionTimerTask = null;
		}
		if (actionGroup != null) {
			actionGroup.dispose();
			actionGroup = null;
		}
		editor = null;
		htmlEditor = null;
	}

	public String getEditorType() {
		return editorType;
	}

	protected nsIHTMLEditor getHTMLEditor() {
		// Derived from the basic editor on first use and cached until setEditable(false) or
		// disposal clears it.
		if (htmlEditor == null)
			htmlEditor = XPCOMUtil.getHTMLEditor(getEditor());
		return htmlEditor;
	}

	/**
	 * Queried from the HTML editor by interface ID on every call; the result is not cached.
	 */
	public nsITableEditor getTableEditor() {
		return (nsITableEditor) getHTMLEditor().queryInterface(
				"{4805e684-49b9-11d3-9ce4-ed60bd6cb5bc}");
	}

	private nsIHTMLInlineTableEditor getInlineTableEditor() {
		return (nsIHTMLInlineTableEditor) getHTMLEditor().queryInterface(
				"{eda2e65c-a758-451f-9b05-77cb8de74ed2}");
	}

	protected nsIEditingSession getEditingSession() {
		return XPCOMUtil.getEditingSession(getWebBrowser());
	}

	protected nsIEditor getEditor() {
		// Asks the editing session for the editor bound to the content window, then caches it.
		if (editor == null) {
			editor = getEditingSession().getEditorForWindow(
					getWebBrowser().getContentDOMWindow());
		}
		return editor;
	}

	/**
	 * Enabling runs in a fixed order. First come the DOM listeners, then the editable window with
	 * scripts enabled, then setup bracketed by editorSetupInProgress. Next come the editor
	 * options, the adapter registration and the browser setup properties. Disabling tears the
	 * editor down, detaches the listeners, clears the caches and drops the adapter reference.
	 */
	public void setEditable(boolean editable) {
		if (editable) {
			registerDOMListeners();
			nsIEditingSession session = getEditingSession();
			nsIDOMWindow contentDOMWindow = getWebBrowser().getContentDOMWindow();
			// the window has to be made editable first, passing true for the
			// last parameter, enableJS.
			session.makeWindowEditable(contentDOMWindow, getEditorType(), true);
			// setup editor on the window
			modifiedNodesDuringSetup = new LinkedList();
			editorSetupInProgress = true;
			session.setupEditorOnWindow(contentDOMWindow);
			editorSetupInProgress = false;
			// With CSS off, formatting commands produce HTML markup rather than style attributes.
			getHTMLEditor().setIsCSSEnabled(false);
			getHTMLEditor().setReturnInParagraphCreatesNewParagraph(true);
			getInlineTableEditor().setInlineTableEditingEnabled(true);
			getHTMLObjectResizer().setObjectResizingEnabled(true);
			// The adapter is given this object as its IEditorDOMMutationDelegate, so the
			// editorDOM* callbacks below receive its notifications.
			editActionListener = new EditorDOMMutationAdapter(this);
			getBasicEditor().addEditActionListener(editActionListener);
			getBasicEditor().addEditorObserver(editActionListener);
			nsIWebBrowserSetup setup = getWebBrowserSetup();
			setup.setProperty(2, 1);
			setup.setProperty(1, 0);
		} else {
			getEditingSession().tearDownEditorOnWindow(
					getWebBrowser().getContentDOMWindow());
			unregisterDOMListeners();
			objectResizer = null;
			htmlEditor = null;
			editor = null;
			removeEditActionListener();
		}
		// Set only after every step above has succeeded, so an exception leaves the previous state
		// in place.
		editorEnabled = editable;
	}

	/**
	 * The Mozilla calls run only when both the adapter and a cached editor exist; the field is
	 * cleared either way.
	 */
	private void removeEditActionListener() {
		if (editActionListener != null && editor != null) {
			try {
				getBasicEditor().removeEditActionListener(editActionListener);
				getBasicEditor().removeEditorObserver(editActionListener);
			} catch (Throwable t) {
				// remove silently, editor might be disposed
			}
		}
		editActionListener = null;
	}

	private nsIWebBrowserSetup getWebBrowserSetup() {
		return (nsIWebBrowserSetup) getWebBrowser().queryInterface(
				"{f15398a0-8018-11d3-af70-00a024ffc08c}");
	}

	public boolean isEditable() {
		try {
			return editorEnabled;
		} catch (Exception e) {
			// At this point, the browser may be disposed, so safest bet is to
			// return false.
			return false;
		}
	}

	protected nsICommandManager getCommandManager() {
		// The command manager service is looked up by contract ID once and cached for the lifetime
		// of this widget.
		if (commandManager == null) {
			Mozilla moz = Mozilla.getInstance();
			nsISupports obj = moz.getServiceManager().getServiceByContractID(
					"@mozilla.org/embedcomp/command-manager;1",
					"{080d2001-f91e-11d4-a73c-f9242928207c}");
			commandManager = (nsICommandManager) obj;
		}
		return commandManager;
	}

	public void doCommand(String command) {
		// Runs the command with an empty parameter object.
		doCommand(command, null, false);
	}

	/**
	 * The command runs only if the command manager reports it both supported and enabled for the
	 * content window; otherwise a message is logged and nothing happens. A non-null stateParamName
	 * is stored under "state_attribute", as a wide string when isStringStateParam is true and as a
	 * narrow string otherwise.
	 */
	public void doCommand(String command, String stateParamName,
			boolean isStringStateParam) {
		nsICommandManager manager = getCommandManager();
		nsIDOMWindow win = getWebBrowser().getContentDOMWindow();

		if (manager.isCommandSupported(command, win)) {
			if (manager.isCommandEnabled(command, win)) {
				nsICommandParams params = XPCOMUtil.createCommandParams();

				if (stateParamName != null) {
					if (isStringStateParam) {
						params.setStringValue("state_attribute",
								stateParamName);
					} else {
						params.setCStringValue("state_attribute",
								stateParamName);
					}
				}
				manager.doCommand(command, params, win);
			} else {
				WebDesigner3Plugin.getDefault().log(
						"Command " + command
								+ " is not enabled for current selection.",
						null);
			}
		} else {
			WebDesigner3Plugin.getDefault().log(
					"Command " + command
							+ " is not supported for current selection.", null);
		}
	}

	public boolean isCommandEnabled(String command) {
		nsICommandManager manager = getCommandManager();
		nsIDOMWindow win = getWebBrowser().getContentDOMWindow();

		// True only when the command is both supported and enabled for the content window.
		if (manager.isCommandSupported(command, win)) {
			if (manager.isCommandEnabled(command, win)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fills a fresh parameter object with the command's state and reads paramName as a boolean. If
	 * that value is absent or of the wrong kind, the XPCOMException is logged and false is
	 * returned.
	 */
	public boolean hasCommandState(String command, String paramName) {
		nsICommandManager manager = getCommandManager();
		nsIDOMWindow win = getWebBrowser().getContentDOMWindow();
		nsICommandParams params = XPCOMUtil.createCommandParams();
		manager.getCommandState(command, win, params);
		try {
			return params.getBooleanValue(paramName);
		} catch (XPCOMException e) {
			WebDesigner3Plugin.getDefault().log(
					"Could not get command state: " + command + " " + paramName,
					null);
			return false;
		}
	}

	public String getCommandState(String command) {
		return getCommandState(command, "state_attribute");
	}

	/**
	 * Returns "" if querying the state throws; an error while reading paramName from the filled
	 * parameters is not caught here.
	 */
	public String getCommandState(String command, String paramName) {
		nsICommandManager manager = getCommandManager();
		nsIDOMWindow win = getWebBrowser().getContentDOMWindow();
		nsICommandParams params = XPCOMUtil.createCommandParams();
		try {
			manager.getCommandState(command, win, params);
		} catch (Exception e) {
			return "";
		}
		return params.getCStringValue(paramName);
	}

	public void insertHtmlAtSelection(String html) {
		getHTMLEditor().insertHTML(html);
	}

	public boolean isSelectionCollapsed() {
		return getSelection().getIsCollapsed();
	}

	/**
	 * Does nothing on a collapsed selection. Only non-empty attributes are set on the new anchor
	 * before the editor wraps it around the selection.
	 */
	public void insertLinkAroundSelection(String href, String target,
			String title) {
		if (!getSelection().getIsCollapsed()) {
			nsIDOMElement link = getDOMDocument().createElement("a");
			if (!Util.isNullOrEmpty(href))
				link.setAttribute("href", href);
			if (!Util.isNullOrEmpty(target))
				link.setAttribute("target", target);
			if (!Util.isNullOrEmpty(title))
				link.setAttribute("title", title);
			getHTMLEditor().insertLinkAroundSelection(link);
		}
	}

	/**
	 * For a non-empty selection, wraps it in a link with a marker href, then finds that link and
	 * turns it into a named anchor. For a collapsed selection, inserts an empty named anchor at
	 * the caret, with the name placed between double quotes as given.
	 */
	public void insertAnchorForSelection(String name) {
		if (!getSelection().getIsCollapsed()) {
			nsIDOMElement link = getDOMDocument().createElement("a");
			link.setAttribute("href", "__me_temp__");
			getHTMLEditor().insertLinkAroundSelection(link);
			// Scans every a element in document order and stops at the first one carrying the
			// marker href.
			nsIDOMNodeList list = getDocument().getElementsByTagName("a");
			for (int i = 0; i < list.getLength(); i++) {
				nsIDOMElement a = XPCOMUtil.getDOMElement(list.item(i));
				if ("__me_temp__".equals(a.getAttribute("href"))) {
					a.removeAttribute("href");
					a.setAttribute("name", name);
					break;
				}
			}
		} else {
			getHTMLEditor().insertHTML("<a name=\"" + name + "\"></a>");
		}
	}

	public nsIHTMLEditor getHtmlEditor() {
		return getHTMLEditor();
	}

	public nsIEditor getBasicEditor() {
		return getEditor();
	}

	/**
	 * Entry point for every registered DOM event. It returns after disposal, records setup-time
	 * mutations, prints debug output and then dispatches by event type. Exceptions from the
	 * handlers are caught and logged, so none propagate back into Mozilla.
	 */
	public void handleEvent(nsIDOMEvent event) {
		if (isDisposed()) {

			System.out.println("handleEvent:isDisposed");

			return;
		}
		String eventType = event.getType();

		// For node insertion or removal the related node is the parent, and for a text change the
		// parent of the text node is used; attribute changes yield null and are not recorded. For
		// example, typing that changes a text node inside a p records that p only once, because
		// contains skips duplicates.
		if (editorSetupInProgress && eventType.startsWith("DOM")) {
			nsIDOMMutationEvent modEvent = XPCOMUtil
					.getIDOMMutationEvent(event);
			nsIDOMNode modifiedNode = null;
			if (DOM_NODE_INSERTED_EVENT.equals(eventType)
					|| DOM_NODE_REMOVED_EVENT.equals(eventType))
				modifiedNode = modEvent.getRelatedNode();
			else if (DOM_CHAR_DATA_MODIFIED_EVENT.equals(eventType))
				modifiedNode = XPCOMUtil.getDOMNode(event.getTarget())
						.getParentNode();
			if (modifiedNode != null
					&& !modifiedNodesDuringSetup.contains(modifiedNode)) {
				if (WebDesigner3Plugin.DEBUG_EVENTS)
					System.out
							.println("XXXXXXXXXXXXXXXX Node Modified by editor init: "
									+ eventType + " " + modifiedNode.getNodeName());
				modifiedNodesDuringSetup.add(modifiedNode);
			}
		}

		if (WebDesigner3Plugin.DEBUG_EVENTS) {
			System.out.println("Event recieved: " + eventType);
			// Only debug output; mutation events that arrive while editing is off are printed as
			// discarded.
			if (eventType.startsWith("DOM") && !isEditable()) {
				DOMMutationEvent mutationEvent = XPCOMUtil
						.getDOMMutationEvent(event);
				if (DOM_CHAR_DATA_MODIFIED_EVENT.equals(eventType)) {
					System.out.println("---------->DISCARDED EVENT: "
							+ " type: " + eventType + " previous-->"
							+ mutationEvent.getPrevValue() + "<--"
							+ " new -->" + mutationEvent.getNewValue() + "<--");
				} else {
					System.out.println("---------->DISCARDED EVENT: "
							+ " type: " + eventType + " target: "
							+ mutationEvent.getTargetNode().getNodeName());
				}
			}
		}

		try {
			// Inserted, removed and character data modified events are
			// discarded here; only attr modified events are handled.
			if (DOM_NODE_INSERTED_EVENT.equals(eventType)
					|| DOM_NODE_REMOVED_EVENT.equals(eventType)
					|| DOM_CHAR_DATA_MODIFIED_EVENT.equals(eventType)) {
			} else if (DOM_ATTR_MODIFIED_EVENT.equals(eventType)) {
				// Attribute changes are forwarded only while editing is on.
				if (isEditable())
					handleDOMAttrModifiedEvent(XPCOMUtil
							.getIDOMMutationEvent(event));
			} else if (KEYPRESS.equals(eventType)) {
				nsIDOMKeyEvent keyEvent = XPCOMUtil.getDOMKeyEvent(event);
				handleKeyEvent(keyEvent);
			} else if (CLICK.equals(eventType)) {
				nsIDOMMouseEvent mouseEvent = XPCOMUtil.getDOMMouseEvent(event);
				// The click handler runs first, then every click listener (each failure is logged
				// on its own), and finally focus is set on the design view.
				handleMouseClick(mouseEvent);
				if (WebDesigner3Plugin.DEBUG_EVENTS)
					System.out
							.println("Setting focus on design view after mouse click.");
				Iterator clickListenersIt = clickListeners.iterator();
				while (clickListenersIt.hasNext()) {
					IClickListener client = (IClickListener) clickListenersIt
							.next();
					try {
						client.mouseClicked(this);
					} catch (Exception e) {
						WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
					}
				}

				setFocus();
			} else if (MOUSEDOWN.equals(eventType)) {
				nsIDOMMouseEvent mouseEvent = XPCOMUtil.getDOMMouseEvent(event);
				handleMouseDown(mouseEvent);
			} else if (DRAGDROP.equals(eventType)) {
				nsIDOMMouseEvent mouseEvent = XPCOMUtil.getDOMMouseEvent(event);
				// Drop events go to handleDrop whether editing is on or not.
				handleDrop(mouseEvent);
			} else {
				if (WebDesigner3Plugin.DEBUG_EVENTS) {
					System.out.println("IGNORED EVENT: " + event + " type: "
							+ eventType + " targets: " + event.getTarget());
				}
			}
		} catch (Exception e) {
			WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
		}
	}

	/**
	 * When the drop point lies below the body, the caret is collapsed after the last child of body
	 * and a space is inserted there.
	 */
	protected void handleDrop(nsIDOMMouseEvent event) {
		if (isDropOutOfBody(event)) {
			nsIDOMHTMLElement body = XPCOMUtil.getDOMHTMLDocument(
					getDocument()).getBody();
			getSelection().collapse(body, (int) body.getChildNodes().getLength());
			getHTMLEditor().insertHTML(" ");
		}
	}

	/**
	 * Compares the drop's client Y with the body's offset height. For example, with a body 400
	 * pixels high, a drop at Y 400 or 420 counts as outside the body and one at Y 399 does not.
	 */
	private boolean isDropOutOfBody(nsIDOMMouseEvent event) {
		nsIDOMHTMLDocument doc = XPCOMUtil
				.getDOMHTMLDocument(getDocument());
		boolean isDropped = false;
		if (event.getClientY() >= XPCOMUtil.getDOMNSHTMLElement(doc.getBody())
				.getOffsetHeight())
			isDropped = true;
		return isDropped;
	}

	/**
	 * Acts only while editable and only on element targets. An element whose wd3_selection_help is
	 * "selection" or "resizer" gets a whole-node selection with the default action cancelled. A
	 * "resizer" value also shows resizers; that test ignores case, so "RESIZER" shows resizers
	 * without setting the selection.
	 */
	protected void handleMouseClick(nsIDOMMouseEvent mouseEvent) {
		if (!isEditable())
			return;
		if (WebDesigner3Plugin.DEBUG) {
			System.out.println("Click client x " + mouseEvent.getClientX()
					+ " client y " + mouseEvent.getClientY());
			System.out.println("target: "
					+ XPCOMUtil.getTargetNode(mouseEvent).getNodeName());
			System.out.println("currenttarget: "
					+ XPCOMUtil.getCurrentTargetNode(mouseEvent).getNodeName());

		}
		nsIDOMNode node = XPCOMUtil.getTargetNode(mouseEvent);
		if (!DOMUtil.isElement(node))
			return;
		nsIDOMElement element = XPCOMUtil.getDOMElement(node);
		if (shouldSetSelectionForElement(element)) {
			// set selection for design elements
			// not standard editor visuals
			mouseEvent.preventDefault();
			mouseEvent.stopPropagation();
			if (WebDesigner3Plugin.DEBUG_SELECTION)
				System.out
						.println("*****************************Creating new selection based on mouse click for "
								+ element.getTagName());
			nsISelection sel = getSelection();
			sel.removeAllRanges();

			nsIDOMRange range = createDOMRange();
			range.selectNode(element);
			sel.addRange(range);
		}
		if (shouldShowResizersForElement(element)) {
			showResizersForElement(element);
			mouseEvent.preventDefault();
			mouseEvent.stopPropagation();
		}
	}

	/**
	 * Scans the element's anonymous XBL children. Each element child marked
	 * wd3_selection_help="resizer" gets resizers, hiding the previous ones first, so the last
	 * match wins. If none is marked, the element itself gets the resizers.
	 */
	private void showResizersForElement(nsIDOMElement element) {
		nsIDOMNodeList resizers = XPCOMUtil.getDOMDocumentXBL(getDocument())
				.getAnonymousNodes(element);
		boolean selected = false;
		if (resizers != null && resizers.getLength() > 0)
			for (int i = 0; i < resizers.getLength(); i++)
				if (DOMUtil.isElement(resizers.item(i))) {
					nsIDOMElement el = XPCOMUtil.getDOMElement(resizers
							.item(i));
					if ("resizer".equals(el
							.getAttribute("wd3_selection_help"))) {
						selected = true;
						getHTMLObjectResizer().hideResizers();
						getHTMLObjectResizer().showResizers(el);
					}
				}
		if (!selected) {
			getHTMLObjectResizer().hideResizers();
			getHTMLObjectResizer().showResizers(element);
		}
	}

	/**
	 * Marked elements only stop propagation during capture; the default action is not prevented
	 * here, unlike in handleMouseClick.
	 */
	protected void handleMouseDown(nsIDOMMouseEvent mouseEvent) {
		nsIDOMNode node = XPCOMUtil.getTargetNode(mouseEvent);
		if (!DOMUtil.isElement(node))
			return;
		nsIDOMElement element = XPCOMUtil.getDOMElement(node);
		if (shouldSetSelectionForElement(element))
			// set selection for design elements
			// not standard editor visuals
			mouseEvent.stopPropagation();
	}

	private boolean shouldShowResizersForElement(nsIDOMElement element) {
		return "resizer".equalsIgnoreCase(element
				.getAttribute("wd3_selection_help"));
	}

	/**
	 * Case-sensitive: only the exact values "selection" and "resizer" match.
	 */
	private boolean shouldSetSelectionForElement(nsIDOMElement element) {
		String value = element
				.getAttribute("wd3_selection_help");
		return ("selection".equals(value) || "resizer"
				.equals(value));
	}

	/**
	 * Builds a separate SWT KeyEvent for each listener from the Mozilla char code, key code and
	 * Shift/Ctrl/Alt state. A listener that sets doit to false cancels Mozilla's default action.
	 * Since handleEvent passes only keypress events, listeners receive keyPressed from that path.
	 */
	protected void handleKeyEvent(nsIDOMKeyEvent keyEvent) {
		for (int i = 0; i < keyListeners.length; i++) {
			KeyListener kl = keyListeners[i];
			Event e = new Event();
			e.character = (char) keyEvent.getCharCode();
			e.keyCode = (int) keyEvent.getKeyCode();
			e.doit = true;
			e.stateMask = 0;
			e.widget = this;
			if (keyEvent.getShiftKey())
				e.stateMask = e.stateMask | SWT.SHIFT;
			if (keyEvent.getCtrlKey())
				e.stateMask = e.stateMask | SWT.CTRL;
			if (keyEvent.getAltKey())
				e.stateMask = e.stateMask | SWT.ALT;
			KeyEvent ke = new KeyEvent(e);
			try {
				if (keyEvent.getType().equals("keyup"))
					kl.keyReleased(ke);
				else
					kl.keyPressed(ke);
				if (!ke.doit)
					keyEvent.preventDefault();
			} catch (Exception e1) {
				WebDesigner3Plugin.getDefault().log(
						e1.getMessage() != null ? e1.getMessage() : "", e1);
			}
		}
	}

	public nsISupports queryInterface(String uuid) {
		return super.queryInterface(uuid);
	}

	/**
	 * Called by Mozilla on each selection change, but only acted on while the widget is alive and
	 * editable. The first call starts the timer at a fixed rate of SELECTION_TIMEOUT ms with no
	 * initial delay. Every call hands the latest document, selection and reason to the task.
	 */
	public void notifySelectionChanged(nsIDOMDocument doc, nsISelection sel,
			short reason) {
		if (!isDisposed() && isEditable()) {

			if (selectionTimer == null) {
				selectionTimer = new java.util.Timer();
				selectionTimerTask = new SelectionTimerTask();
				selectionTimer.scheduleAtFixedRate(selectionTimerTask, 0,
						SELECTION_TIMEOUT);
			}
			selectionTimerTask.notifySelectionChanged(doc, sel, reason);
		}
	}

	protected nsIHTMLObjectResizer getHTMLObjectResizer() {
		// Queried from the HTML editor by interface ID once, then cached until editing is switched
		// off.
		if (objectResizer == null) {
			objectResizer = (nsIHTMLObjectResizer) getHTMLEditor()
					.queryInterface("{b0338f6c-ded3-4c39-a953-56e8bae494f5}");
		}
		return objectResizer;
	}

	/**
	 * Returns false after disposal. Otherwise Mozilla's focus is activated first, Linux also gets
	 * a synthetic show event, and the SWT focus result is returned.
	 */
	public boolean setFocus() {
		if (isDisposed())
			return false;
		doSetFocus();
		if (Util.isLinuxPlatform()) {
			Event event = new Event();
			event.display = getDisplay();
			onShow(event);
		}
		return super.setFocus();
	}

	protected void doSetFocus() {
		nsIWebBrowserFocus focus = (nsIWebBrowserFocus) getWebBrowser()
				.queryInterface("{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}");
		focus.activate();
	}

	/**
	 * Builds a new context menu on every call. The action group gets this widget as its context
	 * input and fills both the active editor's action bars and the menu.
	 */
	public Menu getMenu() {
		MenuManager mm = new MenuManager();
		IEditorPart editor = UIUtil.getActivePage().getActiveEditor();
		IActionBars bars = editor.getEditorSite().getActionBars();
		ActionContext context = new ActionContext(null);
		context.setInput(this);
		actionGroup.setContext(context);
		actionGroup.fillActionBars(bars);
		actionGroup.fillContextMenu(mm);
		return mm.createContextMenu(this);
	}

	/**
	 * Debounces selection events. Each notification overwrites the stored arguments and raises
	 * both flags. A timer tick that sees skipTask clears it and waits; a tick that sees only
	 * selectionPending runs the handler. For example, a change at 10 ms is skipped at the 150 ms
	 * tick and handled at the 300 ms tick, so changes that keep coming less than 150 ms apart
	 * postpone handling.
	 */
	private class SelectionTimerTask extends TimerTask {
		private nsIDOMDocument document = null;

		private nsISelection selection = null;

		private short reason;

		private boolean skipTask = false;

		private boolean selectionPending = false;

		/**
		 * Guards the skipTask/selectionPending pair between the Mozilla callback thread and the
		 * timer thread.
		 */
		private Object mutex = new Object();

		public void notifySelectionChanged(nsIDOMDocument doc,
				nsISelection sel, short reason) {

			if (!isEventPropogationEnabled())
				return;

			// The arguments are written outside the lock and read later on the display thread by
			// the Runnable below.
			this.document = doc;
			this.selection = sel;
			this.reason = reason;
			// mark that a new event occured (we are dispatching a new event)
			synchronized (mutex) {
				skipTask = true;
				selectionPending = true;
			}
		}

		private boolean shouldContinueTask() {
			// Keep this method as simple as possible.
			boolean result;
			synchronized (mutex) {
				result = (!skipTask && selectionPending);
			}
			return result;
		}

		public void run() {
			// We delay intentionally for SELECTION_TIMEOUT ms. If in this
			// timeframe our skipTask variable is reset to true by a new selection
			// event, we ignore this task.
			// The selectionPending flag avoids pointless syncExec calls.

			if (shouldContinueTask()) {
				// syncExec blocks the timer thread until the UI thread has run the handler, so
				// ticks cannot overlap a handler run.
				getDisplay().syncExec(new Runnable() {
					public void run() {
						handleSelectionChanged(document, selection, reason);
					}
				});
				selectionPending = false;
			} else {
				skipTask = false;
			}
		}
	}

	public void setParagraphFormatForSelection(String format) {
		getHTMLEditor().setParagraphFormat(format);
	}

	/**
	 * Returns the editor's paragraph state, or "(mixed)" when the out flag is set. If the call
	 * throws and the flag stays false, null is returned.
	 */
	public String getParagraphFormatForSelection() {
		String state = null;
		boolean[] firstOfSelectionHasProp = new boolean[1];
		try {
			state = getHTMLEditor().getParagraphState(firstOfSelectionHasProp);
		} catch (Exception e) {
			// do nothing
		}
		if (firstOfSelectionHasProp[0])
			state = "(mixed)";
		return state;
	}

	public String getZoomLevel() {
		float zoom = getWebBrowser().getContentDOMWindow().getTextZoom();
		// Formats the zoom factor as a percentage, so 1.5 becomes "150%" in every locale,
		// the form setZoomLevel reads back.
		return Math.round(zoom * 100) + "%";
	}

	/**
	 * Drops the last character, expected to be "%", and parses the rest as an integer percentage.
	 * For example, "150%" gives 150 and a zoom of 1.5. "150" without the sign parses as 15, giving
	 * 0.15, and a fractional value such as "150.5%" throws NumberFormatException.
	 */
	public void setZoomLevel(String zoom) {
		int zoomLevel = Integer.parseInt(zoom.substring(0, zoom.length() - 1));
		getWebBrowser().getContentDOMWindow().setTextZoom(zoomLevel / 100f);
	}

	public void setSelection(nsIDOMRange range, boolean hideResizers) {
		// Resizers are hidden only when asked to and when an object is currently being resized.
		if (hideResizers
				&& getHTMLObjectResizer().getResizedObject() != null)
			getHTMLObjectResizer().hideResizers();
		setSelection(range);
	}

	/**
	 * Replaces every range with the given one and then scrolls the focus region of the normal
	 * selection into view.
	 */
	public void setSelection(nsIDOMRange range) {
		nsISelection selection = getSelection();
		selection.removeAllRanges();
		selection.addRange(range);
		getEditor().getSelectionController().scrollSelectionIntoView(
				nsISelectionController.SELECTION_NORMAL,
				nsISelectionController.SELECTION_FOCUS_REGION, true);
	}

	public nsIDOMRange createDOMRange() {
		nsIDOMDocumentRange dr = XPCOMUtil
				.getDOMDocumentRange(getDocument());
		return dr.createRange();
	}

	public void setEventPropogationEnabled(boolean enabled) {
		// Turning this off drops new selection notifications, but one already pending still fires
		// on the next quiet tick.
		eventPropogationEnabled = enabled;
	}

	private boolean isEventPropogationEnabled() {
		return eventPropogationEnabled;
	}

	/**
	 * Appends at the end with no duplicate check. A listener added twice is called twice per key
	 * until it has been removed twice.
	 */
	public void addKeyListener(KeyListener listener) {
		if (listener == null)
			return;
		KeyListener[] tmp = new KeyListener[keyListeners.length + 1];
		System.arraycopy(keyListeners, 0, tmp, 0, keyListeners.length);
		keyListeners = tmp;
		keyListeners[keyListeners.length - 1] = listener;
	}

	/**
	 * Removes only the first entry identical to the listener. For example, removing b from [a, b,
	 * c] finds index 1, copies a, then copies c into index 1, giving [a, c].
	 */
	public void removeKeyListener(KeyListener listener) {
		if (listener == null)
			return;
		if (keyListeners.length == 0)
			return;
		int idx = -1;
		for (int i = 0; i < keyListeners.length; i++) {
			if (listener == keyListeners[i]) {
				idx = i;
				break;
			}
		}
		if (idx == -1)
			return;
		if (keyListeners.length == 1) {
			keyListeners = new KeyListener[0];
		} else {
			KeyListener[] tmp = new KeyListener[keyListeners.length - 1];
			System.arraycopy(keyListeners, 0, tmp, 0, idx);
			System.arraycopy(keyListeners, idx + 1, tmp, idx, keyListeners.length
					- idx - 1);
			keyListeners = tmp;
		}
	}

	/**
	 * Uses the first HEAD element and creates one under the document element if there is none.
	 * When the head sits directly under an html element, a stylesheet link is appended to the
	 * document itself; otherwise the URL is given to the editor's style-sheet interface instead.
	 */
	public void addStyleSheetURL(String url) {
		nsIDOMDocument doc = getDOMDocument();
		nsIDOMNode head = doc.getElementsByTagName("HEAD").item(0);
		if (head == null) {
			nsIDOMElement headElement = doc.createElement("HEAD");
			head = doc.getDocumentElement().appendChild(headElement);
		}
		if (head.getParentNode().getNodeName().equalsIgnoreCase("html")) {
			nsIDOMElement e = doc.createElement("link");
			nsIDOMHTMLLinkElement link = XPCOMUtil
					.getDOMHTMLLinkElement(e);
			link.setRel("stylesheet");
			link.setHref(url);
			head.appendChild(e);
		} else {
			getEditorStyleSheets().addStyleSheet(url);
		}
	}

	private nsIEditorStyleSheets getEditorStyleSheets() {
		return (nsIEditorStyleSheets) getHtmlEditor().queryInterface(
				"{4805e682-49b9-11d3-9ce4-ed60bd6cb5bc}");
	}

	/**
	 * Returns the live list rather than a copy; it is null until editing has been switched on
	 * once.
	 */
	public LinkedList getModifiedNodesDuringSetup() {
		return modifiedNodesDuringSetup;
	}

	/**
	 * Same selection as the click path uses, but without scrolling or showing resizers.
	 */
	public void setSelectionAroundElement(nsIDOMElement element) {
		nsISelection sel = getSelection();
		sel.removeAllRanges();

		nsIDOMRange range = createDOMRange();
		range.selectNode(element);
		sel.addRange(range);
	}

	public String getEditActionDescription() {
		return editActionDescription;
	}

	public void setEditActionDescription(String editActionDescription) {
		this.editActionDescription = editActionDescription;
	}

	/**
	 * After notifying listeners, clears the description and the running flag so the next
	 * editActionStarted can set a new description.
	 */
	public void editActionFinished() {
		if (isDisposed())
			return;
		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editActionFinished();
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(
						e.getMessage() != null ? e.getMessage() : "", e);
			}
		}
		editActionDescription = null;
		editActionRunning = false;
	}

	public void editActionStarted(String description) {
		if (isDisposed())
			return;
		// Only the first start of an action sets the description. For example, starting "Bold" and
		// then "Typing" reports "Bold" to listeners both times until editActionFinished runs.
		if (getEditActionDescription() == null)
			setEditActionDescription(description);
		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editActionStarted(getEditActionDescription());
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(
						e.getMessage() != null ? e.getMessage() : "", e);
			}
		}
		editActionRunning = true;
	}

	/**
	 * Mutation callbacks from the edit-action adapter are ignored after disposal; otherwise they
	 * pass through the same filtering handler as the other node events.
	 */
	public void editorDOMNodeRemoved(DOMNodeRemovedEvent event) {
		if (isDisposed())
			return;
		handleDOMNodeRemovedEvent(event);
	}

	public void editorDOMTextChanged(DOMTextChangedEvent event) {
		if (isDisposed())
			return;
		handleDOMCharacterDataModifiedEvent(event);
	}

	public void editorDOMNodeInserted(DOMNodeInsertedEvent event) {
		if (isDisposed())
			return;
		handleDOMNodeInsertedEvent(event);
	}

	public boolean isEditActionRunning() {
		return editActionRunning;
	}

	/**
	 * A URL that java.net.URI rejects is logged and not loaded. Otherwise a one-shot progress
	 * listener is added before setUrl, so completion cannot be missed. A nested event loop then
	 * blocks the caller, keeping the UI responsive, until the load completes, the timeout passes
	 * or the workbench stops.
	 */
	public void loadURL(String url, long timeout) {
		// validate URL before loading
		try {
			new URI(url);
		} catch (URISyntaxException e) {
			WebDesigner3Plugin.getDefault().log(
					"Could not load URL: " + url, e);
			return;
		}
		final EventLoop nestedEventLoop = new EventLoop(timeout);
		// add listener
		addProgressListener(new ProgressListener() {

			public void changed(ProgressEvent event) {
			}

			public void completed(ProgressEvent event) {
				// load completed
				// remove listener
				removeProgressListener(this);
				nestedEventLoop.stop();
			}
		});
		// start fetching URL
		setUrl(url);
		// start nested event loop
		nestedEventLoop.run();
	}

	public nsIEventQueueService getEventQueueService() {
		// Looked up by contract ID on every call; the service is not cached.
		return (nsIEventQueueService) Mozilla
				.getInstance()
				.getServiceManager()
				.getServiceByContractID(
						"@mozilla.org/event-queue-service;1",
						"{a6cf90dc-15b3-11d2-932e-00805f8add32}");
	}

	/**
	 * A nested SWT event loop that stop() can end from a listener; the timeout field's default is
	 * always replaced by the constructor's argument.
	 */
	private static class EventLoop {
		private long timeout = Long.MAX_VALUE;

		private boolean runEventLoop;
		public EventLoop(long timeout) {
			this.timeout = timeout;
		}

		/**
		 * Must run on the UI thread, since it uses Display.getCurrent(). The timeout is checked
		 * only after a dispatch or a wake from sleep, so it can run late while the display sleeps
		 * with no events. Errors are rethrown; other exceptions are logged and the loop goes on.
		 */
		private void run() {
			Display display = Display.getCurrent();
			runEventLoop = true;
			long start = System.currentTimeMillis();
			boolean timeout = false;
			while (runEventLoop && PlatformUI.isWorkbenchRunning() && !timeout) {
				try {
					if (!display.readAndDispatch())
						display.sleep();
					if (System.currentTimeMillis() - start > this.timeout)
						timeout = true;
				} catch (Throwable e) {
					WebDesigner3Plugin.getDefault().log(
							"Exception occured during nested event loop.", e);
					if (e instanceof ThreadDeath)
						throw (ThreadDeath) e;
					if (e instanceof Error)
						throw (Error) e;
				}
			}
		}

		public void stop() {
			// The loop sees the cleared flag when its current dispatch or sleep returns.
			runEventLoop = false;
		}
	}

	/**
	 * Forwarded to every listener after disposal is checked; each listener failure is logged on
	 * its own.
	 */
	public void editorDOMNodeRebuildChildren(nsIDOMNode node) {
		if (isDisposed())
			return;
		for (Iterator it = editorListeners.iterator(); it.hasNext();) {
			IDesignEditorListener l = (IDesignEditorListener) it.next();
			try {
				l.editorNodeRebuildChildren(node);
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
			}
		}
	}

	/**
	 * Acts only on an HTML editor that is already cached; it never creates one.
	 */
	public void removeInsertionListener(MozillaEditorContentFilter filter) {
		if (filter == null)
			return;
		if (htmlEditor != null)
			htmlEditor.removeInsertionListener(filter);
	}

}

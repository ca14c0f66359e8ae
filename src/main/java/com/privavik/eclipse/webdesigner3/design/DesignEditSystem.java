/*
 * Runs the design view of the web designer by hosting a MozillaEditor, loading a generated HTML
 * page into it, and passing its DOM mutation, selection and click callbacks on to the WebDesigner3
 * object. createVisualEditor must run first to build the editor widget, its key and click
 * listeners and the shared bindings stylesheet. synchronize then loads a temporary page made from
 * the source document's doctype plus a bundled template, has the DOM coordinator mirror the source
 * DOM into it and attaches the listeners, which unsynchronize and dispose detach again. While
 * event propagation is off, mutation callbacks are not forwarded; during a cancel pass they
 * instead widen cancelRoot, whose subtree endCanceledChanges resyncs from the source structure.
 * editActionStarted and editActionFinished wrap a design edit in beginRecording and endRecording
 * on the source model.
 */
package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.AbstractEditSystem;
import com.privavik.eclipse.webdesigner3.DOMCoordinator;
import com.privavik.eclipse.webdesigner3.DOMException;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.bindings.DynamicBindingManager;
import com.privavik.eclipse.webdesigner3.src.SourceEditSystem;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.ModelOperation;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.html.core.internal.format.HTMLFormatter;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMMutationEvent;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsIDOMText;
import org.mozilla.xpcom.nsISelection;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

/**
 * Registered with the MozillaEditor as its design, key and click listener, so the editor calls
 * back here on each mutation, selection change and click.
 */
public class DesignEditSystem extends AbstractEditSystem implements IDesignEditorListener, IClickListener {

    /**
     * Null until createVisualEditor runs; most methods below check for null before touching it.
     */
    private MozillaEditor mozillaEditor;
    /**
     * Static, so one generated stylesheet is shared by every instance in the plugin.
     */
    private static File bindingsStyleSheetFile = null;
    private DynamicBindingManager bindingManager;
    /**
     * Built anew on each synchronize and dropped on unsynchronize, so it always wraps the current
     * DOM coordinator.
     */
    private MozillaEditorContentFilter editorContentFilter;
	private MozillaKeyListener mozillaKeyListener;
    /**
     * Bundled template page, resolved against the plugin's install directory in
     * createTempLoadFile.
     */
    private static final String EDITOR_INIT_PATH = "/wd3/wd3.html"; //$NON-NLS-1$
    /**
     * Placeholder in the template that createTempLoadFile replaces with the base location of the
     * edited file.
     */
    private static final String BASE_LOCATION_PATTERN = "_BASE_LOCATION_"; //$NON-NLS-1$

    public DesignEditSystem(WebDesigner3 webDesigner) {
        super(webDesigner);
    }

    public void createVisualEditor(Composite parent) {
    	if( WebDesigner3Plugin.DEBUG_FAKE_BROKEN_DESIGN_VIEW ) {
    		Composite tempComposite = new Composite(parent,SWT.NONE);
    		tempComposite.dispose();
    	    tempComposite.layout();
    	}
        mozillaEditor = new MozillaEditor(parent,getWebDesigner());
        mozillaEditor.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		mozillaKeyListener = new MozillaKeyListener(this);
		mozillaEditor.addKeyListener(mozillaKeyListener);
        mozillaEditor.addClickListener(this);
        // Static and idempotent: it returns early if the file was already made and still exists,
        // so later editors reuse it.
        createStaticBindingsFile();
        bindingManager = new DynamicBindingManager(getWebDesigner());
    }

    /**
     * Writes the temporary page, loads it into the editor with a timeout argument of 5000, then
     * deletes the file; deleteOnExit is a second attempt if the delete fails while the file is
     * still held. An IOException is only logged, leaving the editor without a loaded page.
     */
    private void setEditorDocumentRoot(IPath resourcePath, DocumentType doctype) {
        try {
        	File editorURLFile = createTempLoadFile(resourcePath, doctype);
	        if( mozillaEditor != null ) {
	            mozillaEditor.loadURL(editorURLFile.toURI().toASCIIString(),5000L);
	            editorURLFile.delete();
	            editorURLFile.deleteOnExit();
	        }
        } catch (IOException e) {
            WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
        }
    }

    /**
     * Builds the static bindings stylesheet by concatenating every file matching *bindings.css
     * found recursively under /wd3/ext/ in the bundle. The plugin version is part of the file
     * name, so a new version writes a new file instead of reusing an old one. If findEntries
     * returns null the file is written empty.
     */
    private static void createStaticBindingsFile() {
        IPath stateLocation = WebDesigner3Plugin.getDefault().getStateLocation();
        String version = WebDesigner3Plugin.getVersion();
        String filename = stateLocation.toOSString() + "/staticbindings_" + version + ".css"; //$NON-NLS-1$ //$NON-NLS-2$

        // Regenerates when the field is still unset or the file has vanished from the state
        // location.
        if( bindingsStyleSheetFile != null && new File(filename).exists() )
            return;

        try {
            bindingsStyleSheetFile = new File(filename);
            if( ! bindingsStyleSheetFile.exists() )
                bindingsStyleSheetFile.createNewFile();

            StringBuffer buffer = new StringBuffer();

            // File URI of the plugin install directory; it replaces each PLUGIN_URL token so the
            // stylesheets can point at plugin resources by absolute URL.
            String url = new File(Util.getPluginOSPathString(WebDesigner3Plugin.getDefault())).toURI().toASCIIString();
            Enumeration fileEnum = WebDesigner3Plugin.getDefault().getBundle().findEntries("/wd3/ext/","*bindings.css",true); //$NON-NLS-1$ //$NON-NLS-2$
            if( fileEnum != null ) {
                while( fileEnum.hasMoreElements() ) {
                    URL bindingURL = (URL) fileEnum.nextElement();
                    // FileLocator.toFileURL turns the bundle entry URL into a file URL that can be
                    // read as a plain File.
                    String bindingPath = FileLocator.toFileURL(bindingURL).getFile();
                    String bindingFileContents = Util.readFile(new File(bindingPath));
                    bindingFileContents = bindingFileContents.replaceAll("PLUGIN_URL", url); //$NON-NLS-1$
                    buffer.append(bindingFileContents);
                }
            }

            WebDesigner3Util.writeFile(bindingsStyleSheetFile,buffer.toString(),"UTF-8"); //$NON-NLS-1$

        } catch (IOException e) {
            // On failure the static field may already be set, so synchronize can still add a
            // partly written or empty file.
            WebDesigner3Plugin.getDefault().log(e.getMessage(),e);
        }
    }

    /**
     * Returns false when there is no live editor. The order matters: the page must load before the
     * coordinator can mirror the source DOM into it, and the design listener is added only at the
     * end, so mutations made while building the page reach no handler here.
     */
    protected boolean synchronize() {
    	if( mozillaEditor == null || mozillaEditor.isDisposed() )
    		return false;
    	
        setEditorDocumentRoot(getWebDesigner().getEditorInputPath(), getSrcEditSystem().getSourceDocument().getDoctype());
        getDOMCoordinator().synchronizeDOMsFromSource();
        mozillaEditor.setEditable(true);
        // Nodes the editor changed during setup are rebuilt from their source nodes so the design
        // matches the source.
        LinkedList modifiedNodes = mozillaEditor.getModifiedNodesDuringSetup();
        if( modifiedNodes != null && modifiedNodes.size() > 0 ) {
            nsIDOMNode[] theNodes = (nsIDOMNode[]) modifiedNodes.toArray(new nsIDOMNode[0]);
            getDOMCoordinator().rebuildDesignNodesFromSource(theNodes);
        }
        // Added after the DOM is built, so the bindings stylesheet applies to the synchronized
        // page.
        if( bindingsStyleSheetFile != null )
            mozillaEditor.addStyleSheetURL(bindingsStyleSheetFile.toURI().toASCIIString());
        editorContentFilter = new MozillaEditorContentFilter(getDOMCoordinator());
        mozillaEditor.getHtmlEditor().addInsertionListener(editorContentFilter);
        mozillaEditor.addEditorListener(this);
        return true;
    }

    /**
     * Builds the page text as the doctype source, used only when the doctype is WST's
     * DocumentTypeImpl, followed by the template, and writes it to the plugin temp path. With a
     * resource path the name is its last segment, an underscore and the hash of the full OS path,
     * so /a/index.html and /b/index.html get different files.
     */
    private File createTempLoadFile(IPath resourcePath, DocumentType doctype) throws IOException {

        String path = Util.getPluginOSPathString(WebDesigner3Plugin.getDefault());
        String resourcesPath = WebDesigner3Plugin.getResource(EDITOR_INIT_PATH);

        String resource = path + resourcesPath;
        File sourceFile = new File(resource);

        StringBuffer contentBuffer = new StringBuffer();

        if( doctype instanceof DocumentTypeImpl ) {
        	String source = ((DocumentTypeImpl) doctype).getSource();
			contentBuffer.append(source);
        }
        String editorHTMLContents = Util.readFile(sourceFile);
        contentBuffer.append(editorHTMLContents);
        String pluginStateLocation = WebDesigner3Plugin.getDefault().getTempPath().toOSString();

        String tempPath = null;

        if( resourcePath != null ) {
        	tempPath = pluginStateLocation + "/" + resourcePath.lastSegment() + "_" + resourcePath.toOSString().hashCode() + "_design.html"; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
        	// StringBuffer does not override hashCode, so this is an identity value of the buffer
        	// object rather than one derived from its text.
        	tempPath = pluginStateLocation + "/" + contentBuffer.hashCode() + "_design.html"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        File tempLoadFile = new File(tempPath);

        String editorContentFilePath = ""; //$NON-NLS-1$
        String replaceStr = null;
        // With a resource path, the placeholder becomes the file URI of the folder holding the
        // edited file, so relative links in the page resolve against that folder; otherwise it
        // becomes the temp path as an OS path string, not a URI.
        if( resourcePath != null ) {
        	editorContentFilePath = resourcePath.removeLastSegments(1).toFile().toURI().toASCIIString();
        	replaceStr = contentBuffer.toString().replaceAll(BASE_LOCATION_PATTERN, editorContentFilePath);
        } else {
        	editorContentFilePath = pluginStateLocation;
        	replaceStr = contentBuffer.toString().replaceAll(BASE_LOCATION_PATTERN, editorContentFilePath);
        }
        Util.writeFile(tempLoadFile, replaceStr);

        return tempLoadFile;
    }

    private DOMCoordinator getDOMCoordinator() {
        return getWebDesigner().getDomCoordinator();
    }

    /**
     * Null before createVisualEditor has run.
     */
    public MozillaEditor getMozillaEditor() {
        return mozillaEditor;
    }

    /**
     * Reverses synchronize: detaches the design listener and insertion filter, makes the editor
     * read only and clears the binding manager's document. Key and click listeners stay attached,
     * so clicks can still trigger checkSynchronization. Always returns true.
     */
    protected boolean unsynchronize() {
        if( mozillaEditor != null ) {
            mozillaEditor.removeDesignEditorListener(this);
            mozillaEditor.getHtmlEditor().removeInsertionListener(editorContentFilter);
            editorContentFilter = null;
            mozillaEditor.setEditable(false);
            if( bindingManager != null )
                bindingManager.setDocument(null);
        }

        return true;
    }

    public void setFocus() {
        if( mozillaEditor != null )
            mozillaEditor.setFocus();
    }

    /**
     * Unsynchronizes first when needed, then removes and disposes the key listener and removes the
     * click listener; the binding manager is cleared even when no editor was created.
     */
    public void dispose() {
        if( mozillaEditor != null ) {
            if( isSynchronized() ) {
                unsynchronize();
            }
    		mozillaEditor.removeKeyListener(mozillaKeyListener);
    		mozillaKeyListener.dispose();
    		mozillaKeyListener = null;
            mozillaEditor.removeClickListener(this);
            mozillaEditor.removeInsertionListener(editorContentFilter);
            editorContentFilter = null;
            mozillaEditor.removeDesignEditorListener(this);
        }
        if( bindingManager != null ) {
            bindingManager.setDocument(null);
            bindingManager = null;
        }
    }

    /**
     * Null until createVisualEditor has run.
     */
    public nsIDOMDocument getDesignDocument() {
        if( mozillaEditor == null )
            return null;

        return mozillaEditor.getDOMDocument();
    }

    /**
     * With propagation off the event is not forwarded; during a cancel pass its parent is merged
     * into cancelRoot. Otherwise the inserted node and its parent go to the designer.
     */
    public void editorNodeInserted(DOMNodeInsertedEvent evt) {
        if( ! isEventPropogationEnabled() ) {

        	nsIDOMNode parentNode = evt.getParentNode();
            if( cancellingChanges ) {
            	cancelRoot = commonParent(cancelRoot, parentNode);
            }
            if( WebDesigner3Plugin.DEBUG_EVENTS ) {
                System.out.println("-----> EVENT PROPAGATION DISABLED ---> EditorNodeInserted event propagation disabled for:-->"); //$NON-NLS-1$
                nsIDOMNode insertedNode = evt.getInsertedNode();
                System.out.println("Inserted Node=" + insertedNode.getNodeName() + " parentNode=" + parentNode.getNodeName() + "<---"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            return;
        }
        nsIDOMNode insertedNode = evt.getInsertedNode();
        nsIDOMNode parentNode = evt.getParentNode();
        getWebDesigner().handleDesignNodeInserted(insertedNode, parentNode);
    }
    
    /**
     * Returns the nearest shared ancestor, with a null argument acting as identity so the first
     * event sets the root. It walks up from n looking for m; if m is not n or an ancestor of n, it
     * retries with m's parent. Example: sibling paragraphs p1 and p2 under body fail the walk,
     * then m becomes body, which is found. If m runs out to null, n is returned.
     */
    private nsIDOMNode commonParent(nsIDOMNode n, nsIDOMNode m) {
    	
    	nsIDOMNode result = null;
    	if( n == null )
    		result = m;
    	else if( m == null )
    		result = n;
    	else {
    		nsIDOMNode tempNode = n;
    		while(tempNode != null) {
    			if( tempNode.equals(m) ) {
    				result = tempNode;
    				break;
    			}
    			tempNode = tempNode.getParentNode();
    		}
    		if( result == null ) {
    			result = commonParent(n,m.getParentNode());
    		}
    	}
    	return result;
	}

	/**
	 * Same handling as insertions: parent merged into cancelRoot while cancelling, otherwise
	 * forwarded with the removed node.
	 */
	public void editorNodeRemoved(DOMNodeRemovedEvent evt) {
        if( ! isEventPropogationEnabled() ) {
            nsIDOMNode parentNode = evt.getParentNode();
            if( cancellingChanges ) {
            	cancelRoot = commonParent(cancelRoot, parentNode);
            }
            if( WebDesigner3Plugin.DEBUG_EVENTS ) {
                System.out.println("-----> EVENT PROPAGATION DISABLED ---> EditorNodeRemoved event propagation disabled for:-->"); //$NON-NLS-1$
                nsIDOMNode removedNode = evt.getRemovedNode();
                System.out.println("Remove Node=" + removedNode.getNodeName() + " parentNode=" + parentNode.getNodeName() + "<---"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            return;
        }
        nsIDOMNode removedNode = evt.getRemovedNode();
        nsIDOMNode parentNode = evt.getParentNode();
        getWebDesigner().handleDesignNodeRemoved(removedNode, parentNode);
    }

    /**
     * While cancelling, the related node stands in for the parent. Only changes whose target is a
     * text node are forwarded, with the text node and its new value.
     */
    public void editorCharacterDataModified(DOMTextChangedEvent evt) {
        if( ! isEventPropogationEnabled() ) {
            nsIDOMNode parentNode = evt.getRelatedNode();
            if( cancellingChanges ) {
            	cancelRoot = commonParent(cancelRoot, parentNode);
            }
            if( WebDesigner3Plugin.DEBUG_EVENTS ) {
                System.out.println("-----> EVENT PROPAGATION DISABLED ---> EditorCharacherDataModified event propagation disabled for:-->"); //$NON-NLS-1$
                nsIDOMNode nodeValue = evt.getTargetNode();
                System.out.println(nodeValue.getNodeValue() + "<---"); //$NON-NLS-1$
            }
            return;
        }
        if( !DOMUtil.isTextNode(evt.getTargetNode()) )
            return;

        nsIDOMText modifiedTextNode = evt.getChangedTextNode();
        getWebDesigner().handleDesignTextModified(modifiedTextNode, evt.getNewValue());
    }

    /**
     * Unlike the other mutation callbacks this prints no debug trace when propagation is off.
     */
    public void editorAttrModified(nsIDOMMutationEvent evt) {
        if( ! isEventPropogationEnabled() ) {
            nsIDOMNode parentNode = evt.getRelatedNode();
            if( cancellingChanges ) {
            	cancelRoot = commonParent(cancelRoot, parentNode);
            }
            return;
        }
        // If the editor reports an action description but no running edit action, it starts one
        // before the change is forwarded.
        if( mozillaEditor != null && !mozillaEditor.isEditActionRunning() ) {
        	if( mozillaEditor.getEditActionDescription() != null ) {
        		mozillaEditor.editActionStarted(null);
        	}
        }
        // The node owning the changed attribute; getAttrChange tells the designer what kind of
        // attribute change it was.
        nsIDOMNode targetNode = XPCOMUtil.getTargetNode(evt);
        String attrName = evt.getAttrName();
        String newValue = evt.getNewValue();

        getWebDesigner().handleDesignNodeAttrModified(targetNode,attrName,newValue,evt.getAttrChange());
    }

    /**
     * A single range is forwarded alone; with several ranges only the first and last are passed,
     * and a selection with no ranges is ignored.
     */
    public void editorSelectionChanged(nsIDOMDocument doc, nsISelection sel, short regionChanged) {
        if( ! isEventPropogationEnabled() ) return;

        int rangeCount = sel.getRangeCount();
        if( rangeCount == 1 ) {
            nsIDOMRange range = sel.getRangeAt(0);
            getWebDesigner().handleDesignSelectionChanged(range);
        } else if( rangeCount > 1 ) {
            getWebDesigner().handleDesignSelectionChanged(sel.getRangeAt(0), sel.getRangeAt(rangeCount - 1));
        }
    }

    /**
     * Keeps the editor's own propagation flag in step with this system's.
     */
    public void setEventPropogationEnabled(boolean enabled) {
        super.setEventPropogationEnabled(enabled);
        if( mozillaEditor != null ) {
            mozillaEditor.setEventPropogationEnabled(enabled);
        }
    }

    /**
     * Edits the source document, not the design DOM: the source viewer's selected range (x is
     * offset, y is length) is replaced by the HTML, so offset 10 and length 5 replace characters
     * 10 to 14. The work is recorded under the given description, and the finally block pairs
     * changedModel and endRecording with their opening calls even when an exception is logged.
     */
    public void insertHTMLSrcAtSelection(final String theHTML, final String theHTMLDescription) {
        final StructuredTextEditor sourceEditor = getWebDesigner().getSourceEditor();
        Point pt = sourceEditor.getTextViewer().getSelectedRange();
        final int startOffset = pt.x;
        final int endOffset = pt.x + pt.y;
        ModelOperation operation = new ModelOperation(sourceEditor) {
            protected Object runOperation(IDOMModel model) {
                try {
                    model.beginRecording(model,theHTMLDescription);
                    model.aboutToChangeModel();
                    IStructuredDocument document = model.getStructuredDocument();
                    document.replace(startOffset, endOffset - startOffset, theHTML);
                    IStructuredFormatProcessor format = new HTMLFormatProcessorImpl();
                    // Formats from startOffset over the length of the replaced selection, then
                    // formats the node found one character past startOffset if it is a DOM node.
                    format.formatDocument(document, startOffset, endOffset - startOffset);
                    IndexedRegion indexedRegion = model.getIndexedRegion(startOffset + 1);
                    if( indexedRegion instanceof Node ) {
                        new HTMLFormatter().format((Node) indexedRegion);
                    }
                } catch (BadLocationException e) {
                    WebDesigner3Plugin.getDefault().log(e.getMessage(),e);
                } catch (IOException e) {
                    WebDesigner3Plugin.getDefault().log(e.getMessage(),e);
                } catch (CoreException e) {
                    WebDesigner3Plugin.getDefault().log(e.getMessage(),e);
                } finally {
                    model.changedModel();
                    model.endRecording(model);
                }
                return null;
            }
        };

        operation.run();
    }

    /**
     * Runs when the design view is clicked; if the designer is out of sync it turns
     * synchronization on under a busy cursor.
     */
    private void checkSynchronization() {
        if( mozillaEditor != null && !getWebDesigner().isSynchronized() ) {
            BusyIndicator.showWhile(mozillaEditor.getDisplay(), new Runnable() {
                public void run() {
                    getWebDesigner().setSynchronized(true);
                }
            });
        }
    }

    /**
     * Shared between startCanceledChanges, the mutation callbacks and endCanceledChanges;
     * cancelRoot grows to cover every parent touched while cancelling.
     */
    private boolean cancellingChanges = false;
    private nsIDOMNode cancelRoot;

    /**
     * Propagation is turned off first, so the mutation callbacks that follow only widen
     * cancelRoot.
     */
    public void startCanceledChanges() {
        setEventPropogationEnabled(false);
        cancellingChanges = true;
    }

    /**
     * Maps the collected cancelRoot to its source node and asks the coordinator to resync the
     * design for that source subtree. A DOMException is logged, and in every case cancelRoot is
     * cleared and propagation turned back on.
     */
    public void endCanceledChanges() {
        cancellingChanges = false;
        DOMCoordinator domCoordinator = getWebDesigner().getDomCoordinator();
        Node sourceNodeForCancelRoot = domCoordinator.getSourceNodeForDesignNode(cancelRoot);
        try {
			domCoordinator.syncDesignForSourceStructureModification(sourceNodeForCancelRoot);
		} catch (DOMException e) {
            WebDesigner3Plugin.getDefault().log(e.getMessage(),e);
		}
		cancelRoot = null;
		setEventPropogationEnabled(true);
    }
    
    /**
     * Closes the recording opened in editActionStarted, using this object as the same requester.
     * In the debug mode the source and design body trees are compared and an error dialog is shown
     * when they differ.
     */
    public void editActionFinished() {
        SourceEditSystem sourceEditSystem = getSrcEditSystem();
        sourceEditSystem.getSourceModel().endRecording(this);
        if( WebDesigner3Plugin.DEBUG_EDITACTION_DOMSYNC ) {
        	nsIDOMNode designBody = XPCOMUtil.getDOMNode(XPCOMUtil.getDOMHTMLDocument(getMozillaEditor().getDOMDocument()).getBody());
        	Node sourceBody = getDOMCoordinator().getSourceNodeForDesignNode(designBody);
        	if( !DOMUtil.nodeTreesEqual(sourceBody,designBody) ) {
        		System.out.println("DOM Sync: source/design body node out of sync after editaction."); //$NON-NLS-1$
        		MessageDialog.openError(UIUtil.getActiveShell(), Messages.DesignEditSystem_title_dom_sync_error_dialog, Messages.DesignEditSystem_message_dom_sync_error_dialog);
        	} else {
        		System.out.println("DOM Sync: source/design body node trees are equal after editaction."); //$NON-NLS-1$
        	}
        }
    }

    /**
     * Captures the source selection (offset -1 and length 0 when empty or not a text selection),
     * then resets the viewer selection to 0,0 with propagation off so the reset is not reported
     * back. The flag is restored only if it was on, and the captured offset and length are passed
     * to beginRecording.
     */
    public void editActionStarted(String editActionLabel) {
        SourceEditSystem sourceEditSystem = getSrcEditSystem();
        ISelectionProvider selectionProvider = sourceEditSystem.getSourceEditor().getSelectionProvider();
        ISelection selection = selectionProvider.getSelection();
        int offset = -1;
        int length = 0;
        if( ! selection.isEmpty() && selection instanceof ITextSelection ) {
            ITextSelection midasStartingSelection = (ITextSelection) selection;
            offset = midasStartingSelection.getOffset();
            length = midasStartingSelection.getLength();
        }
        boolean eventPropogationEnabled = sourceEditSystem.isEventPropogationEnabled();
        sourceEditSystem.setEventPropogationEnabled(false);
        sourceEditSystem.getSourceEditor().getTextViewer().setSelection(new TextSelection(0,0), false);
        if( eventPropogationEnabled )
            sourceEditSystem.setEventPropogationEnabled(true);

        sourceEditSystem.getSourceModel().beginRecording(this, editActionLabel, offset, length);
    }

    public DynamicBindingManager getBindingManager() {
        return bindingManager;
    }

    private SourceEditSystem getSrcEditSystem() {
        return getWebDesigner().getSrcEditSystem();
    }

    /**
     * A click on the design view is what brings an unsynchronized designer back into sync.
     */
    public void mouseClicked(MozillaEditor theEditor){
        checkSynchronization();
    }

    /**
     * Forwarded only with propagation on; unlike the mutation callbacks it never widens
     * cancelRoot.
     */
    public void editorNodeRebuildChildren(nsIDOMNode theParentNode){
        if( ! isEventPropogationEnabled() ) return;

        getWebDesigner().handleDesignNodeRebuildChildren(theParentNode);
    }
}

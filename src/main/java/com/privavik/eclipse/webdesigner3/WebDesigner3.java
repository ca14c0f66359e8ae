/*
 * Keeps a source text editor and a Mozilla-based design view of the same document in step by
 * routing change and selection events from either side through a DOMCoordinator into the other.
 * Each handleDesign* method turns off event propagation on the source edit system while the
 * coordinator writes the change, and each handleSource* method does the same on the design edit
 * system, so the edit it makes is not reported back as a new event. A synchronized flag is pushed
 * down to both edit systems, and listeners are told when it flips; several source-side handlers
 * drop it to false when a DOMException occurs. init must run before anything that reaches the
 * source editor, dispose tears down the design side and the coordinator, and postDispose clears
 * the source edit system afterwards. Static checks decide whether the running platform can host
 * the design view at all.
 */
package com.privavik.eclipse.webdesigner3;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.src.SourceEditSystem;
import com.privavik.eclipse.webdesigner3.toolbar.EmbeddedToolfolderManager;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsIDOMText;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class WebDesigner3
{
    /**
     * Held in a HashSet, so adding the same listener twice registers it once, and the order in
     * which listeners are notified is not defined.
     */
    private Collection synchronizationListeners = new HashSet();

    private SourceEditSystem srcEditSystem;

    private DesignEditSystem designEditSystem;

    /**
     * Last value passed to setSynchronized; compared with the new value there to decide whether
     * listeners must be notified.
     */
    private boolean webDesignerSynchronized = false;

    private DOMCoordinator domCoordinator = null;

    private EmbeddedToolfolderManager toolFolder;

    private static Boolean browserCompatibilityCheck = null;

    /**
     * Set once by dispose; after that, setSynchronized returns without doing anything and a second
     * dispose call is a no-op.
     */
    private boolean disposed = false;
    
    /**
     * Stays null until init runs, so getEditorPart and isDebugging see no editor before then.
     */
    private IEditorPart editorPart;

    /**
     * All three collaborators receive this instance and are created before init, so the object is
     * complete apart from the editor part and the source editor setup.
     */
    public WebDesigner3( )
    {
        srcEditSystem = new SourceEditSystem( this );
        designEditSystem = new DesignEditSystem( this );
        domCoordinator = new DOMCoordinator( this );
    }
    
    public void init(IEditorPart editorPart)
    {
    	// The source edit system is initialised first; getSourceEditor, getContentType and
    	// getEditorInputPath all go through it and need this step to have run.
    	srcEditSystem.init(editorPart);
    	
    	this.editorPart=editorPart;
    }

    /**
     * Returns the source editor
     */
    public StructuredTextEditor getSourceEditor( )
    {
        return getSrcEditSystem( ).getSourceEditor( );
    }

    /**
     * Returns the design edit system, which provides access to the
     * MozillaEditor.
     */
    public DesignEditSystem getDesignEditSystem( )
    {
        return designEditSystem;
    }

    /**
     * Returns the source edit system, which provides access to the
     * StructuredTextEditor.
     */
    public SourceEditSystem getSrcEditSystem( )
    {
        return srcEditSystem;
    }

    public void doSave( IProgressMonitor monitor )
    {
        getSourceEditor( ).doSave( monitor );
    }

    /**
     * Builds the design view into the given parent; if that fails with an SWTException, the
     * failure is not logged or rethrown and the caller gets a fallback composite instead.
     */
    public void createVisualEditor( final Composite parent )
    {
        try
        {
            designEditSystem.createVisualEditor( parent );
        }
        catch ( SWTException e )
        {
            // The fallback composite fills the parent and shows a wrapping, left-aligned message
            // in place of the design view.
            Composite broken_composite = new Composite(parent, SWT.NONE);
            broken_composite.setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, true) );
            broken_composite.setLayout( new GridLayout() );
            Label label = new Label(broken_composite, SWT.LEFT | SWT.WRAP);
            label.setText( Messages.WebDesigner3_message_unable_to_render );
            label.setLayoutData(new GridData(SWT.LEFT, SWT.BEGINNING, false, false));
        }
    }

    public boolean isSynchronized( )
    {
        return webDesignerSynchronized;
    }

    /**
     * Both edit systems receive the value even when it has not changed; listeners are called while
     * this object's lock is held, on the calling thread.
     */
    public synchronized
    void setSynchronized( boolean synchronizedValue )
    {
        if (isDisposed()) {
            return;
        }
        // Set synchronization state
        designEditSystem.setSynchronized( synchronizedValue );
        srcEditSystem.setSynchronized( synchronizedValue );

        // Did the synchronization value change?
        boolean changedValue = webDesignerSynchronized ^ synchronizedValue;

        webDesignerSynchronized = synchronizedValue;

        if ( changedValue )
        {
            // Notify synchronization listeners of the change
            for (Iterator iterator = synchronizationListeners.iterator(); iterator.hasNext();)
            {
                ISynchronizationListener listener = (ISynchronizationListener) iterator.next();

                listener.synchronizationChanged( this, synchronizedValue );
            }
        }
    }

    public void addSynchronizationListener( ISynchronizationListener listener )
    {
        synchronizationListeners.add( listener );
    }

    public void removeSynchronizationListener( ISynchronizationListener listener )
    {
        synchronizationListeners.remove( listener );
    }

    public void refreshSynchronization( )
    {
        // When currently true, this produces two notifications (true to false, then false to
        // true); when currently false, only the second call notifies.
        setSynchronized( false );
        setSynchronized( true );
    }

    public void setDesignFocus( )
    {
        designEditSystem.setFocus( );
    }

    public void dispose( )
    {
        if (disposed) {
            return;
        }
        disposed = true;
        // The listeners are copied into an ArrayList first, because removing them while iterating
        // the HashSet itself would throw ConcurrentModificationException.
        for (Iterator iter = new ArrayList(synchronizationListeners).iterator(); iter.hasNext();) {
			ISynchronizationListener listener = (ISynchronizationListener) iter.next();
			removeSynchronizationListener( listener );
		}
        if ( designEditSystem != null )
        {
            designEditSystem.dispose( );
            // Nulling the design edit system is what the designEditSystem==null guards in the
            // handleSource* methods test, so source events arriving after dispose are ignored.
            designEditSystem = null;
        }

        if ( srcEditSystem != null )
        {
            // The source edit system is disposed but kept referenced here; postDispose clears it
            // in a separate step.
            srcEditSystem.dispose( );
        }

        if ( domCoordinator != null )
        {
            domCoordinator.dispose( );
            domCoordinator = null;
        }
    }

    public DOMCoordinator getDomCoordinator( )
    {
        return domCoordinator;
    }

    /**
     * Synchronizes the source for a node inserted in the design view. A text
     * node inserted into a paragraph also has its parent redisplayed.
     */
    public void handleDesignNodeInserted(nsIDOMNode parentNode, nsIDOMNode addedNode) {
		srcEditSystem.setEventPropogationEnabled( false );
		try {
			// Extra case: when the parent is a text node whose own parent is a p element, the
			// added node's parent is redisplayed in the design view before the source is updated.
			if("#text".equals(parentNode.getNodeName()) && "p".equalsIgnoreCase(parentNode.getParentNode().getNodeName())) {
				if (WebDesigner3Plugin.DEBUG_DOM)
					System.out.println("\nRedisplaying DOM Node: node=" + parentNode.getNodeName() );
	            //	p = add text node; update p
	            boolean propagate = designEditSystem.isEventPropogationEnabled();
	            designEditSystem.setEventPropogationEnabled( false );
				WebDesigner3Util.redisplayDOMNode(addedNode.getParentNode());
	            designEditSystem.setEventPropogationEnabled( propagate );
			}
			domCoordinator.syncSourceForDesignNodeInsertion( parentNode, addedNode );
		} catch(Exception e) {
			// Any failure during the insertion sync is logged and swallowed, and source
			// propagation is turned back on below.
			WebDesigner3Plugin.getDefault().log( e.getMessage( ), e );
		}
        srcEditSystem.setEventPropogationEnabled( true );
    }

    public void handleDesignNodeRemoved(nsIDOMNode parentNode, nsIDOMNode removedNode) {
		// Source events stay muted while the coordinator edits the source, so the change it makes
		// is not sent back to the design view.
		srcEditSystem.setEventPropogationEnabled( false );
        domCoordinator.syncSourceForDesignNodeRemoval(parentNode, removedNode);
        srcEditSystem.setEventPropogationEnabled( true );
    }

    public void handleDesignTextModified(nsIDOMText modifiedDocText, String oldText) {
		srcEditSystem.setEventPropogationEnabled( false );
        domCoordinator.syncSourceForDesignTextModification(modifiedDocText, oldText);
        srcEditSystem.setEventPropogationEnabled( true );
    }

    public void handleDesignNodeAttrModified(nsIDOMNode modifiedDocElement, String modifiedAttrName, String oldAttrValue, int newLength) {
		srcEditSystem.setEventPropogationEnabled( false );
        domCoordinator.syncSourceForDesignAttrChanged( modifiedDocElement, modifiedAttrName, oldAttrValue, newLength);
        srcEditSystem.setEventPropogationEnabled( true );
    }
    
    public void handleSourceTextModified(Text modifiedSrcText, String oldText) {
    	// Returns without work once dispose has nulled the design edit system.
    	if (designEditSystem==null) {
    		return;
    	}
    	designEditSystem.setEventPropogationEnabled( false );
    	try {
    		// The finally block turns design propagation back on whether or not the sync throws.
    		domCoordinator.syncDesignForSourceTextModification(modifiedSrcText, oldText);
    	} finally {
    		designEditSystem.setEventPropogationEnabled( true );
    	}
    }

    public void handleSourceElementAttrChanged(Element modifiedSrcElement, String modifiedAttrName, String oldAttrValue) {
    	if (designEditSystem==null) {
    		return;
    	}
    	designEditSystem.setEventPropogationEnabled( false );
    	try {
    		domCoordinator.syncDesignForSourceAttrChanged( modifiedSrcElement, modifiedAttrName, oldAttrValue);
        } catch ( DOMException deex ) {
            // A DOMException here is logged and the editor is marked unsynchronized, which
            // notifies listeners only if it was synchronized before.
            WebDesigner3Plugin.getDefault().log( deex.getMessage( ), deex );
            // Non-recoverable error, just declare webdesigner not synchronized
            setSynchronized( false );
        } finally {
    		designEditSystem.setEventPropogationEnabled( true );
    	}
    }

    public void handleDesignSelectionChanged( nsIDOMRange selectedRange )
    {
    	// Same as the two-argument form with no previous range.
    	handleDesignSelectionChanged( selectedRange, null );
    }

    public void handleDesignSelectionChanged(nsIDOMRange selectedRange, nsIDOMRange oldRange)
    {
        srcEditSystem.setEventPropogationEnabled( false);
        try 
        {
             domCoordinator.syncSourceForDesignSelectionChanged( selectedRange, oldRange );
        } catch(Exception e) 
        {
            // Failures are logged at INFO level only when DEBUG is on; otherwise they are dropped.
            if (WebDesigner3Plugin.DEBUG) WebDesigner3Plugin.getDefault().log(
                IStatus.INFO, "", e); //$NON-NLS-1$
        } finally 
        {
            srcEditSystem.setEventPropogationEnabled( true );
        }
    }    
    
    public void handleSourceSelectionChanged(SelectionChangedEvent srcSelectionChangeEvent)
    {
    	if (designEditSystem==null)
    		return;
        
        designEditSystem.setEventPropogationEnabled( false );
        try
        {
            // The cast expects a text selection; a ClassCastException, like any other failure,
            // ends in the catch below.
            ITextSelection srcSelection = (ITextSelection) srcSelectionChangeEvent.getSelection( );
            
            domCoordinator.syncDesignForSourceSelection( srcSelection );
        }
        catch ( Exception e )
        {
            // Logged at INFO level; the exception itself is attached only when DEBUG_SELECTION is
            // on.
            WebDesigner3Plugin.getDefault( ).log( 
                IStatus.INFO, "Unable to synchronize source selection.", //$NON-NLS-1$
                WebDesigner3Plugin.DEBUG_SELECTION ? e : null
            );
        }
        finally
        {
            designEditSystem.setEventPropogationEnabled( true );
        }
    }

	public void setToolFolderManager( EmbeddedToolfolderManager tfManager )
	{
		toolFolder=tfManager;
	}
	
	public EmbeddedToolfolderManager getToolFolderManager( )
	{
		return toolFolder;
	}

    public void handleSourceElementAttrRemoved(Element modifiedSrcElement, String removedAttrName) 
    {
		if (designEditSystem==null)
			return;
        
        designEditSystem.setEventPropogationEnabled( false );
        
        try 
        {
        	// Same handling as an attribute change: a DOMException is logged and marks the editor
        	// unsynchronized, and design propagation is restored in finally.
        	domCoordinator.syncDesignForSourceAttrRemoved( modifiedSrcElement, removedAttrName );
        } catch ( DOMException deex ) 
        {
            WebDesigner3Plugin.getDefault().log( deex.getMessage( ), deex );

            // Non-recoverable error, just declare webdesigner not synchronized
            setSynchronized( false );
        } finally
        {
            designEditSystem.setEventPropogationEnabled( true );
        }
    }

    public void handleSourceCDATAModified(CDATASection modifiedSrcCDATA, String oldText)
	{
        if (designEditSystem==null)
            return;
        
        designEditSystem.setEventPropogationEnabled( false );
        
        try
        {
            domCoordinator.syncDesignForSourceCDATAModification( modifiedSrcCDATA, oldText );
        }
        catch ( DOMException deex )
        {
            WebDesigner3Plugin.getDefault( ).log( deex.getMessage( ), deex );
    
            // Non-recoverable error, just declare webdesigner not synchronized
            setSynchronized( false );
        }
        finally
        {
            designEditSystem.setEventPropogationEnabled( true );
        }
	}

	public boolean isInDesignerMode()
	{
    	// True only when the Mozilla editor exists and currently has keyboard focus; false before
    	// it is created or when focus is elsewhere.
    	MozillaEditor meditor = getDesignEditSystem().getMozillaEditor();
    	if (meditor==null) {
    		return false;
    	}
    	if (meditor.isFocusControl()) {
    		return true;
    	}
    	return false;
	}

	public void handleSourceNodeStructuredChanged(Node modifiedSrcNode)
	{
        if (designEditSystem==null)
            return;
		
        try 
        {
            designEditSystem.setEventPropogationEnabled( false );
            // A change reported on the document node itself rebuilds the whole design DOM from the
            // source; any other node is synchronized incrementally.
            if (modifiedSrcNode.getNodeType() == Node.DOCUMENT_NODE) {
                domCoordinator.synchronizeDOMsFromSource();

            }
            else {
                domCoordinator.syncDesignForSourceStructureModification( modifiedSrcNode );
            }
        }
        catch ( DOMException deex )
        {
            WebDesigner3Plugin.getDefault( ).log( deex.getMessage( ), deex );
    
            // Non-recoverable error, just declare webdesigner not synchronized
            setSynchronized( false );
        }
        catch ( XPCOMException e )
        {
            WebDesigner3Plugin.getDefault( ).log( e.getMessage( ), e );

            // Non-recoverable error, just declare webdesigner not synchronized
            setSynchronized( false );
        }
        finally
        {
            designEditSystem.setEventPropogationEnabled( true );
        }
	}

	public void handleDesignNodeRebuildChildren( nsIDOMNode modifiedDocNode )
	{
        srcEditSystem.setEventPropogationEnabled( false );
        try
        {
            // Unlike the source-side handlers, a DOMException here is only logged and the
            // synchronized flag is left as it was.
            domCoordinator.syncSourceForDesignNodeRebuildChildren( modifiedDocNode );
        }
        catch ( DOMException deex )
        {
            WebDesigner3Plugin.getDefault( ).log( deex.getMessage( ), deex );
        }
        finally
        {
            srcEditSystem.setEventPropogationEnabled( true );
        }			
	}

    public boolean isXMLSyntax() 
    {
        // A null content type, e.g. when the input has none, yields false.
        IContentType contentType = getContentType();
        IContentType xhtmlContentType = Platform.getContentTypeManager().getContentType( 
            ContentTypeIdForXHTML.ContentTypeID_HTML );
        
    	return contentType!=null && contentType.isKindOf( xhtmlContentType );
    }

    public boolean isJSPFile() 
    {
        IContentType contentType = getContentType();
        IContentType jspContentType = Platform.getContentTypeManager().getContentType( 
            ContentTypeIdForJSP.ContentTypeID_JSP );
        IContentType jspFragmentType = Platform.getContentTypeManager().findContentTypeFor(
            ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT );

        // True when the input's content type is a kind of either of the two JSP types looked up
        // above, false when it has no content type.
        return contentType!=null && (
            contentType.isKindOf( jspContentType ) || contentType.isKindOf( jspFragmentType )
        );
    }

	public static boolean isSupportedPlatform(boolean verbose)
	{
		// Windows is always supported; Linux needs both checks to pass; every other platform is
		// unsupported.
		if (Util.isWindowsPlatform())
			return true;
	    
	    if (Util.isLinuxPlatform()) {
	        // The && short-circuits, so the browser check, and any warning it shows, only runs
	        // when the experimental switch is on.
	        if (  isExperimentalEnabled(verbose) && isBrowserCompatible(verbose)  ) 
	            return true;
	        else  return false;
	    }
	    
        return false;
	}

	private static boolean isExperimentalEnabled(boolean verbose) {
        // Enabled only on Linux with the experimental setting defined; otherwise false is returned
        // whether or not a dialog is shown.
        if (  Util.isLinuxPlatform() && Util.isLinuxExperimentalDefined()  ) 
            return true;  
        

        if (verbose) {
            
            // The dialog is skipped once the preference under this key holds "always"; the toggle
            // dialog writes its choice under the same key.
            if (  !"always".equals(WebDesigner3Plugin.getDefault().getPreferenceStore().getString("show.linux.experimental.disabled")) ) 
            {  
                
                // The dialog must be opened on the display thread
                SWTUtil.postOnDisplayQueue( new Runnable( )
                {
                    @Override
                    public void run( )
                    {
                        MessageDialogWithToggle.openError(UIUtil.getActiveShell(), 
                            Messages.WebDesigner3_error_title_Linux_experimental_disabled,
                            Messages.WebDesigner3_error_message_Linux_experimental_disabled,
                            Messages.WebDesignerMultiPageEditor_check_do_not_show_warning_again, 
                            false, WebDesigner3Plugin.getDefault().getPreferenceStore(), "show.linux.experimental.disabled"); //$NON-NLS-1$
                    }
    
                } );
            
            }
        }

        return false;
    }

    /**
	 * Returns the path to the file associated with the editor, or null if none can be determined
	 */
	public IPath getEditorInputPath() {
    	IPath path=null;
    	IEditorInput ei=getSourceEditor().getEditorInput();
    	// Temporary file inputs are tested first so they yield null even if they also implement
    	// IPathEditorInput; inputs of any other kind also yield null.
    	if (ei instanceof TemporaryFileEditorInput)
    		path=null;
    	else if (ei instanceof IPathEditorInput)
    		path=((IPathEditorInput)ei).getPath();
    	return path;
	}

	public IContentType getContentType() {
		// Derived from the source editor's input, so it needs init to have run and fails after
		// postDispose.
		return EditorUtil.getContentType( getSourceEditor( ).getEditorInput( ) );
	}

	private static  boolean isBrowserCompatible(boolean verbose) {
	    if (Util.isLinuxPlatform()) {
    	    // testBrowserCompatibility returns a message string or null, and this method treats
    	    // any non-null message as incompatible; with verbose, the user is also warned that the
    	    // design view is unavailable.
    	    if (WebDesigner3Plugin.testBrowserCompatibility() != null ) {
                if (verbose) {
                    WebDesignerMultiPageEditor.warnUserAboutDesignUnavailable();
                }
                return false;
    	    } else {
    	        return true;
    	    }
	    } else {
            // Non-Linux platforms skip the browser check and count as compatible.
            return true;
	    }
        
	}

	public boolean isDisposed() {
		return disposed;
	}

	public IEditorPart getEditorPart() {
		return editorPart;
	}

	public void postDispose() {
        // After this, anything that reaches the source edit system, such as getSourceEditor,
        // doSave or getContentType, fails with a NullPointerException, so it must come last in
        // teardown.
        srcEditSystem=null;
	}

    public boolean isDebugging() {
        // False for any other editor part type and for null before init.
        return editorPart instanceof WebDesignerMultiPageEditor
                && ((WebDesignerMultiPageEditor)editorPart).isDebugging();
    }
}

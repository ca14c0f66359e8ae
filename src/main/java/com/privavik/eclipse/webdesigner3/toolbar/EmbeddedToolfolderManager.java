/*
 * Builds and manages the formatting toolbars and the insertion palette for a WebDesigner3 editor,
 * and keeps their enabled state in step with the source editor. Every toolbar and palette action
 * passes through wrapAction, which wraps it in an EditorActionProxy bound to the design edit
 * system and records it, so enable can switch them all at once. Control enters from three places:
 * createToolbars and createPaletteRoot build the UI, a post-selection listener on the source text
 * viewer re-checks enablement and refreshes state, and a synchronization listener toggles
 * everything when sync is turned on or off. createToolbars must run before any synchronization
 * change, because that listener uses the refresh action created there.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.ISynchronizationListener;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.ActionPaletteEntry;
import com.privavik.eclipse.webdesigner3.palette.PaletteHelper;
import com.privavik.eclipse.webdesigner3.palette.actions.jsf.JSFElementActions;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class EmbeddedToolfolderManager
{

    /**
     * Entries that refreshActions updates: the four combo items plus the unwrapped original of
     * every wrapped action that implements IUpdate. refreshActions casts each entry to IUpdate, so
     * only IUpdate objects may be added.
     */
    private Collection refreshableActions = new LinkedList();
    /**
     * Cool bar managers recorded by createToolbars; setActionsEnabled walks their items.
     */
    private Collection toolbars = new LinkedList();
    
    private final StructuredTextEditor sourceEditor;
    private CoolBarManager coolBarManager;
    
    private WebDesigner3 webdesigner;
    
    private Webdesigner3ComboContributionItem fontFace;
    private FontSizeComboContributionItem fontSize;
    private ParagraphFormatComboContributionItem blockFormat;
    private ChangeZoomComboItem zoomCombo;
    
    private RefreshSyncAction refreshAction; 
    private IAction boldAction;
    private IAction italicAction;
    private IAction underlineAction;
    private IAction leftAction;
    private IAction centerAction;
    private IAction rightAction;
    private IAction identAction;
    private IAction outdentAction;
    private IAction orderedListAction;
    private IAction unorderedListAction;
    private IAction backgroundColorAction;
    private IAction textColorAction;
    
    /**
     * Every EditorActionProxy made by wrapAction, for toolbar and palette actions alike; enable
     * casts each entry to EditorActionProxy.
     */
    private Collection actions = new LinkedList();

    /**
     * Palette action groups, all built together by initPaletteActions; formActions being null
     * means none of them has been built yet.
     */
    private Collection formActions;
    private Collection htmlActions;
    private Collection strutsBasicActions;
    private Collection strutsFormActions;
    private Collection jsfBasicActions;
    private Collection jsfFormActions;
    
    
    
    
    private ToolBarManager refresh;
    private ToolBarManager zoomBar;
    private ToolBarManager dropdowns;
    private ToolBarManager text;
    private ToolBarManager align;
    private ToolBarManager colors;
    private ToolBarManager paragraph;
    /**
     * Cool bar created by createToolbar, kept apart from coolBarManager, which is the one
     * createToolbars fills.
     */
    private CoolBarManager coolBar;
    
    /**
     * Registers this manager with the designer and hooks two listeners; the toolbars and the
     * palette are built later by createToolbars and createPaletteRoot.
     */
    public EmbeddedToolfolderManager(StructuredTextEditor editor, WebDesigner3 design)
    {
        this.sourceEditor = editor;
        this.webdesigner = design;
        
        design.setToolFolderManager(this);
        
        // Post-selection events drive checkSelectedElements and refreshActions through
        // SelectionListener.
        editor.getTextViewer().addPostSelectionChangedListener(new SelectionListener());
        
        design.addSynchronizationListener(new ISynchronizationListener() {
            public void synchronizationChanged(WebDesigner3 webdesigner3, boolean synActive) {
                EmbeddedToolfolderManager.this.enable(synActive);
                // refreshAction is assigned in initActions, so this relies on createToolbars
                // having run before synchronization changes.
                refreshAction.update();
            }
        });
    }

    /**
     * Returns the proxy, not the original, so toolbars and palette drawers hold only proxies that
     * enable can override. The original goes into refreshableActions when it implements IUpdate,
     * so updates reach the real action.
     */
    private IAction wrapAction(IAction action) {
        if (action instanceof IUpdate)
            refreshableActions.add(action);

        EditorActionProxy proxy= new EditorActionProxy(action, webdesigner.getDesignEditSystem());
        actions.add(proxy);
        return proxy;
    }

    /**
     * Creates the four combos and the formatting actions, then the palette groups; createToolbars
     * calls it.
     */
    private void initActions() {
        fontFace = new FontFaceComboContributionItem(webdesigner);
        refreshableActions.add(fontFace);

        fontSize = new FontSizeComboContributionItem(webdesigner);
        refreshableActions.add(fontSize);

        blockFormat = new ParagraphFormatComboContributionItem(webdesigner);
        refreshableActions.add(blockFormat);

        zoomCombo = new ChangeZoomComboItem(webdesigner);
        refreshableActions.add(zoomCombo);

        DesignEditSystem des = webdesigner.getDesignEditSystem();

        boldAction = wrapAction(TextAttributeAction.createBoldAction(des));
        italicAction = wrapAction(TextAttributeAction.createItalicsAction(des));
        underlineAction = wrapAction(TextAttributeAction.createUnderlinedAction(des));
        leftAction = wrapAction(AlignmentAction.createLeftAlignAction(des));
        centerAction = wrapAction(AlignmentAction.createCenterAlignAction(des));
        rightAction = wrapAction(AlignmentAction.createRightAlignAction(des));
        identAction = wrapAction(CommandAction.createIndentAction(des));
        outdentAction = wrapAction(CommandAction.createOutdentAction(des));
        orderedListAction = wrapAction(CommandAction.createOrderedListAction(des));
        unorderedListAction = wrapAction(CommandAction.createUnorderedListAction(des));
        backgroundColorAction = wrapAction(ColorAction.createBGColorAction(des));
        textColorAction = wrapAction(ColorAction.createTextColorAction(des));

        // The refresh action is not wrapped, so enable never overrides it; the synchronization
        // listener updates it directly instead.
        refreshAction = new RefreshSyncAction(webdesigner.getDesignEditSystem());
        
        initPaletteActions();
    }

    private void initPaletteActions()
    {
        // The guard makes the build run once, whether initActions or createPaletteRoot calls it
        // first, so palette actions are never wrapped twice.
        if (formActions == null)
        {
            formActions = new LinkedList();
            Iterator iterator = PaletteHelper.createFormActions(sourceEditor, webdesigner).iterator();
            while (iterator.hasNext())
            {
                IAction action = (IAction) iterator.next();
                formActions.add(wrapAction(action));
            }

            htmlActions = new LinkedList();
            iterator = PaletteHelper.createCommonHtmlActions(sourceEditor, webdesigner).iterator();
            while (iterator.hasNext())
            {
                IAction action = (IAction) iterator.next();
                htmlActions.add(wrapAction(action));
            }

            strutsBasicActions = new LinkedList();
            iterator = PaletteHelper.createStrutsBasicActions(sourceEditor, webdesigner).iterator();
            while (iterator.hasNext())
            {
                IAction action = (IAction) iterator.next();
                strutsBasicActions.add(wrapAction(action));
            }

            strutsFormActions = new LinkedList();
            iterator = PaletteHelper.createStrutsFormActions(sourceEditor, webdesigner).iterator();
            while (iterator.hasNext())
            {
                IAction action = (IAction) iterator.next();
                strutsFormActions.add(wrapAction(action));
            }

            jsfFormActions = new LinkedList();
            for (Iterator iter = JSFElementActions.getJSFFormComponents(webdesigner).iterator(); iter.hasNext();)
            {
                IAction action = (IAction) iter.next();
                jsfFormActions.add(wrapAction(action));
            }
            
            //jsf components
            jsfBasicActions = new LinkedList();
            Iterator iter = JSFElementActions.getJSFBasicComponents(webdesigner).iterator();
            while (iter.hasNext()) {
                IAction action = (IAction)iter.next();
                jsfBasicActions.add(wrapAction(action));
            }          
        }
    }
    
	/**
	 * True when the given activity id is in the workbench's set of enabled activities; decides
	 * whether the Struts and JSF drawers are shown.
	 */
	private static boolean isCapabilityEnabled(String id) {
		return Util.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds().contains(id);
	}
	
    /**
     * Create palette root.
     * @param editor the source editor
     * @param designer the designer
     * @return the palette root
     */
    public final PaletteRoot createPaletteRoot(StructuredTextEditor editor, WebDesigner3 designer)
    {
        // Builds the palette groups if they do not exist yet, so the palette can be created before
        // the toolbars.
        initPaletteActions();
        
        // create palette
        PaletteRoot root = new PaletteRoot();
        
        // basic HTML
        PaletteDrawer htmlBasicPalette = new PaletteDrawer(Messages.EmbeddedToolfolderManager_palette_html_basic);
        Iterator iterator = htmlActions.iterator();
        while (iterator.hasNext())
        {
            IAction action = (IAction) iterator.next();
            htmlBasicPalette.add(new ActionPaletteEntry(action));
        }
        // Each drawer starts collapsed; drawers appear in the order they are added: HTML basic,
        // HTML form, then Struts and JSF.
        htmlBasicPalette.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
        root.add(htmlBasicPalette);

        // HTML form
        PaletteDrawer formPalette = new PaletteDrawer(Messages.EmbeddedToolfolderManager_palette_html_form);
        iterator = formActions.iterator();
        while (iterator.hasNext())
        {
            IAction action = (IAction) iterator.next();
            formPalette.add(new ActionPaletteEntry(action));
        }
        formPalette.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
        root.add(formPalette);
        
        // Struts and JSF drawers are added only for JSP files, and each pair only when its
        // capability id is enabled; other files get just the two HTML drawers.
        if (webdesigner.isJSPFile())
        {
            // Struts basic components
            if (isCapabilityEnabled("com.privavik.eclipse.capability.standard.struts")) //$NON-NLS-1$
            {
                PaletteDrawer strutsPalette = new PaletteDrawer(Messages.EmbeddedToolfolderManager_palette_struts_basic);
                iterator = strutsBasicActions.iterator();
                while (iterator.hasNext())
                {
                    IAction action = (IAction) iterator.next();
                    strutsPalette.add(new ActionPaletteEntry(action));
                }
                strutsPalette.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
                root.add(strutsPalette);

                // Struts form components
                strutsPalette = new PaletteDrawer(Messages.EmbeddedToolfolderManager_palette_struts_form);
                iterator = strutsFormActions.iterator();
                while (iterator.hasNext())
                {
                    IAction action = (IAction) iterator.next();
                    strutsPalette.add(new ActionPaletteEntry(action));
                }
                strutsPalette.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
                root.add(strutsPalette);
            }
            
            // JSF components
            if (isCapabilityEnabled("com.privavik.eclipse.capability.standard.jsf") && jsfBasicActions != null) //$NON-NLS-1$
            {
                PaletteDrawer jsfPalette = new PaletteDrawer(Messages.EmbeddedToolfolderManager_palette_jsf_basic);
                Iterator iter = jsfBasicActions.iterator();
                while (iter.hasNext())
                {
                    IAction action = (IAction) iter.next();
                    jsfPalette.add(new ActionPaletteEntry(action));
                }
                jsfPalette.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
                root.add(jsfPalette);

                jsfPalette = new PaletteDrawer(Messages.EmbeddedToolfolderManager_palette_jsf_form);
                iter = jsfFormActions.iterator();
                while (iter.hasNext())
                {
                    IAction action = (IAction) iter.next();
                    jsfPalette.add(new ActionPaletteEntry(action));
                }
                jsfPalette.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
                root.add(jsfPalette);
            }
        }
        return root;
    }

    /**
     * Applies an enable request to every proxy and combo, limited by what the editor input allows:
     * a request for true still disables everything when the input is read-only or not modifiable.
     * For example, synActive true on a read-only file ends as enabled false.
     */
    private void enable(boolean enabled)
    {
        StructuredTextEditor editor = webdesigner.getSourceEditor();
        IEditorInput input = editor.getEditorInput();
        boolean editable = false;
        // Storage inputs are checked through their storage's read-only flag; if that throws
        // CoreException the error is logged and editable stays false, so the actions end up
        // disabled.
        if (input instanceof IStorageEditorInput) {
            try {
                boolean readOnly = ((IStorageEditorInput) input).getStorage().isReadOnly();
                editable = editor.isEditorInputModifiable() && !readOnly;
            } catch (CoreException e) {
                WebDesigner3Plugin.getDefault().log("", e); //$NON-NLS-1$
            }
        } else {
            editable = editor.isEditorInputModifiable() && !editor.isEditorInputReadOnly();
        }
        enabled = enabled && editable;
        // Iterates a copy of the proxy list instead of the live collection.
        Collection newActions = new LinkedList(actions);
        Iterator iter = newActions.iterator();
        while (iter.hasNext()) {
            EditorActionProxy action = (EditorActionProxy)iter.next();
            action.setEnabledOverride(enabled);
        }
        
        // Only combo entries are switched here; the other entries are originals whose proxies the
        // loop above already handled.
        for (Iterator it= refreshableActions.iterator(); it.hasNext();) {
            Object action = it.next();
            if (action instanceof Webdesigner3ComboContributionItem) {
                Webdesigner3ComboContributionItem comboItem = (Webdesigner3ComboContributionItem)action;
                comboItem.setEnabled(enabled);
            }
            
        }
    }

    /**
     * Asks every refreshable entry to update itself; SelectionListener calls this after each
     * selection change while synchronized.
     */
    protected void refreshActions() {
        for (Iterator it= refreshableActions.iterator(); it.hasNext();) {
            IUpdate action= (IUpdate) it.next();
            action.update();
        }       
    }

    /**
     * Adds the groups to coolBarManager in display order: paragraph-format, font and size combos,
     * text style, alignment, colours, indent and lists, zoom. initActions must have run and
     * coolBarManager must be set, as createToolbars ensures.
     */
    private void fillActions() {
        dropdowns = new ToolBarManager(SWT.FLAT);
        dropdowns.add(blockFormat);
        dropdowns.add(fontFace);
        dropdowns.add(fontSize);
        coolBarManager.add(dropdowns);
        text = new ToolBarManager(SWT.FLAT);
        text.add(boldAction);
        text.add(italicAction);
        text.add(underlineAction);    
        
        coolBarManager.add(text);    
        align = new ToolBarManager(SWT.FLAT);
        align.add(leftAction);
        align.add(centerAction);
        align.add(rightAction);
        coolBarManager.add(align);
        colors = new ToolBarManager(SWT.FLAT);
        colors.add(backgroundColorAction);    
        colors.add(textColorAction);
        coolBarManager.add(colors);
        paragraph = new ToolBarManager(SWT.FLAT);
        
        paragraph.add(identAction);
        paragraph.add(outdentAction);
        paragraph.add(orderedListAction);
        paragraph.add(unorderedListAction);
        coolBarManager.add(paragraph);        
        zoomBar = new ToolBarManager(SWT.FLAT);
        zoomBar.add(zoomCombo);
        coolBarManager.add(zoomBar);
    }

    /**
     * Builds the actions, puts the refresh button in its own first group, adds the other groups,
     * and records the manager for setActionsEnabled. update(true) forces the cool bar to rebuild
     * its controls for the new items.
     */
    public void createToolbars(CoolBarManager coolBarManager) {
        initActions();
        this.coolBarManager = coolBarManager;
        refresh = new ToolBarManager(SWT.FLAT);
        refresh.add(refreshAction);
        coolBarManager.add(refresh);
        fillActions();
        toolbars.add(this.coolBarManager);
        this.coolBarManager.update(true);
    }

    /**
     * Creates a flat cool bar control that fills the parent's width through GridData; the manager
     * is also kept so dispose can release it.
     */
    public CoolBarManager createToolbar(Composite composite) {
        coolBar = new CoolBarManager(SWT.FLAT);
        coolBar.createControl(composite).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return coolBar;
    }

    /**
     * Disposes the toolbars and releases all actions.
     */
    public void dispose() {
        // Toolbar groups are disposed first, then both cool bars; the null checks let dispose run
        // even if createToolbars or createToolbar never ran.
        disposeToolBar(refresh);
        disposeToolBar(zoomBar);
        disposeToolBar(text);
        disposeToolBar(align);
        disposeToolBar(colors);
        disposeToolBar(paragraph);
        disposeToolBar(dropdowns);
        if (coolBar!=null)
            coolBar.dispose();

        if (coolBarManager != null)
        	coolBarManager.dispose();
        
        // Clears the collections so they drop their references; the fields below are nulled for
        // the same reason.
        disposeActions(toolbars);
        disposeActions(refreshableActions);
        disposeActions(actions);
        disposeActions(formActions);
        disposeActions(htmlActions);
        disposeActions(strutsBasicActions);
        disposeActions(strutsFormActions);
        disposeActions(jsfBasicActions);
        disposeActions(jsfFormActions);
        fontFace = null;
        fontSize = null;
        blockFormat = null;
        zoomCombo = null;
        refreshAction = null;
        boldAction = null;
        italicAction = null;
        underlineAction = null;
        leftAction = null;
        centerAction = null;
        rightAction = null;
        identAction = null;
        outdentAction = null;
        orderedListAction = null;
        unorderedListAction = null;
        backgroundColorAction = null;
        textColorAction = null;
    }

    /**
     * Empties a collection; null is ignored, since the palette groups stay null until
     * initPaletteActions runs.
     */
    private void disposeActions(Collection collection)
    {
        if (collection != null) {
            collection.clear();
            collection = null;
            
        }
        
    }
    
    private void disposeToolBar(ToolBarManager toolBarManager) {
        if (toolBarManager!=null) {
            toolBarManager.dispose();
        }
    }

    public void enableSyncedActions() {
        setActionsEnabled(true);
    }

    public void disableSyncedActions() {
        setActionsEnabled(false);
    }
    
    /**
     * Walks the items of every cool bar recorded by createToolbars: action items have their action
     * enabled or disabled, and combo items have their SWT combo switched. Other item kinds are
     * left as they are.
     */
    protected void setActionsEnabled(boolean enabled) {
        for(Iterator it=toolbars.iterator();it.hasNext();) {
            CoolBarManager toolBar = (CoolBarManager) it.next();
            IContributionItem[] items = toolBar.getItems();
            for(int i=0;i<items.length;i++) {
                if (isActionContributionItem(items[i])) {
                    ActionContributionItem item = (ActionContributionItem)items[i];
                    item.getAction().setEnabled(enabled);
                } else if (isWebdesignerComboContributionItem(items[i])){
                    Webdesigner3ComboContributionItem comboItem = (Webdesigner3ComboContributionItem)items[i];
                    comboItem.getCombo().setEnabled(enabled);

                }
            }
        }
    }
    
    private boolean isActionContributionItem(Object obj) {
        if (obj!=null && obj instanceof ActionContributionItem) {
            return true;
        }
        return false;
    }
    
    private boolean isWebdesignerComboContributionItem(Object obj) {
        if (obj!=null && obj instanceof Webdesigner3ComboContributionItem) {
            return true;
        }
        return false;
    }
    
    /**
     * Does nothing while the designer is not synchronized; otherwise re-checks whether the
     * selection lies in the body and refreshes action state.
     */
    private final class SelectionListener implements ISelectionChangedListener {
        public void selectionChanged(SelectionChangedEvent event) {
            if (!webdesigner.isSynchronized()) {
                return;
            }
            // The source viewer reports a text selection; its offset and length give the selected
            // character range.
            ITextSelection selection = (ITextSelection)event.getSelection();
            int start = selection.getOffset();
            int length = selection.getLength();
            EmbeddedToolfolderManager.this.checkSelectedElements(start, length);
            EmbeddedToolfolderManager.this.refreshActions();
        }
        
    }
    
    /**
     * Enables or disables the actions depending on whether the selected source range lies inside the body element.
     */
    private void checkSelectedElements(int start, int length) {
        // When isInDesignerMode is true, enable(true) is requested without checking the range.
        if (!webdesigner.isInDesignerMode()) {
            IDOMModel sourceModel = webdesigner.getSrcEditSystem().getSourceModel();
       
            // The structured model maps an offset to the node containing it; both ends of the
            // range are looked up, at start and at start + length.
            IndexedRegion startNode = sourceModel.getIndexedRegion(start);
            boolean isBodyStart = false;
            boolean isBodyEnd = false;
            if (startNode instanceof Node) {
                /*Select by start*/
                isBodyStart = isInBody((Node)startNode);
            }
            IndexedRegion endNode = sourceModel.getIndexedRegion(start + length);
            // When both ends fall in the same node, for example a caret inside one paragraph, the
            // start result is reused instead of walking the ancestors again.
            if (endNode == startNode) {
                /*Selection within a single node*/
                isBodyEnd = isBodyStart;
            } else {
                if (endNode instanceof Node) {
                    isBodyEnd = isInBody((Node)endNode);
                }
            }

            if (!webdesigner.isSynchronized()) {
                enable(false);
            } else if (isBodyStart && isBodyEnd) {
                enable(true);

            } else {
                // The range is not wholly inside body: actions stay enabled only if no body
                // element exists anywhere, as in a page fragment. For example, a caret inside head
                // of a full page disables them.
                boolean hasBody = WebDesigner3Util.nodeExistsInSubtree(sourceModel.getDocument().getDocumentElement(), "body"); //$NON-NLS-1$
                enable(!hasBody);
            }
        } else {
            enable(true);
        }
    }
    
    /**
     * Climbs parent links until it finds a node named body, in any letter case, or reaches a null
     * parent; recursion depth equals the node's depth in the tree.
     */
    private boolean isInBody(Node node) {
        if (node.getNodeName().equalsIgnoreCase("body")) { //$NON-NLS-1$
            return true;
        }
        Node parent = node.getParentNode();
        if (parent == null) {
            return false;
        }
        
        return isInBody(parent);
    }
    }

/*
 * Hosts an HTML/JSP editor as a two-page multi-page editor. Page 0 is either a split design view,
 * with the visual editor above the source editor in a sash, or a source-only page; page 1 is a
 * preview shown in one or two embedded browsers. The source editor comes from the WebDesigner3
 * instance, and page, save, title and adapter requests are routed through it. Switching to the
 * design page resynchronizes the visual view; switching to the preview converts the model to HTML
 * in a temporary file and loads it. Source-only mode is chosen in init when the debugger's source
 * lookup opens an input that an editor with one of two listed ids already shows.
 */
package com.privavik.eclipse.webdesigner3.editors;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import com.privavik.eclipse.webdesigner3.palette.PaletteViewerProvider;
import com.privavik.eclipse.webdesigner3.palette.WebdesignerPalettePage;
import com.privavik.eclipse.webdesigner3.palette.WebdesignerPalettePreferences;
import com.privavik.eclipse.webdesigner3.preview.MEJSPPreviewConverter;
import com.privavik.eclipse.webdesigner3.toolbar.EmbeddedToolfolderManager;
import com.privavik.eclipse.webdesigner3.util.ModelOperation;
import com.privavik.eclipse.webdesigner3.util.SnapUtils;
import com.privavik.eclipse.webdesigner3.ve.CustomSashForm;
import com.privavik.eclipse.webdesigner3.ve.EditorSettings;
import com.privavik.javascript.debug.mozilla.ImprovedMozillaBrowser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.ContentTypeEncodingPreferences;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Listens for workspace changes from construction until dispose, so that closing a project can
 * close this editor.
 */
public class WebDesignerMultiPageEditor extends
        MultiPageEditorPart implements IResourceChangeListener {
    /**
     * Temporary file holding the last generated preview
     */
    private File tempPreviewFile;

    /**
     * WebDesigner3 instance
     */
	private WebDesigner3 webDesigner;

    /**
     * Roots of the pages added to the container; their FillLayout lets the single child fill the
     * page.
     */
    private Composite designPageRoot;
    /**
     * Both browser fields are typed as Composite and cast to Browser or ImprovedMozillaBrowser
     * where they are used; on platforms other than Windows and Linux, the Mozilla-based preview is
     * stored in platformPreviewBrowser instead.
     */
    private Composite platformPreviewBrowser;
    private Composite mozillaPreviewBrowser;

    private EmbeddedToolfolderManager toolfolderManager;
    private Composite sourcePane;
    private Composite visualPane;
    private Composite visualEditorView;
    private Composite previewPageRoot;
    protected EditorSettings editorSettings;
    private FlyoutPaletteComposite visualPaletteComposite;
    /**
     * Kept so that dispose can unregister it from the source editor.
     */
    private SourceEditorPropertyListener sourceEditorPropertyListener;

    /**
     * Keeps this editor's name, input and design view in step with the nested source editor.
     */
    private class SourceEditorPropertyListener implements IPropertyListener {
        public void propertyChanged(Object theSource, int propId) {
            switch (propId) {
            case IEditorPart.PROP_TITLE:
                // A title change from the source editor can follow a Save As, so a differing input
                // is adopted here as well.
                if (theSource == getSourceEditor()) {
                    setPartName(getSourceEditor().getPartName());
                    if (getSourceEditor().getEditorInput() != getEditorInput())
                        refreshInputAndTitle();
                }
                break;
            case IEditorPart.PROP_INPUT:
                // the input changed: drop the cached model and resynchronize the design view
                webDesigner.getSrcEditSystem().releaseModel();
            	// Toggling synchronization off and on makes the design view rebuild from the new
            	// input. This happens only when the view was already synchronized and the editor
            	// is not in source-only mode.
            	if(WebDesigner3.isSupportedPlatform(false)) {
            		if(!isDebugging() && webDesigner.isSynchronized()) {
                        webDesigner.setSynchronized(false);
                        webDesigner.setSynchronized(true);
            		}
            	}
            	// and NO break;
            case IEditorPart.PROP_DIRTY:
                // Reached by PROP_DIRTY and by falling through from PROP_INPUT. The title event is
                // posted to the display queue, so it fires after setInput has finished.
                if (theSource == getSourceEditor()
                        && getSourceEditor().getEditorInput() != getEditorInput()) {
                    refreshInputAndTitle();
                    SWTUtil.postOnDisplayQueue(new Runnable() {
                        public void run() {
                            firePropertyChange(PROP_TITLE);
                        }
                    });
                }
                break;
            default:
                // Any other property from the source editor is fired again as this editor's own.
                if (theSource == getSourceEditor()){
                    firePropertyChange(propId);
                }
                break;
            }
        }
    }

    /**
     * Set in init when the conflicting-editor check is skipped; createDesignPage then builds the
     * source-only page, and isDebugging reports the flag.
     */
    private boolean activateSourceOnlyMode = false;

    /**
     * Pages' ids
     */
    public static int DESIGN_PAGE_IDX = 0;

    /**
     * These indices match the order in which createPages adds pages: design first, preview second.
     */
    public static int PREVIEW_PAGE_IDX = 1;

    /**
     * Pages' labels
     */
    public static final String SOURCE_PAGE_LABEL = Messages.WebDesignerMultiPageEditor_tab_source;

    public static final String DESIGN_PAGE_LABEL = Messages.WebDesignerMultiPageEditor_tab_design;

    public static final String PREVIEW_PAGE_LABEL = Messages.WebDesignerMultiPageEditor_tab_preview;

    public static final String PREVIEW_IE_LABEL = Messages.WebDesignerMultiPageEditor_tab_ie_preview;

    public static final String PREVIEW_SAFARI_LABEL = Messages.WebDesignerMultiPageEditor_tab_safari_preview;
    
    public static final String PREVIEW_MOZILLA_LABEL = Messages.WebDesignerMultiPageEditor_tab_mozilla_preview;

    /**
     * Script that scrolls the preview to the selection marker
     */
    private final static String SCROLL_SCRIPT = "var selectionElements = document.getElementsByTagName('wd3_selection'); "
            + "if (selectionElements) { "
            + "var element = selectionElements[0]; "
            + "if (element) { "
            + "element.scrollIntoView(true); "
            + "} " 
            + "}";

    /**
     * A frame of this class on the call stack marks an editor being opened by the debugger's
     * source lookup.
     */
    static final String DEBUGGER_CLASSNAME = "org.eclipse.debug.internal.ui.sourcelookup.SourceLookupFacility";

/**
     * Registers for resource changes and creates the web designer
     */
    public WebDesignerMultiPageEditor() {
        // The listener is registered here and removed in dispose. The WebDesigner3 instance must
        // exist before init calls its init and before getSourceEditor is used.
        super();

        // Register for resource change events
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this);

        // Crea a web designer
        webDesigner = new WebDesigner3();
    }
    
    /**
     * @return Returns the webDesigner.
     */
    public WebDesigner3 getWebDesigner() {
        return webDesigner;
    }
    
    
    
/**
 * The conflict check and the input check run before super.init, so a rejected input fails with
 * PartInitException before the site is set. webDesigner.init runs last, once the site and input
 * exist.
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        if (!shouldSkipConflictingEditorCheck(input)) {
            EditorUtil.checkConflictingEditor(input, false);
        } else {
            activateSourceOnlyMode = true;
        }
        checkAcceptableInput(input);

        super.init(site, input);

        // Set part name
        setPartName(input.getName());

        // Create web designer
        webDesigner.init(this);
    }

    /**
     * True only when the debugger is opening the editor and an editor with one of the two listed
     * ids is already open on the same input; a null or empty reference array gives false.
     */
    private boolean shouldSkipConflictingEditorCheck(IEditorInput input) {
        if (!isDebuggerOpeningEditor()) return false;
        IEditorReference[] editorReferencesForInput = EditorUtil.getEditorReferencesForInput(input);
        if (editorReferencesForInput == null || editorReferencesForInput.length == 0) return false;
        String[] webdesignerEditorIds = new String[] { "com.privavik.eclipse.jsf.designer.editor", // JSF designer editor
                "com.privavik.eclipse.jsf.designer.defaulteditor" };
        for (int icount = 0; icount < editorReferencesForInput.length; icount++) {
            String currentEditorId = editorReferencesForInput[icount].getId();
            if (webdesignerEditorIds[0].equals(currentEditorId) || webdesignerEditorIds[1].equals(currentEditorId))
                return true;
        }
        return false;
    }

    /**
     * Reads the current call stack by throwing and catching an exception, and returns true if any
     * frame's class is DEBUGGER_CLASSNAME.
     */
    private boolean isDebuggerOpeningEditor() {
        try {
            throw new Exception();
        } catch (Exception e) {
            StackTraceElement[] trace = e.getStackTrace();
            if (trace == null) return false;
            for (int icount = 0; icount < trace.length; icount++) {
                if (DEBUGGER_CLASSNAME.equals(trace[icount].getClassName())) return true;
            }
            return false;
        }
    }

    /**
     * Posts the warning to the display queue unless the preference under the dialog's key equals
     * MessageDialogWithToggle.ALWAYS. Because it is static, it can be called without an editor
     * instance.
     */
    public static void warnUserAboutDesignUnavailable() {
        if (!MessageDialogWithToggle.ALWAYS.equals(WebDesigner3Plugin.getDefault().getPreferenceStore().getString(
            "design.unavailable.pref")))
            SWTUtil.postOnDisplayQueue(new DesignUnavailableWarning());
    }
    
    /**
     * Checks acceptable input type
     */
    protected void checkAcceptableInput(IEditorInput input) throws PartInitException {
        // File inputs are always accepted; any other input is rejected with its class name unless
        // SnapUtils accepts it.
        if (!(input instanceof IFileEditorInput)) {
        	if(!SnapUtils.isEditorInputAcceptable(input)) {
            throw new PartInitException("Invalid Input type: " + input.getClass().getName());
        	}
        }
    }

    /**
     * Creates the pages of the multi-page editor.
     * 
     * @see org.eclipse.ui.part.MultiPageEditorPart#createPages
     */
    protected void createPages() {
    	
        // Order matters: addPage in createDesignPage gives index 0 and createPreviewPage gives
        // index 1, matching the page index constants.
        createDesignPage();
        
        createPreviewPage();
    }

    protected void createPreviewPage() {
        previewPageRoot = new Composite(getContainer(), SWT.NONE);
        previewPageRoot.setLayout(new FillLayout());
        addPage(previewPageRoot);
        setPageText(PREVIEW_PAGE_IDX, PREVIEW_PAGE_LABEL);

        // On Windows the two preferences choose the layout. Both give a vertical sash with the IE
        // panel above and the Mozilla panel below; one gives that browser filling the page;
        // neither gives a red error label.
        if (Util.isWindowsPlatform()) {
            boolean windowsDisplayIE = WebDesigner3Plugin.getDefault()
                    .getPreferenceStore().getBoolean("wd3.preview.ie");
            boolean windowsDisplayMozilla = WebDesigner3Plugin.getDefault()
                    .getPreferenceStore().getBoolean(
                            "wd3.preview.mozilla");
            if (windowsDisplayIE && windowsDisplayMozilla) {
                // use sash form
                final CustomSashForm previewParent = new CustomSashForm(previewPageRoot,
                        SWT.VERTICAL | SWT.SMOOTH);

                Composite ieParent = new Composite(previewParent, SWT.NONE);
                ieParent.setLayout(new FillLayout());

                Composite mozillaParent = new Composite(previewParent,
                        SWT.NONE);
                
                previewParent.setSashBorders(new boolean[] {true, true});
                
                // Records whether the first panel's divider was the last one moved; the listener
                // is removed again when the sash is disposed.
                final CustomSashForm.ICustomSashFormListener sashListener = new CustomSashForm.ICustomSashFormListener() {

                    boolean isMaxed = false;

                    public void dividerMoved(int panelIndex, int sizeChange) {
                        if (panelIndex == 0) {
                            if (!isMaxed) {
                                isMaxed = true;
                            }
                        } else {
                            if (isMaxed) {
                                isMaxed = false;
                            }
                        }
                    }

                };
                previewParent.addCustomSashFormListener(sashListener);
                previewParent.addDisposeListener(new DisposeListener() {
                    public void widgetDisposed(DisposeEvent e) {
                        previewParent.removeCustomSashFormListener(sashListener);
                    }
                });

                mozillaParent.setLayout(new FillLayout());

                createPlatformPreviewPage(ieParent);

                createMozillaPreviewPage(mozillaParent);
            } else if (windowsDisplayIE) {
                // A single browser is placed straight in the page root, without the labelled panel
                // that the sash layout uses.
                createPlatformBrowser(previewPageRoot);
            } else if (windowsDisplayMozilla) {
                createMozillaBrowser(previewPageRoot);
            } else {
                Label error = new Label(previewPageRoot, SWT.NONE);
                error
                        .setText(Messages.WebDesignerMultiPageEditor_ERROR_NO_PREVIEW_BROWSER);
                error
                        .setForeground(error.getDisplay()
                                .getSystemColor(SWT.COLOR_RED));
            }
        } else if (Util.isLinuxPlatform()) {
            // On Linux the Mozilla preference must be on for any browser to appear. The Mozilla
            // browser is then used on a supported platform and the platform browser otherwise;
            // with the preference off, the page stays empty.
            Composite linuxComposite = new Composite(previewPageRoot, SWT.NONE);
            linuxComposite.setLayout(new FillLayout());
            boolean linuxDisplayMozilla = WebDesigner3Plugin.getDefault()
                    .getPreferenceStore().getBoolean("wd3.preview.mozilla");
            if (linuxDisplayMozilla) {
            	if(WebDesigner3.isSupportedPlatform(false))
                createMozillaPreviewPage(linuxComposite);
            	else
                createPlatformPreviewPage(linuxComposite);
            }
        } else if (Util.isMacPlatform()) {
            // On the Mac only the Safari preference decides; any other platform always gets the
            // platform browser.
            boolean macDisplaySafari= WebDesigner3Plugin.getDefault()
            .getPreferenceStore().getBoolean("wd3.preview.safari");
            if (macDisplaySafari) {
            	createPlatformPreviewPage(previewPageRoot);
            }
        }else {
            createPlatformPreviewPage(previewPageRoot);
        }
    }

    /**
     * Picks the panel label from the platform, leaving it empty on unknown platforms, and passes a
     * help context id only on Windows.
     */
    protected void createPlatformPreviewPage(Composite parent) {
        String platformLabel = "";
        if (Util.isWindowsPlatform()) {
            platformLabel = PREVIEW_IE_LABEL;
        } else if (Util.isLinuxPlatform()) {
            platformLabel = PREVIEW_MOZILLA_LABEL;
        } else if (Util.isMacPlatform()){
            platformLabel = PREVIEW_SAFARI_LABEL;
        } 

        final Composite browserParent = createBrowserPanel(parent, platformLabel, Util.isWindowsPlatform() ? "preview.ie" : null);
        // When SWT cannot create a browser it throws SWTError. The error is logged, the panel is
        // disposed, and a plain label saying no browser is available takes its place.
        try {
	        createPlatformBrowser(browserParent);
        } catch (SWTError e) {
            WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
            browserParent.dispose();
            new Label(parent, SWT.NONE).setText(Messages.WebDesignerMultiPageEditor_error_browser_na);
        }
    }

    private void createPlatformBrowser(Composite browserParent) {
        platformPreviewBrowser = new Browser(browserParent, SWT.NONE);
        platformPreviewBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    }

    protected void createMozillaPreviewPage(Composite theParent) {
        createMozillaBrowser(createBrowserPanel(theParent, Messages.WebDesignerMultiPageEditor_label_mozillapreview, 
                Util.isWindowsPlatform() ? "preview.ff" : null));
    }

    /**
     * Builds a one-column grid with no horizontal margin or vertical spacing: a centred, bordered
     * label on top that takes no extra space, leaving the rest to the browser added afterwards.
     */
    private Composite createBrowserPanel(Composite theParent, String label, String helpContextID) {
        Composite browserParent = new Composite(theParent, SWT.NONE);
        GridLayout gl = new GridLayout(1, true);
        gl.marginWidth = 0;
        gl.verticalSpacing = 0;
        browserParent.setLayout(gl);
 
        CLabel labelControl = new CLabel(browserParent, SWT.BORDER);
        labelControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1,
                1));
        labelControl.setText(label);
        labelControl.setAlignment(SWT.CENTER);
        
        return browserParent;
    }

    private void createMozillaBrowser(Composite browserParent) {
        // On Windows and Linux the browser becomes the Mozilla preview and takes focus whenever
        // its panel is activated; elsewhere the same widget is stored as the platform preview.
        if (Util.isWindowsPlatform() || Util.isLinuxPlatform()) {
            mozillaPreviewBrowser = new ImprovedMozillaBrowser(browserParent, 0);
            mozillaPreviewBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
                                                                    true, true, 1, 1));
            browserParent.addListener(SWT.Activate, new Listener() {

                public void handleEvent(Event event) {
                    if (event.type == SWT.Activate)
                        mozillaPreviewBrowser.forceFocus();
                }

            });
        } else {
            platformPreviewBrowser = new ImprovedMozillaBrowser(browserParent, 0);
            platformPreviewBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
                                                                    true, true, 1, 1));
        }
    }

    protected void createDesignPage() {

        designPageRoot = new Composite(getContainer(), SWT.NONE);
        designPageRoot.setLayout(new FillLayout());
        addPage(designPageRoot);
        // An unsupported platform or source-only mode gives a single Source page holding just the
        // source editor; otherwise the page is the split design view.
        if ((!WebDesigner3.isSupportedPlatform(true))
                || isDebugging()) {
            if (Util.isLinuxPlatform()) {
            	
                // On Linux the MozillaEditor class is looked up by name once and cached in a
                // static field, then loaded and initialized. A failed lookup is rethrown as
                // NoClassDefFoundError, while a failure of the second load is only logged.
                try {
                	Class tmp = mozillaEditorClass;
                	if(tmp == null) {
                		try {
                			tmp = Class.forName("com.privavik.eclipse.webdesigner3.design.MozillaEditor");
                		} catch (ClassNotFoundException e) {
                			throw new NoClassDefFoundError(e.getMessage());
                		}
                		mozillaEditorClass = tmp;
                	}
                	Class.forName(tmp.getName());
                } catch (ClassNotFoundException e) {
                    WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
                }
            }
    		// The design page slot is relabelled Source, so index 0 still holds the only editor
    		// page.
    		setPageText(DESIGN_PAGE_IDX, SOURCE_PAGE_LABEL);
            editorParent = new Composite(designPageRoot, SWT.NONE);
            editorParent.setLayout(new FillLayout());
            editorParent.setBackground(designPageRoot.getDisplay().getSystemColor(SWT.COLOR_BLUE));
            createSourceEditor(editorParent);
        } else if (!activateSourceOnlyMode) {
            setPageText(DESIGN_PAGE_IDX, DESIGN_PAGE_LABEL);
    
            // The visual pane is created first, so it is the upper panel of the vertical sash and
            // weight index 0; the source pane sits below it.
            editorParent = new CustomSashForm(designPageRoot, SWT.VERTICAL
                    | SWT.SMOOTH);
            visualPane = new Composite(editorParent, SWT.NONE);
            visualPane.setLayout(new FillLayout());
            sourcePane = new Composite(editorParent, SWT.NONE);
            sourcePane.setLayout(new FillLayout());

            configureSash((CustomSashForm) editorParent);
    
            // The source editor is created before the visual editor because createVisualEditor
            // hands it to the toolfolder manager and the palette.
            createSourceEditor(sourcePane);
            createVisualEditor(visualPane);
        }
    }

    /**
     * The source editor is owned by the WebDesigner3 instance; this method only registers
     * listeners, gives the editor a nested site and creates its controls.
     */
    private void createSourceEditor(Composite theParent) {
        final StructuredTextEditor sourceEditor = getSourceEditor();
        sourceEditorPropertyListener = new SourceEditorPropertyListener();
        sourceEditor.addPropertyListener(sourceEditorPropertyListener);
        
        final IEditorSite sourceEditorSite = createSite(sourceEditor);
        // An init failure is logged, and control creation still goes ahead.
        try {
            sourceEditor.init(sourceEditorSite, getEditorInput());
        } catch (PartInitException e) {
            WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
        }
        
        sourceEditor.createPartControl(theParent);
        // This second listener forwards every property id unconditionally, in addition to the
        // handling in SourceEditorPropertyListener.
        sourceEditor.addPropertyListener(new IPropertyListener() {
            public void propertyChanged(Object source, int propId) {
                firePropertyChange(propId);
            }
        });
    }
    
    private void configureSash(final CustomSashForm theSash) {
        theSash.setSashBorders(new boolean[] { true, true });

        final CustomSashForm.ICustomSashFormListener sashListener = new CustomSashForm.ICustomSashFormListener() {

            boolean isMaxed = false;

            public void dividerMoved(int panelIndex, int sizeChange) {
                if (panelIndex == 0) {
                    if (!isMaxed) {
                        isMaxed = true;
                    }
                } else {
                    if (isMaxed) {
                        isMaxed = false;
                    }
                }
            }
        };
        final IPreferenceStore preferenceStore = WebDesigner3Plugin
                .getDefault().getPreferenceStore();
        // The stored value is the upper panel's percentage; for example, 60 gives weights {60,
        // 40}.
        int percent = preferenceStore.getInt("sash.position");
        theSash.setWeights(new int[] { percent, 100 - percent });
        theSash.addCustomSashFormListener(sashListener);
        theSash.addDisposeListener(new DisposeListener() {

            // On dispose the current split is saved back as a percentage using integer division:
            // weights {300, 200} give 100*300/500 = 60, and {1, 2} give 33.
            public void widgetDisposed(DisposeEvent e) {
                int[] weights = theSash.getWeights();
                int newPercent = 100 * weights[0] / (weights[0] + weights[1]);
                preferenceStore.setValue("sash.position",
                        newPercent);
                theSash.removeCustomSashFormListener(sashListener);
            }

        });

        getContainer().getDisplay().asyncExec(new Runnable() {
            public void run() {
                getContainer().isDisposed();
            }
        });
    }

    /**
     * From top to bottom the layout is a toolbar row, then the flyout palette whose graphical
     * control is the view WebDesigner3 draws into. The toolfolder manager must be created first
     * because createToolbar and getPaletteViewProvider both use it. The toolbars are filled only
     * after the visual editor exists.
     */
    protected Composite createVisualEditor(Composite parent) {
    	Composite theComposite = createVisualEditorRoot(parent);
    	WebDesigner3 webDesigner = getWebDesigner();
        this.toolfolderManager = new EmbeddedToolfolderManager(getSourceEditor(), webDesigner);
		CoolBarManager toolbarManager = createToolbar(theComposite);
		GridData gd1 = new GridData(SWT.FILL,SWT.FILL, true, false, 1, 1);
		toolbarManager.getControl().setLayoutData(gd1);
		
		// The flyout palette wraps the visual view; its provider and preferences come from the
		// helpers below.
		visualPaletteComposite = new FlyoutPaletteComposite(theComposite, SWT.BORDER, getSite().getPage(), getPaletteViewProvider(), getFlyoutPreferences());
		visualPaletteComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		visualEditorView = new Composite(visualPaletteComposite, SWT.NONE);
		visualEditorView.setLayoutData(new GridData(GridData.FILL_BOTH));
		visualEditorView.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_RED)) ;
		setGridLayout(visualEditorView);

    	visualPaletteComposite.setGraphicalControl(visualEditorView);
		// WebDesigner3 builds its visual editor inside visualEditorView, which is already the
		// palette's graphical control at this point.
		webDesigner.createVisualEditor(visualEditorView);
		
		toolfolderManager.createToolbars(toolbarManager);
		theComposite.layout();
		return theComposite;
    }

	/**
	 * Uses a single column with every margin and spacing set to zero, so children fill the
	 * composite edge to edge.
	 */
	private void setGridLayout(final Composite theComposite) {
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		theComposite.setLayout(gridLayout);
	}

	private Composite createVisualEditorRoot(Composite parent) {
        final Composite theComposite = new Composite(parent, SWT.NONE);
        setGridLayout(theComposite);
		return theComposite;
	}

	private CoolBarManager createToolbar(Composite parent) {
		return toolfolderManager.createToolbar(parent);
		
	}

	/**
	 * Each call builds a new provider and a new palette root from the toolfolder manager, so
	 * createVisualEditor must already have set that manager.
	 */
	private PaletteViewerProvider getPaletteViewProvider() {
		return new PaletteViewerProvider(getWebDesigner(), toolfolderManager.createPaletteRoot(webDesigner.getSourceEditor(), getWebDesigner()));
	}

	private FlyoutPaletteComposite.FlyoutPreferences getFlyoutPreferences() {
		return new WebdesignerPalettePreferences();
	}

	/**
     * Disposes the editor.
     * 
     * @see org.eclipse.ui.part.WorkbenchPart#dispose
     */
    public void dispose() {
        // The resource listener is removed first, so no PRE_CLOSE job is queued for an editor
        // being disposed.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        
        final StructuredTextEditor sourceEditor = getSourceEditor();
        if (sourceEditor != null) {
            sourceEditor.removePropertyListener(sourceEditorPropertyListener);
            // The nested site and the source editor are disposed inside SafeRunner, so an
            // exception is logged and does not stop postDispose and super.dispose from running.
            SafeRunner.run(new ISafeRunnable() {
                public void run() throws Exception {
                    if (sourceEditor.getSite() instanceof MultiPageEditorSite)
                        ((MultiPageEditorSite) sourceEditor.getSite()).dispose();
                    sourceEditor.dispose();
                }

                public void handleException(Throwable exception) {
                    WebDesigner3Plugin.getDefault().log(
                    		exception.getMessage(), exception);
                }
            });
        }
        // postDispose runs after the source editor is gone and before the part itself is disposed.
        getWebDesigner().postDispose();
        super.dispose();	
    }
        
	/**
	 * Null-safe and repeatable: the manager is disposed at most once, because the field is cleared
	 * afterwards.
	 */
	public void disposePalette() {
		if(this.toolfolderManager!= null) {
			this.toolfolderManager.dispose();
		}
		this.toolfolderManager = null;
	}

	/**
	 * Follows the same pattern as disposePalette, for the flyout palette composite.
	 */
	public void disposeVisualPaletteComposite() {
		if(this.visualPaletteComposite != null)
		this.visualPaletteComposite.dispose();
		this.visualPaletteComposite = null;
		
	}

    public void doSave(IProgressMonitor monitor) {
    	// A temporary-file input is saved through Save As instead of a plain save.
    	if (getEditorInput() instanceof TemporaryFileEditorInput) {
    		doSaveAs();
    	} else {
            // Saving is delegated to WebDesigner3, and the design view is then resynchronized if
            // the rules below allow it.
            getWebDesigner().doSave(monitor);
            checkSynchronizationAfterSave();
    	}
    }        
    
    public void doSaveAs() {
        // Save As on the source editor may give it a new input; refreshInputAndTitle copies that
        // input and its name onto this editor.
        getSourceEditor().doSaveAs();
        refreshInputAndTitle();
        checkSynchronizationAfterSave();
    }
    
    /**
     * Resynchronizes the design view after a save only when it has been synchronized at least once
     * and the "resync.manually" preference is off. Anything thrown is logged, so a save never
     * fails here.
     */
    private void checkSynchronizationAfterSave() {
        try {
            if (getWebDesigner().getDesignEditSystem() == null)
                return;
            if (getWebDesigner().getDesignEditSystem().isSynchronizedOnce()
                    && !WebDesigner3Plugin.getDefault().getPreferenceStore()
                            .getBoolean("resync.manually"))
                checkSynchronization();
        } catch (Throwable e) {
            WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
        }
    }

    /**
     * Makes this editor's input and part name follow the source editor; used after Save As and
     * whenever the two inputs diverge.
     */
    private void refreshInputAndTitle() {
        final StructuredTextEditor sourceEditor = getSourceEditor();
        setPartName(sourceEditor.getPartName());
        setInput(sourceEditor.getEditorInput());
    }
    
    
    /* (non-Javadoc)
     * Method declared on ISaveablePart.
     */
    public boolean isSaveAsAllowed() {
        // Without a source editor nothing can be saved, so this query and isSaveOnCloseNeeded both
        // answer false.
        if (getSourceEditor() == null)
            return false;
        
        return getSourceEditor().isSaveAsAllowed();
    }
    
    
    /**
     * Returns whether the contents of this editor should be saved when the
     * editor is closed, as decided by the source editor.
     * 
     * @return <code>true</code> if the contents of this editor should be
     * saved when this editor is closed, and <code>false</code> if this
     * editor's contents can be discarded
     */
    public boolean isSaveOnCloseNeeded() {
    	if (getSourceEditor() == null)
            return false;
        
        return getSourceEditor().isSaveOnCloseNeeded();
    }
    

    
    /**
     * Shows the design page and moves the source editor to the given marker.
     * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(org.eclipse.core.resources.IMarker)
     */
    public void gotoMarker(IMarker marker) {
        // The source editor lives on the design page, so that page is shown before the marker is
        // revealed.
        setActivePage(DESIGN_PAGE_IDX);
        IDE.gotoMarker(getSourceEditor(), marker);
    }
    
    /**
     * Caters to the changing of the pages
     */
    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
        // Switching to the design page resynchronizes and focuses it; switching to the preview
        // page regenerates and loads the preview.
        if (newPageIndex == DESIGN_PAGE_IDX) {
            designPageChange();
        } else if (newPageIndex == PREVIEW_PAGE_IDX) {
            previewPageChange();
        }
        
        vU.A__111164asdfae2342fa(true);
    }

    private void designPageChange() {
        // Runs only on a supported platform and outside source-only mode. The work runs under a
        // busy cursor because resynchronizing can take time.
        if (WebDesigner3.isSupportedPlatform(false)) {
        	if(!isDebugging()) {
                BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
                    public void run() {
                        checkSynchronization();
                        getWebDesigner().setDesignFocus();
                    }
                });
        	}
        }
    }

    /**
     * Synchronization is switched on only when it is off, so repeated page switches do nothing
     * once the view is synchronized.
     */
    private void checkSynchronization() {
        if (WebDesigner3.isSupportedPlatform(true)) {
        	if(!isDebugging())
        		if(getWebDesigner() != null)
        		if(!getWebDesigner().isSynchronized())
                    getWebDesigner().setSynchronized(true);
        }
					
	}

	/**
	 * The browsers chosen here mirror those createPreviewPage built from the same preferences.
	 * Only the platform browser path deletes the temporary file after loading; the Mozilla path
	 * keeps it. Any exception is logged.
	 */
	private void previewPageChange() {
        try {
            String url = generatePreviewHTML();

            if (Util.isWindowsPlatform()) {
                boolean windowsDisplayIE = WebDesigner3Plugin.getDefault()
                        .getPreferenceStore().getBoolean("wd3.preview.ie");
               
                boolean windowsDisplayMozilla = WebDesigner3Plugin.getDefault()
                        .getPreferenceStore().getBoolean("wd3.preview.mozilla");
                if (windowsDisplayIE) {
                    previewInPlatformBrowser(url, true);
                }
                if (windowsDisplayMozilla) 
                    previewInMozillaBrowser(url, false);
            } else if (Util.isLinuxPlatform()) {
                boolean linuxDisplayMozilla = WebDesigner3Plugin.getDefault()
                        .getPreferenceStore().getBoolean("wd3.preview.mozilla");
                if (linuxDisplayMozilla) {
                	if(WebDesigner3.isSupportedPlatform(false))
                    previewInMozillaBrowser(url, false);
                	else
                	previewInPlatformBrowser(url, true);
                }
            } else if(Util.isMacPlatform()){
	            previewInPlatformBrowser(url, true);
                
            } else {
                previewInPlatformBrowser(url, true);
            }
        } catch (Exception e) {
            WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(), e);
        }
    }
    
    /**
     * The listener is added after setUrl and removes itself on the first completed event, so each
     * page switch leaves no listener behind.
     */
    private void previewInPlatformBrowser(final String url, final boolean shouldDeletePreviewFile) {
        final Browser browser = (Browser) platformPreviewBrowser;
        browser.setUrl(url);
        browser.addProgressListener(new ProgressListener() {
            public void changed(ProgressEvent event) {
            }

            // After loading, the temporary file is deleted if requested. SCROLL_SCRIPT then
            // scrolls the first wd3_selection element into view, aligned to the top, and does
            // nothing when no such element exists.
            public void completed(ProgressEvent event) {
                browser.removeProgressListener(this);
                if (shouldDeletePreviewFile) {
                    tempPreviewFile.delete();
                    tempPreviewFile.deleteOnExit();
                }
                
                /* scroll to cursor position */
                browser.execute(SCROLL_SCRIPT);
            }
        });
    }
    
    private void previewInMozillaBrowser(final String url, final boolean shouldDeletePreviewFile) {
        // Does nothing unless a Mozilla preview browser was created; otherwise it loads and
        // scrolls like previewInPlatformBrowser.
        if (mozillaPreviewBrowser instanceof ImprovedMozillaBrowser) {
            final ImprovedMozillaBrowser mozillaBrowser = ((ImprovedMozillaBrowser) mozillaPreviewBrowser);
            mozillaBrowser.setUrl(url);
            mozillaBrowser.addProgressListener(new ProgressListener() {

                public void changed(ProgressEvent event) {
                }

                public void completed(ProgressEvent event) {
                    mozillaBrowser.removeProgressListener(this);
                    if (shouldDeletePreviewFile) {
                        tempPreviewFile.delete();
                        tempPreviewFile.deleteOnExit();
                    }
                    
                    // scroll to cursor position 
                    mozillaBrowser.execute(SCROLL_SCRIPT);
                }

            });
        }
    }

    /**
     * Writes the preview HTML to a temporary file and returns its URL
     */
    public String generatePreviewHTML() {
        try {
            // The same encoding is used to build the HTML and to write the file.
            String encoding = detectEncoding();

            // find temporary directory
            IPath tempDir = WebDesigner3Plugin.getDefault().getTempPath();

            // generate temporary file
            IEditorInput input = getEditorInput();
            String fileName;
            String baseUrl = null;
            // For a path input such as /work/site/index.jsp, the file is named index_<hash of the
            // path>_preview.html, so same-named files in different folders do not collide, and the
            // folder's file URI becomes the base URL for relative links. Other inputs get their
            // name plus ".html" and no base URL.
            if (input instanceof IPathEditorInput) {
                IPath inputPath = ((IPathEditorInput) input).getPath();
                fileName = inputPath.removeFileExtension().lastSegment() + "_"
                        + inputPath.hashCode() + "_preview.html";
                baseUrl = inputPath.removeLastSegments(1).toFile().toURI()
                        .toString();
            } else {
                fileName = input.getName() + ".html";
            }

            File tmpFile = new File(tempDir.append(fileName)
                    .toPortableString());

            // Build preview HTML
            String cnt = createHTMLSource(encoding, baseUrl, tmpFile);

            // save preview HTML to file
            FileOutputStream fos = new FileOutputStream(tmpFile);
            // The writer is created with autoflush; close flushes and closes the underlying
            // stream.
            PrintWriter out = new PrintWriter(new OutputStreamWriter(fos,
                    encoding), true);
            out.write(cnt);
            out.close();

            // The previous preview file is deleted when the new one has a different path, so this
            // editor keeps only the current one.
            if (tempPreviewFile != null && !tempPreviewFile.equals(tmpFile)) 
                tempPreviewFile.delete();
            tempPreviewFile = tmpFile;

            String url = tmpFile.getAbsolutePath();
            url = "file://" + url;
            url = Util.flipPathSeparatorsForward(url);

            return url;

        } catch (Exception e) {
            // Any failure is logged and null is returned, so callers must expect a null URL.
            WebDesigner3Plugin.getDefault().log("", e);

            return null;
        }
    }

    private String createHTMLSource(final String encoding,
            final String baseUrl, final File tmpFile) {

        // The selection is captured up front and passed, together with the model, to
        // MEJSPPreviewConverter.
        final StructuredTextEditor sourceEditor = getSourceEditor();
        final ISelection selection = sourceEditor.getSelectionProvider().getSelection();
         
        ModelOperation getContents = new ModelOperation(sourceEditor) {

            protected Object runOperation(IDOMModel model) {
                // The model's base location is looked up as a workspace path, and the result is
                // cast to IFile; a missing member passes null.
                final String modelPath = model.getBaseLocation();

                IResource resource = ResourcesPlugin.getWorkspace().getRoot()
                        .findMember(modelPath);

                String htmlSource = MEJSPPreviewConverter.convertJSP(model,
                        (IFile) resource, encoding, baseUrl, tmpFile, selection);
                return htmlSource;
            }
        };
        return (String) getContents.run();
    }

    private String detectEncoding() {
        // The model's encoding detector is asked for the charset first. set(doc) is called only
        // when both the encoding memento and the detector exist, and a detection IOException is
        // logged and yields null.
        ModelOperation getEncoding = new ModelOperation(getSourceEditor()) {
            protected Object runOperation(IDOMModel model) {
                IStructuredModel structuredModel = model;
                if (structuredModel != null) {
                    IStructuredDocument doc = structuredModel.getStructuredDocument();
                    EncodingMemento encodingMemento = doc
                            .getEncodingMemento();
                    IDocumentCharsetDetector charsetDetector = structuredModel
                            .getModelHandler().getEncodingDetector();
                    if (encodingMemento != null && charsetDetector != null)
                        charsetDetector.set(doc);
                    try {
                        return charsetDetector.getEncoding();
                    } catch (IOException e) {
                        WebDesigner3Plugin.getDefault().log("Can't detect charset", e);
                        return null;
                    }
                }
                return null;
            }
        };
        
        String encoding = (String) getEncoding.run();
        
        // Fallback chain: the user-preferred charset for the content type, replaced by the file's
        // own charset when the input adapts to IFile; a CoreException there keeps the preferred
        // charset.
        if (encoding == null) {
            encoding = ContentTypeEncodingPreferences.getUserPreferredCharsetName(getContentTypeId());
            IEditorInput input = getEditorInput();
            
            // The IFile class is looked up by name once and cached in a static field.
            Class tmp =  iFileClass;
            if(tmp == null) {
            	try {
            		tmp = Class.forName("org.eclipse.core.resources.IFile");
        		} catch (ClassNotFoundException e) {
        			throw new NoClassDefFoundError(e.getMessage());
        		}
            	iFileClass = tmp;
            }
            IFile file = (IFile) input.getAdapter(tmp);
            if (file != null) {
                try {
                    encoding = file.getCharset();
                } catch (CoreException e) {
                    WebDesigner3Plugin.getDefault().log("Can't detect charset", e);
                }
            }
        }
        return encoding;
    }

    /**
     * Closes this editor when its project is closed.
     */
    public void resourceChanged(final IResourceChangeEvent event) {
        // PRE_CLOSE arrives before a project is closed or deleted, with the project as its
        // resource. The check runs later on the UI thread via asyncExec, where workbench pages can
        // be accessed.
        if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    IWorkbenchPage[] pages = getSite().getWorkbenchWindow()
                            .getPages();
                    // For each page of this window, an editor on a file in the closing project is
                    // found by its input and closed, giving the user the chance to save unsaved
                    // changes.
                    for (int i = 0; i < pages.length; i++) {
                        IEditorInput input = getSourceEditor().getEditorInput();
                        if (input instanceof IFileEditorInput) {
                            IFile file = ((IFileEditorInput) input).getFile();
                            // Only file inputs can belong to a project; editors on other inputs
                            // are left open.
                            if (file.getProject().equals(event.getResource())) {
                                IEditorPart editorPart = pages[i]
                                        .findEditor(getSourceEditor()
                                                .getEditorInput());
                                pages[i].closeEditor(editorPart, true);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPart#getTitle()
     */
    public String getTitle() {
        String title = null;
        // With no source editor the title is the input name; otherwise it is the source editor's
        // title. When either gives null, the part name is used.
        if (getSourceEditor() == null) {
            title = getEditorInput() == null ? null : getEditorInput().getName();
        } else {
            title = getSourceEditor().getTitle();
        }
        if (title == null) {
            title = getPartName();
        }
        return title;
    }

    /**
     * Returns the nested editor (Source page)
     */
    public StructuredTextEditor getSourceEditor() {
        // Returns null whenever there is no WebDesigner3 instance, which is why many callers here
        // check for null.
        return getWebDesigner() == null ? null : getWebDesigner().getSourceEditor();
    }

    /**
     * Overrides the behavior for cursor focus when switching to Source page.
     */
    protected IEditorPart getEditor(int pageIndex) {
        // Only the design page has a nested editor; the preview page gets null.
        StructuredTextEditor sourceEditor = null;

        if (pageIndex == DESIGN_PAGE_IDX && webDesigner != null)
            sourceEditor = webDesigner.getSourceEditor();

        return sourceEditor;
    }

    /**
     * Lazily filled caches for classes looked up with Class.forName.
     */
    private static Class mozillaEditorClass;
    private static Class iFileClass;
    private static Class palettePageClass;

    /**
     * Created on the first palette-page adapter request and reused afterwards.
     */
    private WebdesignerPalettePage webdesignerPalettePage;

	/**
	 * Either the vertical sash of the design view or a plain composite holding only the source
	 * editor.
	 */
	private Composite editorParent;
    
    public Object getAdapter(Class adapter) {

        Object result = null;
        // A request for GEF's PalettePage returns the shared palette page. Other requests go to
        // the source editor and then to super, and get null when there is no source editor.
        Class tmp = palettePageClass;
    	if(tmp == null) {
    		try {
    			tmp = Class.forName("org.eclipse.gef.ui.views.palette.PalettePage");
    		} catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());
    		}
    		palettePageClass = tmp;
    	}
    	if (tmp.equals(adapter)){
            if( webdesignerPalettePage == null){
    	        webdesignerPalettePage = new WebdesignerPalettePage(getPaletteViewProvider(), (CTabFolder) getContainer());
    	    }
            result = webdesignerPalettePage;
    	}else {
	        if (hasSourceEditor()) {
	            result = getSourceEditor().getAdapter(adapter);
	            if (result == null){
	                result = super.getAdapter(adapter);
	            }
	        }
        }
        return result;
    }

    private boolean hasSourceEditor() {
        if (getSourceEditor() != null) {
            return true;
        }
        return false;
    }
	
    /**
     * The source editor's site reports getSiteId as its id. When the parent contributor is a
     * WebDesignerMultiPageEditorContributor, the site uses that contributor's source-viewer
     * contributor for its action bars.
     */
    protected IEditorSite createSite(IEditorPart page) {
		IEditorSite result = null;
		if (page instanceof StructuredTextEditor) {
			result = new MultiPageEditorSite(this, page) {
				public IEditorActionBarContributor getActionBarContributor() {
					IEditorActionBarContributor result = super.getActionBarContributor();
					IEditorActionBarContributor parentContributor = WebDesignerMultiPageEditor.this.getEditorSite().getActionBarContributor();
					if (parentContributor instanceof WebDesignerMultiPageEditorContributor)
						result = ((WebDesignerMultiPageEditorContributor)parentContributor).
										getSourceViewerActionContributor();
					return result;
				}
	
				public String getId() {
					return getSiteId();
				}
			};
		} else {
			result = super.createSite(page);
		}
		return result;
	}

	/**
	 * Returns the site id of the nested source editor, derived from the
	 * content type of the edited file.
	 * 
	 * @return String - the content type specific ID of the source editor site.
	 */
	public String getSiteId() {
		// HTML files use the HTML content type id and JSP files use their own content type id,
		// with ".source" appended; an HTML file gives ContentTypeID_HTML + ".source".
		String id = ContentTypeIdForHTML.ContentTypeID_HTML;
		if( webDesigner.isJSPFile() )
			id = getContentTypeId();
		return id + ".source";
	}
	
    private String getContentTypeId() {
        // Depends on WebDesigner3 reporting the content type; detectEncoding's fallback uses it
        // too.
        return webDesigner.getContentType().getId();
    }

    /**
     * Shows page 0, which holds the source editor in both design and source-only modes.
     */
    public void debugSwitchToSplitPage() {
        setActivePage(DESIGN_PAGE_IDX);
    }

    public boolean isDirty() {
    	// The editor is dirty if the multi-page part says so or, failing that, if the source
    	// editor is dirty.
    	boolean flag = super.isDirty();
        if(!flag && getSourceEditor() != null){
            return getSourceEditor().isDirty();
        }
        return flag;
    }

	/**
	 * Reports source-only mode, which init sets when the debugger opens this editor on an input
	 * already shown by one of the listed designer editors.
	 */
	public boolean isDebugging() {
		return activateSourceOnlyMode;
	}

}

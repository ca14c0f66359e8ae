/*
 * Shows the properties of the element selected in an editor as a tabbed view: a form tab built for
 * that element plus the standard advanced property sheet, or the advanced sheet alone when no form
 * applies. The constructor takes the editor's structured model and its node adapter factory, then
 * wraps a configurable property sheet page; init, createControl, configuration, action bars, focus
 * and disposal are all forwarded to that page. Each post-selection change goes to the wrapped page
 * first. Then changeForm resolves the selected element, and loadFormPageFor picks a form part for
 * it, walking up to parent elements when none matches. A StackLayout on the root composite
 * switches between the tab folder and the bare advanced sheet control, which is moved between the
 * two parents. setConfiguration must be called before selections arrive, because changeForm and
 * loadFormPageFor use the configuration and its property source provider.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.FormWizardPage;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.internal.util.PrefUtil;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.wst.html.core.internal.document.ElementStyleImpl;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.properties.ConfigurablePropertySheetPage;
import org.eclipse.wst.sse.ui.views.properties.PropertySheetConfiguration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.ui.internal.properties.XMLPropertySource;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class WebdesignerPropertySheet extends Page implements
        IPropertySheetPage {

    /**
     * Root composite returned by getControl; it is set at the end of createControl.
     */
    private Control control;
    private PropertySheetConfiguration fConfiguration;
    private ConfigurablePropertySheetPage cpSheetPage;
    private FormPropertiesPage formPage;
    private IPropertySourceProvider propertySourceProvider;
    private CTabFolder tabFolder;
    private CTabItem formTabItem;
    private CTabItem advancedTabItem;
    private FormToolkit toolkit;
    private FormWizardPage currentPage;
    private FormPartFactory formPartFactory;
    private StackLayout stackLayout;
    private Composite parentComposite;
    /**
     * Control of the wrapped page. loadForm reparents it into the tab folder, and disposeFormTab
     * moves it back to the root composite.
     */
    private Control advancedSheetControl;
    private static final String PROP_TITLE = Messages.WebdesignerPropertySheet_tab_advanced;
    private static final String FORM_TITLE = Messages.WebdesignerPropertySheet_tab_basic;

    private final IEditorPart editor;
    private INodeAdapterFactory adapterFactory;
    /**
     * Element whose form is currently shown, or null when only the advanced sheet is visible. It
     * decides whether loadFormPageFor refreshes the form or rebuilds it, and the wrapped page's
     * callback reloads it.
     */
    private ElementImpl previousElement;

    /**
     * Creates the property sheet for the given editor and wraps the standard
     * configurable property sheet page.
     */
    public WebdesignerPropertySheet(IEditorPart editor) {
        this.editor = editor;

        // The editor must adapt to IStructuredModel. The class is looked up by name once and kept
        // in a static field shared by all instances; a failed lookup is rethrown as
        // NoClassDefFoundError.
        IStructuredModel model;
        if (structuredModelClass == null) {
            try {
                structuredModelClass = Class
                        .forName("org.eclipse.wst.sse.core.internal.provisional.IStructuredModel"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        model = (IStructuredModel) editor.getAdapter(structuredModelClass);
        FactoryRegistry factoryRegistry = model.getFactoryRegistry();
        if (adapterNodeClass == null) {
            try {
                adapterNodeClass = Class
                        .forName("org.eclipse.wst.sse.ui.internal.contentoutline.IJFaceNodeAdapter"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The factory registered for IJFaceNodeAdapter is kept so that loadFormPageFor can adapt
        // each element before asking for its property source.
        adapterFactory = factoryRegistry.getFactoryFor(adapterNodeClass);

        // The callback given to the wrapped page rebuilds or refreshes the form for the last shown
        // element. It does nothing before any form page has been created.
        cpSheetPage = new WebDesignerPropertySheetPage(new Runnable() {
            public void run() {
                // property sheet changed, update form if needed
                if (formPage == null) {
                    return;
                }
                if (previousElement != null) {
                    loadFormPageFor(previousElement);
                }
            }
        });
    }

    /**
     * @param site
     */
    public void init(IPageSite site) {
        super.init(site);
        cpSheetPage.init(site);
        // Post-selection events drive selectionChanged, which updates both the wrapped page and
        // the form.
        site.getWorkbenchWindow().getSelectionService()
                .addPostSelectionListener(this);
    }

    /**
     * @param parent
     */
    public void createControl(Composite parent) {
        formPartFactory = new FormPartFactory(editor);
        // The root composite stacks the tab folder and, when no form applies, the advanced sheet
        // control directly; only the control set as topControl is visible.
        parentComposite = new Composite(parent, SWT.NONE);
        stackLayout = new StackLayout();
        parentComposite.setLayout(stackLayout);
        IPreferenceStore store = PrefUtil
                .getInternalPreferenceStore();
        // Tab position comes from the workbench preference VIEW_TAB_POSITION, falling back to
        // SWT.TOP when no preference store is available.
        int style = store != null ? store
                .getInt("VIEW_TAB_POSITION") : SWT.TOP; //$NON-NLS-1$
        tabFolder = new CTabFolder(parentComposite, style);

        // set up the Advanced properties tab page
        advancedTabItem = new CTabItem(tabFolder, SWT.NONE);
        advancedTabItem.setText(PROP_TITLE);

        // The wrapped page's control is created inside the tab folder but is not yet attached to
        // the advanced tab; loadForm attaches it.
        cpSheetPage.createControl(tabFolder);
        advancedSheetControl = cpSheetPage.getControl();
        // Index 0 is the advanced tab, the only tab so far; loadForm later inserts the form tab in
        // front of it.
        tabFolder.setSelection(0);

        // One toolkit is created per sheet and handed to every FormPropertiesPage built later.
        toolkit = new FormToolkit(parent.getDisplay());

        control = parentComposite;
    }

    /**
     * Returns the control for this page.
     * 
     * @return the control
     */
    public Control getControl() {
        return control;
    }

    /**
     * Passes focus to composite's contents
     */
    public void setFocus() {
        cpSheetPage.setFocus();
    }

    /**
     * changeForm first maps the selection through the configuration's getInputSelection before
     * picking an element.
     */
    public void selectionChanged(IWorkbenchPart wpart, ISelection selection) {
        /* call wrapped page's selectionChanged */
        cpSheetPage.selectionChanged(wpart, selection);

        /* update the form page if necessary */
        changeForm(wpart, selection);
    }

    public void setConfiguration(PropertySheetConfiguration configuration) {
        this.fConfiguration = configuration;
        cpSheetPage.setConfiguration(configuration);
        // This provider is what loadFormPageFor uses to get each element's XMLPropertySource.
        propertySourceProvider = configuration.getPropertySourceProvider(this);
    }

    public void makeContributions(IMenuManager menuManager,
            IToolBarManager toolBarManager,
            IStatusLineManager statusLineManager) {
        cpSheetPage.makeContributions(menuManager, toolBarManager,
                statusLineManager);
    }

    public void setActionBars(IActionBars actionBars) {
        cpSheetPage.setActionBars(actionBars);
    }

    /* private methods */

    private void changeForm(IWorkbenchPart wpart, ISelection sel) {
        ElementImpl newElement = null;
        // Only the first object of a structured selection counts. An empty selection, or one that
        // is not structured, leaves the current view untouched.
        ISelection selection = fConfiguration.getInputSelection(wpart, sel);
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection ssel = (IStructuredSelection) selection;
            Object[] objs = ssel.toArray();
            if (objs.length > 0 && objs[0] instanceof ElementImpl) {
                newElement = (ElementImpl) objs[0];
                loadFormPageFor(newElement);
            } else if (objs.length > 0 && objs[0] instanceof Text) {
                Node node = ((Text) objs[0]).getParentNode();
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    newElement = (ElementImpl) node;
                    loadFormPageFor(newElement);
                }
            } else if (objs.length > 0) {
                disposeFormTab();
                previousElement = null;
            }
        }
    }

    private void loadFormPageFor(ElementImpl newElement) {
        adapterFactory.adapt(newElement);
        // The cast requires the configuration's provider to return an XMLPropertySource for
        // elements.
        XMLPropertySource adapter = (XMLPropertySource) propertySourceProvider
                .getPropertySource(newElement);

        WebdesignerFormPart formPart = formPartFactory.getFormPartFor(adapter,
                newElement);

        if (formPart != null) {
            // Both checks compare identity. The form is refreshed in place only when the same
            // element is selected again and the factory returns the same form part instance;
            // otherwise a new page is built, for example when another element of the same kind is
            // selected.
            if (previousElement == newElement && formPage != null
                    && formPage.getFormPart() == formPart) {
                formPage.getFormPart().refresh();
            } else {
                previousElement = newElement;
                // The page id is built from the node name. For example, element "h:form" gives
                // "com.privavik.eclipse.webdesigner2.h:form".
                formPage = new FormPropertiesPage("com.privavik.eclipse.webdesigner2." + newElement.getNodeName(),toolkit, formPart); //$NON-NLS-1$
                // loadForm creates the page control before the part gets its element and the
                // property source as input.
                loadForm(formPage);
                if (formPart instanceof IElementEditor) {
                    IElementEditor editor = (IElementEditor) formPart;
                    editor.setElement(newElement);
                }
                formPage.setInput(adapter);
            }
        } else {
            // With no form part for the element, the search moves to the parent element
            // recursively. A child without its own form therefore shows its nearest matching
            // ancestor's form, and previousElement becomes that ancestor. Reaching a parent that
            // is not an element, such as the document, hides the form tab.
            if (newElement != null) {
                Node parent = newElement
                        .getParentNode();
                if (parent.getNodeType() == Node.ELEMENT_NODE) {
                    loadFormPageFor((ElementImpl) parent);
                } else {
                    disposeFormTab();
                    previousElement = null;
                }
            } else {
                disposeFormTab();
                previousElement = null;
            }
        }
    }

    /**
     * Removes the form tab and makes the advanced sheet control the visible stack entry; the tab
     * folder itself stays alive for the next loadForm.
     */
    private void disposeFormTab() {
        if (formTabItem != null && !formTabItem.isDisposed()) {
            formTabItem.dispose();
        }
        // The control must be a child of the root composite for the StackLayout to show it as
        // topControl.
        advancedSheetControl.setParent(parentComposite);
        stackLayout.topControl = advancedSheetControl;
        parentComposite.layout();
    }

    /**
     * Disposes the previous form page, creates the new page's control in the tab folder, titles it
     * from its form part and puts it on the form tab. That tab is created at index 0 if it is
     * missing or was disposed. The advanced control is then moved back into the tab folder and the
     * tab folder is shown.
     */
    private void loadForm(FormPropertiesPage formProperties) {
        if (currentPage != null)
            currentPage.dispose();
        currentPage = formProperties;
        formProperties.createControl(tabFolder);
        // The page's control is expected to be a ScrolledForm; the cast fails otherwise.
        ScrolledForm form = (ScrolledForm) formProperties.getControl();
        form.setText(formProperties.getFormPart().getTitle());
        if (formTabItem == null || formTabItem.isDisposed()) {
            formTabItem = new CTabItem(tabFolder, SWT.NONE, 0);
            formTabItem.setText(FORM_TITLE);
        }
        formTabItem.setControl(form);
        tabFolder.setSelection(formTabItem);

        // Reverses the reparenting done by disposeFormTab. CTabItem.setControl requires the
        // control to be a child of the tab folder.
        advancedSheetControl.setParent(tabFolder);
        advancedTabItem.setControl(advancedSheetControl);
        stackLayout.topControl = tabFolder;
        parentComposite.layout();
    }

    /**
     * Returns the content model declaration of the given element.
     * 
     * @return the element declaration, or null if there is none
     * @param style
     *            the element to look up
     */
    protected CMElementDeclaration getDeclaration(ElementStyleImpl style) {
        if ((style != null) && (style.getNodeType() == Node.ELEMENT_NODE)) {
            ModelQuery modelQuery = ModelQueryUtil.getModelQuery(style
                    .getOwnerDocument());
            if (modelQuery != null) {
                return modelQuery.getCMElementDeclaration(style);
            }
        }
        return null;
    }

    /**
     * 
     * @see org.eclipse.ui.part.Page#dispose()
     */
    public void dispose() {
        // The configuration is unconfigured and cleared, so a repeated dispose skips this step.
        if (fConfiguration != null) {
            fConfiguration.unconfigure();
            fConfiguration = null;
        }
        /*
         * Remove the post selection listener added in init.
         */
        getSite().getWorkbenchWindow().getSelectionService()
                .removePostSelectionListener(this);
        cpSheetPage.dispose();
        super.dispose();
    }

    /**
     * Classes loaded by name on first use and cached.
     */
    static Class structuredModelClass;
    static Class adapterNodeClass;
}

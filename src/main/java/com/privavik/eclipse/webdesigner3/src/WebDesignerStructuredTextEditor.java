/*
 * Source-page text editor of the web designer that routes editing commands and focus checks
 * through a shared WebDesigner3 instance. The constructor stores that instance, and
 * createUndoRedoActions and createActions then wrap the standard undo, redo, cut, copy, paste,
 * delete and select-all actions in designer-aware wrappers registered under the same ids.
 * getAdapter supplies a cached WebdesignerPropertySheet and rebuilds it once its control is gone.
 * isEditorFocused counts the visual Mozilla editor as well as the text widget. Saving sends
 * temporary-file inputs through Save As and external files through TextEditorUtil.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.util.TextEditorUtil;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.action.WebDesignerCopyAction;
import com.privavik.eclipse.webdesigner3.action.WebDesignerCutAction;
import com.privavik.eclipse.webdesigner3.action.WebDesignerDelegateAction;
import com.privavik.eclipse.webdesigner3.action.WebDesignerDeleteAction;
import com.privavik.eclipse.webdesigner3.action.WebDesignerPasteAction;
import com.privavik.eclipse.webdesigner3.action.WebDesignerSelectAllAction;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerPropertySheet;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.texteditor.IAbstractTextEditorHelpContextIds;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.IWorkbenchActionDefinitionIds;
import org.eclipse.ui.texteditor.TextOperationAction;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.views.properties.PropertySheetConfiguration;

public class WebDesignerStructuredTextEditor extends StructuredTextEditor {

  /**
   * Base name of the platform's constructed-editor message bundle; its entries under the
   * "Editor.Undo." and "Editor.Redo." prefixes supply the texts of the undo and redo actions.
   */
  private static final String BUNDLE_FOR_CONSTRUCTED_KEYS= "org.eclipse.ui.texteditor.ConstructedEditorMessages"; //$NON-NLS-1$
  /**
   * Loaded once when the class initializes; ResourceBundle.getBundle throws
   * MissingResourceException if the bundle cannot be found, so class initialization would fail.
   */
  private static ResourceBundle fgBundleForConstructedKeys= ResourceBundle.getBundle(BUNDLE_FOR_CONSTRUCTED_KEYS);

	/**
	 * Designer shared with every action wrapper and with the focus check; set once in the
	 * constructor and never replaced.
	 */
	private final WebDesigner3 webDesigner;


	/**
	 * Property sheet page handed out by getAdapter, kept and reused until its control is missing
	 * or disposed.
	 */
	private IPropertySheetPage fPropertySheetPage;

	protected void doSetInput(IEditorInput input) throws CoreException {
		super.doSetInput(input);
	}

	public WebDesignerStructuredTextEditor(WebDesigner3 webDesigner) {
		super();
		this.webDesigner = webDesigner;
	}

    /**
     * Creates the undo redo actions.
     *
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#createUndoRedoActions()
     */
    protected void createUndoRedoActions() {
        IAction action;
        TextOperationAction textOperationAction;
        // Each text operation action is first built with its help and command ids and then
        // wrapped. The wrapper gets the same command id, because the wrapper, not the inner
        // action, is what gets registered under the UNDO or REDO key.
        textOperationAction= new TextOperationAction(fgBundleForConstructedKeys, "Editor.Undo.", this, ITextOperationTarget.UNDO); //$NON-NLS-1$
        textOperationAction.setHelpContextId(IAbstractTextEditorHelpContextIds.UNDO_ACTION);
        textOperationAction.setActionDefinitionId(IWorkbenchActionDefinitionIds.UNDO);
        action = new WebDesignerDelegateAction(textOperationAction, webDesigner);
        action.setActionDefinitionId(IWorkbenchActionDefinitionIds.UNDO);
        setAction(ITextEditorActionConstants.UNDO, action);
        
        textOperationAction= new TextOperationAction(fgBundleForConstructedKeys, "Editor.Redo.", this, ITextOperationTarget.REDO); //$NON-NLS-1$
        textOperationAction.setHelpContextId(IAbstractTextEditorHelpContextIds.REDO_ACTION);
        textOperationAction.setActionDefinitionId(IWorkbenchActionDefinitionIds.REDO);
        action = new WebDesignerDelegateAction(textOperationAction, webDesigner);
        action.setActionDefinitionId(IWorkbenchActionDefinitionIds.REDO);
        setAction(ITextEditorActionConstants.REDO, action);
        
        super.createUndoRedoActions();
    }

    /*
     * @see AbstractTextEditor#createActions
     */
    protected void createActions() {
        // This call must come first: the standard actions read back by getAction only exist after
        // the superclass has created them. Each one is then replaced under its own id by a wrapper
        // that holds the original.
        super.createActions();

        IAction action;
        action= getAction(ITextEditorActionConstants.CUT);
        action = new WebDesignerCutAction(webDesigner, action);
        setAction(ITextEditorActionConstants.CUT, action);

        action= getAction(ITextEditorActionConstants.COPY);
        action = new WebDesignerCopyAction(webDesigner, action);
        setAction(ITextEditorActionConstants.COPY, action);

        action= getAction(ITextEditorActionConstants.PASTE);
        action = new WebDesignerPasteAction(webDesigner, action);
        setAction(ITextEditorActionConstants.PASTE, action);

        action= getAction(ITextEditorActionConstants.DELETE);
        action = new WebDesignerDeleteAction(webDesigner, action);
        setAction(ITextEditorActionConstants.DELETE, action);

        action= getAction(ITextEditorActionConstants.SELECT_ALL);
        action = new WebDesignerSelectAllAction(webDesigner, action);
        setAction(ITextEditorActionConstants.SELECT_ALL, action);
    }
	

	/**
	 * Lazily filled cache of the IPropertySheetPage class, looked up by name on the first
	 * getAdapter call and shared by all instances.
	 */
	static Class propertySheetPageClass;
	public Object getAdapter(Class adapter) {
		Class check = propertySheetPageClass;
		if (check == null) {
			try {
				check = Class.forName("org.eclipse.ui.views.properties.IPropertySheetPage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			propertySheetPageClass = check;
		}

		// Only an editable editor serves the designer's property sheet; any other adapter type, or
		// a read-only editor, goes to the superclass.
		if (check.equals(adapter) && isEditable()) {
			// A new page is built when none exists or its control is missing or disposed. If
			// createPropertySheetConfiguration returns null, the previous value, possibly null, is
			// returned unchanged.
			if(fPropertySheetPage == null || fPropertySheetPage.getControl()==null || fPropertySheetPage.getControl().isDisposed()) {
				PropertySheetConfiguration configuration = createPropertySheetConfiguration();
				if (configuration != null) {
					WebdesignerPropertySheet propSheet = new WebdesignerPropertySheet(this);
					propSheet.setConfiguration(configuration);
					fPropertySheetPage = propSheet;
				} 
			}
			return fPropertySheetPage;
		} else
			return super.getAdapter(adapter);
	}

	private boolean isDesignerFocused() {
		// When the platform is unsupported and the designer is debugging, the design view never
		// counts as focused and the Mozilla editor is not consulted.
		if(!WebDesigner3.isSupportedPlatform(false) && webDesigner.isDebugging())
			return false;

		MozillaEditor mozillaEditor = webDesigner.getDesignEditSystem().getMozillaEditor();
		// A designer without a Mozilla editor counts as unfocused.
		return mozillaEditor!=null && mozillaEditor.isFocusControl();
	}

	/**
	 * Returns whether the editor has the focus.
	 */
	protected boolean isEditorFocused() {
		// Focus in either the source text widget or the visual design editor counts as editor
		// focus.
		return getSourceViewer().getTextWidget().isFocusControl() || isDesignerFocused();
	}
	
	public void doSave(IProgressMonitor monitor) {
		// An editor on a temporary file is saved through Save As instead of a plain save.
		if(getEditorInput() instanceof TemporaryFileEditorInput)
			doSaveAs();
		else
			super.doSave(monitor);
	}

	public void doSaveAs() {
		if(getEditorInput() instanceof TemporaryFileEditorInput) {
			TemporaryFileEditorInput tmpInput = (TemporaryFileEditorInput)getEditorInput();
			// The real path is hidden only while the superclass Save As runs and is restored in
			// the finally block, even when saving fails. Runtime failures are logged, not
			// rethrown.
			tmpInput.hideRealPath();
			try {
				super.doSaveAs();
			} catch(RuntimeException e) {
				WebDesigner3Plugin.getDefault().log("Save as for new file", e);
			} finally {
				tmpInput.showRealPath();
			}
		} else
			super.doSaveAs();
	}

    protected void performSaveAs(IProgressMonitor progressMonitor) {
        IEditorInput input = getEditorInput();
        // Inputs backed by a file store are written by TextEditorUtil; all other inputs take the
        // standard path.
        if (input instanceof FileStoreEditorInput) {
            TextEditorUtil.saveAsExternalFile(this, input, progressMonitor);
        } else {
            super.performSaveAs(progressMonitor);
        }
    }

	public WebDesigner3 getWebDesigner() {
		return webDesigner;
	}
}

/*
 * Runs inside the source validation reconciler to bring the web designer back in sync after source
 * edits. connect finds the open WebDesignerMultiPageEditor for the document's file and keeps it,
 * while disconnect and cleanup drop it. Each reconcile pass calls validate with a dirty region,
 * which on the display thread marks the designer synchronized when automatic resync applies and
 * then puts the source selection back. The batch validate overload does nothing.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.PlatformUtil;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.util.SnapUtils;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.internal.reconcile.validator.ISourceValidator;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * Simulates behavior of the validation reconciler in order to perform 
 * synchronization when the source is changed.
 *  
 */
public class SynchronizationReconciler implements ISourceValidator, IValidator {
    
    /**
     * Set by connect; stays null until the lookup runs and after disconnect or cleanup, and
     * validate does nothing while it is null.
     */
    private WebDesignerMultiPageEditor editor;

    public void connect(IDocument document) {
    	// The lookup runs only while no editor is held, and only for structured documents.
    	if(editor == null && document instanceof IStructuredDocument) {
    		IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(document);
    		if(model != null) {
    			try {
	    			// The editor input is rebuilt from the model's base location so the active
	    			// page can be searched for an editor open on the same file.
	    			final IEditorInput input = SnapUtils.createEditorInput(new Path(model.getBaseLocation()));
	    			Runnable find = new Runnable() {					
						public void run() {
							IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
							IEditorPart editorPart = window.getActivePage().findEditor(input);
							if(editorPart instanceof WebDesignerMultiPageEditor)
								editor = (WebDesignerMultiPageEditor)editorPart;
						}
	    			};
	    			// On Linux the lookup runs synchronously on the display thread; elsewhere it
	    			// is queued, so editor may still be null for a short while after connect
	    			// returns.
	    			if(PlatformUtil.isLinuxPlatform()){
	    				SWTUtil.invokeOnDisplayThread(find);
	    			}else{
	    				SWTUtil.postOnDisplayQueue(find);
	    			}
    			}
    			finally {
    				// The read reference is given back at once; the runnable holds only the editor
    				// input, not the model.
    				model.releaseFromRead();
    			}
    		}
    	}
    }

    public void disconnect(IDocument document) {
    	editor = null;
    }

    public void validate(IRegion dirtyRegion, final IValidationContext helper,
    		final IReporter reporter) {
        // selection should be restored on display thread
    	SWTUtil.invokeOnDisplayThread(new Runnable() {
			public void run() {				
		        // selection to restore after finished with sync
		        ISelection designEditorSelection = null; 
		        // A cancelled pass leaves the designer untouched.
		        if (reporter != null && reporter.isCancelled()) {
		            return;
		        }
		    	// Automatic resync applies only when manual resync is off, the platform is
		    	// supported, the design edit system reports an earlier sync, the designer is now
		    	// out of sync and it is not debugging.
		    	if (editor != null && 
		        	!WebDesigner3Plugin.getDefault().getPreferenceStore().getBoolean("resync.manually")) {
		            WebDesigner3 webDesigner = editor.getWebDesigner();
		            if (WebDesigner3.isSupportedPlatform(false) &&
		                webDesigner.getDesignEditSystem().isSynchronizedOnce() &&
		                !webDesigner.isSynchronized() &&
		                !webDesigner.isDebugging()) {
			            if (!webDesigner.isInDesignerMode()) {
			                // In source mode the current source selection is kept so it can be put
			                // back after the designer is marked synchronized.
			                designEditorSelection = webDesigner.getSourceEditor().getSelectionProvider().getSelection();
			            }
			            webDesigner.setSynchronized(true);
			            // perform selection restoration if needed
			            restoreSelection(webDesigner, designEditorSelection);
		        	}
		        }
		    }
		});
    }

    /**
     * Restores the given selection in the source editor and focuses it.
     */
	private void restoreSelection(final WebDesigner3 webDesigner, final ISelection designEditorSelection) {
		if(designEditorSelection != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					webDesigner.getSourceEditor().getSelectionProvider().setSelection(designEditorSelection);
		            webDesigner.getSrcEditSystem().setFocus();
				}
			};
			// Same Linux split as in connect: run synchronously there, queue elsewhere.
			if(PlatformUtil.isLinuxPlatform()){
				SWTUtil.invokeOnDisplayThread(runnable);
			}else{
				SWTUtil.postOnDisplayQueue(runnable);
			}
		}
	}

	public void cleanup(IReporter reporter) {
        editor = null;
    }

	/**
	 * Batch validation is not used; only the region-based validate does work.
	 */
	public void validate(IValidationContext helper, IReporter reporter)
			throws ValidationException {
		// do nothing here		
	}
}

/*
 * Runs a caller-supplied operation against the read-only structured DOM model of either a file or
 * the document open in a text editor. A subclass implements runOperation; run gets the model and
 * calls runOperation only when the model is an IDOMModel, storing its value. The read reference is
 * released whenever a model was obtained. run returns the stored value, or null when no DOM model
 * was available or runOperation threw a RuntimeException, which is logged.
 */
package com.privavik.eclipse.webdesigner3.util;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Utility for easy model access.
 */
public abstract class ModelOperation {

	/**
	 * Exactly one of editor and file is non-null, set by the constructor, and getModel branches on
	 * editor.
	 */
	private final ITextEditor editor;
	private final IFile file;
	/**
	 * Holds the last value from runOperation. A later failed run leaves it unchanged, but run then
	 * returns null.
	 */
	private Object result;

	public ModelOperation(IFile file) {
		this.file = file;
		this.editor = null;
	}

	public ModelOperation(ITextEditor editor) {
		this.editor = editor;
		this.file = null;
	}

	private IStructuredModel getModel() {
		if (editor != null) {
			// For an editor, only an already existing model for its current document is requested,
			// so null can come back.
			IStructuredModel model = StructuredModelManager.getModelManager()
					.getExistingModelForRead(getDocument(editor));
			return model;
		} else {
			try {
				return StructuredModelManager.getModelManager().getModelForRead(file);
			} catch (IOException e) {
				WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(), e);
				return null;
			} catch (CoreException e) {
				WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(), e);
				return null;
			}
		}
	}

	/**
	 * Operation accessor to be implemented by the user.
	 */
	protected abstract Object runOperation(IDOMModel model);

	public final Object run() {
		if (useROModel()) {
			return result;
		} else
			return null;
	}

	private boolean useROModel() {
		IStructuredModel model = getModel(); // model shared with the editor
		try {
			if (!(model instanceof IDOMModel))
				return false;
			result = runOperation((IDOMModel) model);
		} catch (RuntimeException e) {
			WebDesigner3Plugin.getDefault().log("Unexpected", e);
			return false;
		} finally {
			// getModel may return null, so the release is guarded. Every obtained model is
			// released here, even when it is not an IDOMModel.
			if (model != null) {
				model.releaseFromRead();
			}
		}
		return true;
	}

	private static IDocument getDocument(ITextEditor editor) {
		IDocumentProvider docprovider = editor.getDocumentProvider();
		IDocument currentdoc = docprovider.getDocument(editor.getEditorInput());
		return currentdoc;
	}
}

/*
 * Base for enabling actions that work on the workbench's active editor. getEditor looks that
 * editor up on every call and returns null unless it is a WebDesignerMultiPageEditor, so
 * subclasses must handle null.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public abstract class WebDesignerEditorAction extends EnablingAction
{
	protected WebDesignerMultiPageEditor getEditor()
	{
		IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (activeEditor instanceof WebDesignerMultiPageEditor)
			return (WebDesignerMultiPageEditor) activeEditor;
		return null;
	}
}

/*
 * Delete variant of the AbstractSourceDelegatingAction subclasses; doEditorAction deletes the
 * nsIEditor's current selection, passing nsIEditor.eNone as the direction argument.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.WebDesigner3;

import org.eclipse.jface.action.IAction;
import org.mozilla.xpcom.nsIEditor;

public class WebDesignerDeleteAction extends AbstractSourceDelegatingAction
{
	public WebDesignerDeleteAction(WebDesigner3 webDesigner, IAction action)
	{
		super(webDesigner, action);
	}

	protected void doEditorAction(nsIEditor editor)
	{
		editor.deleteSelection(nsIEditor.eNone);
	}
}

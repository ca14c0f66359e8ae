/*
 * Cut variant of the AbstractSourceDelegatingAction subclasses; its one added step calls cut on
 * the nsIEditor passed to doEditorAction.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.WebDesigner3;

import org.eclipse.jface.action.IAction;
import org.mozilla.xpcom.nsIEditor;

public class WebDesignerCutAction extends AbstractSourceDelegatingAction
{
	public WebDesignerCutAction(WebDesigner3 webDesigner, IAction action)
	{
		super(webDesigner, action);
	}

	protected void doEditorAction(nsIEditor editor)
	{
		editor.cut();
	}
}

/*
 * Select-all variant of the AbstractSourceDelegatingAction subclasses; doEditorAction selects the
 * whole content of the nsIEditor it receives.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.WebDesigner3;

import org.eclipse.jface.action.IAction;
import org.mozilla.xpcom.nsIEditor;

public class WebDesignerSelectAllAction extends AbstractSourceDelegatingAction
{
	public WebDesignerSelectAllAction(WebDesigner3 webDesigner, IAction action)
	{
		super(webDesigner, action);
	}

	protected void doEditorAction(nsIEditor editor)
	{
		editor.selectAll();
	}
}

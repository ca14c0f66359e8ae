/*
 * Paste variant of the AbstractSourceDelegatingAction subclasses; doEditorAction pastes into the
 * nsIEditor from the global system clipboard, selected by nsIClipboard.kGlobalClipboard.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.WebDesigner3;

import org.eclipse.jface.action.IAction;
import org.mozilla.xpcom.nsIClipboard;
import org.mozilla.xpcom.nsIEditor;

public class WebDesignerPasteAction extends AbstractSourceDelegatingAction
{
	public WebDesignerPasteAction(WebDesigner3 webDesigner, IAction action)
	{
		super(webDesigner, action);
	}

	protected void doEditorAction(nsIEditor editor)
	{
		editor.paste(nsIClipboard.kGlobalClipboard);
	}
}

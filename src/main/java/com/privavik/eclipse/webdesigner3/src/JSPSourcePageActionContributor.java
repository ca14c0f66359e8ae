/*
 * Serves JSP source pages, built on the JSP action contributor. init contributes menu, toolbar and
 * status-line items and keeps the action bars. setActiveEditor either reattaches the inherited
 * actions to a web designer source editor or points the multi-page editor's global commands at its
 * embedded source editor.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;

import org.eclipse.jst.jsp.ui.internal.editor.ActionContributorJSP;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class JSPSourcePageActionContributor extends ActionContributorJSP {
  private ITextEditor last;
  private IActionBars fBars;

  /**
   * The bars saved here are the only ones getActionBars returns. While they are null,
   * setActiveEditor skips its global-handler wiring.
   */
  public void init(IActionBars bars) {
    fBars = bars;
    
    contributeToMenu(bars.getMenuManager());
    contributeToToolBar(bars.getToolBarManager());
    contributeToStatusLine(bars.getStatusLineManager());
  }
  
  public IActionBars getActionBars() {
    return fBars;
  }
  
  public void setActiveEditor(IEditorPart targetEditor) {
	  if(targetEditor instanceof WebDesignerStructuredTextEditor){
	     // clear the previous editor before activating the new one
	    super.setActiveEditor(null);
	    super.setActiveEditor(targetEditor);
	    last = (ITextEditor)targetEditor;
	  } else {
	    // A multi-page editor is first handed to the superclass like any other part, and then its
	    // handlers are overridden below.
	    super.setActiveEditor(targetEditor);
	    if (targetEditor instanceof WebDesignerMultiPageEditor) {
	    	// get the actionbars...
	    	IActionBars actionBars = getActionBars();
	    	WebDesignerMultiPageEditor ed = (WebDesignerMultiPageEditor)targetEditor;
	    	
	    	// All seven handlers below come from this one source editor, which is found through
	    	// the multi-page editor's web designer.
	    	StructuredTextEditor sourceEditor = ed.getWebDesigner().getSourceEditor();
	    	
		    // Undo, redo, cut, copy, paste, properties and revert are each bound to the source
		    // editor's action with the same id. This replaces whatever the superclass bound for
		    // the multi-page part.
		    if (actionBars != null) {
				actionBars.setGlobalActionHandler(ITextEditorActionConstants.UNDO, this.getAction(sourceEditor, ITextEditorActionConstants.UNDO));
				actionBars.setGlobalActionHandler(ITextEditorActionConstants.REDO, this.getAction(sourceEditor, ITextEditorActionConstants.REDO));
				
				actionBars.setGlobalActionHandler(ITextEditorActionConstants.CUT, this.getAction(sourceEditor, ITextEditorActionConstants.CUT));
				actionBars.setGlobalActionHandler(ITextEditorActionConstants.COPY, this.getAction(sourceEditor, ITextEditorActionConstants.COPY));
				actionBars.setGlobalActionHandler(ITextEditorActionConstants.PASTE, this.getAction(sourceEditor, ITextEditorActionConstants.PASTE));
				
				actionBars.setGlobalActionHandler(ITextEditorActionConstants.PROPERTIES, this.getAction(sourceEditor, ITextEditorActionConstants.PROPERTIES));
	            
	            actionBars.setGlobalActionHandler(ITextEditorActionConstants.REVERT, this.getAction(sourceEditor, ITextEditorActionConstants.REVERT));
		    }
	    }
	  }
  }
}

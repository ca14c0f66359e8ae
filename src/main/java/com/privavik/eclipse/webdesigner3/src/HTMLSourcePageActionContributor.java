/*
 * Supplies the HTML source page's menu, toolbar and status-line contributions for the web
 * designer. init stores the action bars and contributes to all three. setActiveEditor then does
 * one of two things: it rebinds the inherited actions to a source text editor, or, for the
 * multi-page editor, it routes the global edit commands to that editor's embedded source editor.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.wst.html.ui.internal.edit.ui.ActionContributorHTML;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class HTMLSourcePageActionContributor extends ActionContributorHTML {

  private ITextEditor last;
  private IActionBars fBars;

  /**
   * fBars is kept so that getActionBars can hand it to setActiveEditor later. init must run first
   * for the global handlers to be set at all.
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
    if (targetEditor instanceof WebDesignerStructuredTextEditor) {
      // clear the previous editor before activating the new one
      super.setActiveEditor(null);
      super.setActiveEditor(targetEditor);
      last = (ITextEditor) targetEditor;
    } else {
      // Every other editor goes straight to the inherited handling, and only the multi-page editor
      // gets the extra wiring below.
      super.setActiveEditor(targetEditor);
      if (targetEditor instanceof WebDesignerMultiPageEditor) {
        // get the actionbars...
        IActionBars actionBars = getActionBars();
        WebDesignerMultiPageEditor ed = (WebDesignerMultiPageEditor) targetEditor;

        StructuredTextEditor sourceEditor = ed.getWebDesigner().getSourceEditor();

        // Without action bars, as before init, nothing is rebound. Each global command, such as
        // UNDO or PASTE, is taken from the source editor's own action with the same id, so undo,
        // cut, copy, paste, properties and revert act through the source editor's actions.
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

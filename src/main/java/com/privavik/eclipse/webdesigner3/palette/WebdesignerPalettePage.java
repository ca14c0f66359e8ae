/*
 * Keeps a PageBook whose visible page follows the editor's tab folder: the palette viewer on the
 * design tab, and a fixed message label on all other tabs. A selection listener added in the
 * constructor and removed in dispose calls refresh. Refresh acts only when the selected index
 * differs from the last one it handled. The viewer and the label are each created once, when first
 * needed, and then reused.
 */
package com.privavik.eclipse.webdesigner3.palette;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;

import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;

/**
 * PalettePage that shows the palette viewer while the design tab is selected
 * and a "palette not enabled" label for every other tab.
 */

public final class WebdesignerPalettePage
    extends Page
    implements PalettePage
{

private int currentTab;

private final CTabFolder folder;
private final SelectionListener listener = new SelectionAdapter(){
	public void widgetSelected(SelectionEvent e){
		refresh();
	}
};
private final PaletteViewerProvider provider;
private PageBook root;
private PaletteViewer viewer;
private Label label;

public WebdesignerPalettePage(PaletteViewerProvider provider, CTabFolder folder){
	this.provider = provider;
	this.folder = folder;
	folder.addSelectionListener(listener);
}

public void createControl(Composite parent){
	root = new PageBook(parent, SWT.NONE);
	// Integer.MIN_VALUE matches no tab index, including the -1 of an empty selection, so this
	// first refresh always shows a page.
	currentTab = Integer.MIN_VALUE;
	refresh();
}

public void dispose(){
	folder.removeSelectionListener(listener);
	super.dispose();
}

public Control getControl(){
	return root;
}

/**
 * @see org.eclipse.ui.part.IPage#setFocus()
 */
public void setFocus(){
}

protected void refresh(){
	int tab = folder.getSelectionIndex();
	// Repeated selection events for the same tab, such as reselecting the design tab, change
	// nothing.
	if (currentTab != tab) {
		if (tab == WebDesignerMultiPageEditor.DESIGN_PAGE_IDX) {
			if (viewer == null)
				viewer = provider.createPaletteViewer(root);
			root.showPage(viewer.getControl());
		}
		else  {
			if (label == null) {
				label = new Label(root, SWT.NONE);
				label.setText(Messages.WebdesignerPalettePage_label_palette_not_enabled);
			}
			root.showPage(label);
		}
		currentTab = tab;
	}
}

}

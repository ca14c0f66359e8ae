/*
 * Builds GEF palette viewers for the web designer and keeps track of the one most recently
 * created. Each viewer gets the custom edit part factory, a context menu and three drag sources.
 * It is then registered through setPaletteViewer, which moves the shared listener to it and
 * installs the palette root. The listener turns any tool selection into an immediate one-shot
 * activation.
 */
package com.privavik.eclipse.webdesigner3.palette;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.dnd.PaletteActionDragSource;
import com.privavik.eclipse.webdesigner3.dnd.PaletteHtmlDragSource;
import com.privavik.eclipse.webdesigner3.dnd.PaletteTextDragSource;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteListener;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteContextMenuProvider;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates and configures palette viewers for the web designer palette.
 */
public class PaletteViewerProvider extends org.eclipse.gef.ui.palette.PaletteViewerProvider {

private PaletteViewer paletteViewer;
private final PaletteRoot paletteRoot;
/**
 * Creates and activates the chosen entry's tool at once, then clears the viewer's active tool so
 * no entry stays selected. Null entries are ignored, so the clearing step does not cause another
 * activation.
 */
private final PaletteListener paletteListener = new PaletteListener(){
	public void activeToolChanged(PaletteViewer palette, ToolEntry tool){
		if (tool != null) {
			tool.createTool().activate();
			palette.setActiveTool(null);
		}
	}
};
private Tool activeTool;
private final WebDesigner3 webDesigner;
public PaletteViewerProvider(WebDesigner3 webDesigner, PaletteRoot root){
	// Each provider passes its own new EditDomain to the superclass.
	super(new EditDomain());
	this.webDesigner = webDesigner;
	paletteRoot = root;
}

protected void configurePaletteViewer(PaletteViewer viewer){
	viewer.setContextMenu(new PaletteContextMenuProvider(viewer));
	
	viewer.addDragSourceListener(new PaletteHtmlDragSource(viewer, webDesigner));
	viewer.addDragSourceListener(new PaletteTextDragSource(viewer));
	viewer.addDragSourceListener(new PaletteActionDragSource(viewer));
}

public PaletteViewer createPaletteViewer(Composite parent){
	PaletteViewer viewer = new PaletteViewer();
	// The factory is set before createControl so that the edit parts built for the palette use it.
	viewer.setEditPartFactory(new WebDesignerPaletteEditPartFactory());
	viewer.createControl(parent);
	configurePaletteViewer(viewer);
	hookPaletteViewer(viewer);
	return viewer;
}
public PaletteViewer getPaletteViewer(){
	return paletteViewer;
}
protected void hookPaletteViewer(PaletteViewer viewer){
	setPaletteViewer(viewer);
}
public void setActiveTool(Tool tool){
	if (activeTool != null)
		activeTool = tool;
}
public void setPaletteViewer(PaletteViewer palette) {
	// Returning early for the same viewer keeps the listener from being added twice.
	if (palette == paletteViewer)
		return;

	if (paletteViewer != null)
		paletteViewer.removePaletteListener(paletteListener);

	paletteViewer = palette;

	if (paletteViewer != null) {
		paletteViewer.addPaletteListener(paletteListener);
		if (paletteRoot != null)
			paletteViewer.setPaletteRoot(paletteRoot);
	}
}

}

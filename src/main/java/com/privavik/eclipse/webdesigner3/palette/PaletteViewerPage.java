/*
 * Shows a palette viewer obtained from a PaletteViewerProvider inside a workbench page and exposes
 * the viewer's root edit part or root figure through getAdapter. The viewer exists only between
 * createControl and dispose, so getControl and setFocus rely on createControl having run first.
 */
package com.privavik.eclipse.webdesigner3.palette;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;

/**
 * A PalettePage showing the palette viewer created by a PaletteViewerProvider.
 */

public class PaletteViewerPage
	extends Page
	implements PalettePage, IAdaptable
{

protected PaletteViewerProvider provider;
protected PaletteViewer viewer;

public PaletteViewerPage(PaletteViewerProvider provider){
	// The provider is required because createControl hands viewer creation to it.
	Assert.isNotNull(provider);
	this.provider = provider;
}

public void createControl(Composite parent){
	viewer = provider.createPaletteViewer(parent);
}

public void dispose() {
	super.dispose();
	viewer = null;
}

/**
 * @see IAdaptable#getAdapter(Class)
 */
static Class editPartClass;
static Class figureClass;
/**
 * Resolves the EditPart and IFigure classes by name on first use and caches them in static fields
 * shared by all pages. A missing class is rethrown as a NoClassDefFoundError.
 */
public Object getAdapter(Class type) {
	Class class1 = editPartClass;		
	if (class1 == null) {
		try {
			class1 = Class.forName("org.eclipse.gef.EditPart");
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		editPartClass = class1;
	}
	// Before createControl or after dispose the viewer is null, so both branches fall through to
	// null.
	if ((type == class1) && (viewer != null))
		return viewer.getEditPartRegistry().get(viewer.getPaletteRoot());
	class1 = figureClass;		
	if (class1 == null) {
		try {
			class1 = Class.forName("org.eclipse.draw2d.IFigure");
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		figureClass = class1;
	}
	if ((type == class1) && (viewer != null)) {
		Object obj = viewer.getEditPartRegistry().get(viewer.getPaletteRoot());
		// The figure is returned only when the root edit part is graphical.
		if (obj instanceof GraphicalEditPart)
			return ((GraphicalEditPart)obj).getFigure();
	}
	return null;
}

public Control getControl(){
	return viewer.getControl();
}

public void setFocus(){
	getControl().setFocus();
}

}

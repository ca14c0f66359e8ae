package com.privavik.eclipse.webdesigner3.dnd;

import com.privavik.eclipse.webdesigner3.palette.ActionPaletteEntry;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.TransferDragSourceListener;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drag source adapter for providing drag and drop of palette items. Palette is
 * queried for actions supporting nested drag against it. If the action supports
 * it, it is dragged out of the palette as text.
 */
public class PaletteTextDragSource implements TransferDragSourceListener {
    private final PaletteViewer viewer;

    public PaletteTextDragSource(final PaletteViewer viewer) {
        this.viewer = viewer;
    }

    public Transfer getTransfer() {
        return TextTransfer.getInstance();
    }

    public void dragStart(DragSourceEvent event) {
        IDraggableAction action = getAction();
        // Same selection rule as the HTML drag source: one enabled draggable palette action that
        // reports canDrag().
        event.doit = (action != null && action.canDrag());
    }

    /**
     * Returns null unless exactly one edit part is selected and its model is an enabled
     * ActionPaletteEntry holding an IDraggableAction.
     */
    private IDraggableAction getAction() {
    	List selectedList = viewer.getSelectedEditParts();
    	if (selectedList.size() == 1) {
    		EditPart part = (EditPart) selectedList.get(0);
    		Object object = part.getModel();
    		if (object instanceof ActionPaletteEntry) {
    			ActionPaletteEntry entry = (ActionPaletteEntry)object;
    			if (entry.isEnabled()) {
		    		IAction action = entry.getAction();
		    		if (action instanceof IDraggableAction) {
		    			return (IDraggableAction) action;
		    		}
    			}
    		}
    	}
    	return null;
    }

    public void dragSetData(DragSourceEvent event) {
        // The payload is a fixed placeholder, independent of which action is dragged.
        event.data = "text";
    }

    public void dragFinished(DragSourceEvent event) {
    }
}

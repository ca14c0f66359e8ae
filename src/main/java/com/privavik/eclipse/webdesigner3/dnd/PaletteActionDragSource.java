package com.privavik.eclipse.webdesigner3.dnd;

import com.privavik.eclipse.webdesigner3.palette.ActionPaletteEntry;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.jface.action.IAction;

/**
 * Drag source adapter for providing drag and drop of palette items. Palette is
 * queried for actions supporting nested drag against it. If the action supports
 * it, the action itself is dragged out of the palette as GEF's template, for drop
 * targets inside the workbench.
 */
public class PaletteActionDragSource extends TemplateTransferDragSourceListener {

    public PaletteActionDragSource(EditPartViewer viewer) {
        super(viewer);
    }

    /**
     * Same selection rule as the HTML and text drag sources: one enabled ActionPaletteEntry whose
     * action is an IDraggableAction that reports canDrag(); anything else gives null and no drag.
     */
    protected Object getTemplate() {
        List selectedList = getViewer().getSelectedEditParts();
        // A multiple or empty selection starts no drag.
        if (selectedList.size() == 1) {
            EditPart part = (EditPart) selectedList.get(0);
            Object object = part.getModel();
            if (object instanceof ActionPaletteEntry) {
                ActionPaletteEntry entry = (ActionPaletteEntry) object;
                // Disabled entries are never dragged.
                if (entry.isEnabled()) {
                    IAction action = entry.getAction();
                    if (action instanceof IDraggableAction && ((IDraggableAction) action).canDrag()) {
                        // The action object itself is the template, not its markup.
                        return action;
                    }
                }
            }
        }
        return null;
    }
}

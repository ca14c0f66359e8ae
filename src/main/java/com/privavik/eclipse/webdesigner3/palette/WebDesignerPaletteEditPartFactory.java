/*
 * Makes entries of type ActionPaletteEntry use ActionPaletteEntryEditPart and leaves every other
 * entry to GEF's standard palette edit parts.
 */
package com.privavik.eclipse.webdesigner3.palette;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.palette.PaletteEditPartFactory;

public final class WebDesignerPaletteEditPartFactory
    extends PaletteEditPartFactory
{

protected EditPart createEntryEditPart(EditPart parentEditPart, Object model){
    if ((model instanceof ActionPaletteEntry))
        return new ActionPaletteEntryEditPart((PaletteEntry)model);
    else
        return super.createEntryEditPart(parentEditPart, model);
}
}

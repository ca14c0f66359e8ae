/*
 * Subclass of GEF's internal palette label figure whose dispose only delegates to the superclass.
 */
package com.privavik.eclipse.webdesigner3.palette;

import org.eclipse.gef.internal.ui.palette.editparts.DetailedLabelFigure;

public final class DetailedLabelFigure2 extends DetailedLabelFigure {
  public void dispose() {
    super.dispose();
  }  
}

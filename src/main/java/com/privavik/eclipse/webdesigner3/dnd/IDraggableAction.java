package com.privavik.eclipse.webdesigner3.dnd;

import org.eclipse.jface.action.IAction;

/**
 * A palette action that can be dragged into the design view as the markup it inserts.
 */
public interface IDraggableAction extends IAction {

	/**
	 * The markup a drop inserts; null or empty cancels the drop.
	 */
	public String getHtmlString();

	/**
	 * False keeps the action from being dragged out of the palette.
	 */
	public boolean canDrag();
}

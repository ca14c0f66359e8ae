/*
 * Callback for a mouse click in a Mozilla editor; it receives the editor that was clicked.
 */
package com.privavik.eclipse.webdesigner3.design;

public interface IClickListener {
	public void mouseClicked(MozillaEditor editor);
}

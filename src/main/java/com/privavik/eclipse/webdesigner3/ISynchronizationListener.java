package com.privavik.eclipse.webdesigner3;

/**
 * Interface for handling synchronzation events 
 */
public interface ISynchronizationListener {

	/**
	 * Called from the listener when synchronization changes
	 *
	 * @param designer the WebDesigner3 file
	 * @param isPreviewSynch true if it's the preview system that changed, false if it's the input system
	 */
	public void synchronizationChanged(WebDesigner3 designer, boolean isPreviewSynch);
	
}

package com.privavik.eclipse.webdesigner3;

/**
 * Base class for an edit system technology. It is the Design Surface, the Source Editor,
 * the Preview Surface...
 */
public abstract class AbstractEditSystem {

	/**
	 * Set once the system has been synchronized at least once.
	 */
	private boolean synchronizedOnce = false;
	
	/**
	 * Indicates if the edit system is synchronized
	 */
	private boolean systemSynchronized = false;
	
	/**
	 * Indicates if event propogation is enabled for the system
	 */
	private boolean eventPropogationEnabled = true;
	
	/**
	 * Reference back to the webdesigner3
	 */
	private WebDesigner3 webDesigner;
	
	/**
	 * Construct a system for the given designer
	 *
	 * @param webDesigner
	 */
	public AbstractEditSystem(WebDesigner3 webDesigner){
		this.webDesigner = webDesigner;
	}
	
	/**
	 * Returns true if the endit system is synchronized with the source
	 *
	 * @return true if the system is synchroinzed, false otherwise
	 */
	public boolean isSynchronized(){
		return systemSynchronized;
	}
	
	/**
	 * Sets the synchronized state of the system
	 *
	 * @param systemSynchronized
	 */
	public void setSynchronized(boolean systemSynchronized){
		
		// A request that matches the current state calls neither synchronize nor unsynchronize, so
		// changed stays false and nothing below runs.
		boolean changed = false;
		
		if(!this.isSynchronized() && systemSynchronized){
			changed = synchronize();
		}else if(this.isSynchronized() && !systemSynchronized){
			changed = unsynchronize();
		}
		
		//update the syncronized property and state
		if(changed){
			if(systemSynchronized){
				// This is never reset to false, so isSynchronizedOnce stays true after a later
				// unsynchronize.
				synchronizedOnce = true;
			}
			
			this.systemSynchronized = systemSynchronized;
			
			// Event propagation follows the sync state: an unsynchronized system fires no events
			// until it is synchronized again.
			setEventPropogationEnabled(this.systemSynchronized);
		}
	}
	
	/**
	 * Returns true if the system was set to true at some point
	 *
	 * @return true if the system was synchronized at some point, false otherwise
	 */
	public boolean isSynchronizedOnce(){
		return synchronizedOnce;
	}
	
	/**
	 * Turns the edit system to synchronized state. Returns true if the edit system
	 * was successfully synchronized. If false, there was a problem with synchronizing the system.
	 *
	 * @return true if the edit system was synchronized, false otherwise. 
	 */
	protected abstract boolean synchronize();
	
	/**
	 * Turns the edit system to un-synchronized state. Returns true if the edit system
	 * was successfully un-synchronized. If false, there was a problem with un-synchronizing the system.
	 *
	 * @return true if the edit system was un-synchronized, false otherwise. 
	 */
	protected abstract boolean unsynchronize();
	
	/**
	 * Gives the edit system focus.
	 */
	public abstract void setFocus();
	
	/**
	 * Performs any necessary cleanup and disposal of resources
	 */
	public abstract void dispose();

	/**
	 * Get the WebDesigner for this edit system
	 *
	 * @return the webDesigner
	 */
	public WebDesigner3 getWebDesigner() {
		return webDesigner;
	}
	
	/**
	 * Returns true if the edit system can fire events.
	 * This is necessary since some events should be ignored during
	 * certain conditions (e.g. while the edit system is synchronizing)
	 * @return true if the edit system can fire events, false otherwise
	 */
	public boolean isEventPropogationEnabled(){
		return this.eventPropogationEnabled;
	}
	
	/**
	 * Enables/disables event propogation for the edit system
	 *
	 * @param enabled true if events should be propogated, false otherwise
	 */
	public void setEventPropogationEnabled(boolean enabled){
		// No counting is done, so nested disable/enable pairs end enabled after the first enable.
		this.eventPropogationEnabled = enabled;
	}

}

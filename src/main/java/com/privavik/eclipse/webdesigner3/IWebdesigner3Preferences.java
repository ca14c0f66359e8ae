package com.privavik.eclipse.webdesigner3;

/**
 * Constants for user preference storage and default values
 * for a couple of values that we need
 */
public interface IWebdesigner3Preferences {
	
	// property to store palette position
	public final static String PROPERTY_PALETTE_POSITION = "PalettePosition"; //$NON-NLS-1$
	
	// property to store palette width
	public final static String PROPERTY_PALETTE_WIDTH = "PaletteSize"; //$NON-NLS-1$
	
	// property to store palette open/closed state
	public final static String PROPERTY_PALETTE_STATE = "PaletteState"; //$NON-NLS-1$
	
	//default value for a position
	public final static int DEFAULT_PALETTE_POSITION = 8;
	
	//default value for a width
	public final static int DEFAULT_PALETTE_WIDTH = 150;
	
	//default palette state
	public final static int DEFAULT_PALETTE_STATE = 4;
}

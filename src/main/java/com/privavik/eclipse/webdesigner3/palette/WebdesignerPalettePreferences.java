/*
 * Maps the three flyout settings (dock location, palette state and palette width) to int values in
 * the plugin's preference store under fixed keys. A key that was never stored reads as the store's
 * default, which for getInt is 0 unless a default is registered.
 */
package com.privavik.eclipse.webdesigner3.palette;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;

/**
 * Stores the palette flyout settings in the plugin's preference store.
 */

public final class WebdesignerPalettePreferences
    implements FlyoutPaletteComposite.FlyoutPreferences
{
	
private static int getPropertyValue(String propertyName){
	return WebDesigner3Plugin.getDefault().getPreferenceStore().getInt(propertyName);
}

/**
 * Each setter call writes straight to the store.
 */
private static void setPropertyValue(String propertyName, int value){
	WebDesigner3Plugin.getDefault().getPreferenceStore().setValue(propertyName, value);
}

public int getDockLocation(){
	return getPropertyValue("PalettePosition");
}

public int getPaletteState(){
	return getPropertyValue("PaletteState");
}

public int getPaletteWidth(){
	return getPropertyValue("PaletteSize");
}

public void setDockLocation(int location){
	setPropertyValue("PalettePosition", location);
}

public void setPaletteState(int state){
	setPropertyValue("PaletteState", state);
}

public void setPaletteWidth(int width){
	setPropertyValue("PaletteSize", width);
}
}

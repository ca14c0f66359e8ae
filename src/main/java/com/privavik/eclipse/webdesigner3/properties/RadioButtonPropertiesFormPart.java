/*
 * Reuses the checkbox property form for radio buttons, changing only the title it shows.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

public class RadioButtonPropertiesFormPart extends CheckboxPropertiesFormPart
{
	public String getTitle() {
		return Messages.RadioButtonPropertiesFormPart_title; 
	}

}

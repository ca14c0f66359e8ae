/*
 * Same form as StrutsTextPropertiesFormPart, with only the title changed for password fields.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;

public class StrutsPasswordPropertiesFormPart extends
		StrutsTextPropertiesFormPart {
	
	public String getTitle() {
		return Messages.StrutsPasswordPropertiesFormPart_title;
	}
}

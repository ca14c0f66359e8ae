/*
 * Reuses the inherited image properties form unchanged and only supplies its own localized title
 * from Messages.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.ImagePropertiesFormPart;

public class StrutsImagePropertiesFormPart extends ImagePropertiesFormPart {
	
	public String getTitle() {
		return Messages.StrutsImagePropertiesFormPart_tutle;
	}
}

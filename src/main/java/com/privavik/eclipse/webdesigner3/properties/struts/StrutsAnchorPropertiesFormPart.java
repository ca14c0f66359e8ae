/*
 * Builds a two-column properties form with one text field, bound to the selected element's
 * linkName attribute. createPart must run before refresh, because refresh uses the text manager
 * that createPart assigns.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsAnchorPropertiesFormPart extends GenericPropertiesFormPart {

	private WebdesignerFormPart.TextControlManager	anchorTextControlManager;

	public String getTitle() {
		return Messages.StrutsAnchorPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit toolkit) {
		setupForm(2, parent, toolkit);
		
		anchorTextControlManager = createTextField(Messages.StrutsAnchorPropertiesFormPart_label_bean_name, parent, toolkit);
		
		toolkit.paintBordersFor(parent);
	}
	
	public void refresh() {
		// The field is bound to the linkName attribute, whatever its label text says.
		refreshText("linkName",anchorTextControlManager); //$NON-NLS-1$
	}

}

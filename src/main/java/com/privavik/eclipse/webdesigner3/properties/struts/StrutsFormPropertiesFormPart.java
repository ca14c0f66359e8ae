/*
 * Shows a form's action in a text field and its method in a read-only combo built from
 * ComboConstants.formMethods. The combo's position is derived from the "method" property of
 * formInput, and its manager is registered as a selection listener under that same name.
 * createPart must run before refresh.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsFormPropertiesFormPart extends GenericPropertiesFormPart {

	private Text				formAction;
	private WebdesignerFormPart.TextControlManager	formActionTextManager;
	private ComboPart			methodCombo;
	private WebdesignerFormPart.ComboPartControlManager	methodComboManager;
	
	public String getTitle() {
		return Messages.StrutsFormPropertiesFormPart_title;
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);
		Composite separator = toolkit.createCompositeSeparator(parent);
		GridData separatorSpan = new GridData(GridData.FILL_HORIZONTAL);
		separatorSpan.horizontalSpan = 2;
		separatorSpan.heightHint = 3;
		separator.setLayoutData(separatorSpan);
		
		toolkit.createLabel(parent, Messages.StrutsFormPropertiesFormPart_label_action);
		formAction = toolkit.createText(parent, "");//$NON-NLS-1$
		formAction.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formActionTextManager = new WebdesignerFormPart.TextControlManager(formAction);
		
		
		toolkit.createLabel(parent, Messages.StrutsFormPropertiesFormPart_label_method);
		methodCombo = new ComboPart();
		methodCombo.createControl(parent, toolkit, SWT.READ_ONLY);
		// The combo's item order is the order of formMethods; refresh depends on that when it
		// turns a value back into a position.
		for (int i = 0; i < ComboConstants.formMethods.length; i++) {
			methodCombo.add(ComboConstants.formMethods[i]);
		}
		// The manager is both the combo's selection listener and the target of initialSelect in
		// refresh, and it is tied to the "method" attribute.
		methodComboManager = new WebdesignerFormPart.ComboPartControlManager("method",methodCombo);//$NON-NLS-1$
		methodCombo.addSelectionListener(methodComboManager);


		toolkit.paintBordersFor(parent);
	}
	
	public void refresh() {
		refreshText("action",formActionTextManager); //$NON-NLS-1$
		// The property value is cast to String and looked up in the same formMethods array that
		// filled the combo, so the returned index lines up with the combo's items.
		int index = PropertiesUtil.getItemIndex(ComboConstants.formMethods, (String) formInput.getPropertyValue("method")); //$NON-NLS-1$
		methodComboManager.initialSelect(index);
	}
		
}

/*
 * Lays out a two-column form with a separator row and two labelled text fields, bound to the
 * selected element's name and property attributes. createPart builds the widgets and their
 * managers; refresh then loads the current attribute values into them.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsErrorsPropertiesFormPart extends GenericPropertiesFormPart {

	private Text				beanName;
	private Text				errorProperty;
	private WebdesignerFormPart.TextControlManager	beanNameTextManager;
	private WebdesignerFormPart.TextControlManager	errorPropertyTextManager;
		
	public String getTitle() {
		return Messages.StrutsErrorsPropertiesFormPart_title;
	}
	
	public void createPart(Composite parent, FormToolkit toolkit) {
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);
		// The separator spans both grid columns at a fixed 3-pixel height, so it sits above the
		// label/field pairs.
		Composite separator = toolkit.createCompositeSeparator(parent);
		GridData separatorSpan = new GridData(GridData.FILL_HORIZONTAL);
		separatorSpan.horizontalSpan = 2;
		separatorSpan.heightHint = 3;
		separator.setLayoutData(separatorSpan);
		
		// Each label fills the first column and its text field the second, which is why the grid
		// has exactly two columns.
		toolkit.createLabel(parent, Messages.StrutsErrorsPropertiesFormPart_label_bean_name);
		beanName = toolkit.createText(parent, "");//$NON-NLS-1$
		beanName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The manager wraps the widget, and refresh later ties it to an attribute name through
		// refreshText.
		beanNameTextManager = new WebdesignerFormPart.TextControlManager(beanName);
		
		
		toolkit.createLabel(parent, Messages.StrutsErrorsPropertiesFormPart_label_property);
		errorProperty = toolkit.createText(parent, "");//$NON-NLS-1$
		errorProperty.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		errorPropertyTextManager = new WebdesignerFormPart.TextControlManager(errorProperty);

		toolkit.paintBordersFor(parent);
	}
	
	public void refresh() {
		// The field labelled as the bean name reads and writes the "name" attribute.
		refreshText("name",beanNameTextManager); //$NON-NLS-1$
		refreshText("property",errorPropertyTextManager); //$NON-NLS-1$
	}	
}

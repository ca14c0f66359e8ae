/*
 * Builds the anchor property form: a two-column layout with one name text field, whose
 * TextControlManager is created along with the widget and later passed, with the attribute key
 * "name", to the inherited refreshText.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AnchorPropertiesFormPart extends GenericPropertiesFormPart {

	private Text anchorName;
	private TextControlManager anchorNameTextManager;

	public String getTitle() {
		return Messages.AnchorPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit ft) {

		setupForm(2, parent, ft);

		ft.createLabel(parent, Messages.AnchorPropertiesFormPart_label_name);
		anchorName = ft.createText(parent, ""); //$NON-NLS-1$
		anchorName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		anchorNameTextManager = new TextControlManager(anchorName);

		// paint borders
		ft.paintBordersFor(parent);
	}

	/**
	 * createPart must have run first, since the manager field is only assigned there.
	 */
	public void refresh() {
		refreshText("name", anchorNameTextManager); //$NON-NLS-1$
	}
}

/*
 * Builds the property form for a JSF button: action, image with a Browse button, a submit or reset
 * type combo, and an action listener field. These sit on top of the generic input form, with the
 * converter, validator, value-change listener and required options turned off. The image path is
 * chosen in a project file dialog and written to the image attribute as a path relative to the
 * edited file.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPathEditorInput;

public final class JSFButtonPropertiesFormPart extends JSFGenericInputComponentPropertiesFormPart {

	private Text action;
	private Text image;
	private Text actionListener;
	private CCombo type;

	protected void addComponentTextFields() {
		action = createTextField(Messages.JSFButtonPropertiesFormPart_label_action);
		// The image row is assembled here as a label, a text field and a Browse button, three
		// cells that match getColumns.
		toolkit.createLabel(formBody, Messages.JSFButtonPropertiesFormPart_label_image);
		image = toolkit.createText(formBody, ""); //$NON-NLS-1$
		image.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The hand-built field is registered in textManagers with its own TextControlManager,
		// keyed by the widget.
		WebdesignerFormPart.TextControlManager manager = new WebdesignerFormPart.TextControlManager(this.image);
		this.textManagers.put(image, manager);
		Button imageButton = toolkit.createButton(formBody, Messages.JSFButtonPropertiesFormPart_button_browse, SWT.NONE);
		// A click and a default selection both open the same dialog.
		imageButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {
				pickImage();
			}

			public void widgetSelected(SelectionEvent event) {
				pickImage();
			}
		});
		type = createComboBox(Messages.JSFButtonPropertiesFormPart_combo_type, "type", true, //$NON-NLS-1$
				new String[] {"submit","reset"}); //$NON-NLS-1$ //$NON-NLS-2$
		actionListener = createTextField(Messages.JSFButtonPropertiesFormPart_label_listener);
	}

	
	protected void pickImage() {
		// The active editor's input must be an IPathEditorInput; it anchors both the dialog and
		// the relative path.
		IPathEditorInput in = (IPathEditorInput)EditorUtil.getActiveEditor().getEditorInput();
		IPath p = WizardUtil.showProjectFileSelectionDialog(image.getShell(), Messages.JSFButtonPropertiesFormPart_title_image_selection_dialog, Messages.JSFButtonPropertiesFormPart_text_image_selection_dialog, in);
		// A null path means the dialog returned no selection, and the image attribute is left
		// unchanged.
		if (p != null) {
			WebdesignerFormPart.XMLStringManipulator m = new WebdesignerFormPart.XMLStringManipulator(formInput, "image"); //$NON-NLS-1$
			m.setValue(WizardUtil.getRelativePath(p, in));
		}	
	}
	
	/**
	 * Three columns hold the image row's label, text field and Browse button.
	 */
	protected int getColumns() {
		return 3;
	}

	protected boolean hasConverter() {
		return false;
	}

	protected boolean hasValidator() {
		return false;
	}

	protected boolean hasValueChangedListener() {
		return false;
	}

	protected String getListenerTagName() {
		return "actionListener"; //$NON-NLS-1$
	}
	
	protected boolean hasRequired() {
		return false;
	}

	protected String getValueLabel() {
		return Messages.JSFButtonPropertiesFormPart_label_value;
	}

	protected void refreshComponentAttributes() {
		// The type combo is refreshed through its own overload, and the text fields by attribute
		// name.
		refresh(type);
		refresh("action", action); //$NON-NLS-1$
		refresh("image", image); //$NON-NLS-1$
		refresh("actionListener", actionListener); //$NON-NLS-1$
	}

	protected String getPageTitle() {
		return Messages.JSFButtonPropertiesFormPart_title;
	}

}

/*
 * Edits an image button's image URL, a context-relative flag and alt text in a three-column form.
 * The URL goes through an image-URL manipulator, rebuilt on every refresh from formInput, the
 * "page" and "src" attribute names and the context-relative check button. The class listens to its
 * own Browse button and check button. Browsing picks a project file, turns it into a path
 * depending on the check button, and writes it both to the field and through the manipulator.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsImageButtonPropertiesFormPart extends
		GenericPropertiesFormPart implements Listener {

	private Text				url;
	private WebdesignerFormPart.TextControlManager	urlTextManager;
	private Button				urlBrowse;
	private WebdesignerFormPart.TextControlManager	altTextTextManager;
	private Button				contextRelative;

	public String getTitle() {
		return Messages.StrutsImageButtonPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit toolkit) {
		// Three columns hold label, field and button. Rows with nothing in the third column get an
		// empty filler so the next row starts in column one.
		setupForm(3, parent, toolkit);

		toolkit.createLabel(parent, Messages.StrutsImageButtonPropertiesFormPart_label_image_url);
		url = toolkit.createText(parent, ""); //$NON-NLS-1$
		url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		urlTextManager = new WebdesignerFormPart.TextControlManager(url);
		urlBrowse = toolkit.createButton(parent, Messages.StrutsImageButtonPropertiesFormPart_button_browse, SWT.PUSH);
		urlBrowse.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		urlBrowse.addListener(SWT.Selection, this);

		toolkit.createLabel(parent, Messages.StrutsImageButtonPropertiesFormPart_label_context_relative_url);
		contextRelative = toolkit.createButton(parent, "", SWT.CHECK);//$NON-NLS-1$
		contextRelative.addListener(SWT.Selection, this);
		// Fills the third column of the check-button row.
		DialogField.createEmptySpace(parent);

		altTextTextManager = createTextField(Messages.StrutsImageButtonPropertiesFormPart_label_alt_text, parent, toolkit);
		DialogField.createEmptySpace(parent);
		toolkit.paintBordersFor(parent);
	}

	public void refresh() {
		// A fresh manipulator is built on each refresh and handed to the text manager, so typing
		// in the URL field writes through it. The field's text is taken from its getValue.
		WebdesignerFormPart.XMLStringManipulator xml = new WebdesignerFormPart.ImageURLXMLStringManipulator(formInput, "page", "src", contextRelative); //$NON-NLS-1$ //$NON-NLS-2$
		url.setText(xml.getValue());
		urlTextManager.setXMLStringManipulator(xml);
		refreshText("alt", altTextTextManager); //$NON-NLS-1$
	}

	/**
	 * Event handler for the browse button and the context-relative checkbox.
	 */
	public void handleEvent(Event event) {
		// Only selection events matter; the Browse button and the check button are the only
		// widgets registered with this listener.
		if (event.type == SWT.Selection) {
			if (event.widget == urlBrowse) {
				browseForImagePath(url, urlTextManager);
			} else if (event.widget == contextRelative) {
				// Toggling the check button writes the current field text back through the
				// manipulator, which was built with that check button, so the stored value
				// reflects the new state.
				urlTextManager.getXMLStringManipulator().setValue(url.getText());
			}
		}
	}

	private void browseForImagePath(Text field,
			WebdesignerFormPart.TextControlManager dataManager) {
		// The active editor's input is cast to IPathEditorInput here and below, so it must
		// implement that interface.
		IEditorInput input = EditorUtil.getActiveEditor().getEditorInput();
		IPath toAdd = WizardUtil.showProjectFileSelectionDialog(
				url.getShell(), Messages.StrutsImageButtonPropertiesFormPart_title_image_selection_dialog,
				Messages.StrutsImageButtonPropertiesFormPart_message_image_selection_dialog, (IPathEditorInput) input);
		// A null result leaves both the field and the element unchanged.
		if (toAdd != null) {
			String path;
			// Unchecked uses getRelativePath and checked uses getWebRootRelativePath. The same
			// string is then shown in the field and written through the manipulator.
			if (!contextRelative.getSelection()) {
				path = WizardUtil.getRelativePath(toAdd, (IPathEditorInput)input);
			} else {
				path = WizardUtil.getWebRootRelativePath(toAdd,(IPathEditorInput)input);
			}
			field.setText(path);
			dataManager.getXMLStringManipulator().setValue(path);
		}

	}
}

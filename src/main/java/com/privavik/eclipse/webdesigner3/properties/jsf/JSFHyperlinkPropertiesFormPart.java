package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;

@SuppressWarnings("restriction")
public final class JSFHyperlinkPropertiesFormPart extends JSFGenericComponentPropertiesFormPart {

	private Text url;

	protected void addTextFields() {

		toolkit.createLabel(formBody, Messages.JSFHyperlinkPropertiesFormPart_0);
		url = toolkit.createText(formBody, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		url.setLayoutData(gd);
		WebdesignerFormPart.TextControlManager manager = new WebdesignerFormPart.TextControlManager(url);
		textManagers.put(url, manager);

		Button browse = toolkit.createButton(formBody, Messages.JSFHyperlinkPropertiesFormPart_button_browse, SWT.NONE);
		browse.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				pickUrl();
			}

			public void widgetSelected(SelectionEvent e) {
				pickUrl();
			}
			
		});
	}
	
	@Override
	protected int getColumns() {
		// Three columns fit label, text field and browse button on one row.
		return 3;
	}
	
	@Override
	protected String getPageTitle() {
		return Messages.JSFHyperlinkPropertiesFormPart_title;
	}
	
	@Override
	protected boolean hasValue() {
		return false;
	}

	/**
	 * Assumes the active editor exists and its input is an IPathEditorInput; the cast fails
	 * otherwise. A cancelled dialog returns null and leaves the attribute untouched.
	 */
	protected void pickUrl() {
		IEditorPart targetEditor = EditorUtil.getActiveEditor();
		IPathEditorInput editorInput = (IPathEditorInput) targetEditor
				.getEditorInput();

		IPath path = WizardUtil.showProjectFileSelectionDialog(url.getShell(),
				Messages.JSFHyperlinkPropertiesFormPart_title_target_selection_dialog, Messages.JSFHyperlinkPropertiesFormPart_text_target_selection_dialog, editorInput);
		if (path != null) {
			WebdesignerFormPart.XMLStringManipulator manipulator = new WebdesignerFormPart.XMLStringManipulator(formInput, "value");
			// Stores the path relative to the web root, so the link still resolves when the page
			// is deployed.
			manipulator.setValue(WizardUtil.getWebRootRelativePath(path, editorInput));	
		}
	}
	
	protected void refreshAttributes() {
		refresh("value", url);
	}
	

}

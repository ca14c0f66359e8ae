package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.CreateLinkWizardPage;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Form part for a link: an A element with href. It edits the href, title and target attributes.
 */
public class LinkPropertiesFormPart extends GenericPropertiesFormPart {

	private Text url;
	private Text linkTitle;
	private TextControlManager urlTextManager;
	private TextControlManager linkTitleTextManager;
	private TargetComboManager targetComboManager;

	public String getTitle() {
		return Messages.LinkPropertiesFormPart_title;
	}

	public void createPart(Composite parent, FormToolkit ft) {
		// Three columns: label, field and browse button. Rows without a button end with an empty
		// label.
		setupForm(3, parent, ft);

		ft.createLabel(parent, Messages.LinkPropertiesFormPart_label_url);
		url = ft.createText(parent, ""); //$NON-NLS-1$
		url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		urlTextManager = new TextControlManager(url);
		// The browse button fills the third column of the url row.
		Button browse = ft.createButton(parent, Messages.LinkPropertiesFormPart_button_browse, SWT.PUSH);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pickTarget();
			}
		});

		ft.createLabel(parent, Messages.LinkPropertiesFormPart_label_title);
		linkTitle = ft.createText(parent, ""); //$NON-NLS-1$
		linkTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		linkTitleTextManager = new TextControlManager(linkTitle);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		ft.createLabel(parent, Messages.LinkPropertiesFormPart_label_target);
		// The combo reads and writes the target attribute.
		targetComboManager = new TargetComboManager("target"); //$NON-NLS-1$
		createComboField(null, CreateLinkWizardPage.targetStrings, targetComboManager, parent, ft);
		ft.createLabel(parent, ""); //$NON-NLS-1$

		// paint borders
		ft.paintBordersFor(parent);
	}

	public void refresh() {
		// Each field is reloaded from the element, so edits made elsewhere show up here.
		refreshText("href", urlTextManager); //$NON-NLS-1$
		refreshText("title", linkTitleTextManager); //$NON-NLS-1$
		// An unknown target selects -1, which leaves the combo blank.
		targetComboManager.initialSelect(getTargetIndex((String) formInput.getPropertyValue("target"))); //$NON-NLS-1$
	}

	/**
	 * Stores the chosen file as a path relative to the edited page, as the link wizard does. A
	 * cancelled dialog leaves href untouched.
	 */
	protected void pickTarget() {
		// The active editor's input must be path based or this cast throws ClassCastException;
		// both the dialog and the relative path start from it.
		IPathEditorInput editorInput = (IPathEditorInput) EditorUtil.getActiveEditor().getEditorInput();
		IPath path = WizardUtil.showProjectFileSelectionDialog(url.getShell(),
				Messages.LinkPropertiesFormPart_title_target_selection_dialog,
				Messages.LinkPropertiesFormPart_message_target_selection_dialog, editorInput);
		if (path != null) {
			String relativePath = WizardUtil.getRelativePath(path, editorInput);
			url.setText(relativePath);
			// The field and the href attribute both get the relative path, so the element changes
			// at once rather than on a later edit of the field.
			urlTextManager.getXMLStringManipulator().setValue(relativePath);
		}
	}
}

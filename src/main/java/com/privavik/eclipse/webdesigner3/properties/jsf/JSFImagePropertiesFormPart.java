package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;

/**
 * Property page for a JSF image tag, which may carry its location in "url", "value" or both; edits
 * are written to every attribute that was present at the last refresh.
 */
public final class JSFImagePropertiesFormPart extends JSFGenericComponentPropertiesFormPart {

	/**
	 * Commits the URL text on focus loss or Enter and reverts it on Escape, instead of writing on
	 * every keystroke.
	 */
	protected class UrlControlManager implements KeyListener, FocusListener {

		private Text text;
		private boolean committing;
		private String sourceValue;

		public UrlControlManager(Text text) {
			this.text = text;
			text.addFocusListener(this);
			text.addKeyListener(this);
		}

		/**
		 * The committing flag stops a nested commit while setUrlValue runs. Unchanged text is
		 * skipped so that merely leaving the field never writes to the document.
		 */
		private void commit() {
			if (!committing) {
				String newValue = text.getText();
				if (!newValue.equals(sourceValue)) {
					committing = true;
					sourceValue = newValue;
					setUrlValue(newValue);
					committing = false;
				}
			}
		}

		public void focusGained(FocusEvent e) {
			// not interested
		}

		public void focusLost(FocusEvent e) {
			commit();
		}

		public Text getTextControl() {
			return text;
		}

		public void keyPressed(KeyEvent e) {
			// not interested
		}

		public void keyReleased(KeyEvent e) {
			// Escape writes the last committed value back through setUrlValue; it does not reset
			// the text widget itself.
			if (e.character == SWT.ESC)
				setUrlValue(sourceValue);
			else if (e.character == SWT.CR) {
				commit();
			}
		}

		public void setValue(String sourceValue) {
			this.sourceValue = sourceValue;
		}

	}

	private Text url;

	@SuppressWarnings("restriction")
	private UrlControlManager urlManager;

	@SuppressWarnings("restriction")
	private WebdesignerFormPart.XMLStringManipulator valueManipulator;

	@SuppressWarnings("restriction")
	private WebdesignerFormPart.XMLStringManipulator urlManipulator;

	protected void addTextFields() {

		toolkit.createLabel(formBody, Messages.JSFImagePropertiesFormPart_label_image_url);
		url = toolkit.createText(formBody, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		url.setLayoutData(gd);
		urlManager = new UrlControlManager(url);

		Button browse = toolkit.createButton(formBody, Messages.JSFImagePropertiesFormPart_button_browse, SWT.NONE);
		browse.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				pickImage();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				pickImage();
			}
		});
	}

	protected void pickImage() {
		IEditorPart targetEditor = EditorUtil.getActiveEditor();
		@SuppressWarnings("restriction")
		IPathEditorInput editorInput = (IPathEditorInput) targetEditor
				.getEditorInput();

		IPath path = WizardUtil.showProjectFileSelectionDialog(url.getShell(),
				Messages.JSFImagePropertiesFormPart_title_image_selection_dialog, Messages.JSFImagePropertiesFormPart_message_image_selection_dialog, editorInput);
		// A null path means the dialog was cancelled, so nothing changes.
		if (path != null) {
			setUrlValue(WizardUtil.getWebRootRelativePath(path, editorInput));
		}
	}

	protected int getColumns() {
		return 3;
	}

	protected String getPageTitle() {
		return Messages.JSFImagePropertiesFormPart_title;
	}

	protected boolean hasConverter() {
		return false;
	}

	protected boolean hasValue() {
		return false;
	}

	/**
	 * Refreshing rebuilds both manipulators, which decides the attributes setUrlValue writes to.
	 */
	@SuppressWarnings("restriction")
	protected void refreshAttributes() {

		boolean hasUrl = formInput.isPropertySet("url");
		boolean hasVal = formInput.isPropertySet("value");

		if (hasUrl) {
			urlManipulator = new WebdesignerFormPart.XMLStringManipulator(formInput, "url");
			url.setText(urlManipulator.getValue());

		} else {
			urlManipulator = null;
		}

		// Only when "url" alone is set is "value" left alone. In every other case, including
		// neither being set, "value" is used and its text replaces whatever "url" put in the
		// field.
		if (!hasVal && hasUrl) {
			urlManager.setValue(urlManipulator.getValue());
			valueManipulator = null;

		} else {
			valueManipulator = new WebdesignerFormPart.XMLStringManipulator(formInput, "value");
			url.setText(valueManipulator.getValue());
			urlManager.setValue(valueManipulator.getValue());
		}

	}

	/**
	 * Writes to each attribute whose manipulator exists; if both are null nothing is stored.
	 */
	protected void setUrlValue(String value) {
		if (urlManipulator != null) {
			urlManipulator.setValue(value);
		}

		if (valueManipulator != null) {
			valueManipulator.setValue(value);
		}
	}

}

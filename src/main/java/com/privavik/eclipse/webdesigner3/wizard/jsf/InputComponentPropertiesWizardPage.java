package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * This is a page that represents a single-value input component, whose name can
 * be specified, as well the 'required' and 'validator' properties.
 */
public abstract class InputComponentPropertiesWizardPage extends
		ComponentPropertiesWizardPage {

	/**
	 * Creates a wizard page which allows entering component properties.
	 * 
	 * @param pageName
	 *            The ID of the page.
	 * @param title
	 *            The default string that appears in the page's title label.
	 * @param desc
	 *            The default string that appears in the page's description
	 *            label.
	 * @param helpId
	 *            The ID of the help topic that will appear when the user
	 *            presses on the help button of the wizard, if the topic is
	 *            defined.
	 */
	public InputComponentPropertiesWizardPage(String pageName, String title,
			String desc, String helpId) {
		super(pageName, title, desc, helpId);
	}

	/**
	 * Appends the values of the internal fields to the appropriate attribute of
	 * the tag.
	 */
	protected final void appendSpecificAttributeValues(StringBuffer newText) {
		// Attributes are written in a fixed order: validator, then required, then the attributes
		// of the subclass.
		JSFWizardUtil.appendAttribute(newText, validator, "validator"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(newText, required, "required"); //$NON-NLS-1$
		appendSpecificInputAttributeValues(newText);
	}

	/**
	 * Appends the attributes that are specific to the input component.
	 * 
	 * @param newText
	 *            A buffer to append text to.
	 */
	protected abstract void appendSpecificInputAttributeValues(
			StringBuffer newText);

	/**
	 * Always validates with {@link #OK_STATUS}.
	 */
	protected IStatus childComponentValidate() {
		return OK_STATUS;
	}

	/**
	 * Calls {@link #createInputComponentControls(Composite)} to create any
	 * controls between the name and validator properties.
	 */
	protected final void createComponentSpecificControls(Composite mainGroup) {
		createInputComponentControls(mainGroup);
	}

	/**
	 * Calls {@link #childCreateBottomControls(Composite)} to create any
	 * controls after the validator and required properties.
	 */
	protected final void childCreateBottomGroupControls(Composite globalGroup) {
		// Fields whose hook returns false are never created and stay null, so the append helper
		// must cope with a null field.
		if (hasValidator()) {
			validator = JSFWizardUtil.createTextField(globalGroup,
					Messages.InputComponentPropertiesWizardPage_label_validator,
					getAdapter());
		}
		if (hasRequired()) {
			required = JSFWizardUtil.createCheckBox(globalGroup,
					Messages.InputComponentPropertiesWizardPage_check_required,
					getAdapter());
		}
		childCreateBottomControls(globalGroup);
	}

	/**
	 * Does nothing by default. Subclasses can override, and are called to
	 * create any remaining controls after the validator and required
	 * controls.
	 * 
	 * @param globalGroup
	 *            The composite which is the main dialog area.
	 */
	protected void childCreateBottomControls(Composite globalGroup) {
	}

	/**
	 * Subclasses must implement this method to create any remaining controls.
	 * The <code>mainGroup</code> composite can normally be used directly as a
	 * parent.
	 * 
	 * @param mainGroup
	 *            The composite that represents the main area of the dialog.
	 */
	protected abstract void createInputComponentControls(Composite mainGroup);

	/**
	 * Returns the prefix of the tag lib that applies to this wizard.
	 * 
	 * @return the prefix of the JSF core tag library
	 */
	protected final String getTLDPrefix() {
		// This cast fails unless the page belongs to an AddJsfControlWizard.
		return JSPDocumentTLDInfoUtil.getTLDPrefix(((AddJsfControlWizard) this
				.getWizard()).getDesigner(), "http://java.sun.com/jsf/core"); //$NON-NLS-1$
	}

	/**
	 * Includes the "required" checkbox in the wizard page. Descendants can
	 * override to exclude it.
	 */
	protected boolean hasRequired() {
		return true;
	}

	/**
	 * Includes the "validator" textbox in the wizard page. Descendants can
	 * override to exclude it.
	 */
	protected boolean hasValidator() {
		return true;
	}

	/**
	 * Returns the return value of {@link #childComponentValidate()}.
	 */
	protected final IStatus validate() {
		// Subclasses change validation through childComponentValidate, because validate itself is
		// final.
		return childComponentValidate();
	}

	/**
	 * Whether the component is required to have a value.
	 */
	private SelectionButtonDialogField required;

	/**
	 * A validator.
	 */
	private StringDialogField validator;

}

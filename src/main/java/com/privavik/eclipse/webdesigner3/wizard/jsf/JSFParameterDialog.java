package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is the implementation of the dialog that edits a JSF parameter.
 * <p>
 * There are three fields that can be configured: The name, the value, and the
 * value binding. The value is available through the {@link #parameter}
 * property.
 * <p>
 * This dialog does not validate input. Callers have to validate the values.
 */
public final class JSFParameterDialog extends TitleAreaDialog {

	/**
	 * Creates a dialog instance.
	 * 
	 * @param parentShell
	 *            The shell to associate with.
	 */
	public JSFParameterDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Used to set the title of this dialog.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.JSFParameterDialog_title);
	}

	/**
	 * Makes the OK button initially disabled.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		//
		// Initially, the OK button is disabled.
		//
		getButton(Window.OK).setEnabled(false);
	}

	/**
	 * Creates all the controls of the this dialog: the description of the
	 * dialog, the three labels and text areas, and the OK and Cancel buttons.
	 */
	protected Control createDialogArea(Composite parent) {
		//
		// Set the title.
		//
		setTitle(Messages.JSFParameterDialog_title);
		//
		// Set the description for the contents of the dialog.
		//
		setMessage(Messages.JSFParameterDialog_description);
		//
		// Delegate in order to have the TitleAreaDialog widgets initialized.
		//
		final Composite outer = (Composite) super.createDialogArea(parent);
		//
		// Add the outer Composite to the inner Composite.
		// We need this inner composite to get the grid layout with 2 columns
		//
		Composite inner = new Composite(outer, SWT.NONE);
		//
		// The inner composite will span the whole dialog
		//
		inner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		//
		// Create the grid layout of the two columns: Labels and text fields
		//
		GridLayout gridLayout = new GridLayout(2, false);
		//
		// Use the grid layout in the composite
		//
		inner.setLayout(gridLayout);
		//
		// The top row is created by a Label
		//
		new Label(inner, SWT.NULL)
				.setText(Messages.JSFParameterDialog_label_name);
		//
		// The text field takes the whole rest of the row
		//
		name = new Text(inner, SWT.BORDER);
		// The name field grows only horizontally, while the value and binding fields below also
		// take vertical space.
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		//
		// The second row with the Parameter value
		//
		new Label(inner, SWT.NULL)
				.setText(Messages.JSFParameterDialog_label_value);
		//
		// The text field with the grabbing the vertical space of the dialog box.
		//
		value = new Text(inner, SWT.BORDER);
		value.setLayoutData(new GridData(GridData.FILL_BOTH));
		//
		// The third row with the Parameter binding
		//
		new Label(inner, SWT.NULL)
				.setText(Messages.JSFParameterDialog_label_binding);
		//
		// The text field with the grabbing the vertical space of the dialog
		// box.
		//
		binding = new Text(inner, SWT.BORDER);
		binding.setLayoutData(new GridData(GridData.FILL_BOTH));
		//
		// Initialize the controls with the initial values
		//
		name.setText(JSFWizardUtil.getNotEmpty(parameter.getName()));
		value.setText(JSFWizardUtil.getNotEmpty(parameter.getValue()));
		binding.setText(JSFWizardUtil.getNotEmpty(parameter.getBinding()));
		//
		// Add the modification listeners to all text fields
		//
		name.addModifyListener(listener);
		value.addModifyListener(listener);
		binding.addModifyListener(listener);
		//
		// Return the outer composite to the caller
		//
		return outer;
	}

	/**
	 * Provides the parameter.
	 * 
	 * @return The parameter according to the user.
	 */
	public Parameter getParameter() {
		return parameter;
	}

	/**
	 * Builds the parameter with the current values that the user typed in the
	 * fields of this dialog.
	 * <p>
	 * No validation is done up to this point.
	 */
	protected void okPressed() {
		//
		// Make sure we keep the latest value of the fields
		//
		parameter.setName(name.getText().trim());
		parameter.setValue(value.getText().trim());
		parameter.setBinding(binding.getText().trim());
		//
		// Delegate to the superclass
		//
		super.okPressed();
	}

	/**
	 * Enables the OK button.
	 */
	protected void revalidate() {
		// Any edit enables OK; no content is checked, so callers must validate the result.
		getButton(Window.OK).setEnabled(true);
	}

	/**
	 * Sets the parameter that will be edited in this dialog.
	 * 
	 * @param parameter
	 *            The parameter that will be edited in this dialog.
	 */
	public void setParameter(Parameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * The parameter that will be either edited by this dialog or written by
	 * this dialog's user.
	 */
	private Parameter parameter = new Parameter();
	/**
	 * The <code>name</code> Text control.
	 */
	private Text name;
	/**
	 * The <code>value</code> Text control.
	 */
	private Text value;
	/**
	 * The <code>binding</code> Text control.
	 */
	private Text binding;

	/**
	 * The listener that will re-validate all the input done so far.
	 */
	private final ModifyListener listener = new ModifyListener() {
		/**
		 * Re-validates all the input done so far.
		 */
		public void modifyText(ModifyEvent e) {
			//
			// Update the status of the dialog
			//
			revalidate();
		}
	};
}

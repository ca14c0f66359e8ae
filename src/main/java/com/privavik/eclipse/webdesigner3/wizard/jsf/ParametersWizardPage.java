package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField.ColumnsDescription;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * A group of parameters that are part of JSF components, use this wizard page
 * to gather additional and in this case, optional parameters. Provides a dialog
 * that should be used to add additional parameters.
 * </p>
 * 
 */
public class ParametersWizardPage extends NewCoreWizardPage {

	private static final String TAG_NAME = "param"; //$NON-NLS-1$

	private static final class ParameterLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// Column 0 shows the name, column 1 the value, and every other index the binding, in
			// the order of the table headers. Null values show as "".
			Parameter parameter = (Parameter) element;
			if (columnIndex == 0) {
				return JSFWizardUtil.getNotEmpty(parameter.getName());
			} else if (columnIndex == 1) {
				return JSFWizardUtil.getNotEmpty(parameter.getValue());
			}

			return JSFWizardUtil.getNotEmpty(parameter.getBinding());
		}
	}

	private StringDialogField binding;

	private StringDialogField id;

	private ListDialogField parameters;

	/**
	 * <p>
	 * If the parameters are part of an element with id and binding, you should use
	 * this version.
	 * </p>
	 * 
	 * @param hasId
	 *            Part of an element with an id.
	 */
	public ParametersWizardPage(boolean hasId) {
		this("AdvancedProperties", Messages.ParametersWizardPage_title, Messages.ParametersWizardPage_description, hasId); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Uses a custom title for the page.
	 * </p>
	 * 
	 * @param pageName
	 *            Names the page for view navigation purposes.
	 * @param title
	 *            Title to be displayed for the page.
	 * @param description
	 *            Description to be displayed for the page.
	 * @param hasId
	 *            Part of an element with an id.
	 */
	protected ParametersWizardPage(String pageName, String title, String description, boolean hasId) {
		super(pageName);

		// This is fixed at construction and decides whether the id and binding fields are created,
		// and whether they are written out.
		this.hasId = hasId;

		setTitle(title);
		setMessage(description);
	}

	/**
	 * Attribute holding if the parameters are used within an id.
	 */
	private final boolean hasId;

	private void addParameter() {
		JSFParameterDialog dialog = new JSFParameterDialog(null);
		// A parameter is added only when the dialog closes with OK.
		if (dialog.open() == Dialog.OK) {
			parameters.addElement(dialog.getParameter());
		}
	}

	/**
	 * <p>
	 * We have a few common controls we like to share. This method allows any
	 * added attributes that are above and beyond the nested elements.
	 * </p>
	 * 
	 * @param text
	 *            Attributes to be appended to.
	 */
	public final void appendAttributeValues(StringBuffer text) {
		// Without an id the id and binding fields are never created, so they are also not written.
		if (hasId) {
			JSFWizardUtil.appendAttribute(text, id, "id"); //$NON-NLS-1$
			JSFWizardUtil.appendAttribute(text, binding, "binding"); //$NON-NLS-1$
		}

		// The subclass hook runs after id and binding, so its attributes always follow them in the
		// markup.
		childAppendAttributeValues(text);
	}

	/**
	 * <p>
	 * Called after the page's attribute information has been added to the macro.
	 * </p>
	 * 
	 * @param text
	 *            Attribute values to append to, so far they include only the id
	 *            and binding information.
	 */
	protected void childAppendAttributeValues(StringBuffer text) {
		// nothing to do
	}

	/**
	 * Parent method to add controls above the list of parameters.
	 */
	public final void createControl(Composite parent) {
		initializeDialogUnits(parent);

		// build the general form
		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns match the three-cell spans used by the fields below.
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// if we have id and binding, we present the user with the appropriate
		// controls
		if (hasId) {
			id = JSFWizardUtil.createTextField(composite, Messages.ParametersWizardPage_label_component_id, getAdapter());

			binding = JSFWizardUtil.createTextField(composite, Messages.ParametersWizardPage_label_binding, getAdapter());

			// Subclass controls go after id and binding but before the separator.
			childAddBasicControls(composite);

			createSeparator(composite, 3);
		}

		// This hook runs whether or not hasId is true, so its controls come right above the
		// parameter list.
		childCreateControl(composite);

		// Button positions are fixed: 0 add, 1 edit, 2 remove, 3 up, 4 down. The index setters
		// below and the handling of indices 0 and 1 depend on this order.
		String[] buttonLabels = new String[] { Messages.ParametersWizardPage_button_add, Messages.ParametersWizardPage_button_edit, Messages.ParametersWizardPage_button_remove, Messages.ParametersWizardPage_button_up, Messages.ParametersWizardPage_button_down };
		parameters = new ListDialogField(getAdapter(), buttonLabels, new ParameterLabelProvider());
		parameters.setTableColumns(new ColumnsDescription(new String[] { Messages.ParametersWizardPage_column_name, Messages.ParametersWizardPage_column_value, Messages.ParametersWizardPage_column_binding }, true));
		parameters.setLabelText(Messages.ParametersWizardPage_label_parameters);
		parameters.setDownButtonIndex(4);
		parameters.setUpButtonIndex(3);
		parameters.setRemoveButtonIndex(2);

		parameters.doFillIntoGrid(composite, 3);

		LayoutUtil.setHorizontalGrabbing(parameters.getListControl(composite));

		// Must run after the list exists, because it changes the edit button's state.
		initializeDefaults();
		setControl(composite);
		// The page starts complete or incomplete according to the subclass's validation.
		setPageComplete(validate().isOK());
	}

	/**
	 * <p>
	 * Used to customize the page with controls before the form begins. Provide any
	 * extra controls at this time.
	 * </p>
	 * <p>
	 * The user specified id and binding information are added by the top level of
	 * this class, do not add them again.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the controls for the rest of the page.
	 */
	protected void childCreateControl(Composite parent) {
		// nothing to do
	}

	/**
	 * <p>
	 * Provide form controls to add to the top, after the id and binding, but before
	 * the th list of parameters.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the controls for the rest of the page.
	 */
	protected void childAddBasicControls(Composite parent) {
		// nothing to do
	}

	/**
	 * <p>
	 * Callback from the list, used to respond to custom button events.
	 * </p>
	 * 
	 * @param field
	 *            Custom button pressed.
	 * @param index
	 *            Element index which was clicked (above or below the normal
	 *            buttons).
	 */
	protected void childDialogFieldCustomButtonPressed(DialogField field, int index) {
		// nothing to do
	}

	/**
	 * Elements we can have above and beyond the parameters, but we have none by
	 * default.
	 */
	protected Collection childGetChildNestedElements() {
		return Collections.EMPTY_SET;
	}

	/**
	 * <p>
	 * The issue of this class is that we want some kind of common controls for
	 * future development, but we do not want them included in the returned summary
	 * and they would be tricky to validate properly. So we move validation to the
	 * following method, instead of the normal one.
	 * </p>
	 */
	protected IStatus childValidate() {
		return OK_STATUS;
	}

	/**
	 * <p>
	 * Responds to changes in the dialog field.
	 * </p>
	 * 
	 * @param field
	 *            DialogField that was changed.
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(DialogField
	 *      field)
	 */
	protected void dialogFieldChanged(DialogField field) {
		// nothing to do
	}

	/**
	 * <p>
	 * Responds to button open and other hyperlink clicks in the dialog field.
	 * </p>
	 * 
	 * @param field
	 *            DialogField that was changed.
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter#changeControlPressed(DialogField)
	 */
	protected void dialogFieldControlPressed(DialogField field) {
		// nothing to do
	}

	/**
	 * <p>
	 * Responds to custom button events within the list.
	 * </p>
	 * 
	 * @param field
	 *            Custom button pressed.
	 * @param index
	 *            Element index which was clicked (above or below the normal
	 *            buttons).
	 */
	protected final void dialogFieldCustomButtonPressed(DialogField field, int index) {
		if (field == parameters) {
			// Index 0 adds a parameter, and any other custom index routed here is treated as edit.
			if (index == 0) {
				addParameter();
			} else {
				editParameter();
			}
			// Refresh so that an added or edited parameter shows its current values.
			parameters.refresh();
		} else {
			childDialogFieldCustomButtonPressed(field, index);
		}
	}

	/**
	 * <p>
	 * Responds to a double click in the dialog field, used to handle double clicks
	 * in the list of attributes.
	 * </p>
	 * 
	 * @param field
	 *            DialogField that was double clicked.
	 */
	protected final void dialogFieldDoubleClicked(DialogField field) {
		// Double-click edits only when exactly one parameter is selected, because edit works on
		// the first selected element.
		if (field == parameters && parameters.getSelectedElements().size() == 1) {
			editParameter();

			parameters.refresh();
		}
	}

	/**
	 * <p>
	 * Respond to selection changes in the parameters list.
	 * </p>
	 * 
	 * @param field
	 *            Field to handle list changes from.
	 */
	protected final void dialogFieldListSelectionChanged(DialogField field) {
		if (field == parameters) {
			// enable the edit button
			parameters.enableButton(1, parameters.getSelectedElements().size() == 1);
		}
	}

	/**
	 * Callback to edit the selected parameter.
	 */
	private void editParameter() {
		JSFParameterDialog dialog = new JSFParameterDialog(null);
		// The selected Parameter object itself is passed to the dialog, and the result of open is
		// not checked here.
		dialog.setParameter((Parameter) parameters.getSelectedElements().get(0));
		dialog.open();
	}

	/**
	 * <p>
	 * Access nested tags for completing the generated macro.
	 * </p>
	 */
	public final Collection getNestedElements() {
		List parameterList = parameters.getElements();
		Collection existing = childGetChildNestedElements();

		// The child's elements come first, then the parameters in list order.
		Collection returnCollection = new ArrayList(existing.size() + parameterList.size());
		returnCollection.addAll(existing);

		for (Iterator i = parameterList.iterator(); i.hasNext();) {
			Parameter current = (Parameter) i.next();
			returnCollection.add(toXML(current));
		}

		return returnCollection;
	}

	/**
	 * Returns the prefix to use for the JSF taglib.
	 */
	protected String getTLDPrefix() {
		AddJsfControlWizard processor = (AddJsfControlWizard) getWizard();
		// The prefix is the one the page uses for the JSF core tag library.
		return JSPDocumentTLDInfoUtil.getTLDPrefix(processor.getDesigner(), "http://java.sun.com/jsf/core"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Make sure the edit button is disabled unless exactly one parameter is
	 * selected.
	 * </p>
	 */
	private void initializeDefaults() {
		// enable the edit button if necessary
		parameters.enableButton(1, parameters.getSelectedElements().size() == 1);
	}

	/**
	 * <p>
	 * Builds the parameter tag markup.
	 * </p>
	 * 
	 * @param listItem
	 *            <code>Parameter</code> to be exported.
	 */
	private String toXML(Parameter listItem) {
		String prefix = getTLDPrefix();
		String tag = DOMCoordinatorUtils.createTagName(prefix, TAG_NAME);

		// The "<" is written here, before the tag text from createStartDesignTag.
		StringBuffer returnValue = new StringBuffer("<"); //$NON-NLS-1$
		returnValue.append(DOMCoordinatorUtils.createStartDesignTag(tag, prefix, TAG_NAME));

		// Empty or null name, value and binding are left out rather than written as empty
		// attributes.
		if (Util.isNullOrEmpty(listItem.getName()) == false) {
			WizardUtil.addAttribute(returnValue, "name", listItem.getName()); //$NON-NLS-1$
		}

		if (Util.isNullOrEmpty(listItem.getValue()) == false) {
			WizardUtil.addAttribute(returnValue, "value", listItem.getValue()); //$NON-NLS-1$
		}

		if (Util.isNullOrEmpty(listItem.getBinding()) == false) {
			WizardUtil.addAttribute(returnValue, "binding", listItem.getBinding()); //$NON-NLS-1$
		}

		// An explicit end tag is always written, even when the parameter has no attributes.
		returnValue.append("></").append(tag).append('>'); //$NON-NLS-1$
		return returnValue.toString();
	}

	private IStatus validate() {

		// All validation is done by the subclass hook, and by default the page is always valid.
		return childValidate();
	}
}

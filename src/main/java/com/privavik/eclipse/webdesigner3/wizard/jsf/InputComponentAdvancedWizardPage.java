package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * This page asks about advanced characteristics of an input component.
 */
public final class InputComponentAdvancedWizardPage extends
		ParametersWizardPage {

	/**
	 * Denotes that {@link #listenertype} is that of a value change listener.
	 */
	protected static final int VALUE_CHANGE_LISTENER = 0;

	/**
	 * Denotes that {@link #listenertype} is that of an action listener.
	 */
	protected static final int ACTION_LISTENER = 1;

	/**
	 * The prompt and title of the dialog used to select more listeners.
	 */
	private static final String DIALOG_PROMPT = Messages.InputComponentAdvancedWizardPage_message_listener_selection_dialog, DIALOG_TITLE = Messages.InputComponentAdvancedWizardPage_title_listener_selection_dialog;

	/**
	 * Element names for each type of listener.
	 */
	private static final String[] LISTENER_ELEMENTS = {
			"valueChangeListener", "actionListener" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The interfaces of the listeners array elements.
	 */
	private static final String[] LISTENERS = {
			"javax.faces.event.ValueChangeListener", //$NON-NLS-1$
			"javax.faces.event.ActionListener" }; //$NON-NLS-1$

	/**
	 * The captions of the fields that ask about the listener methods.
	 */
	private static final String[] METHOD_CAPTIONS = {
			Messages.InputComponentAdvancedWizardPage_label_value_change_listener_method,
			Messages.InputComponentAdvancedWizardPage_label_action_listener_method };

	/**
	 * The texts of the labels for listener.
	 */
	private static final String[] LISTENERS_CAPTIONS = {
			Messages.InputComponentAdvancedWizardPage_label_value_change_listeners,
			Messages.InputComponentAdvancedWizardPage_label_action_listeners };

	/**
	 * Creates a page as part of a single-input component wizards, like a TEXT.
	 * The <code>listenertype</code> should be one of
	 * {@link #VALUE_CHANGE_LISTENER} or {@link #ACTION_LISTENER} depending on
	 * the component type.
	 * 
	 * @param listenertype
	 *            The type of the listener for this component.
	 */
	public InputComponentAdvancedWizardPage(int listenertype) {
		// The listener type indexes the caption, element and interface arrays, so it must be 0 or
		// 1.
		super(true);
		this.listenertype = listenertype;
	}

	/**
	 * Adds more listeners. Asks the user to type a class name, or select one
	 * from the workspace.
	 */
	private void addListener() {
		final String[] elements;
		// With a project, the user picks a type from its Java model; without one, a free-text name
		// is typed in and cannot be checked here.
		if (getProject() != null) {
			IType type = JSFWizardUtil.chooseType(getProject()
					.getJavaProject(), getWizard().getContainer(),
					DIALOG_TITLE, DIALOG_PROMPT);
			if (type != null)
				elements = new String[] { type.getFullyQualifiedName() };
			else
				elements = null;
		} else {
			InputDialog id = new InputDialog(null, DIALOG_TITLE, DIALOG_PROMPT,
					"", null); //$NON-NLS-1$
			if (id.open() == InputDialog.OK)
				elements = new String[] { id.getValue() };
			else
				elements = null;
		}
		final String input = elements == null ? null : elements[0];
		// Duplicates are ignored. Typed text is added as entered, even if it is empty.
		if (input != null && !listeners.getElements().contains(input))
			listeners.addElement(input);
	}

	/**
	 * Appends the attribute values.
	 */
	protected void childAppendAttributeValues(StringBuffer newText) {
		if (getListenerType() == VALUE_CHANGE_LISTENER)
			JSFWizardUtil.appendAttribute(newText, listener,
					"valueChangeListener"); //$NON-NLS-1$
		else
			JSFWizardUtil.appendAttribute(newText, listener, "actionListener"); //$NON-NLS-1$
		// Index 1 is the immediate-processing radio button; the default choice adds no attribute.
		if (immediate.isSelected(1))
			WizardUtil.addAttribute(newText, "immediate", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates the controls of the wizard page, including the listeners list,
	 * listener method, and immediate processing.
	 */
	protected void childCreateControl(Composite globalGroup) {
		immediate = new SelectionButtonDialogFieldGroup(SWT.RADIO,
				new String[] {
						Messages.InputComponentAdvancedWizardPage_radio_default_processing,
						Messages.InputComponentAdvancedWizardPage_radio_immediate_processing },
				2);
		immediate
				.setLabelText(Messages.InputComponentAdvancedWizardPage_label_processing);
		immediate.setDialogFieldListener(getAdapter());
		immediate.doFillIntoGrid(globalGroup, 3);
		// Button 0 is enabled explicitly so the default-processing choice can be picked.
		immediate.enableSelectionButton(0, true);
		listener = JSFWizardUtil.createTextField(globalGroup,
				METHOD_CAPTIONS[getListenerType()], getAdapter());
		listeners = new ListDialogField(
				getAdapter(),
				new String[] {
						Messages.InputComponentAdvancedWizardPage_button_add,
						Messages.InputComponentAdvancedWizardPage_button_remove },
				new LabelProvider());
		listeners
				.setLabelText(LISTENERS_CAPTIONS[getListenerType()]);
		// The Remove action is tied to button 1, which leaves button 0 (Add) to
		// childDialogFieldCustomButtonPressed.
		listeners.setRemoveButtonIndex(1);
		listeners.doFillIntoGrid(globalGroup, 3);
		listeners.setDialogFieldListener(getAdapter());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The list is limited to about three rows of text so the page stays compact.
		data.heightHint = convertHeightInCharsToPixels(3);
		listeners.getTableViewer().getControl().setLayoutData(data);
		createSeparator(globalGroup, 3);
	}

	/**
	 * Responds to a press on the "Add..." button of the listeners list.
	 */
	protected void childDialogFieldCustomButtonPressed(DialogField field,
			int index) {
		// Only the Add button of the listeners list is handled here; Remove is handled by the list
		// field itself.
		if (field == listeners && index == 0)
			addListener();
	}

	/**
	 * Returns a collection of strings that are the XML representations of the
	 * listeners in the listeners list.
	 */
	protected Collection childGetChildNestedElements() {
		List elements = listeners.getElements();
		Collection result = new ArrayList(elements.size());
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			String element = (String) iterator.next();
			// Each class name becomes a nested listener tag; an empty list gives an empty
			// collection.
			result.add(listenerToXML(element));
		}
		return result;
	}

	/**
	 * Validates the listeners.
	 */
	protected IStatus childValidate() {
		return listenersValidate();
	}

	/**
	 * Returns the type of the listeners in the list.
	 */
	private int getListenerType() {
		return listenertype;
	}

	/**
	 * Finds the current JSF controls wizard parent, and returns the project
	 * associated with it. Can be null.
	 */
	protected final IWebProject getProject() {
		final IWizard wizard = getWizard();
		// Other wizard types have no project, so null is returned for them.
		if (wizard instanceof AddJsfControlWizard)
			return ((AddJsfControlWizard) wizard).getProject();
		else
			return null;
	}

	/**
	 * Converts the class name of the listener within <code>element</code> into
	 * a string for the HTML XML.
	 */
	private String listenerToXML(String element) {
		final String elem = LISTENER_ELEMENTS[getListenerType()];
		// The prefix is the JSF core prefix of the current document, so with the value change type
		// and a prefix of f the tag is f:valueChangeListener.
		final String tag = DOMCoordinatorUtils.createTagName(getTLDPrefix(),
				elem);
		StringBuffer buffer = new StringBuffer("<"); //$NON-NLS-1$
		// The class name is inserted into the type attribute as it is, with no escaping.
		buffer.append(
				DOMCoordinatorUtils.createStartDesignTag(tag, getTLDPrefix(),
						elem)).append(" type=\"").append(element).append( //$NON-NLS-1$
				"\"></").append(tag).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}

	/**
	 * Determines whether the current listeners list is valid or not. For each
	 * element type determined by {@link #getListenerType()}, the element
	 * classes have to be concrete classes, must exist, and must implement the
	 * relevant interface.
	 * <p>
	 * If there are no listeners, then the list is considered valid.
	 * 
	 * @return {@link #OK_STATUS} if the list is valid, otherwise a status that
	 *         denotes the problem.
	 */
	private IStatus listenersValidate() {
		List elements = listeners.getElements();
		// An empty list is valid, so a page without listeners never needs a project.
		if (elements.size() == 0)
			return OK_STATUS;

		try {
			// Without a project, typed names cannot be checked, so the list is accepted as it is.
			final IWebProject webProject = getProject();
			if (webProject == null)
				return OK_STATUS;
			IJavaProject project = webProject.getJavaProject();
			IType iface = project
					.findType(LISTENERS[getListenerType()]);
			// A missing JSF interface is only a warning, because the classes cannot be checked
			// against it.
			if (iface == null)
				return new StatusInfo(
						IStatus.WARNING,
						Util.format(
								Messages.InputComponentAdvancedWizardPage_warning_jsf_listener_class_not_found,
								LISTENERS[getListenerType()]));
			// The first bad entry ends the check, so only one error is reported at a time.
			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
				final String string = (String) iterator.next();
				IType type = project.findType(string);
				if (type == null) {
					return new StatusInfo(
							IStatus.ERROR,
							Util.format(
									Messages.InputComponentAdvancedWizardPage_error_user_class_not_found,
									string));
				} else if (Flags.isAbstract(type.getFlags())
						|| Flags.isInterface(type.getFlags())) {
					return new StatusInfo(
							IStatus.ERROR,
							Util.format(
									Messages.InputComponentAdvancedWizardPage_error_not_concrete_class,
									string));
				} else {
					// A full supertype hierarchy is built, so an interface that is implemented
					// indirectly through a superclass is also accepted.
					if (!type.newSupertypeHierarchy(null).contains(iface)) {
						return new StatusInfo(
								IStatus.ERROR,
								Util.format(
										Messages.InputComponentAdvancedWizardPage_error_does_not_implement,
										new String[] { string,
												iface.getFullyQualifiedName() }));
					}
				}
			}
		} catch (JavaModelException jme) {
			WebDesigner3Plugin.getDefault().log("Failed to find class", jme);
			// A Java model failure blocks the page with a generic error, and the detail goes only
			// to the plugin log.
			return new StatusInfo(
					IStatus.ERROR,
					Messages.InputComponentAdvancedWizardPage_error_internal_error);
		}
		return OK_STATUS;
	}

	/**
	 * One of {@link #VALUE_CHANGE_LISTENER} or {@link #ACTION_LISTENER}.
	 */
	private final int listenertype;

	/**
	 * The listener method field.
	 */
	private StringDialogField listener;

	/**
	 * The listeners list.
	 */
	private ListDialogField listeners;

	/**
	 * The immediate processing group
	 */
	private SelectionButtonDialogFieldGroup immediate;

}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.j2eedt.core.J2EECore;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * <p>
 * Helper methods to be used by JSF insertion wizards. Not intended for outside
 * use.
 * </p>
 * 
 */
public final class JSFWizardUtil {

	private JSFWizardUtil() {
		// static only
	}

	/**
	 * <p>
	 * Adds an attribute to be used in the JSF code. A <code>null</code> wizard
	 * field is ignored. Text data from the wizard will be trimmed.
	 * </p>
	 * <p>
	 * If the resultant data is empty, the attribute is ignored.
	 * </p>
	 * 
	 * @param text
	 *            <code>StringBuffer</code> to write resultant data to.
	 * @param field
	 *            Wizard field that has values.
	 * @param attributeName
	 *            Attribute Name to write.
	 */
	public static void appendAttribute(StringBuffer text, ComboDialogField field, String attributeName) {
		if (field != null) {
			// Trimming first means whitespace-only text counts as empty and writes no attribute; "
			// a " is written as "a".
			String value = field.getText().trim();
			// Empty means no attribute at all, not an empty attribute value.
			if (Util.isNullOrEmpty(value) == false) {
				WizardUtil.addAttribute(text, attributeName, value);
			}
		}
	}

	/**
	 * <p>
	 * Adds an attribute to be used in the JSF code. A <code>null</code> wizard
	 * field is ignored. The list elements are joined, separated by a comma.
	 * </p>
	 * <p>
	 * If the list is empty, the attribute is ignored.
	 * </p>
	 * 
	 * @param text
	 *            <code>StringBuffer</code> to write resultant data to.
	 * @param field
	 *            Wizard field that has values.
	 * @param attributeName
	 *            Attribute Name to write.
	 */
	public static void appendAttribute(StringBuffer text, ListDialogField field, String attributeName) {
		if (field != null) {
			List list = field.getElements();
			// An empty list writes no attribute, and the first next() call is reached only when at
			// least one element exists.
			if (list.size() > 0) {
				Iterator i = list.iterator();

				// The first element seeds the buffer so the ", " separator goes only between
				// elements: ["a", "b", "c"] becomes "a, b, c".
				StringBuffer value = new StringBuffer(i.next().toString());
				while (i.hasNext()) {
					value.append(", ").append(i.next());
				}

				WizardUtil.addAttribute(text, attributeName, value.toString());
			}
		}
	}

	/**
	 * <p>
	 * Adds an attribute to be used in the JSF code. A <code>null</code> wizard
	 * field is ignored. Logical data from the wizard will be converted
	 * according to the .toString() method.
	 * </p>
	 * <p>
	 * As all boolean information is of interest, false will be written also.
	 * </p>
	 * 
	 * @param text
	 *            <code>StringBuffer</code> to write resultant data to.
	 * @param field
	 *            Wizard field that has values.
	 * @param attributeName
	 *            Attribute Name to write.
	 */
	public static void appendAttribute(StringBuffer text, SelectionButtonDialogField field, String attributeName) {
		if (field != null) {
			// Unlike the text overloads, this always writes an attribute, either "true" or
			// "false".
			WizardUtil.addAttribute(text, attributeName, String.valueOf(field.isSelected()));
		}
	}

	/**
	 * <p>
	 * Adds an attribute to be used in the JSF code. A <code>null</code> wizard
	 * field is ignored. Text data from the wizard will be trimmed.
	 * </p>
	 * <p>
	 * If the resultant data is empty, the attribute is ignored.
	 * </p>
	 * 
	 * @param text
	 *            <code>StringBuffer</code> to write resultant data to.
	 * @param field
	 *            Wizard field that has values.
	 * @param attributeName
	 *            Attribute Name to write.
	 */
	public static void appendAttribute(StringBuffer text, StringDialogField field, String attributeName) {
		if (field != null) {
			String value = field.getText().trim();
			if (Util.isNullOrEmpty(value) == false) {
				WizardUtil.addAttribute(text, attributeName, value);
			}
		}
	}

	/**
	 * <p>
	 * Select a Java class to be used for the binding. The classes are allowed
	 * to be any coming from the dependencies of the current Project.
	 * </p>
	 * 
	 * @param project
	 *            Project used for building the class path.
	 * @param context
	 *            The context to use to block during execution.
	 * @param title
	 *            Unused; the dialog uses the superclass dialog title.
	 * @param message
	 *            Unused; the dialog uses the superclass dialog message.
	 * @return Selected Java class, or <code>null</code> if cancelled.
	 */
	public static IType chooseType(IJavaProject project, IRunnableContext context, String title, String message) {
		// Without a project there is no search scope, so the user sees an error and the method
		// returns null.
		if (project == null) {
            MessageDialog.openError(null, Messages.JSFWizardUtil_title_system_error_dialog, Messages.JSFWizardUtil_error_not_java_project);
			return null;
		}

		// The search scope is built from this one project, so only types visible from it can be
		// chosen.
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { project });

		try {
			// Multiple selection is off, so only the first result is ever used.
			SelectionDialog dialog = JavaUI.createTypeDialog(null, context, scope, IJavaElementSearchConstants.CONSIDER_CLASSES, false);
			dialog.setTitle(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_title);
			dialog.setMessage(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_message);

			if (dialog.open() == Dialog.OK) {
				Object selectedItems[] = dialog.getResult();
				// An empty or null result is handled the same as a cancel.
				if (selectedItems != null && selectedItems.length > 0) {
					return (IType) selectedItems[0];
				}
			}
		} catch (JavaModelException e) {
			// not that likely, display trace
			e.printStackTrace();
		}

		// Reached on cancel, on an empty selection, or after a JavaModelException.
		return null;
	}

	/**
	 * <p>
	 * Creates a dialog field with a check box and a label to be displayed on
	 * the left side of the field.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the newly created controls.
	 * @param label
	 *            Label to be used for the check box.
	 * @return Check box just created.
	 */
	public static SelectionButtonDialogField createCheckBox(Composite parent, String label, IDialogFieldListener listener) {
		// The label takes the first cell of the row and the check box fills the remaining two,
		// which keeps the three-column grid aligned.
		new Label(parent, SWT.NULL).setText(Util.format(Messages.JSFWizardUtil_label_colon, label));

		SelectionButtonDialogField checkBox = new SelectionButtonDialogField(SWT.CHECK);
		checkBox.setDialogFieldListener(listener);
		checkBox.doFillIntoGrid(parent, 2);
		return checkBox;
	}

	/**
	 * <p>
	 * Creates a dialog field with a combo and a label. The label text is used
	 * to title the combo.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the newly created controls.
	 * @param label
	 *            Label to be used for the combo.
	 * @param readOnly
	 *            If the parameter is <code>true</code> the combo will be
	 *            read-only. If it is <code>false</code>, the combo will be
	 *            editable.
	 * @param listener
	 *            Listener to be added to the newly created field. If
	 *            <code>null</code>, no listener is added.
	 * @return Newly created combo field.
	 */
	public static ComboDialogField createCombo(Composite parent, String label, boolean readOnly, IDialogFieldListener listener) {
		// The combo is always a drop-down, and READ_ONLY is added only when readOnly is true.
		ComboDialogField comboDialog = new ComboDialogField(SWT.DROP_DOWN | (readOnly ? SWT.READ_ONLY : SWT.NONE));
		comboDialog.setLabelText(label);
		// Spans three cells, the full row of the three-column layouts used by these wizards.
		comboDialog.doFillIntoGrid(parent, 3);
		comboDialog.setDialogFieldListener(listener);
		// Grabbing lets the combo take the extra width when the dialog is resized.
		LayoutUtil.setHorizontalGrabbing(comboDialog.getComboControl(parent));
		return comboDialog;
	}

	/**
	 * <p>
	 * Generates a new text field controlled by a <code>StringDialogField</code>,
	 * with also an associated label. The text generated will span 3 horizontal
	 * cells, to accomodate a normal label, text field, and additional button.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the newly created controls.
	 * @param label
	 *            Desired label for the associated Text field.
	 * @param listener
	 *            Callback for changes in the field.
	 * @return A newly created <code>StringDialogField</code> object.
	 */
	public static StringDialogField createTextField(Composite parent, String label, IDialogFieldListener listener) {
		StringDialogField textField = new StringDialogField();

		textField.setLabelText(label);
		// Spans three cells, so the field fills a whole row of a three-column grid.
		textField.doFillIntoGrid(parent, 3);
		textField.setDialogFieldListener(listener);

		LayoutUtil.setHorizontalGrabbing(textField.getTextControl(parent));
		return textField;
	}

	/**
	 * <p>
	 * Creates a dialog field with a text field and a label. The text field will
	 * take up two cells in the <code>GridLayout</code>.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the newly created controls.
	 * @param label
	 *            Label to be used for the text field.
	 * @param listener
	 *            Listener to be added to the newly created field. If
	 *            <code>null</code>, no listener is added.
	 * @return Newly created text field.
	 */
	public static StringDialogField createTextFieldSpanning2(Composite parent, String label, IDialogFieldListener listener) {
		StringDialogField textField = new StringDialogField();

		textField.setLabelText(label);
		// Only two cells are used here, and the empty space created below fills the third so the
		// next row starts in the first column.
		textField.doFillIntoGrid(parent, 2);
		textField.setDialogFieldListener(listener);

		LayoutUtil.setHorizontalGrabbing(textField.getTextControl(parent));

		// create empty
		DialogField.createEmptySpace(parent);
		return textField;
	}

	/**
	 * <p>
	 * Generates a new text field controlled by a <code>StringDialogField</code>,
	 * with also an associated label. The text generated will span 3 horizontal
	 * cells. The text field will not be grabbable so the user does not
	 * become confused about allowed text hight.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the newly created controls.
	 * @param label
	 *            Desired label for the associated Text field.
	 * @param listener
	 *            Callback for changes in the field.
	 * @param widthHint
	 *            Horizontal width hint to be provided as the size of the number
	 *            widget.
	 * @return A newly created <code>StringDialogField</code> object.
	 */
	public static StringDialogField createNumberField(Composite parent, String label, IDialogFieldListener listener, int widthHint) {
		StringDialogField textField = new StringDialogField();

		textField.setLabelText(label);
		textField.doFillIntoGrid(parent, 3);
		textField.setDialogFieldListener(listener);

		// disable grabbing for the text field
		GridData data = new GridData();
		data.widthHint = widthHint;
		textField.getTextControl(parent).setLayoutData(data);

		// add empty space, letting it take the remaining width
		DialogField.createEmptySpace(parent).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return textField;
	}

	/**
	 * <p>
	 * Generates a new text field controlled by a <code>StringButtonDialogField</code>,
	 * with also an associated label and a button. The text generated will span
	 * 3 horizontal cells, to accomodate a normal label, text field, and
	 * additional button.
	 * </p>
	 * 
	 * @param parent
	 *            Parent of the newly created controls.
	 * @param label
	 *            Desired label for the associated Text field.
	 * @param button
	 *            Desired label for the associated Button.
	 * @param listener
	 *            Callback for adapting the button.
	 * @return A newly created <code>StringButtonDialogField</code> object.
	 */
	public static StringButtonDialogField createTextWithButton(Composite parent, String label, String button, IStringButtonAdapter listener) {
		StringButtonDialogField textWithButtonField = new StringButtonDialogField(listener);
		textWithButtonField.setButtonLabel(button);
		textWithButtonField.setLabelText(label);
		// Three cells: label, text and button.
		textWithButtonField.doFillIntoGrid(parent, 3);

		LayoutUtil.setHorizontalGrabbing(textWithButtonField.getTextControl(parent));
		return textWithButtonField;
	}

	/**
	 * Get string value or blank.
	 */
	public static String getNotEmpty(String value) {
		// Both null and "" come back as "", so callers never get null.
		return Util.isNullOrEmpty(value) ? "" //$NON-NLS-1$
				: value;
	}

	/**
	 * <p>
	 * Analyzes the current workbench window, active page, active editor, and
	 * determine the location of the active <code>IEditorInput</code>. If the
	 * <code>IEditorInput</code> is a <code>IResource</code>, then use the
	 * Project for the new Java file as location.
	 * </p>
	 * 
	 * @return Active web project for this editor, or <code>null</code>.
	 */
	public static IWebProject getTopEditorProject() {
		// Returns null when there is no active editor or its input does not adapt to an IResource.
		IEditorPart activeEditor = JSFWizardUtil.getActiveEditor();
		if (activeEditor != null) {
			IEditorInput activeEditorInput = activeEditor.getEditorInput();

			// The IResource class is resolved once and kept in the static field that
			// getTopEditorJavaProject also uses.
			if (resourceClass == null) {
				try {
					resourceClass = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
				} catch (ClassNotFoundException cnfe) {
					// A missing resources class is rethrown as an Error, so callers get no checked
					// exception.
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
			}

			// Inputs that are not workspace resources give null here, and the method then returns
			// null.
			IResource resource = (IResource) activeEditorInput.getAdapter(resourceClass);
			if (resource == null) {
				return null;
			}
			// The result can still be null when the resource's project is not a web project.
			return J2EECore.getDefault().getWebProject(resource.getProject());
		}

		return null;
	}

	private static Class resourceClass;

	/**
	 * Returns the active editor, or <code>null</code> if no active workbench
	 * window.
	 * 
	 * @return Active editor, or <code>null</code>.
	 */
	public static IEditorPart getActiveEditor() {
		// No active window or page, such as when no window is active, gives null instead of an
		// exception.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return null;
		}
		return page.getActiveEditor();
	}

	/**
	 * Display a resource selection box to the user for selecting a resource
	 * found only in the webroot.
	 * 
	 * @param webProject
	 *            Project to browse and to translate the path back to Web path.
	 * @param initialValue
	 *            The initial value to display to the user, should be in Web
	 *            Context.
	 * @return The selected resource path, or the initial value.
	 */
	public static String selectWebResource(IWebProject webProject, String initialValue) {
		if (webProject != null) {
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(null, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			// The dialog tree is rooted at the project's web root, so only resources under it can
			// be chosen.
			IContainer webRoot = (IContainer) webProject.getProject().findMember(webProject.getWebRootPath());
			dialog.setInput(webRoot);

			// focus the current selection if possible
			String trimmedValue = initialValue.trim();
			if (Util.isNullOrEmpty(trimmedValue) == false) {
				// makeRelative turns "/pages/a.jsp" into "pages/a.jsp", which is then looked up
				// below the web root.
				IResource selected = webRoot.findMember(new Path(trimmedValue).makeRelative());
				// Only a resource that exists is preselected, and any other value just opens the
				// dialog without a selection.
				if (selected != null && selected.exists()) {
					dialog.setInitialSelection(selected);
				}
			}

			dialog.setAllowMultiple(false);
			dialog.setDoubleClickSelects(true);
			if (dialog.open() == Dialog.OK) {
				// compute relative path back to web root, converting to Web
				// Context
				IPath path = ((IResource) dialog.getFirstResult()).getProjectRelativePath().removeFirstSegments(webProject.getWebRootPath().segmentCount());
				return path.makeAbsolute().toString();
			}
		}

		// On cancel, or with no project, the caller's initial value comes back unchanged.
		return initialValue;
	}

	/**
	 * <p>
	 * Analyzes the current workbench window, active page, active editor, and
	 * determine the location of the active <code>IEditorInput</code>. If the
	 * <code>IEditorInput</code> is a <code>IResource</code>, then use the
	 * Project for the new Java file as location.
	 * </p>
	 * 
	 * @return Active Java project for this editor, or <code>null</code>.
	 */
	public static IJavaProject getTopEditorJavaProject() {
		IEditorPart activeEditor = getActiveEditor();
		if (activeEditor != null) {
			IEditorInput activeEditorInput = activeEditor.getEditorInput();

			// This shares the cached class with getTopEditorProject, so whichever method runs
			// first resolves it.
			if (resourceClass == null) {
				try {
					resourceClass = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
				} catch (ClassNotFoundException cnfe) {
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
			}

			IResource resource = (IResource) activeEditorInput.getAdapter(resourceClass);
			if (resource == null) {
				return null;
			}
			// JavaCore.create returns a handle even for a project without the Java nature, so
			// exists() decides whether one is returned.
			IJavaProject jProject = JavaCore.create(resource.getProject());
			if (jProject.exists()) {
				return jProject;
			}
		}

		return null;
	}
}

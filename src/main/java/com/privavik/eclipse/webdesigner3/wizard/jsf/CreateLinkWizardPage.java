/*
 * Properties page for outputLink. It replaces the value field with a text field that has a browse
 * button and adds no controls or attributes of its own. Browse fills the inherited value field
 * with a web-root-relative path to the chosen project file; cancelling leaves the field unchanged.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;

public class CreateLinkWizardPage extends ComponentPropertiesWizardPage {
    private static final String PAGE_DESCRIPTION = Messages.jsf_CreateLinkWizardPage_description;
    private static final String PAGE_NAME = "CreateJSFHyperlink";
    private static final String PAGE_TITLE = Messages.jsf_CreateLinkWizardPage_title;

    /**
     * Set once in the constructor. It is the base for both the file dialog and the relative-path
     * conversion.
     */
    private final IPathEditorInput editorFile;

    public CreateLinkWizardPage(final IEditorInput editorInput) {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.link"); //$NON-NLS-1$

        // The cast needs the input to be an IPathEditorInput; any other input throws
        // ClassCastException during construction.
        this.editorFile = (IPathEditorInput) editorInput;
    }

    protected void appendSpecificAttributeValues(final StringBuffer buffer) {
     // empty
    }

    protected StringDialogField createValueField(final Composite composite) {
        return JSFWizardUtil.createTextWithButton(composite,
                Messages.CreateLinkWizardPage_label_value,
                Messages.jsf_CreateLinkWizardPage_button_browse, this
                        .getAdapter());
    }

    /**
     * The field argument is not checked, so a button press from any field runs the same browse
     * logic.
     */
    protected void dialogFieldControlPressed(final DialogField field) {
        final IPath result = WizardUtil.showProjectFileSelectionDialog(
                getShell(),
                Messages.jsf_CreateLinkWizardPage_title_target_selection_dialog,
                Messages.jsf_CreateLinkWizardPage_message_target_selection_dialog, this.editorFile);
        if (result == null) {
            return;
        }

        final String href = WizardUtil.getWebRootRelativePath(result,
                this.editorFile);
        // this.value is the inherited field that createValueField built, so the link target ends
        // up in the value attribute.
        this.value.setText(href);
    }

    protected void createComponentSpecificControls(final Composite composite) {
     // empty
    
    }
}

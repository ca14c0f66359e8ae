/*
 * Properties page for graphicImage. The URL field with its browse button supplies the value
 * attribute, and hasValueProperty and hasConverterProperty both return false. Browse opens a
 * project file dialog based on the active editor's input. A chosen file is put into the field as a
 * path relative to the web root; cancelling leaves the field as it was.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPathEditorInput;

public final class CreateImageWizardPage extends ComponentPropertiesWizardPage {

    private static final String PAGE_DESCRIPTION = Messages.CreateImageWizardPage_description; 
    private static final String PAGE_NAME = "CreateJSFFormattedOutput";
    private static final String PAGE_TITLE = Messages.CreateImageWizardPage_title;

    private StringDialogField url;

    public CreateImageWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.imagebutton"); //$NON-NLS-1$
    }

    protected void appendSpecificAttributeValues(final StringBuffer buffer) {
        // The image URL is written as the value attribute of the tag.
        JSFWizardUtil.appendAttribute(buffer, this.url, "value");
    }

    protected void createComponentSpecificControls(final Composite composite) {
        this.url = JSFWizardUtil.createTextWithButton(composite,
                Messages.CreateImageWizardPage_label_image_url, Messages.CreateImageWizardPage_button_browse,
                this.getAdapter());
    }

    protected StringDialogField createValueField(final Composite composite) {
        return JSFWizardUtil.createTextFieldSpanning2(composite,
                this.getValuePropertyLabel(), this.getAdapter());
    }

    /**
     * Only presses on the URL field's button are handled; any other field's press does nothing.
     */
    protected void dialogFieldControlPressed(final DialogField field) {
        if (field == this.url) {
            // The cast needs the active editor's input to be an IPathEditorInput. The same input
            // is used both to start the dialog and to turn the result into a relative path.
            final IPathEditorInput editorInput = (IPathEditorInput) EditorUtil.getActiveEditor().getEditorInput();
            final IPath result = WizardUtil.showProjectFileSelectionDialog(this.getShell(),
                    Messages.CreateImageWizardPage_title_image_selection_dialog,
                    Messages.CreateImageWizardPage_message_image_selection_dialog, editorInput);
            // A null result returns early and keeps the current URL.
            if (result == null) {
                return;
            }

            // Turns the selected project path into a path relative to the web root, based on the
            // editor's input.
            final String webRootRelativePath = WizardUtil.getWebRootRelativePath(result, editorInput);
            this.url.setText(webRootRelativePath);
        }
    }

    protected boolean hasValueProperty() {
        return false;
    }   
    
    protected boolean hasConverterProperty() {
        return false;
    }   

}

/*
 * Properties page for a JSF command button that adds an action field, an image path with a browse
 * button and a submit/reset radio group to the base input page. It then writes image, action and,
 * for reset only, a type attribute into the tag buffer. Browsing opens a project file dialog and
 * stores the chosen file as a path relative to the active editor's input. Converter, validator and
 * required settings are turned off, and the value field spans two columns.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPathEditorInput;

public final class CreateCommandButtonWizardPage extends
        InputComponentPropertiesWizardPage {

    private static final String PAGE_NAME = "CreateJSFCommandButton"; //$NON-NLS-1$
    
    private static final String PAGE_TITLE = Messages.CreateCommandButtonWizardPage_title;
    
    private static final String PAGE_DESCRIPTION = Messages.CreateCommandButtonWizardPage_description;

    private StringButtonDialogField image;

    private StringDialogField action;

    private SelectionButtonDialogFieldGroup type;

    public CreateCommandButtonWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.button");
    }

    /**
     * Each control fills a row of a three-column grid; the radio group puts submit at index 0 and
     * reset at index 1, which appendSpecificInputAttributeValues relies on.
     */
    protected void createInputComponentControls(Composite parent) {
        action = JSFWizardUtil.createTextFieldSpanning2(parent, Messages.CreateCommandButtonWizardPage_label_action,
                getAdapter());

        image = JSFWizardUtil.createTextWithButton(parent, Messages.CreateCommandButtonWizardPage_label_image,
                Messages.CreateCommandButtonWizardPage_button_browse,
                getAdapter());

        type = new SelectionButtonDialogFieldGroup(SWT.RADIO,
                new String[] { Messages.CreateCommandButtonWizardPage_radio_submit,
                        Messages.CreateCommandButtonWizardPage_radio_reset }, 3);
        type.setLabelText(Messages.CreateCommandButtonWizardPage_label_type);
        type.doFillIntoGrid(parent, 3);
    }

    protected void dialogFieldControlPressed(DialogField field) {
        if (field == image) {
            // Assumes the active editor's input is an IPathEditorInput; any other input makes this
            // cast throw ClassCastException.
            IPathEditorInput pathInput = (IPathEditorInput) EditorUtil
                    .getActiveEditor().getEditorInput();
            // let the user pick a file from the project
            IPath path = WizardUtil.showProjectFileSelectionDialog(getShell(),
                    Messages.CreateCommandButtonWizardPage_title_image_selection_dialog,
                    Messages.CreateCommandButtonWizardPage_message_image_selection_dialog,
                    pathInput);
            // With a null path the image text is left as it was.
            if (path != null) {
                // compute relative path to selected image
                String relativePath = WizardUtil.getRelativePath(path, pathInput);
                image.setText(relativePath);
            }
        } 
    }

    protected StringDialogField createValueField(Composite parent) {
        // span the value field across 2 columns
        return JSFWizardUtil.createTextFieldSpanning2(parent, getValuePropertyLabel(), getAdapter());
    }

    /**
     * The button offers no converter, validator or required setting; these three overrides answer
     * false.
     */
    protected boolean hasConverterProperty() {
        return false;
    }

    protected boolean hasValidator() {
        return false;
    }

    protected boolean hasRequired() {
        return false;
    }

    protected void appendSpecificInputAttributeValues(StringBuffer sb) {
        JSFWizardUtil.appendAttribute(sb, image, "image"); //$NON-NLS-1$
        JSFWizardUtil.appendAttribute(sb, action, "action"); //$NON-NLS-1$
        // Only the reset choice adds a type attribute; with submit selected nothing is written
        // here.
        if (type.isSelected(1)) { // check for reset radio button
            WizardUtil.addAttribute(sb, "type", //$NON-NLS-1$
                    "reset"); //$NON-NLS-1$
        }
    }

    protected String getValuePropertyLabel() {
        return Messages.CreateCommandButtonWizardPage_label_value;
    }

}

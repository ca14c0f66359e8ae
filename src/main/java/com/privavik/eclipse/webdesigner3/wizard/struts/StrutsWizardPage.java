/*
 * Base wizard page for Struts wizards: the constructor sets the title, description and an image
 * looked up by icon key. Every dialog field change calls validate and passes its status to
 * updateStatus. Subclasses build the page in createControl and must create the property field
 * there, since validate and getProperty read it. The remaining dialog field hooks do nothing here.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

public abstract class StrutsWizardPage extends NewCoreWizardPage {
    
    protected StringDialogField property;

    public StrutsWizardPage(String pageName, String title, String description, String icon) {
        super(pageName);
        setTitle(title);
        setDescription(description);
        setImageDescriptor(WebDesignerImages.getDescriptor(icon));
    }
    protected void dialogFieldControlPressed(DialogField field) {
    }

    protected void dialogFieldCustomButtonPressed(DialogField field, int index) {
    }
    
    /**
     * Runs on every field change, so the error appears or clears as the user types.
     */
    protected void dialogFieldChanged(DialogField field) {
        updateStatus(validate());
    }

    protected void dialogFieldListSelectionChanged(DialogField field) {
    }

    protected void dialogFieldDoubleClicked(DialogField field) {
    }
        
    public abstract void createControl(Composite parent);

    protected void initializeDefaults() {
    }

    /**
     * Returns an error while the property text is null or empty, and OK_STATUS otherwise.
     */
    protected IStatus validate() {
        IStatus status = OK_STATUS;        
        
        if (Util.isNullOrEmpty(property.getText())) {
            status = new StatusInfo(IStatus.ERROR, Messages.StrutsWizardPage_error_property_is_blank);
            return status;
        }
        
        return status;
    }

    public String getProperty() {
        return property.getText();
    }
}

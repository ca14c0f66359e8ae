/*
 * Wizard for the JSF outputLabel tag. It supplies CreateLabelWizardPage and the tag name to
 * AddJsfControlWizard.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateLabelWizard extends AddJsfControlWizard {

    public CreateLabelWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateLabelWizard(final IWebProject project) {
        super(Messages.CreateLabelWizard_title, project);
        
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateLabelWizardPage();
    }

    protected String getTagName() {
        return "outputLabel";
    }
}

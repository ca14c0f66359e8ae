/*
 * Wizard for the JSF graphicImage tag. It passes CreateImageWizardPage and the tag name to
 * AddJsfControlWizard.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateImageWizard extends AddJsfControlWizard {

    public CreateImageWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateImageWizard(final IWebProject project) {
        super(Messages.CreateImageWizard_title, project);
        
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateImageWizardPage();
    }

    protected String getTagName() {
        return "graphicImage";
    }
}

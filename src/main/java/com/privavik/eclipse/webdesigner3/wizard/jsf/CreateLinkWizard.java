/*
 * Wizard for the JSF outputLink tag. It gives its page the active editor's input so that browsing
 * can produce paths relative to the edited file.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateLinkWizard extends AddJsfControlWizard {

    public CreateLinkWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateLinkWizard(final IWebProject project) {
        super(Messages.jsf_CreateLinkWizard_title, project);
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        // The editor input is read when the page is created, and the page keeps it for later use.
        return new CreateLinkWizardPage(JSFWizardUtil.getActiveEditor().getEditorInput());
    }

    protected String getTagName() {
        return "outputLink";
    }
    
}

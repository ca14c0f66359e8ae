/*
 * Wizard for the JSF outputFormat tag. It hands AddJsfControlWizard its properties page and tag
 * name; the default constructor uses the project of the editor on top.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateFormattedOutputWizard extends AddJsfControlWizard {

    public CreateFormattedOutputWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateFormattedOutputWizard(final IWebProject project) {
        super(Messages.CreateFormattedOutputWizard_title, project);
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateFormattedOutputWizardPage();
    }

    protected String getTagName() {
        return "outputFormat";
    }
}

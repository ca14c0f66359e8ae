/*
 * Wizard for the JSF inputHidden tag. It supplies its properties page and tag name to
 * AddJsfInputControlWizard.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateHiddenFieldWizard extends AddJsfInputControlWizard {

    public CreateHiddenFieldWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateHiddenFieldWizard(final IWebProject project) {
        super(Messages.jsf_CreateHiddenFieldWizard_title, project);
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateHiddenFieldWizardPage();
    }

    protected String getTagName() {
        return "inputHidden";
    }
}

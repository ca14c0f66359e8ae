/*
 * Wizard for the JSF panelGrid tag. Unlike the other control wizards shown, it also overrides
 * createAdvancedPage to return a plain ParametersWizardPage built with false, next to the
 * CreateGridPanelWizardPage control page.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateGridPanelWizard extends AddJsfControlWizard {

    public CreateGridPanelWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateGridPanelWizard(final IWebProject project) {
        super(Messages.CreateGridPanelWizard_title, project);
        
    }

    protected ParametersWizardPage createAdvancedPage() {
        return new ParametersWizardPage(false);
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        return new CreateGridPanelWizardPage();
    }

    protected String getTagName() {
        return "panelGrid";
    }
}

/*
 * Wizard for JSF listbox tags. The tag name comes from the page's multi-select setting:
 * selectManyListbox when it is set, otherwise selectOneListbox. The page is kept in a field so
 * that this setting can be queried.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateListboxWizard extends AddJsfInputControlWizard {
    private CreateListboxWizardPage listboxWizardPage;

    public CreateListboxWizard() {
        this(JSFWizardUtil.getTopEditorProject());
    }
    
    public CreateListboxWizard(final IWebProject project) {
        super(Messages.CreateListboxWizard_title, project);
        
    }

    protected ComponentPropertiesWizardPage createControlPage() {
        // The page reference is stored here; until createControlPage runs, the field is null and
        // isMultiSelect throws NullPointerException.
        this.listboxWizardPage = new CreateListboxWizardPage();
        return this.listboxWizardPage;
    }

    protected String getTagName() {
        // The tag is chosen each time this is called, so it follows the page's current
        // multi-select setting.
        return this.isMultiSelect() ? "selectManyListbox" : "selectOneListbox";
    }

    public boolean isMultiSelect()
    {
        return this.listboxWizardPage.isMultiSelect();
    }
}

/*
 * Wizard that inserts a JSF selectManyCheckbox tag with the check box group page as its main page;
 * the no-argument constructor takes its web project from the top editor.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

public final class CreateCheckBoxGroupWizard extends AddJsfInputControlWizard {

	public CreateCheckBoxGroupWizard() {
		this( JSFWizardUtil.getTopEditorProject() );
	}

	public CreateCheckBoxGroupWizard(IWebProject project) {
		super(Messages.CreateCheckBoxGroupWizard_title, project);
	}

	protected ComponentPropertiesWizardPage createControlPage() {
		return new CreateCheckBoxGroupWizardPage();
	}

	protected String getTagName() {
		return "selectManyCheckbox";
	}
}

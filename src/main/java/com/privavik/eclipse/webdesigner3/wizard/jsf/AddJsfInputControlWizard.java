/*
 * Base for JSF input-control wizards that uses an input advanced page instead of the generic
 * parameters page; its listener kind defaults to value-change and subclasses can override
 * getListenerType.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;

public abstract class AddJsfInputControlWizard extends AddJsfControlWizard {

	public AddJsfInputControlWizard(String dialogName, IWebProject project) {
		super(dialogName, project);
	}
	
	protected ParametersWizardPage createAdvancedPage() {
		return new InputComponentAdvancedWizardPage(getListenerType());
	}

	protected int getListenerType() {
		return InputComponentAdvancedWizardPage.VALUE_CHANGE_LISTENER;
	}

}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Defines a wizard to create a selectOneRadio controls.
 */
public final class CreateRadioButtonGroupWizard extends
		AddJsfInputControlWizard {
	/**
	 * Construct an instance of this wizard. This constructor finds the project
	 * associated with the top editor.
	 */
	public CreateRadioButtonGroupWizard() {
		// The project comes from whichever editor is on top when the wizard is opened.
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Construct an instance of this wizard with the given web project for this
	 * wizard to use.
	 * 
	 * @param project
	 *            the web project to use by the wizard
	 */
	public CreateRadioButtonGroupWizard(IWebProject project) {
		super(Messages.CreateRadioButtonGroupWizard_title, project);
	}

	@Override
	protected ComponentPropertiesWizardPage createControlPage() {
		// The wizard relies on the base class for every page except this control page.
		return new CreateRadioButtonGroupWizardPage();
	}

	@Override
	protected String getTagName() {
		return "selectOneRadio";  //$NON-NLS-1$
	}
}

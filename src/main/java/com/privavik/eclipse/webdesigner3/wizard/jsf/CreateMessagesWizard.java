package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Defines a wizard to create a messages components.
 */
public final class CreateMessagesWizard extends AddJsfControlWizard {
	/**
	 * Construct an instance of this wizard. This constructor finds the project
	 * associated with the top editor.
	 */
	public CreateMessagesWizard() {
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Construct an instance of this wizard with the given web project for this
	 * wizard to use.
	 * 
	 * @param project
	 *            the web project to use by the wizard
	 */
	public CreateMessagesWizard(IWebProject project) {
		super(Messages.CreateMessagesWizard_title, project);
	}

	@Override
	protected ComponentPropertiesWizardPage createControlPage() {
		// The messages wizard uses the base wizard's other pages unchanged; only this control page
		// is specific to it.
		return new CreateMessagesWizardPage();
	}

	@Override
	protected String getTagName() {
		// The tag name is fixed; layout and the flags come from the control page.
		return "messages";  //$NON-NLS-1$
	}
}

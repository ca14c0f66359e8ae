package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Defines a wizard to create a inputSecret components.
 */
public final class CreatePasswordWizard extends AddJsfInputControlWizard {
	/**
	 * Construct an instance of this wizard. This constructor finds the project
	 * associated with the top editor.
	 */
	public CreatePasswordWizard() {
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
	public CreatePasswordWizard(IWebProject project) {
		super(Messages.CreatePasswordWizard_title, project);
	}

	@Override
	protected ComponentPropertiesWizardPage createControlPage() {
		// inputSecret uses the input control wizard, so it gets the shared input pages.
		return new CreatePasswordWizardPage();
	}

	@Override
	protected String getTagName() {
		// The tag name is fixed; redisplay comes from the page.
		return "inputSecret";  //$NON-NLS-1$
	}
}

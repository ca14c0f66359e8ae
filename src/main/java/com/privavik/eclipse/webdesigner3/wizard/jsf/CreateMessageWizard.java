package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Defines a wizard to create a message components.
 */
public final class CreateMessageWizard extends AddJsfControlWizard {
	/**
	 * Construct an instance of this wizard. This constructor finds the project
	 * associated with the top editor.
	 */
	public CreateMessageWizard() {
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Construct an instance of this wizard with the given web project for this
	 * wizard to use.
	 * 
	 * @param project
	 *            the web project to use by the wizard
	 */
	public CreateMessageWizard(IWebProject project) {
		super(Messages.CreateMessageWizard_title, project);
	}

	/**
	 * Here we create the page that gathers tag attributes for the specific
	 * components we need.
	 * 
	 * @return a page that allows the individual component attributes to be 
	 * specified for the component being generated.
	 */
	@Override
	protected ComponentPropertiesWizardPage createControlPage() {
		// The message wizard uses the base wizard's other pages unchanged; only this control page
		// is specific to it.
		return new CreateMessageWizardPage();
	}

	@Override
	protected String getTagName() {
		// The tag name is fixed; every other attribute comes from the control page.
		return "message";  //$NON-NLS-1$
	}
}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Wizard which adds a new TEXTAREA component.
 */
public final class CreateTextAreaWizard extends AddJsfInputControlWizard {

	/**
	 * Creates a Wizard which inserts a TEXTAREA component in a context which
	 * allows inserting a component.
	 * 
	 * <p>
	 * The project is the one of the top editor.
	 */
	public CreateTextAreaWizard() {
		// The project is resolved once, when the wizard is created, so a later change of top
		// editor does not affect it.
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Creates a Wizard which inserts a TEXTAREA component in a context which
	 * allows inserting a component.
	 * 
	 * @param project
	 *            The project that where to get resources from. Can be null if
	 *            no automatic resource adding is needed.
	 */
	public CreateTextAreaWizard(IWebProject project) {
		// The project may be null; subclasses of the base wizard then skip any automatic resource
		// adding.
		super(Messages.CreateTextAreaWizard_title, project);
	}

	/**
	 * Creates the wizard page to query data from the user.
	 */
	protected ComponentPropertiesWizardPage createControlPage() {
		return new CreateTextAreaWizardPage();
	}

	/**
	 * Returns the local (unprefixed) name of the tag that will be inserted.
	 */
	protected String getTagName() {
		// Only the local name is returned; the tag library prefix is added elsewhere.
		return "inputTextarea"; //$NON-NLS-1$
	}

}

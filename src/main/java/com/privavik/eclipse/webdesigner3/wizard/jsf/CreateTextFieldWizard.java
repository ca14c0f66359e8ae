package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Wizard which adds a new TEXT component.
 */
public final class CreateTextFieldWizard extends AddJsfInputControlWizard {

	/**
	 * Creates a Wizard which inserts a TEXT component in a context which allows
	 * inserting a component.
	 * 
	 * <p>
	 * The project is the one of the top editor.
	 */
	public CreateTextFieldWizard() {
		// The project is taken from the top editor once, at construction time.
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Creates a Wizard which inserts a TEXT component in a context which allows
	 * inserting a component.
	 * 
	 * @param project
	 *            The project that where to get resources from. Can be null if
	 *            no automatic resource adding is needed.
	 */
	public CreateTextFieldWizard(IWebProject project) {
		// The project may be null when no automatic resource adding is wanted.
		super(Messages.CreateTextFieldWizard_title, project);
	}

	/**
	 * Creates the wizard page to query data from the user.
	 */
	protected ComponentPropertiesWizardPage createControlPage() {
		return new CreateTextFieldWizardPage();
	}

	/**
	 * Returns the local (unprefixed) name of the tag that will be inserted.
	 */
	protected String getTagName() {
		// Only the local name is returned; the prefix is applied by the base wizard.
		return "inputText"; //$NON-NLS-1$
	}

}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Defines a wizard to create panelGroup controls.
 */
public final class CreatePanelWizard extends AddJsfControlWizard {
	/**
	 * Construct an instance of this wizard. This constructor finds the project
	 * associated with the top editor.
	 */
	public CreatePanelWizard() {
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Construct an instance of this wizard with the given web project for this
	 * wizard to use.
	 * 
	 * @param project
	 *            the web project to use by the wizard
	 */
	public CreatePanelWizard(IWebProject project) {
		super(Messages.CreatePanelWizard_title, project);
	}

	/**
	 * Creates the parameters page used by this wizard.
	 * 
	 * @return the parameters page for the panel.
	 */
	@Override
	protected ParametersWizardPage createAdvancedPage() {
		// The panel uses a parameters page built with false in place of the base wizard's default.
		return new ParametersWizardPage(false);
	}

	@Override
	protected ComponentPropertiesWizardPage createControlPage() {
		return new CreatePanelWizardPage();
	}

	@Override
	protected String getTagName() {
		// The tag name is fixed as panelGroup; the page supplies id and binding.
		return "panelGroup";  //$NON-NLS-1$
	}
}

package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Defines a wizard to create a selectOneMenu or selectManyMenu controls.
 */
public final class CreateMenuWizard extends AddJsfInputControlWizard {
	private CreateMenuWizardPage menuWizardPage;

	/**
	 * Construct an instance of this wizard. This constructor finds the project
	 * associated with the top editor.
	 */
	public CreateMenuWizard() {
		this(JSFWizardUtil.getTopEditorProject());
	}

	/**
	 * Construct an instance of this wizard with the given web project for this
	 * wizard to use.
	 * 
	 * @param project
	 *            the web project to use by the wizard
	 */
	public CreateMenuWizard(IWebProject project) {
		super(Messages.CreateMenuWizard_title, project); 
	}

	@Override
	protected ComponentPropertiesWizardPage createControlPage() {
		// The page is kept in a field so getTagName can later read its multi-select checkbox.
		menuWizardPage = new CreateMenuWizardPage();
		return menuWizardPage;
	}

	@Override
	protected String getTagName() {
		// The checkbox picks the tag rather than adding an attribute: checked gives
		// selectManyMenu, unchecked gives selectOneMenu.
		return isMultiSelect() ? "selectManyMenu" : "selectOneMenu"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Determines if the menu is a single select or a multi-select box.
	 * 
	 * @return true if it is a multi-select menu, false if not.
	 */
	public boolean isMultiSelect() {
		// menuWizardPage is set only in createControlPage, so calling this before the control page
		// exists throws NullPointerException.
		return menuWizardPage.isMultiSelect();
	}
}

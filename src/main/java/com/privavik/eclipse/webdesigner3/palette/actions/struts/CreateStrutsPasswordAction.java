/*
 * Palette action for a Struts password field, built on CreateStrutsTextfieldWizard with true as
 * the second argument rather than on a wizard of its own. Its text and icons come from the
 * password keys, and the edit system is kept for createWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsTextfieldWizard;

public class CreateStrutsPasswordAction extends AbstractWizardAction {

	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutspasswordaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsPasswordAction_title;

	/**
	 * Serves as both tooltip and description.
	 */
	public static final String DESCRIPTION = Messages.CreateStrutsPasswordAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsPasswordAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.password")); //$NON-NLS-1$
		// The disabled icon key is the password key with .disabled added.
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.password.disabled")); //$NON-NLS-1$
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// Shares the text field wizard class. The true flag is the only argument besides the edit
		// system.
		return new CreateStrutsTextfieldWizard(getDesignEditSystem(), true);
	}

	/**
	 * Returns the designEditSystem property value.
	 * 
	 * @return DesignEditSystem
	 */
	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

}

/*
 * Palette action for adding a Struts checkbox through a wizard. Its constructor labels the action
 * from Messages, picks the checkbox icons and keeps the edit system for createWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsCheckboxWizard;

public class CreateStrutsCheckboxAction extends AbstractWizardAction {

	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutscheckboxaction"; //$NON-NLS-1$

	/**
	 * TEXT becomes the visible label. DESCRIPTION, below, feeds both setToolTipText and
	 * setDescription.
	 */
	public static final String TEXT = Messages.CreateStrutsCheckboxAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsCheckboxAction_description;

	/**
	 * A second reference to the system that is also passed to super. The getter and createWizard
	 * read this one.
	 */
	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsCheckboxAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.checkbox")); //$NON-NLS-1$
		// Shown when the action is disabled. The key is the base key with .disabled appended.
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.checkbox.disabled")); //$NON-NLS-1$
		this.designEditSystem = designEditSystem;
	}

	/**
	 * Returns the designEditSystem property value.
	 * 
	 * @return DesignEditSystem
	 */
	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	/**
	 * Returns a new wizard on each call, so no wizard state carries over between uses.
	 */
	protected IWebdesignerWizard createWizard() {
		return new CreateStrutsCheckboxWizard(getDesignEditSystem());
	}

}

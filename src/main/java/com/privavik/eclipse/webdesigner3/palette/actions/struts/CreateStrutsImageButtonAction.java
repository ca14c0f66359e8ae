/*
 * Palette action that opens the wizard for inserting a Struts image button. The constructor sets
 * the action's id, text and icons and stores the edit system. createWizard, declared here before
 * the getter, passes that system to a fresh CreateStrutsImageButtonWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsImageButtonWizard;

public class CreateStrutsImageButtonAction extends AbstractWizardAction {

	/**
	 * Given to setId. The NON-NLS marker keeps the literal out of translation.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsimagebuttonaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsImageButtonAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsImageButtonAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsImageButtonAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		// The icon keys reuse the image prefix with a button part added, and the disabled key adds
		// .disabled.
		setImageDescriptor(WebDesignerImages.getDescriptor("button.image.button")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.image.button.disabled")); //$NON-NLS-1$
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// Reads the system through getDesignEditSystem, so it passes on whatever the constructor
		// stored.
		return new CreateStrutsImageButtonWizard(getDesignEditSystem());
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

/*
 * Palette action that opens the wizard for inserting a Struts anchor. The constructor sets the id,
 * label, tooltip, description and both icons, and keeps the edit system so that createWizard can
 * hand it to a new CreateStrutsAnchorWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsAnchorWizard;

public class CreateStrutsAnchorAction extends AbstractWizardAction {

	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsanchoraction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsAnchorAction_title;

	/**
	 * Serves as both tooltip and description. Because it is static final, it is read from Messages
	 * once, when the class loads.
	 */
	public static final String DESCRIPTION = Messages.CreateStrutsAnchorAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsAnchorAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		// The disabled icon key is the enabled key with the .disabled suffix added.
		setImageDescriptor(WebDesignerImages.getDescriptor("button.anchor")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.anchor.disabled")); //$NON-NLS-1$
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
	 * Makes a fresh wizard on every call, bound to the stored edit system.
	 */
	protected IWebdesignerWizard createWizard() {
		return new CreateStrutsAnchorWizard(getDesignEditSystem());
	}

}

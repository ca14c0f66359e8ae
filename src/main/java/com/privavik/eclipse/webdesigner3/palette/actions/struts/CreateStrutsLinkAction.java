/*
 * Palette action that opens the wizard for inserting a Struts link. It sets the id, label,
 * tooltip, description and link icons, and stores the edit system so that createWizard can pass it
 * to a new CreateStrutsLinkWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsLinkWizard;

public class CreateStrutsLinkAction extends AbstractWizardAction {

	/**
	 * Value handed to setId below. The NON-NLS marker keeps it from being externalized.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutslinkaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsLinkAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsLinkAction_description;

	/**
	 * Copy of the constructor argument, read by the getter.
	 */
	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsLinkAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.link")); //$NON-NLS-1$
		// Paired with the enabled icon above. Its key only adds .disabled.
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.link.disabled")); //$NON-NLS-1$
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// Creates a new wizard each time and never reuses an earlier one.
		return new CreateStrutsLinkWizard(getDesignEditSystem());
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

/*
 * Palette action that opens the wizard for inserting a Struts image. The constructor sets text
 * from Messages and icons from the image keys, and keeps the edit system for each
 * CreateStrutsImageWizard that createWizard builds.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsImageWizard;

public class CreateStrutsImgAction extends AbstractWizardAction {

	/**
	 * Passed to setId in the constructor.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsimaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsImgAction_title;

	/**
	 * Used for both tooltip and description, and read from Messages once at class load.
	 */
	public static final String DESCRIPTION = Messages.CreateStrutsImgAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsImgAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.image")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.image.disabled")); //$NON-NLS-1$
		// Set after the setters, so the getter returns null only if called earlier in
		// construction.
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// Each call yields a new wizard bound to the stored edit system.
		return new CreateStrutsImageWizard(getDesignEditSystem());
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

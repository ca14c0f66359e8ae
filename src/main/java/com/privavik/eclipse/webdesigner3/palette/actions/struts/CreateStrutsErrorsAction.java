/*
 * Palette action that launches the wizard for inserting a Struts errors element, set up from
 * Messages text and the errors icons. The edit system given to the constructor is stored and
 * passed to each CreateStrutsErrorsWizard it creates.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsErrorsWizard;

public class CreateStrutsErrorsAction extends AbstractWizardAction {

	/**
	 * Fixed id given to setId in the constructor.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutserrorsaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsErrorsAction_title;

	/**
	 * Localized text, read once at class load and used for both tooltip and description.
	 */
	public static final String DESCRIPTION = Messages.CreateStrutsErrorsAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsErrorsAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.errors")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.errors.disabled")); //$NON-NLS-1$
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
	 * Creates the wizard on demand from getDesignEditSystem and never caches it.
	 */
	protected IWebdesignerWizard createWizard() {
		return new CreateStrutsErrorsWizard(getDesignEditSystem());
	}

}

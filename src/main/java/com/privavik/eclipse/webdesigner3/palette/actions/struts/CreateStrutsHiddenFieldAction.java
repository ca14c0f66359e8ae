/*
 * Palette action that opens the wizard for inserting a Struts hidden field. Its constructor sets
 * the action's text and icons and saves the edit system, which createWizard hands to each new
 * CreateStrutsHiddenFieldWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsHiddenFieldWizard;

public class CreateStrutsHiddenFieldAction extends AbstractWizardAction {

	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutshiddenfieldaction"; //$NON-NLS-1$

	/**
	 * Label text from Messages. It stays fixed for the life of the class because the field is
	 * static final.
	 */
	public static final String TEXT = Messages.CreateStrutsHiddenFieldAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsHiddenFieldAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsHiddenFieldAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		// The tooltip and the description both show the same DESCRIPTION text.
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.hidden")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.hidden.disabled")); //$NON-NLS-1$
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
	 * Builds a new wizard on each invocation instead of keeping one.
	 */
	protected IWebdesignerWizard createWizard() {
		return new CreateStrutsHiddenFieldWizard(getDesignEditSystem());
	}

}

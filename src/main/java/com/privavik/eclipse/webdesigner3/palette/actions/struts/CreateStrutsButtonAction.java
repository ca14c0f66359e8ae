/*
 * Palette action that opens the wizard for inserting a Struts button. It follows the anchor
 * action's layout and differs only in its id, message keys, icon keys and wizard class.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsButtonWizard;

public class CreateStrutsButtonAction extends AbstractWizardAction {

	/**
	 * Handed to setId in the constructor. The NON-NLS comment tells Eclipse string externalization
	 * to skip this literal.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsbuttonaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsButtonAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsButtonAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsButtonAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.button")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.button.disabled")); //$NON-NLS-1$
		// Assigned only after the setters run, so the field is still null if anything reads it
		// earlier in construction.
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
	 * Each call builds a new CreateStrutsButtonWizard from the edit system kept by the
	 * constructor.
	 */
	protected IWebdesignerWizard createWizard() {
		return new CreateStrutsButtonWizard(getDesignEditSystem());
	}

}

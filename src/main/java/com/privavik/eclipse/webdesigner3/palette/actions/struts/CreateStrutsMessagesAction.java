/*
 * Palette action that opens the wizard for inserting a Struts messages element. The constructor
 * takes text from Messages and icons from WebDesignerImages, and stores the edit system for each
 * CreateStrutsMessagesWizard that createWizard creates.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsMessagesWizard;

public class CreateStrutsMessagesAction extends AbstractWizardAction {

	/**
	 * Fixed id passed to setId. The NON-NLS marker keeps it out of translation.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsmessagesaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsMessagesAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsMessagesAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsMessagesAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.messages")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.messages.disabled")); //$NON-NLS-1$
		// Stored last, after the setters. createWizard reads it back through the getter.
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// Builds a fresh wizard on each call rather than holding one.
		return new CreateStrutsMessagesWizard(getDesignEditSystem());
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

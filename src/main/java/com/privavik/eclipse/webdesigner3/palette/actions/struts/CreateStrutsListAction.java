/*
 * Palette action that opens CreateStrutsListWizard with true as its second argument. The menu
 * action uses the same wizard class with false, so this flag is the only difference in how the two
 * build their wizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsListWizard;

public class CreateStrutsListAction extends AbstractWizardAction {

	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutslistaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsListAction_title;

	/**
	 * Used for both tooltip and description in the constructor.
	 */
	public static final String DESCRIPTION = Messages.CreateStrutsListAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsListAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		// The list icon and its .disabled variant, taken from WebDesignerImages.
		setImageDescriptor(WebDesignerImages.getDescriptor("button.list")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.list.disabled")); //$NON-NLS-1$
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// The true flag is what separates this action from the menu action. Changing it makes this
		// action build its wizard exactly as the menu action does.
		return new CreateStrutsListWizard(getDesignEditSystem(), true);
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

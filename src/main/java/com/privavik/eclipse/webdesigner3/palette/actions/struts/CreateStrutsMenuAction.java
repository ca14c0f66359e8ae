/*
 * Palette action that opens CreateStrutsListWizard with false as its second argument and is shown
 * with the combo icons. Apart from that flag, its icons and its text, it matches the list action.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsListWizard;

public class CreateStrutsMenuAction extends AbstractWizardAction {

	/**
	 * Given to setId. It is distinct from the list action's id, even though both actions use the
	 * same wizard class.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsmenuaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsMenuAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsMenuAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsMenuAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		// Uses the combo icon pair, with the disabled key ending in .disabled.
		setImageDescriptor(WebDesignerImages.getDescriptor("button.combo")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.combo.disabled")); //$NON-NLS-1$
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard() {
		// Passing false instead of true is the only thing that makes this wizard differ from the
		// one the list action builds.
		return new CreateStrutsListWizard(getDesignEditSystem(), false);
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

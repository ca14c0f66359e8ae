/*
 * Palette action that opens the wizard for a Struts form. The constructor sets the id, label,
 * tooltip, description and icons, then keeps the edit system that createWizard passes to
 * CreateStrutsFormWizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsFormWizard;

public class CreateStrutsFormAction extends AbstractWizardAction {

	/**
	 * Used by setId below. The NON-NLS marker excludes the literal from translation.
	 */
	public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsformaction"; //$NON-NLS-1$

	public static final String TEXT = Messages.CreateStrutsFormAction_title;

	public static final String DESCRIPTION = Messages.CreateStrutsFormAction_description;

	private DesignEditSystem designEditSystem;

	/**
	 * Constructs a new tool action
	 * 
	 * @param designEditSystem
	 */
	public CreateStrutsFormAction(DesignEditSystem designEditSystem) {
		super(designEditSystem);
		setId(ID);
		setText(TEXT);
		setToolTipText(DESCRIPTION);
		setDescription(DESCRIPTION);
		// Enabled and disabled images come from WebDesignerImages under the form keys, and the
		// second key ends in .disabled.
		setImageDescriptor(WebDesignerImages.getDescriptor("button.form")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.form.disabled")); //$NON-NLS-1$
		// Kept only after all the setters have run; until then the getter would return null.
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

	protected IWebdesignerWizard createWizard() {
		// Builds a new wizard on each call, using the same edit system every time.
		return new CreateStrutsFormWizard(getDesignEditSystem());
	}

}

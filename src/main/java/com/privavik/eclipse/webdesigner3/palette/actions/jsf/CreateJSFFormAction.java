package com.privavik.eclipse.webdesigner3.palette.actions.jsf;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.jsf.CreateFormWizard;

/**
 * Palette action for h:form. The form wizard is no AddJsfControlWizard, so it gets its own action
 * instead of a RunJSFWizardAction; the designer is handed over the same way.
 */
public final class CreateJSFFormAction extends AbstractWizardAction
{
	public static final String ID = "jsf.new.form"; //$NON-NLS-1$

	private final WebDesigner3 designer;

	public CreateJSFFormAction(WebDesigner3 designer)
	{
		// Text and image go through the constructor; description, tooltip and disabled image are
		// set afterwards.
		super(designer.getDesignEditSystem(), Messages.CreateJSFFormAction_title, WebDesignerImages.getDescriptor("button.form")); //$NON-NLS-1$
		this.designer = designer;
		setId(ID);
		setDescription(Messages.CreateJSFFormAction_description);
		setToolTipText(Messages.CreateJSFFormAction_description);
		setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.form.disabled")); //$NON-NLS-1$
	}

	protected IWebdesignerWizard createWizard()
	{
		// A new wizard for each run.
		CreateFormWizard wizard = new CreateFormWizard();
		// The wizard gets the designer itself, not the DesignEditSystem that super was given.
		wizard.setDesignEditSystem(designer);
		return wizard;
	}
}

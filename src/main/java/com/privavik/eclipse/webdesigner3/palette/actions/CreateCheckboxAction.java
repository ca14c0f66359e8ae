/*
 * Palette action that inserts a checkbox through the shared flow in AbstractWizardAction. The
 * inherited run opens the checkbox wizard built here and inserts its HTML when there is any. The
 * constructor sets only display properties and stores the design system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateCheckboxWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateCheckboxAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createcheckboxaction";
	public static final String TEXT = Messages.CreateCheckboxAction_title;
	public static final String DESCRIPTION = Messages.CreateCheckboxAction_description;

	private DesignEditSystem designEditSystem;

	public CreateCheckboxAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.checkbox" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.checkbox.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// invokeWizard calls this each time the action runs, so every invocation gets a new wizard
		// bound to the same design system.
		return new CreateCheckboxWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}

}

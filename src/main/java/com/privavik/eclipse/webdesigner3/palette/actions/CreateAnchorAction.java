/*
 * Palette action that opens the anchor wizard. Once the dialog closes, it asks the wizard to
 * create the anchor itself, instead of inserting the wizard's HTML as the inherited run does. It
 * keeps its own reference to the design system because the base class field is private.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateAnchorWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateAnchorAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createanchoraction";
	public static final String TEXT = Messages.CreateAnchorAction_title;
	public static final String DESCRIPTION = Messages.CreateAnchorAction_description;
	private final DesignEditSystem designEditSystem;

	public CreateAnchorAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.anchor" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.anchor.disabled" ) );

		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// invokeWizard calls this on every run, so each click gets a fresh anchor wizard.
		return new CreateAnchorWizard( getDesignEditSystem() );
	}

	public void run()
	{
		// The cast depends on createWizard returning a CreateAnchorWizard; invokeWizard returns
		// the exact instance that createWizard built.
		CreateAnchorWizard createAnchorWizard = (CreateAnchorWizard) invokeWizard();
		createAnchorWizard.createAnchor();
	}

	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}
}

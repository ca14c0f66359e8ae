/*
 * Palette action for inserting a button. The constructor sets the id, label, tooltip, description
 * and the enabled and disabled icons. createWizard supplies a button wizard, and the inherited run
 * shows it and inserts its HTML into the design view.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateButtonWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateButtonAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createbuttonaction";
	public static final String TEXT = Messages.CreateButtonAction_title;
	public static final String DESCRIPTION = Messages.CreateButtonAction_description;

	/**
	 * Second reference to the design system, needed because the base class keeps its copy private;
	 * createWizard reads it through the getter below.
	 */
	private DesignEditSystem designEditSystem;

	public CreateButtonAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.button" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.button.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		return new CreateButtonWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}

}

/*
 * Palette action that adds a list selection element. It gives AbstractWizardAction a list
 * selection wizard, which the inherited run opens before inserting the wizard's HTML into the
 * design view. The constructor sets only the id, texts and icons, and stores the design system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateListSelectionWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateListSelectionAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createlistselectionaction";
	public static final String TEXT = Messages.CreateListSelectionAction_title;
	public static final String DESCRIPTION = Messages.CreateListSelectionAction_description;

	private DesignEditSystem designEditSystem;

	public CreateListSelectionAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.list" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.list.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// A new wizard is built on every run and bound to the design system held by this class.
		return new CreateListSelectionWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		// Exposes the design system given at construction, which the base class keeps private.
		return designEditSystem;
	}

}

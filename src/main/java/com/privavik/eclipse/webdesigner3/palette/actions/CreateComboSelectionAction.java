/*
 * Palette action that adds a combo selection element. It supplies a combo selection wizard to
 * AbstractWizardAction, whose run opens that wizard and inserts the resulting HTML at the design
 * view. The class adds only its id, texts and icons to the shared flow.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateComboSelectionWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateComboSelectionAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createcomboselectionaction";
	public static final String TEXT = Messages.CreateComboSelectionAction_title;
	public static final String DESCRIPTION = Messages.CreateComboSelectionAction_description;

	private DesignEditSystem designEditSystem;

	public CreateComboSelectionAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.combo" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.combo.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	/**
	 * Returns a new wizard on each call; no wizard state carries over from one run of the action
	 * to the next.
	 */
	protected IWebdesignerWizard createWizard()
	{
		return new CreateComboSelectionWizard( getDesignEditSystem() );
	}

	/**
	 * Exposes the design system given at construction, which the base class keeps private.
	 */
	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}

}

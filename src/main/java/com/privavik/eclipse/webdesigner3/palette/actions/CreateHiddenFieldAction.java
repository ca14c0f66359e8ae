/*
 * Palette action for a hidden field. It plugs a hidden field wizard into AbstractWizardAction,
 * which opens the wizard in a dialog and inserts its HTML into the design view when the result is
 * not empty. Apart from that, the constructor only sets the display properties.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateHiddenFieldWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateHiddenFieldAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createhiddenfieldaction";
	public static final String TEXT = Messages.CreateHiddenFieldAction_title;
	public static final String DESCRIPTION = Messages.CreateHiddenFieldAction_description;

	private DesignEditSystem designEditSystem;

	public CreateHiddenFieldAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );

		setImageDescriptor( WebDesignerImages.getDescriptor( "button.hidden" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.hidden.disabled" ) );

		// Stored after the display setup because the base class copy is private; the getter below
		// exposes it.
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// Built anew for every run, so each hidden field is configured in a fresh wizard.
		return new CreateHiddenFieldWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}

}

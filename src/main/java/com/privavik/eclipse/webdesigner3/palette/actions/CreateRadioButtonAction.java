/*
 * Palette action for a radio button. It supplies a radio button wizard to AbstractWizardAction,
 * whose run opens it on the active shell and inserts the resulting HTML into the design view. The
 * constructor only configures the display properties and stores the design system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateRadioButtonWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateRadioButtonAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createradiobuttonaction";
	public static final String TEXT = Messages.CreateRadioButtonAction_title;
	public static final String DESCRIPTION = Messages.CreateRadioButtonAction_description;

	private DesignEditSystem designEditSystem;

	public CreateRadioButtonAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.radio" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.radio.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// invokeWizard calls this anew each time, so every run starts from a fresh wizard.
		return new CreateRadioButtonWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		// Exposes the design system given at construction, which the base class keeps private.
		return designEditSystem;
	}

}

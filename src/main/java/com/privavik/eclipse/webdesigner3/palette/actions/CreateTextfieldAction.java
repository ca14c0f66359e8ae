package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateTextfieldWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

/**
 * Palette action for text fields; CreatePasswordAction opens the same wizard in password mode.
 */
public class CreateTextfieldAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createtextfieldaction"; //$NON-NLS-1$
	public static final String TEXT = Messages.CreateTextfieldAction_title;
	public static final String DESCRIPTION = Messages.CreateTextfieldAction_description;
	private DesignEditSystem designEditSystem;

	public CreateTextfieldAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.textfield" ) ); //$NON-NLS-1$
		// Shown instead of the button.textfield image while the action is disabled.
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.textfield.disabled" ) ); //$NON-NLS-1$

		// Kept here for createWizard, which reads it through getDesignEditSystem; it is only
		// assigned in this constructor.
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// The false flag selects the plain text form of the text field wizard.
		return new CreateTextfieldWizard( getDesignEditSystem(), false );
	}

	/**
	 * Returns the system this action was built with, the same one each new wizard receives.
	 */
	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}
}

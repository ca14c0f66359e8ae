/*
 * Palette action for a password input. It has no wizard of its own and reuses the text-field
 * wizard instead. AbstractWizardAction shows that wizard and inserts the HTML it returns. The
 * constructor sets only the id, texts and icons, and stores the design system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateTextfieldWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreatePasswordAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createpasswordaction";
	public static final String TEXT = Messages.CreatePasswordAction_title;
	public static final String DESCRIPTION = Messages.CreatePasswordAction_description;
	private DesignEditSystem designEditSystem;

	public CreatePasswordAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.password" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.password.disabled" ) );

		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// Reuses CreateTextfieldWizard rather than a separate wizard class, passing true as its
		// second argument along with the design system.
		return new CreateTextfieldWizard( getDesignEditSystem(), true );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		// Exposes the design system given at construction, which the base class keeps private.
		return designEditSystem;
	}
}

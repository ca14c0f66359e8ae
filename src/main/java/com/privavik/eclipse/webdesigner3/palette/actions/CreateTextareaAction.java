/*
 * Palette action that inserts a textarea. It supplies a textarea wizard to AbstractWizardAction,
 * which opens it in a dialog and inserts the HTML it produces into the design view. The
 * constructor sets only the id, texts and icons.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateTextareaWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateTextareaAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createtextareaaction";
	public static final String TEXT = Messages.CreateTextareaAction_title;
	public static final String DESCRIPTION = Messages.CreateTextareaAction_description;

	private DesignEditSystem designEditSystem;

	public CreateTextareaAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.textarea" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.textarea.disabled" ) );

		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// Reads the field directly, since this class has no getter for the design system.
		return new CreateTextareaWizard( designEditSystem );
	}

}

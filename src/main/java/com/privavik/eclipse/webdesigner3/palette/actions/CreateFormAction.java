/*
 * Palette action that creates an HTML form through the shared wizard flow. createWizard hands a
 * form wizard to AbstractWizardAction, whose run shows it and inserts the HTML it yields. The
 * constructor sets the id, texts and icons, then stores the design system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateFormWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateFormAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createformaction";
	public static final String TEXT = Messages.CreateFormAction_title;
	public static final String DESCRIPTION = Messages.CreateFormAction_description;

	private DesignEditSystem designEditSystem;

	public CreateFormAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.form" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.form.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// The form wizard receives the same design system that the base class uses for insertion.
		return new CreateFormWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}

}

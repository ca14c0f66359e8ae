/*
 * Palette action that inserts a table. It provides a table wizard to the shared flow in
 * AbstractWizardAction, which shows the wizard and inserts its HTML when there is some. The
 * constructor sets the id, texts and icons, then keeps the design system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateTableWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

public class CreateTableAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createtableaction";
	public static final String TEXT = Messages.CreateTableAction_title;
	public static final String DESCRIPTION = Messages.CreateTableAction_description;
	private DesignEditSystem designEditSystem;

	public CreateTableAction( DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.table" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.table.disabled" ) );
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// The table wizard gets the same design system that the base class later uses to insert
		// the HTML.
		return new CreateTableWizard( getDesignEditSystem() );
	}

	public DesignEditSystem getDesignEditSystem()
	{
		return designEditSystem;
	}

}

/*
 * Palette action for an image button. Unlike most sibling actions, it also takes an editor part,
 * which it forwards to the image button wizard. AbstractWizardAction then shows that wizard and
 * inserts the HTML it produces.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateImageButtonWizard;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

import org.eclipse.ui.IEditorPart;

public class CreateImageButtonAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createimagebuttonaction";
	public static final String TEXT = Messages.CreateImageButtonAction_title;
	public static final String DESCRIPTION = Messages.CreateImageButtonAction_description;
	/**
	 * Editor part passed in at construction; it is stored only so it can go unchanged to each new
	 * image button wizard.
	 */
	private IEditorPart editorInput;
	private DesignEditSystem designEditSystem;

	public CreateImageButtonAction( IEditorPart editorInput, DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.image.button" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.image.button.disabled" ) );

		this.editorInput = editorInput;
		this.designEditSystem = designEditSystem;
	}

	protected IWebdesignerWizard createWizard()
	{
		// Passes both stored references directly, since this class has no getter for the design
		// system.
		return new CreateImageButtonWizard( editorInput, designEditSystem );
	}

}

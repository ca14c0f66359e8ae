/*
 * Palette action that opens the image insertion wizard. The constructor sets the action's id,
 * labels and enabled and disabled icons, and keeps the editor part and design edit system, which
 * createWizard hands to each new wizard.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.InsertImageWizard;

import org.eclipse.ui.IEditorPart;

/**
 * Palette action for images; like the image button action, its wizard also needs the editor part
 * to browse for the image file.
 */
public class InsertImageAction extends AbstractWizardAction
{
	public static final String ID = "com.privavik.eclipse.webdesigner.insertimageaction"; //$NON-NLS-1$
	public static final String TEXT = Messages.InsertImageAction_title;
	public static final String DESCRIPTION = Messages.InsertImageAction_description;
	/**
	 * Kept only to be passed to the wizard; the action itself never reads the editor's state.
	 */
	private final IEditorPart editor;
	private final DesignEditSystem designEditSystem;

	public InsertImageAction( IEditorPart editor, DesignEditSystem designEditSystem )
	{
		super( designEditSystem );
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.image" ) ); //$NON-NLS-1$
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.image.disabled" ) ); //$NON-NLS-1$

		this.editor = editor;
		this.designEditSystem = designEditSystem;
	}

	/**
	 * Each call builds a new wizard, so no page state carries over from one run of the action to
	 * the next.
	 */
	protected IWebdesignerWizard createWizard()
	{
		return new InsertImageWizard( editor, designEditSystem );
	}
}

package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.design.MozillaEditorCommands;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Palette action that has the design view remove the links in the selection, keeping their text;
 * it opens no wizard.
 */
public class RemoveLinkAction extends Action implements IUpdate
{
	public static final String ID = "com.privavik.eclipse.webdesigner.removelinkaction"; //$NON-NLS-1$
	public static final String TEXT = Messages.RemoveLinkAction_title;
	public static final String DESCRIPTION = Messages.RemoveLinkAction_description;
	private final DesignEditSystem designEditSystem;

	public RemoveLinkAction( DesignEditSystem designEditSystem )
	{
		// The text goes in through the constructor, so setText is not called; as a push button it
		// has no checked state.
		super( TEXT, Action.AS_PUSH_BUTTON );
		setId( ID );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.remove.link" ) ); //$NON-NLS-1$
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.remove.link.disabled" ) ); //$NON-NLS-1$

		this.designEditSystem = designEditSystem;
	}

	/**
	 * Does nothing without a design view; the description labels the edit the command performs.
	 */
	public void run()
	{
		// Null while there is no design view.
		MozillaEditor mozEditor = designEditSystem.getMozillaEditor();
		if ( mozEditor != null )
		{
			mozEditor.setEditActionDescription( getText() );
			mozEditor.doCommand( MozillaEditorCommands.REMOVE_LINKS );
		}
	}

	/**
	 * Follows the design view's own enabled state for the command, and is disabled without one.
	 */
	public void update()
	{
		MozillaEditor mozEditor = designEditSystem.getMozillaEditor();
		// Only as current as the last update call. run checks for a design view again, since it
		// can be invoked on a stale state.
		setEnabled( mozEditor != null && mozEditor.isCommandEnabled( MozillaEditorCommands.REMOVE_LINKS ) );
	}
}

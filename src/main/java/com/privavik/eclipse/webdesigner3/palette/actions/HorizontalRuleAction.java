package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.design.MozillaEditorCommands;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Palette action that has the design view insert a horizontal rule at the selection; it opens no
 * wizard.
 */
public class HorizontalRuleAction extends Action implements IUpdate
{
	public static final String ID = "com.privavik.eclipse.webdesigner.horizontalruleaction"; //$NON-NLS-1$
	public static final String TEXT = Messages.HorizontalRuleAction_title;
	public static final String DESCRIPTION = Messages.HorizontalRuleAction_description;
	private final DesignEditSystem designEditSystem;

	public HorizontalRuleAction( DesignEditSystem designEditSystem )
	{
		// The text is given to the constructor, so setText is not needed; a push button has no
		// checked state.
		super( TEXT, Action.AS_PUSH_BUTTON );
		setId( ID );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.ruler" ) ); //$NON-NLS-1$
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.ruler.disabled" ) ); //$NON-NLS-1$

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
			mozEditor.doCommand( MozillaEditorCommands.INSERT_HR );
		}
	}

	/**
	 * Follows the design view's own enabled state for the command, and is disabled without one.
	 */
	public void update()
	{
		MozillaEditor mozEditor = designEditSystem.getMozillaEditor();
		// The state changes only when update is called. run checks for a design view again, since
		// it can be invoked while the enabled state is stale.
		setEnabled( mozEditor != null && mozEditor.isCommandEnabled( MozillaEditorCommands.INSERT_HR ) );
	}
}

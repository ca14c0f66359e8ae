/*
 * Toolbar action that opens the link wizard, enabled only while the source editor's selection
 * holds something other than spaces, <br> tags and line breaks. It does not extend
 * AbstractWizardAction and does nothing with the wizard after the dialog closes. update, called
 * through IUpdate, recomputes the enabled state from hasText.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateLinkWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class CreateLinkAction extends Action implements IUpdate
{
	public static final String ID = "com.privavik.eclipse.webdesigner.createlinkaction";
	public static final String TEXT = Messages.CreateLinkAction_title;
	public static final String DESCRIPTION = Messages.CreateLinkAction_description;
	private final DesignEditSystem designEditSystem;

	public CreateLinkAction( DesignEditSystem designEditSystem )
	{
		setId( ID );
		setText( TEXT );
		setToolTipText( DESCRIPTION );
		setDescription( DESCRIPTION );
		setImageDescriptor( WebDesignerImages.getDescriptor( "button.link" ) );
		setDisabledImageDescriptor( WebDesignerImages.getDescriptor( "button.link.disabled" ) );

		this.designEditSystem = designEditSystem;
	}

	public void run()
	{
		CreateLinkWizard wizard = new CreateLinkWizard( designEditSystem );
		WizardDialog dialog = new WizardDialog( Display.getDefault().getActiveShell(), wizard );
		// Only the dialog is opened here; any change to the document is left to the link wizard
		// itself.
		dialog.open();
	}

	/**
	 * Returns the action's display label.
	 */
	public String getMSHTMLCommandName()
	{
		return TEXT;
	}

	public void update()
	{
		setEnabled( hasText() );
	}

	/**
	 * Loops to strip leading spaces, "<br>" tags and line delimiters of the text widget, and
	 * reports true at the first other character. With delimiter "\r\n", "  <BR>\r\n" lowercases to
	 * "  <br>\r\n", loses its spaces, then "<br>", then "\r\n", and ends as "" giving false. "
	 * <br>x" stops at "x" and gives true. Tabs are not stripped, so a tab counts as text.
	 */
	private boolean hasText()
	{
		StructuredTextEditor editor = designEditSystem.getWebDesigner().getSourceEditor();
		String delimiter = editor.getTextViewer().getTextWidget().getLineDelimiter();

		ISelectionProvider selectionProvider = editor.getSelectionProvider();
		ISelection selection = selectionProvider.getSelection();
		if ( selection instanceof ITextSelection )
		{
			String text = ( (ITextSelection) selection ).getText();
			if ( text != null )
			{
				// The lowercased copy is used only for matching, so "<BR>" and "<Br>" are skipped
				// like "<br>".
				String htmlText = text.toLowerCase();
				while ( htmlText.length() > 0 )
				{
					while ( htmlText.startsWith( " " ) )
					{
						htmlText = htmlText.substring( 1 );
					}
					if ( htmlText.startsWith( "<br>" ) )
					{
						htmlText = htmlText.substring( 4 );
					}
					else
					{
						if ( htmlText.startsWith( delimiter ) )
						{
							htmlText = htmlText.substring( delimiter.length() );
						}
						else
						{
							return true;
						}
					}
				}

				return false;
			}
		}

		// Selections that are not text selections, and a null text, both leave the action
		// disabled.
		return false;
	}

}

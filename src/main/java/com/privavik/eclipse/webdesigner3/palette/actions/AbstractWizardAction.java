/*
 * Base class for palette actions that open a JFace wizard and use the HTML it produces in the
 * design view. Subclasses supply the wizard through createWizard. invokeWizard builds that wizard,
 * shows it in a dialog on the active shell and returns the same instance, and both run and
 * getWizardOutput go through it. run inserts the resulting HTML into the editor, while
 * getWizardOutput only hands it back to the caller.
 */
package com.privavik.eclipse.webdesigner3.palette.actions;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.dnd.IWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractWizardAction extends Action implements IWizardAction
{
	/**
	 * This field is private and the class has no accessor for it, so subclasses that need the
	 * design system keep their own reference.
	 */
	private final DesignEditSystem designSystem;

	public AbstractWizardAction( DesignEditSystem designSystem )
	{
		this.designSystem = designSystem;
	}

	public AbstractWizardAction( DesignEditSystem designSystem, String text, ImageDescriptor image )
	{
		super( text, image );
		this.designSystem = designSystem;
	}

	public final String getWizardOutput()
	{
		return invokeWizard().getHtml();
	}

	protected abstract IWebdesignerWizard createWizard();

	public void run()
	{
		IWebdesignerWizard wizard = invokeWizard();
		String html = wizard.getHtml();
		// When the wizard leaves null or empty HTML, nothing is inserted and the description is
		// left unchanged.
		if ( !Util.isNullOrEmpty( html ) )
		{
			MozillaEditor designTab = designSystem.getMozillaEditor();
			if ( designTab != null )
			{
				// The description is set before insertHTML, so it is already in place when the
				// insert happens.
				designTab.setEditActionDescription( wizard.getDescription() );
				designTab.getHtmlEditor().insertHTML( html );
			}
		}
	}

	protected final IWebdesignerWizard invokeWizard()
	{
		IWebdesignerWizard wizard = createWizard();
		WizardDialog dialog = new WizardDialog( Display.getDefault().getActiveShell(), wizard );
		// The dialog's return code is not read; the wizard is returned either way, and callers
		// take the result from its state.
		dialog.open();
		return wizard;
	}
}

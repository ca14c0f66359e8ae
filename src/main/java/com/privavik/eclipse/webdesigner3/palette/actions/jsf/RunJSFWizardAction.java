/*
 * A palette action that, on each call to createWizard, reflectively builds a fresh wizard of the
 * class it was given and hands it the designer. The constructor fills in the id, description,
 * tooltip and both images, resolving the image keys through WebDesignerImages.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.jsf;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.jsf.AddJsfControlWizard;

import org.eclipse.ui.texteditor.IUpdate;

public final class RunJSFWizardAction extends AbstractWizardAction
	implements IUpdate
{
	private final Class wizardClass;
	private final WebDesigner3 designer;

    public RunJSFWizardAction(String id, String title, String image, String disabledImage, String description,
			Class wizardClass, WebDesigner3 designer)
	{
		super(designer.getDesignEditSystem(), title, WebDesignerImages.getDescriptor(image));
		this.designer = designer;
		setId(id);
		setDescription(description);
		setToolTipText(description);
        setDisabledImageDescriptor(WebDesignerImages.getDescriptor(disabledImage));
		this.wizardClass = wizardClass;
	}

	protected IWebdesignerWizard createWizard()
	{
		try
		{
			// Needs an accessible no-argument constructor, and the instance must be an
			// AddJsfControlWizard or the cast throws ClassCastException. Checked reflection
			// failures are rethrown as RuntimeException with the cause kept.
			AddJsfControlWizard wizard = (AddJsfControlWizard)wizardClass.newInstance();
			wizard.setDesignEditSystem(designer);
			return wizard;
		}
		catch (InstantiationException ex)
		{
			throw new RuntimeException(ex);
		}
		catch (IllegalAccessException ex)
		{
			throw new RuntimeException(ex);
		}
	}

    /**
     * Empty, so calls through IUpdate leave the enablement, text and images as the constructor set
     * them.
     */
    public void update() {
    // do nothing
    }

}

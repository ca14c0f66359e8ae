/*
 * Palette action that opens the Struts radio-button wizard. The constructor sets the action's id,
 * label, tooltip, description and its enabled and disabled icons, and keeps the DesignEditSystem.
 * createWizard then binds each new CreateStrutsRadioWizard to that same edit system.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsRadioWizard;

public class CreateStrutsRadioAction extends AbstractWizardAction
{
    public static final String ID = "com.privavik.eclipse.webdesigner.createstrutsradiobuttonaction"; //$NON-NLS-1$
    
    public static final String TEXT = Messages.CreateStrutsRadioAction_title;

    public static final String DESCRIPTION = Messages.CreateStrutsRadioAction_description;

    /**
     * The same DesignEditSystem the constructor passes to the base class; createWizard reads it
     * back through getDesignEditSystem.
     */
    private DesignEditSystem designEditSystem;
    
    public CreateStrutsRadioAction(DesignEditSystem designEditSystem)
    {
        super(designEditSystem);
        setId(ID);
        setText(TEXT);
        setToolTipText(DESCRIPTION);
        setDescription(DESCRIPTION);
        setImageDescriptor(WebDesignerImages.getDescriptor("button.radio")); //$NON-NLS-1$
        setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.radio.disabled")); //$NON-NLS-1$
        this.designEditSystem = designEditSystem;
    }

    /**
     * Builds a fresh wizard on every call, so one use of the action carries no wizard state into
     * the next.
     */
    protected IWebdesignerWizard createWizard()
    {
        return new CreateStrutsRadioWizard(getDesignEditSystem());
    }

    public DesignEditSystem getDesignEditSystem()
    {
        return designEditSystem;
    }
}

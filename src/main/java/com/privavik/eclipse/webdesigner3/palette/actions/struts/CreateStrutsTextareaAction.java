/*
 * Palette action that opens the Struts textarea wizard. Its constructor fills in the id, text,
 * tooltip, description and both icons ("button.textarea" and its disabled variant) and stores the
 * DesignEditSystem. createWizard hands that edit system to a new CreateStrutsTextareaWizard on
 * each call.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsTextareaWizard;

public class CreateStrutsTextareaAction extends AbstractWizardAction
{
    public static final String ID = "com.privavik.eclipse.webdesigner.createstrutstextareaaction"; //$NON-NLS-1$
    
    public static final String TEXT = Messages.CreateStrutsTextareaAction_title;

    public static final String DESCRIPTION = Messages.CreateStrutsTextareaAction_description;

    /**
     * Kept alongside the copy given to super so getDesignEditSystem can return it without relying
     * on the base class.
     */
    private DesignEditSystem designEditSystem;
    
    public CreateStrutsTextareaAction(DesignEditSystem designEditSystem)
    {
        super(designEditSystem);
        setId(ID);
        setText(TEXT);
        setToolTipText(DESCRIPTION);
        setDescription(DESCRIPTION);
        setImageDescriptor(WebDesignerImages.getDescriptor("button.textarea")); //$NON-NLS-1$
        setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.textarea.disabled")); //$NON-NLS-1$
        this.designEditSystem = designEditSystem;
    }

    /**
     * Returns a new wizard instance on each call; nothing from an earlier run of the wizard is
     * reused.
     */
    protected IWebdesignerWizard createWizard()
    {
        return new CreateStrutsTextareaWizard(getDesignEditSystem());
    }

    public DesignEditSystem getDesignEditSystem()
    {
        return designEditSystem;
    }
}

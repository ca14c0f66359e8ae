/*
 * Palette action that opens the Struts text-field wizard. The constructor sets the action's
 * identity, text, descriptions and icons and keeps the DesignEditSystem. createWizard builds a
 * CreateStrutsTextfieldWizard from that edit system and a false flag.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsTextfieldWizard;

public class CreateStrutsTextfieldAction extends AbstractWizardAction
{
    public static final String ID = "com.privavik.eclipse.webdesigner.createstrutstextfieldaction"; //$NON-NLS-1$

    public static final String TEXT = Messages.CreateStrutsTextfieldAction_title;

    public static final String DESCRIPTION = Messages.CreateStrutsTextfieldAction_description;

    /**
     * The edit system given to the constructor, also passed to super, and returned by
     * getDesignEditSystem for each wizard built.
     */
    private DesignEditSystem designEditSystem;
    
    public CreateStrutsTextfieldAction(DesignEditSystem designEditSystem)
    {
        super(designEditSystem);
        setId(ID);
        setText(TEXT);
        setToolTipText(DESCRIPTION);
        setDescription(DESCRIPTION);
        setImageDescriptor(WebDesignerImages.getDescriptor("button.textfield")); //$NON-NLS-1$
        setDisabledImageDescriptor(WebDesignerImages.getDescriptor("button.textfield.disabled")); //$NON-NLS-1$
        this.designEditSystem = designEditSystem;
    }

    /**
     * Unlike the radio and textarea actions, this wizard's constructor takes a second argument,
     * here fixed to false; a new wizard is built on every call.
     */
    protected IWebdesignerWizard createWizard()
    {
        return new CreateStrutsTextfieldWizard(getDesignEditSystem(), false);
    }

    public DesignEditSystem getDesignEditSystem()
    {
        return designEditSystem;
    }
}

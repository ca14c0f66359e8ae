package com.privavik.eclipse.webdesigner3.wizard.struts;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Wizard for creating a Struts radio button tag
 */
public class CreateStrutsRadioWizard extends NewCoreWizard implements IWebdesignerWizard {
    /**
     * Name of the wizard's window
     */
    public static final String WINDOW_TITLE = Messages.CreateStrutsRadioWizard_title;
    
    /**
     * The produced HTML as a result of this wizard
     */
    private String result;
    
    /**
     * The design edit system API that allows us to evaluate expressions in JSP
     * and insert new items on define hidden areas
     */
    private DesignEditSystem designEditSystem;
    
    /**
     * Wizard page that collects from the user the information needed to create
     * a radio button
     */
    private CreateStrutsRadioWizardPage wizardPage;

    /**
     * Constructor.
     * 
     * @param designEditSystem
     *            The design edit system of the JSP page that is being edited
     */
    public CreateStrutsRadioWizard( DesignEditSystem designEditSystem ) {
        this.designEditSystem = designEditSystem;
        setWindowTitle( WINDOW_TITLE );
    }

    /**
     * Builds the radio tag from the page input.
     */
    protected void finishPage( IProgressMonitor monitor )
            throws InterruptedException, CoreException {
        // Empty fields are left out; the tag is closed as an empty element once the attributes are
        // written.
        StringBuffer tag = WizardUtil.openStrutsHTMLTag(designEditSystem,"radio");
        
        // The page method is named for a checkbox but supplies the radio tag's name attribute.
        String name = wizardPage.getCheckboxName();
        if ( !Util.isNullOrEmpty( name ) ) {
            WizardUtil.addAttribute( tag, "name", name );
        }
        String idName = wizardPage.getIdName();
        if ( !Util.isNullOrEmpty( idName ) ) {
            WizardUtil.addAttribute( tag, "idName", idName );
        }
        String property = wizardPage.getProperty();
        if ( !Util.isNullOrEmpty( property ) ) {
            WizardUtil.addAttribute( tag, "property", property );
        }   
        String value = wizardPage.getValue();
        if ( !Util.isNullOrEmpty( value ) ) {
            WizardUtil.addAttribute( tag, "value", value );
        }          
        
        tag.append("/>");
        
        this.result = tag.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
        super.addPages();
        
        this.wizardPage = new CreateStrutsRadioWizardPage();
        addPage( this.wizardPage );
    }
    /* (non-Javadoc)
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getDescription()
     */
    public String getDescription()
    {
        return Messages.CreateStrutsRadioWizard_description;
    }

    /* (non-Javadoc)
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getHtml()
     */
    public String getHtml()
    {
        return this.result;
    }
}

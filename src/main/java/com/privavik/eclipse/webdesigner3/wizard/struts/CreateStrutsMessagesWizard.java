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
 * Wizard for creating a Struts resource message tag
 */
public class CreateStrutsMessagesWizard extends NewCoreWizard implements IWebdesignerWizard {
    /**
     * Name of the wizard's window
     */
    public static final String WINDOW_TITLE = Messages.CreateStrutsMessagesWizard_title;
    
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
     * a messages tag
     */
    private CreateStrutsMessagesWizardPage wizardPage;

    /**
     * Constructor.
     * 
     * @param designEditSystem
     *            The design edit system of the JSP page that is being edited
     */
    public CreateStrutsMessagesWizard( DesignEditSystem designEditSystem ) {
        this.designEditSystem = designEditSystem;
        setWindowTitle( WINDOW_TITLE );
    }

    /**
     * Builds the messages tag from the page input.
     */
    protected void finishPage( IProgressMonitor monitor )
            throws InterruptedException, CoreException {
        // openStrutsHTMLTag returns an open start tag that attributes are appended to. The tag is
        // then closed as an empty element with "/>".
        StringBuffer tag = WizardUtil.openStrutsHTMLTag(designEditSystem,"messages");
        
        String id = wizardPage.getId();
        if ( !Util.isNullOrEmpty( id ) ) {
            WizardUtil.addAttribute( tag, "id", id );
        }

        String name = wizardPage.getMessagesName();
        if ( !Util.isNullOrEmpty( name ) ) {
            WizardUtil.addAttribute( tag, "name", name );
        }
        String property = wizardPage.getProperty();
        if ( !Util.isNullOrEmpty( property ) ) {
            WizardUtil.addAttribute( tag, "property", property );
        }
        // The message attribute is always written, as either "true" or "false", even when the
        // checkbox is left unchecked.
        String message = Boolean.toString(wizardPage.isMessage());
        WizardUtil.addAttribute( tag, "message", message );
        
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
        
        this.wizardPage = new CreateStrutsMessagesWizardPage();
        addPage( this.wizardPage );
    }

    /* (non-Javadoc)
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getDescription()
     */
    public String getDescription()
    {
        return Messages.CreateStrutsMessagesWizard_description;
    }

    /* (non-Javadoc)
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getHtml()
     */
    public String getHtml()
    {
        return this.result;
    }
}

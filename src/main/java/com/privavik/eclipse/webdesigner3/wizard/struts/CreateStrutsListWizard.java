package com.privavik.eclipse.webdesigner3.wizard.struts;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;
import com.privavik.eclipse.webdesigner3.wizard.struts.StrutsOptionsDialog.OptionBean;
import com.privavik.eclipse.webdesigner3.wizard.struts.StrutsOptionsDialog.OptionsCollectionBean;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Wizard for creating a Struts select/list box
 */
public class CreateStrutsListWizard extends NewCoreWizard implements IWebdesignerWizard {
    /**
     * Name of the wizard's window
     */
    public static final String WINDOW_TITLE = Messages.CreateStrutsListWizard_0;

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
     * a select/list box
     */
    private CreateStrutsListWizardPage wizardPage;

    /**
     * Whether this is a list box or not
     */
    private boolean list;
    
    /**
     * Constructor.
     * 
     * @param designEditSystem
     *            The design edit system of the JSP page that is being edited
     * @param list
     *            Whether this is a list box or not
     */
    public CreateStrutsListWizard( DesignEditSystem designEditSystem, boolean list ) {
        this.designEditSystem = designEditSystem;
        this.list = list;
        setWindowTitle( WINDOW_TITLE );
    }

    /**
     * Builds the select tag with its options from the page input.
     */
    protected void finishPage( IProgressMonitor monitor )
            throws InterruptedException, CoreException {

        // The prefix is looked up from the page, so the tag uses whatever prefix that page
        // declares for the Struts HTML tag library.
        String tldPrefix = WizardUtil.getStrutsHTMLTLDPrefix(designEditSystem.getWebDesigner());
        String tagName = DOMCoordinatorUtils.createTagName( tldPrefix, "select" ); //$NON-NLS-1$ 
        
        StringBuffer tag = new StringBuffer( "<" );
        // The start tag comes from the design tag helper, while the closing tag is written by hand
        // further down; both must agree on the same tag name.
        tag.append( DOMCoordinatorUtils.createStartDesignTag( tagName,
                tldPrefix, "select" ) );
        String name = wizardPage.getAttributeName();
        // Empty fields are left out completely instead of being written as empty attributes, so
        // the generated tag carries only the values the user actually entered.
        if ( !Util.isNullOrEmpty(name)) {
            WizardUtil.addAttribute( tag, "name", name );
        }
        String property = wizardPage.getProperty();
        if ( !Util.isNullOrEmpty(property)) {
            WizardUtil.addAttribute( tag, "property", property );
        }        
        String initialValue = wizardPage.getInitialValue();
        if ( !Util.isNullOrEmpty(initialValue)) {
            WizardUtil.addAttribute( tag, "value", initialValue );
        }  
        // Only list boxes get multiple="true"; a menu leaves the attribute out, so a single value
        // is selected.
        if(list)
        {
            WizardUtil.addAttribute(tag,"multiple","true");
        }

        tag.append( ">");
        
        // Options are written in list order, which the user controls with the up and down buttons.
        // Anything that is not an OptionBean is treated as an OptionsCollectionBean.
        for ( Iterator it = wizardPage.getOptions().iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if (obj instanceof OptionBean) 
            {
                createOptionHTML( tag, tldPrefix, obj );
            }
            else
            {
                createOptionsCollectionHTML( tag, tldPrefix, obj );
            }
            
        }
        
        // The closing tag uses tagName, the same name the start tag is built from.
        tag.append("</").append(tagName).append(">");
        
        this.result = tag.toString();
    }

    /**
     * Writes a single optionsCollection child element, leaving out any properties that are empty.
     */
    private void createOptionsCollectionHTML( StringBuffer tag,
            String tldPrefix, Object obj )
    {
        String tagName = DOMCoordinatorUtils.createTagName( tldPrefix, "optionsCollection" ); //$NON-NLS-1$
        
        tag.append( '<' ).append( 
                    DOMCoordinatorUtils.createStartDesignTag( tagName, tldPrefix,"optionsCollection" ) );

        String label = ( ( OptionsCollectionBean ) obj ).getLabelProperty();

        if ( !Util.isNullOrEmpty( label ) )    
        {
            WizardUtil.addAttribute( tag, "label", label );
        }
        
        String name = ( ( OptionsCollectionBean ) obj ).getAttributeName();
        if ( !Util.isNullOrEmpty(name)) {
            WizardUtil.addAttribute( tag, "name", name );
        } 
        
        String property = ( ( OptionsCollectionBean ) obj ).getBeanProperty();
        if ( !Util.isNullOrEmpty(property)) {
            WizardUtil.addAttribute( tag, "property", property );
        } 
        
        String value = ( ( OptionsCollectionBean ) obj ).getValueProperty();
        if ( !Util.isNullOrEmpty(value)) {
            WizardUtil.addAttribute( tag, "value", value );
        }
        
        
        tag.append( "></" ).append( tagName ).append( '>' );

    }
    /**
     * Writes a single option child element, using a key attribute for the label and a value
     * attribute when they are set.
     */
    private void createOptionHTML( StringBuffer tag,String tldPrefix, Object obj )
    {
       String tagName = DOMCoordinatorUtils.createTagName( tldPrefix, "option" ); //$NON-NLS-1$
       
        tag.append( '<' ).append( 
                    DOMCoordinatorUtils.createStartDesignTag( tagName, tldPrefix,"option" ) );

        String key = ( ( OptionBean ) obj ).getKey();
        if ( !Util.isNullOrEmpty( key ) )    
        {
            WizardUtil.addAttribute( tag, "key", key );
        }
        
        String value = ( ( OptionBean ) obj ).getValue();
        if ( !Util.isNullOrEmpty(value)) {
            WizardUtil.addAttribute( tag, "value", value );
        } 
      
        tag.append( "></" ).append( tagName ).append( '>' );

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
        super.addPages();

        // The list flag is passed on, so the page titles and the options dialog match the kind of
        // box being created.
        this.wizardPage = new CreateStrutsListWizardPage( list );
        addPage( this.wizardPage );
    }

    /* (non-Javadoc)
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getDescription()
     */
    public String getDescription()
    {
        return Messages.CreateStrutsListWizard_description;
    }

    /* (non-Javadoc)
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getHtml()
     */
    public String getHtml()
    {
        // This stays null until finishPage has run.
        return this.result;
    }
}

/*
 * Wizard that builds the markup for a Struts textarea tag from one input page. addPages creates
 * the page, and finishPage later reads its fields, appends each non-empty one as an attribute to
 * the tag opened by WizardUtil, closes it with "/>" and stores the text for getHtml. Until
 * finishPage has run, getHtml returns null.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateStrutsTextareaWizard extends NewCoreWizard implements IWebdesignerWizard {
    public final static String WINDOW_TITLE = Messages.CreateStrutsTextareaWizard_title;
    
    private DesignEditSystem designEditSystem;
    private CreateStrutsTextareaWizardPage wizardPage;
    private String result;

    public CreateStrutsTextareaWizard(DesignEditSystem designEditSystem) {
        this.designEditSystem = designEditSystem;
        setWindowTitle( WINDOW_TITLE );
    }
    
    /**
     * Attributes are written in a fixed order (name, property, rows, cols, value), and any null or
     * empty field is left out; for example rows "5" with every other field blank gives the opened
     * tag with only a rows attribute.
     */
    protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
        StringBuffer sb = WizardUtil.openStrutsHTMLTag(designEditSystem, "textarea" );

        String attributeName = wizardPage.getAttributeName();
        if (!Util.isNullOrEmpty(attributeName))
            WizardUtil.addAttribute(sb, "name", attributeName);

        String property = wizardPage.getProperty();
        if (!Util.isNullOrEmpty(property))
            WizardUtil.addAttribute(sb, "property", property);

        String rows = wizardPage.getRows();
        if (!Util.isNullOrEmpty(rows))
            WizardUtil.addAttribute(sb, "rows", rows);

        String cols = wizardPage.getCols();
        if (!Util.isNullOrEmpty(cols))
            WizardUtil.addAttribute(sb, "cols", cols);

        String initialValue = wizardPage.getInitialValue();
        if (!Util.isNullOrEmpty(initialValue))
            WizardUtil.addAttribute(sb, "value", initialValue);

        sb.append("/>");
        
        result = sb.toString();
    }
    
    /**
     * The page is created here and not in the constructor, so finishPage depends on addPages
     * having run first.
     */
    public void addPages(){
        super.addPages();
        
        this.wizardPage = new CreateStrutsTextareaWizardPage();
        addPage(this.wizardPage);
    }

    public String getDescription() {
        return Messages.CreateStrutsTextareaWizard_description;
    }

    public String getHtml() {
        return result;
    }
}

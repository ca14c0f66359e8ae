/*
 * Wizard that builds a Struts text or password input tag from one page. The password flag given to
 * the constructor picks the tag name, is handed on to the page in addPages, and decides whether a
 * redisplay attribute is added. finishPage appends each non-empty page value as an attribute,
 * closes the tag with "/>" and stores it for getHtml, which returns null before that.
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

public class CreateStrutsTextfieldWizard extends NewCoreWizard implements IWebdesignerWizard {
    public final static String WINDOW_TITLE = Messages.CreateStrutsTextfieldWizard_title;
    
    private DesignEditSystem designEditSystem;
    private CreateStrutsTextfieldWizardPage wizardPage;
    private String result;
    /**
     * Fixed at construction; selects between the password and text forms for both the tag and its
     * page.
     */
    private boolean password;

    public CreateStrutsTextfieldWizard(DesignEditSystem designEditSystem, boolean password) {
        this.designEditSystem = designEditSystem;
        this.password = password;
        setWindowTitle( WINDOW_TITLE );
    }
    
    /**
     * Attributes go in the order maxlength, name, property, size, value, then redisplay; null or
     * empty fields are skipped, so a max chars of 20 with everything else blank adds only the
     * maxlength attribute.
     */
    protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
        StringBuffer sb = WizardUtil.openStrutsHTMLTag(designEditSystem, password ? "password" : "text" );

        String maxChars = wizardPage.getMaxChars();
        if (!Util.isNullOrEmpty(maxChars))
            WizardUtil.addAttribute(sb, "maxlength", maxChars);

        String attributeName = wizardPage.getAttributeName();
        if (!Util.isNullOrEmpty(attributeName))
            WizardUtil.addAttribute(sb, "name", attributeName);

        String property = wizardPage.getProperty();
        if (!Util.isNullOrEmpty(property))
            WizardUtil.addAttribute(sb, "property", property);

        String charWidth = wizardPage.getCharWidth();
        if (!Util.isNullOrEmpty(charWidth))
            WizardUtil.addAttribute(sb, "size", charWidth);

        String initialValue = wizardPage.getInitialValue();
        if (!Util.isNullOrEmpty(initialValue))
            WizardUtil.addAttribute(sb, "value", initialValue);

        // In password mode redisplay is always written, as "true" or "false" from the checkbox; in
        // text mode the page has no such checkbox and it is never read.
        if (password)
            WizardUtil.addAttribute(sb, "redisplay", Boolean.toString(wizardPage.getRedisplay()));

        sb.append("/>");
        
        result = sb.toString();
    }
    
    public void addPages(){
        super.addPages();
        
        // The page must be built with the same flag so that it creates the redisplay checkbox that
        // finishPage reads in password mode.
        this.wizardPage = new CreateStrutsTextfieldWizardPage(password);
        addPage(this.wizardPage);
    }

    public String getDescription() {
        return Messages.CreateStrutsTextfieldWizard_description;
    }

    public String getHtml() {
        return result;
    }
}

/*
 * Builds the HTML snippet that inserts a JSF form tag into the designer. addPages stores one
 * parameters page. finishPage wraps that page's attribute values and nested elements in a div
 * whose wd3_tagname attribute names the prefixed tag, then saves the text for getHtml. The
 * tag-library prefix is looked up through the designer passed to setDesignEditSystem, and that
 * field stays null until the call is made.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public final class CreateFormWizard extends NewCoreWizard implements IWebdesignerWizard {

    /**
     * Set only through setDesignEditSystem. It is read here for the HTML prefix and by
     * CreateFormWizardPage through getDesigner for the core prefix.
     */
    private WebDesigner3 designer;
    
    private ParametersWizardPage parametersWizardPage;

    private final IWebProject project;

    private String text;

    public CreateFormWizard() {
        // The default constructor takes the project from the editor on top, as JSFWizardUtil
        // reports it.
        this(JSFWizardUtil.getTopEditorProject());
    }

    public CreateFormWizard(final IWebProject project) {
        this.project = project;
        setWindowTitle(Messages.jsf_CreateFormWizard_title);
    }

    protected String getTagName() {
        return "form";
    }

    public final void addPages() {
    	// The page is kept in a field because finishPage reads its attributes and nested elements
    	// later. A subclass can supply another page by overriding createAdvancedPage.
    	parametersWizardPage = createAdvancedPage();
    	addPage(parametersWizardPage);
    }

    protected ParametersWizardPage createAdvancedPage() {
        return new CreateFormWizardPage();
    }

    protected final void finishPage(final IProgressMonitor monitor)
            throws InterruptedException, CoreException {
        // With a prefix of "h", the opening part reads <div wd3_tagname="h:form" followed by the
        // attributes and then ">".
        final StringBuffer buffer = new StringBuffer("<div wd3_tagname=\"");
        buffer.append(getTagLibPrefix()).append(':');
        buffer.append(getTagName()).append("\" ");
        parametersWizardPage.appendAttributeValues(buffer);
        buffer.append(">\n");
        
        // Each nested element is cast to String and written on its own line, in list order. An
        // empty list adds nothing.
        for (Iterator i=parametersWizardPage.getNestedElements().iterator(); i.hasNext();) {
        	buffer.append((String)i.next()).append('\n');
        }
        
        // Five br elements are handed to WizardUtil.addElementContent before the div is closed.
        WizardUtil.addElementContent(buffer, "<br/>" + "<br/>" + "<br/>" + "<br/>" + "<br/>");
        buffer.append("</div>");
        // getHtml returns null until this line has run.
        this.text = buffer.toString();
    }
    
    public WebDesigner3 getDesigner() {
    	return this.designer;
    }
    
    public final IWebProject getProject() {
        return this.project;
    }
    
    protected String getTagLibPrefix() {    	
    	// Returns whatever prefix the designer's document gives to the JSF HTML tag library URI.
    	return JSPDocumentTLDInfoUtil.getTLDPrefix(this.designer, "http://java.sun.com/jsf/html");
    }

    public void setDesignEditSystem(final WebDesigner3 designer) {
        this.designer = designer;
    }
    
    public String getDescription() {
    	return Messages.jsf_CreateFormWizard_description;    	
    }
    
    /**
     * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getHtml()
     */
    public String getHtml() {
        return this.text;
    }


}

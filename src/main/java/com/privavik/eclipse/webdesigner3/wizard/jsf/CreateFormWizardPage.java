/*
 * Parameters page for the form wizard. It adds a "rendered" checkbox that starts checked and
 * writes its state as the rendered attribute. The JSF core prefix is resolved through the owning
 * wizard's designer, so the page expects to sit inside a CreateFormWizard.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;

import org.eclipse.swt.widgets.Composite;

public final class CreateFormWizardPage extends ParametersWizardPage {

    private static final String PAGE_DESCRIPTION = Messages.jsf_CreateFormWizardPage_description; 
    private static final String PAGE_NAME = "CreateJSFForm";
    private static final String PAGE_TITLE = Messages.jsf_CreateFormWizardPage_title;

    private SelectionButtonDialogField rendered;

    public CreateFormWizardPage() {
        super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, true);
        
        this.setImageDescriptor(WebDesignerImages.getDescriptor("wizard.form"));   
    }

    protected void childAddBasicControls(final Composite composite) {
        this.rendered = JSFWizardUtil.createCheckBox(composite, Messages.CreateFormWizardPage_label_rendered, getAdapter());
        // The checkbox is selected as soon as it is created, so the form starts out marked as
        // rendered.
        this.rendered.setSelection(true);
    }

    protected void childAppendAttributeValues(final StringBuffer buffer) {
        JSFWizardUtil.appendAttribute(buffer, this.rendered, "rendered");
    }
    
    protected String getTLDPrefix()
    {    	
    	// The cast needs the page's wizard to be a CreateFormWizard; any other wizard throws
    	// ClassCastException here.
    	CreateFormWizard wizard = (CreateFormWizard)getWizard();
    	
    	// Uses the JSF core tag library URI, whereas the wizard itself looks up the HTML library
    	// URI.
    	return JSPDocumentTLDInfoUtil.getTLDPrefix(wizard.getDesigner(), "http://java.sun.com/jsf/core");
    }

}

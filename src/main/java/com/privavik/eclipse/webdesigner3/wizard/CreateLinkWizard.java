/*
 * Wraps the current selection in the design view in a link, using the URL, title and target
 * entered on its page. Unlike the other element wizards, it produces no HTML string and instead
 * calls the Mozilla editor directly in finishPage.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateLinkWizard extends NewCoreWizard {
    public static final String WINDOW_TITLE = Messages.html_CreateLinkWizard_title;

    private DesignEditSystem designEditSubsystem;
    private CreateLinkWizardPage wizardPage;

    public CreateLinkWizard(DesignEditSystem eds) {
    	designEditSubsystem = eds;
    	setWindowTitle(WINDOW_TITLE);
    }
        
    protected void finishPage(IProgressMonitor monitor)
	    throws InterruptedException, CoreException {        
	    String url = wizardPage.getURL();
	    String title = wizardPage.getLinkTitle();
	    String target = wizardPage.getLinkTarget();
	    
	    MozillaEditor mozEditor = designEditSubsystem.getMozillaEditor();
	    // When no Mozilla editor is available, finishing the wizard changes nothing and raises no
	    // error.
	    if (mozEditor != null)
	    {
	        // The arguments go in the order url, target, title, which is not the order in which
	        // the page values were read.
	        mozEditor.insertLinkAroundSelection(url, target, title); 	    
	    }
	}
	
	public void addPages() {
		super.addPages();
		// The page is given the web designer's source editor rather than the design edit system
		// itself.
		wizardPage = new CreateLinkWizardPage(designEditSubsystem.getWebDesigner().getSourceEditor());
		addPage(wizardPage);
    }
}

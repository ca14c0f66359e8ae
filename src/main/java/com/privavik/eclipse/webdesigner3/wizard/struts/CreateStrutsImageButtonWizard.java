/*
 * Wizard that assembles a Struts image-button tag from CreateStrutsImageButtonWizardPage. addPages
 * builds the page from the source editor's input. finishPage turns the page's URL and alternative
 * text into attributes and then closes the tag for getHtml.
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

/**
 * Wizard used to add Struts tags.
 * 
 */
public class CreateStrutsImageButtonWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateStrutsImageButtonWizard_title;
	
	private DesignEditSystem designEditSystem;
	private CreateStrutsImageButtonWizardPage wizardPage;
	/**
	 * Null until finishPage builds the tag.
	 */
	private String result;
	
	/**
	 * Inserts a struts image button into the HTML.
	 * 
	 * @param system	the design edit system to operate on.
	 */
	public CreateStrutsImageButtonWizard(DesignEditSystem system) {
		this.designEditSystem = system;
		setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, "image"); //$NON-NLS-1$
		String url = wizardPage.getURL();
		if(!Util.isNullOrEmpty(url)) {
			// A context-relative URL goes into page and any other into src; an empty URL adds
			// neither.
			if(wizardPage.isContextRelative()) {
				WizardUtil.addAttribute(html, "page", url); //$NON-NLS-1$
			} else {
				WizardUtil.addAttribute(html, "src", url); //$NON-NLS-1$
			}
		}
		
		// Add tag options.
		String altText = wizardPage.getAltText();
		// Alt text is optional and skipped when null or empty.
		if(!Util.isNullOrEmpty(altText)) {
			WizardUtil.addAttribute(html, "alt",altText); //$NON-NLS-1$
		}
		html.append("/>"); //$NON-NLS-1$
		// Only after this does getHtml return something other than null.
		result = html.toString();
	}

	public void addPages() {
		super.addPages();
		// The page receives the source editor's input and casts it to IPathEditorInput, so the
		// editor must provide one.
		wizardPage = new CreateStrutsImageButtonWizardPage(designEditSystem.getWebDesigner().getSourceEditor().getEditorInput());
		addPage(wizardPage);
	}

	public String getDescription() {
		return Messages.CreateStrutsImageButtonWizard_description;
	}

	public String getHtml() {
		return result;
	}
}

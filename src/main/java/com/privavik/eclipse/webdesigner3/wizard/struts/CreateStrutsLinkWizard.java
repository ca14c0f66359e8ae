/*
 * Wizard that assembles a Struts link tag from CreateStrutsLinkWizardPage. addPages builds the
 * page from the source editor's input. finishPage writes the URL under the attribute named by the
 * chosen link type, adds target, name, property and anchor when present, and closes the tag for
 * getHtml.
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
public class CreateStrutsLinkWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateStrutsLinkWizard_title;
	
	private DesignEditSystem designEditSystem;
	private CreateStrutsLinkWizardPage wizardPage;
	private String result;
	
	/**
	 * @param system	the design edit system to operate on.
	 */
	public CreateStrutsLinkWizard(DesignEditSystem system) {
		this.designEditSystem = system;
		setWindowTitle(WINDOW_TITLE);
	}

	/* (non-Javadoc)
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, "link"); //$NON-NLS-1$
		
		// The link type string becomes the attribute name and the URL its value; unlike the
		// options below, it is added without an emptiness check.
		WizardUtil.addAttribute(html,wizardPage.getLinkType(),wizardPage.getURL());
		
		// Add tag options.
		String linkTarget = wizardPage.getLinkTarget();
		// Each optional attribute is written only when its value is neither null nor empty, in the
		// order target, name, property, anchor.
		if(!Util.isNullOrEmpty(linkTarget)) {
			WizardUtil.addAttribute(html, "target",linkTarget); //$NON-NLS-1$
		}
		String linkName = wizardPage.getLinkName();
		if(!Util.isNullOrEmpty(linkName)) {
			WizardUtil.addAttribute(html,"name",linkName); //$NON-NLS-1$
		}
		String property = wizardPage.getProperty();
		if(!Util.isNullOrEmpty(property)) {
			WizardUtil.addAttribute(html, "property",property); //$NON-NLS-1$
		}
		String anchor = wizardPage.getAnchor();
		if(!Util.isNullOrEmpty(anchor)) {
			WizardUtil.addAttribute(html, "anchor",anchor); //$NON-NLS-1$
		}
		// Closes the tag as an empty element; result stays null until here, so getHtml called
		// before finish returns null.
		html.append("/>"); //$NON-NLS-1$
		result = html.toString();
	}

	public void addPages() {
		super.addPages();

		wizardPage = new CreateStrutsLinkWizardPage(designEditSystem.getWebDesigner().getSourceEditor().getEditorInput());
		addPage(wizardPage);
	}

	public String getDescription() {
		return Messages.CreateStrutsLinkWizard_description;
	}

	public String getHtml() {
		return result;
	}
}

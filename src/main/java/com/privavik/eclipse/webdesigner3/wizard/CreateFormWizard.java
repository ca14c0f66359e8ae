/*
 * Builds the HTML for a form element from the name, action and method chosen on its page and
 * returns it through getHtml, which is null until finishPage has run. Each attribute is written
 * only when its value is non-empty, and the form body is fixed filler markup.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateFormWizard extends NewCoreWizard implements IWebdesignerWizard {

	// String Constants 
	public static final String WINDOW_TITLE = Messages.html_CreateFormWizard_title;
	
	// Member Variables
	private CreateFormWizardPage wizardPage;
	private DesignEditSystem designEditSystem;
	private String html = null;

	public CreateFormWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor monitor)
		throws InterruptedException, CoreException {

		StringBuffer elementTag = new StringBuffer(200);

		WizardUtil.beginHTMLElement(elementTag, "form"); //$NON-NLS-1$
		// The page returns null for the name under XML syntax, because it then creates no name
		// field; this check leaves the name attribute out in that case.
		if (!Util.isNullOrEmpty(wizardPage.getFormName())) {
			WizardUtil.addHTMLAttribute(elementTag, "name", wizardPage.getFormName()); //$NON-NLS-1$
		}
		if (!Util.isNullOrEmpty(wizardPage.getFormAction())) {
			WizardUtil.addHTMLAttribute(elementTag, "action", wizardPage.getFormAction()); //$NON-NLS-1$
		}
		// The method comes from a read-only combo whose first entry is selected by default, so
		// this attribute is skipped only if that list entry is itself empty.
		if (!Util.isNullOrEmpty(wizardPage.getFormMethod())) {
			WizardUtil.addHTMLAttribute(elementTag, "method", wizardPage.getFormMethod()); //$NON-NLS-1$
		}

		WizardUtil.closeAttrList(elementTag);
		// The body is six paragraphs, each holding a non-breaking space, written between the
		// opening and closing form tags.
		WizardUtil.addElementContent(elementTag, "<P>&nbsp;</P><P>&nbsp;</P><P>&nbsp;</P><P>&nbsp;</P><P>&nbsp;</P><P>&nbsp;</P>"); //$NON-NLS-1$
		WizardUtil.closeHTMLElement(elementTag, "form"); //$NON-NLS-1$

		html = elementTag.toString();
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		// The page needs the web designer to decide whether to use XML syntax, so designEditSystem
		// must be set before addPages runs.
		wizardPage = new CreateFormWizardPage(designEditSystem.getWebDesigner());
		addPage(wizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.html_CreateFormWizard_description;
	}

	public String getHtml() {
		return html;
	}

}

/*
 * Turns the checkbox page values into markup when the wizard finishes, and keeps it in html for
 * getHtml. addPages creates the page, so it must run before finishPage reads from it. Until
 * finishPage runs, html stays null.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds a single self-closing checkbox input tag from the page values.
 */
public class CreateCheckboxWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.html_CreateCheckboxWizard_title;

	private CreateCheckboxWizardPage checkboxWizardPage;
	private DesignEditSystem designEditSystem;
	private String html;

	public CreateCheckboxWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		this.setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		// 200 is only the starting capacity; the buffer grows as needed.
		StringBuffer htmlBuffer = new StringBuffer(200);

		WizardUtil.beginHTMLElement(htmlBuffer, "input"); //$NON-NLS-1$
		// The type attribute always comes first, right after the tag name.
		WizardUtil.addHTMLAttribute(htmlBuffer, "type", "checkbox"); //$NON-NLS-1$ //$NON-NLS-2$

		// The page allows a blank name, so name and value are written only when non-empty.
		if (!Util.isNullOrEmpty(checkboxWizardPage.getCheckboxName()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "name", checkboxWizardPage.getCheckboxName()); //$NON-NLS-1$

		if (!Util.isNullOrEmpty(checkboxWizardPage.getCheckboxValue()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "value", checkboxWizardPage.getCheckboxValue()); //$NON-NLS-1$

		// The one-argument form writes checked as an attribute without a value.
		if (checkboxWizardPage.isCheckboxSelected())
			WizardUtil.addHTMLAttribute(htmlBuffer, "checked"); //$NON-NLS-1$

		// Passing true closes the tag as self-closing, so the element has no body or end tag.
		WizardUtil.closeAttrList(htmlBuffer, true);

		html = htmlBuffer.toString();
	}

	public void addPages() {
		// The base pages are added before the checkbox page.
		super.addPages();

		checkboxWizardPage = new CreateCheckboxWizardPage();

		addPage(checkboxWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.CreateCheckboxWizard_description;
	}

	public String getHtml() {
		return html;
	}
}

/*
 * Turns the text field page values into a single input tag when the wizard finishes. The password
 * flag picks the window title, the type attribute, the page mode and the description. addPages
 * must run before finishPage because it creates the page, and html stays null until finishPage has
 * run.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds a self-closing text or password input. The mode is fixed at construction and passed to
 * the page in addPages.
 */
public class CreateTextfieldWizard extends NewCoreWizard implements IWebdesignerWizard {

	private CreateTextfieldWizardPage textfieldWizardPage;
	private DesignEditSystem designEditSystem;
	/**
	 * Fixed in the constructor; both the wizard and its page follow it.
	 */
	private boolean password;
	private String html;

	public CreateTextfieldWizard(DesignEditSystem designEditSystem, boolean password) {
		this.designEditSystem = designEditSystem;
		this.password = password;
		setWindowTitle(password ? Messages.CreateTextfieldWizard_title_password_field_mode
				: Messages.CreateTextfieldWizard_title_text_field_mode);
	}

	/**
	 * Empty fields are left out; the page only lets numbers through for size and maxlength.
	 */
	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		StringBuffer htmlBuffer = new StringBuffer(200);

		WizardUtil.beginHTMLElement(htmlBuffer, "input"); //$NON-NLS-1$
		// For example, password true yields the type value password; false yields text.
		WizardUtil.addHTMLAttribute(htmlBuffer, "type", password ? "password" : "text"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		if (!Util.isNullOrEmpty(textfieldWizardPage.getTextfieldName()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "name", textfieldWizardPage.getTextfieldName()); //$NON-NLS-1$

		if (!Util.isNullOrEmpty(textfieldWizardPage.getInitialText()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "value", textfieldWizardPage.getInitialText()); //$NON-NLS-1$

		// The page text is copied verbatim, so "20" becomes the size value 20 without any parsing
		// here.
		if (!Util.isNullOrEmpty(textfieldWizardPage.getCharWidth()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "size", textfieldWizardPage.getCharWidth()); //$NON-NLS-1$

		if (!Util.isNullOrEmpty(textfieldWizardPage.getMaxChars()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "maxlength", textfieldWizardPage.getMaxChars()); //$NON-NLS-1$

		// Passing true closes the tag as self-closing.
		WizardUtil.closeAttrList(htmlBuffer, true);

		html = htmlBuffer.toString();
	}

	public void addPages() {
		super.addPages();
		// The page gets the same flag, so its title, description and image match the wizard's
		// mode.
		textfieldWizardPage = new CreateTextfieldWizardPage(password);
		addPage(textfieldWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return password ? Messages.CreateTextfieldWizard_description_password_field_mode
				: Messages.CreateTextfieldWizard_description_text_field_mode;
	}

	public String getHtml() {
		return html;
	}
}

/*
 * Builds the markup for a hidden input element from the name and value on its single page and
 * returns it through getHtml, which is null until finishPage has run.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateHiddenFieldWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.html_CreateHiddenFieldWizard_title;
	private CreateHiddenFieldWizardPage hiddenFieldWizardPage;
	private DesignEditSystem designEditSystem;
	private String html = null;

	public CreateHiddenFieldWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor monitor)
		throws InterruptedException, CoreException {

		StringBuffer elementTag = new StringBuffer(200);

		// The type is always hidden; name and value follow only when the page gives non-empty
		// text, so an empty value produces an input with no value attribute.
		WizardUtil.beginHTMLElement(elementTag, "input"); //$NON-NLS-1$
		WizardUtil.addHTMLAttribute(elementTag, "type", "hidden"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!Util.isNullOrEmpty(hiddenFieldWizardPage.getHiddenFieldName())) {
			WizardUtil.addHTMLAttribute(elementTag, "name", hiddenFieldWizardPage.getHiddenFieldName()); //$NON-NLS-1$
		}
		if (!Util.isNullOrEmpty(hiddenFieldWizardPage.getHiddenFieldValue())) {
			WizardUtil.addHTMLAttribute(elementTag, "value", hiddenFieldWizardPage.getHiddenFieldValue()); //$NON-NLS-1$
		}
		// Ends with the two-argument closeAttrList and writes no separate closing tag, the same
		// way the image button wizard finishes its input element.
		WizardUtil.closeAttrList(elementTag, true);

		html = elementTag.toString();
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		// The page is created here, so finishPage can only work after addPages has built it.
		hiddenFieldWizardPage = new CreateHiddenFieldWizardPage();
		addPage(hiddenFieldWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.html_CreateHiddenFieldWizard_description;
	}

	public String getHtml() {
		return html;
	}

}

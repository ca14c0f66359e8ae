/*
 * Wizard producing a self-closing Struts HTML "errors" tag. addPages creates the page, finishPage
 * copies its bean name and property into optional attributes, and getHtml returns the result,
 * which is null before finish.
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

public class CreateStrutsErrorsWizard extends NewCoreWizard implements IWebdesignerWizard {
	public static final String WINDOW_TITLE = Messages.CreateStrutsErrorsWizard_title;

	private DesignEditSystem designEditSystem;

	private CreateStrutsErrorsWizardPage wizardPage;

	private String result;

	public CreateStrutsErrorsWizard(DesignEditSystem des) {
		designEditSystem = des;
		setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		// The bean name becomes the name attribute and the error property becomes property, each
		// only when non-empty. For example, bean "loginForm" with a blank property gives the
		// errors tag with name loginForm alone.
		StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, "errors");

		String beanName = wizardPage.getBeanName();
		if (!Util.isNullOrEmpty(beanName))
			WizardUtil.addAttribute(html, "name", beanName);

		String errorProperty = wizardPage.getErrorProperty();
		if (!Util.isNullOrEmpty(errorProperty))
			WizardUtil.addAttribute(html, "property", errorProperty);

		// With both fields blank, the tag carries no attributes and is simply closed with "/>".
		html.append("/>");
		result = html.toString();
	}

	public void addPages() {
		super.addPages();
		wizardPage = new CreateStrutsErrorsWizardPage();
		addPage(wizardPage);
	}

	public String getDescription() {
		return Messages.CreateStrutsErrorsWizard_description;
	}

	public String getHtml() {
		return result;
	}
}

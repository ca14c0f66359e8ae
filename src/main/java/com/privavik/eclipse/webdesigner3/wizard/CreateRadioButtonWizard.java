/*
 * Produces the HTML for a single radio input from the fields of one CreateRadioButtonWizardPage,
 * which addPages creates. finishPage writes type radio, then name and value only when they are
 * non-empty and checked when the box is ticked, and stores the text for getHtml, which returns
 * null until then.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateRadioButtonWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateRadioButtonWizard_title;
	
	private CreateRadioButtonWizardPage radioButtonWizardPage;
	private DesignEditSystem designEditSystem;
	private String html;
	
	public CreateRadioButtonWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		this.setWindowTitle(WINDOW_TITLE);
	}
	
	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		StringBuffer htmlBuffer = new StringBuffer(200);

		// Append HTML
		WizardUtil.beginHTMLElement(htmlBuffer, "input"); //$NON-NLS-1$
		// Attributes go out in a fixed order, so a name r1 with value a and the box ticked gives
		// type, name, value and then checked.
		WizardUtil.addHTMLAttribute(htmlBuffer, "type", "radio"); //$NON-NLS-1$ //$NON-NLS-2$

		if (!Util.isNullOrEmpty(radioButtonWizardPage.getRadioButtonName()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "name", radioButtonWizardPage.getRadioButtonName()); //$NON-NLS-1$

		if (!Util.isNullOrEmpty(radioButtonWizardPage.getRadioButtonValue()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "value", radioButtonWizardPage.getRadioButtonValue());

		if (radioButtonWizardPage.isRadioButtonSelected())
			WizardUtil.addHTMLAttribute(htmlBuffer, "checked");

		// No closing element call follows; the attribute list is closed with the flag set and
		// nothing else is appended.
		WizardUtil.closeAttrList(htmlBuffer, true);

		// Store HTML
		html = htmlBuffer.toString();
	}
	
	public void addPages() {
		super.addPages();

		radioButtonWizardPage = new CreateRadioButtonWizardPage();
		
		addPage(radioButtonWizardPage);
	}


	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.CreateRadioButtonWizard_description;
	}

	public String getHtml() {
		return html;
	}
}

/*
 * Wizard that assembles a Struts hidden-field tag from one CreateStrutsHiddenFieldWizardPage.
 * addPages creates the page. finishPage later reads its name, property and initial value, appends
 * each non-empty one as an attribute and closes the tag. getHtml then hands back the finished
 * string.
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

public class CreateStrutsHiddenFieldWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateStrutsHiddenFieldWizard_title;
	
	private DesignEditSystem designEditSystem;
	private CreateStrutsHiddenFieldWizardPage wizardPage;

	/**
	 * Stays null until finishPage runs, so getHtml returns null before that.
	 */
	private String result = null;
	
	public CreateStrutsHiddenFieldWizard(DesignEditSystem system) {
		this.designEditSystem = system;		
		setWindowTitle(WINDOW_TITLE);
	}

	/* (non-Javadoc)
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		// The returned buffer holds an open start tag; attributes are appended to it before it is
		// closed below.
		StringBuffer hidden = WizardUtil.openStrutsHTMLTag(designEditSystem, "hidden"); //$NON-NLS-1$
		String attributeName = wizardPage.getAttributeName();
		// Null or empty values add no attribute, so a blank field leaves the tag without it.
		if(!Util.isNullOrEmpty(attributeName)) {
			WizardUtil.addAttribute(hidden, "name", attributeName); //$NON-NLS-1$
		}
		String property = wizardPage.getProperty();
		if(!Util.isNullOrEmpty(property)) {
			WizardUtil.addAttribute(hidden, "property", property); //$NON-NLS-1$
		}
		String initialValue = wizardPage.getInitialValue();
		if(!Util.isNullOrEmpty(initialValue)) {
			WizardUtil.addAttribute(hidden, "value", initialValue); //$NON-NLS-1$
		}
		// Closes it as an empty element; with only property "id" filled in, the result carries a
		// single property attribute before "/>".
		hidden.append("/>"); //$NON-NLS-1$
		result = hidden.toString();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		super.addPages();

		wizardPage = new CreateStrutsHiddenFieldWizardPage();
		addPage(wizardPage);
	}

	/* (non-Javadoc)
	 * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getDescription()
	 */
	public String getDescription() {
		return Messages.CreateStrutsHiddenFieldWizard_description;
	}

	/* (non-Javadoc)
	 * @see com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard#getHtml()
	 */
	public String getHtml() {
		return result;
	}

}

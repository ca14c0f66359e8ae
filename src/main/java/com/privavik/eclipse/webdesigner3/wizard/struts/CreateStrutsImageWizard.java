/*
 * Wizard that assembles a Struts image tag from the shared InsertImageWizardPage, opened in its
 * Struts mode. finishPage maps the URL to page or src according to the context-relative flag. It
 * then adds alt, size, border, spacing and alignment attributes only when the page reports a
 * value, and closes the tag for getHtml.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.CreateTableWizardPage;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.InsertImageWizardPage;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Wizard used to add Struts tags.
 * 
 */
public class CreateStrutsImageWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateStrutsImageWizard_title;
	
	private DesignEditSystem designEditSystem;
	/**
	 * Shared image page rather than a Struts-specific one; its mode is chosen in addPages.
	 */
	private InsertImageWizardPage wizardPage;
	private String result;
	
	/**
	 * Inserts a struts image into the HTML.
	 * 
	 * @param system	the design edit system to operate on.
	 */
	public CreateStrutsImageWizard(DesignEditSystem system) {
		this.designEditSystem = system;
		setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, "img"); //$NON-NLS-1$
		String url = wizardPage.getURL();
		if(!Util.isNullOrEmpty(url)) {
			if(wizardPage.isContextRelative()) {
				WizardUtil.addAttribute(html, "page", url); //$NON-NLS-1$
			} else {
				WizardUtil.addAttribute(html, "src", url); //$NON-NLS-1$
			}
		}
		
		// Add tag options.
		String altText = wizardPage.getAltText();
		if(!Util.isNullOrEmpty(altText)) {
			WizardUtil.addAttribute(html, "alt",altText); //$NON-NLS-1$
		}
		// Width and height are written only when size is specified; border, spacing and alignment
		// below are checked on their own.
		if(wizardPage.getSpecifySize()) {
			// A value of -1 skips the attribute; the same sentinel is checked for height, border
			// and both spacings.
			if(wizardPage.getImageWidth() != -1) {
				// A "%" is appended when the unit equals the second entry of
				// CreateTableWizardPage.unitStrings; width 50 with that unit gives "50%", and with
				// any other unit "50".
				String value = wizardPage.getImageWidth() + (wizardPage.getWidthUnits().equals(CreateTableWizardPage.unitStrings[1]) ? "%" : ""); //$NON-NLS-1$ //$NON-NLS-2$
				WizardUtil.addAttribute(html,"width",value); //$NON-NLS-1$
			}
			if(wizardPage.getImageHeight() != -1) {
				String value = wizardPage.getImageHeight() + (wizardPage.getHeightUnits().equals(CreateTableWizardPage.unitStrings[1]) ? "%" : ""); //$NON-NLS-1$ //$NON-NLS-2$
				WizardUtil.addAttribute(html, "height",value); //$NON-NLS-1$
			}
		}
		// Numbers are turned into strings with String.valueOf, so a border of 0 is still written
		// as "0".
		if(wizardPage.getBorderThickness() != -1) {
			WizardUtil.addAttribute(html,"border", String.valueOf(wizardPage.getBorderThickness())); //$NON-NLS-1$
		}		
		if(wizardPage.getHorizontalSpacing() != -1) {
			WizardUtil.addAttribute(html,"hspace", String.valueOf(wizardPage.getHorizontalSpacing())); //$NON-NLS-1$
		}
		if(wizardPage.getVerticalSpacing() != -1) {
			WizardUtil.addAttribute(html,"vspace", String.valueOf(wizardPage.getVerticalSpacing())); //$NON-NLS-1$
		}
		// A null or empty alignment leaves align out.
		if(!Util.isNullOrEmpty(wizardPage.getImageAlignment())) {
			WizardUtil.addAttribute(html,"align", wizardPage.getImageAlignment()); //$NON-NLS-1$
		}
		html.append("/>"); //$NON-NLS-1$
		// getHtml returns null until this assignment.
		result = html.toString();
	}

	public void addPages() {
		super.addPages();
		// The page is built against the source editor.
		wizardPage = new InsertImageWizardPage(designEditSystem.getWebDesigner().getSourceEditor(),InsertImageWizardPage.STRUTS_IMG_WIZARD);
		addPage(wizardPage);
	}

	public String getDescription() {
		return Messages.CreateStrutsImageWizard_description;
	}

	public String getHtml() {
		return result;
	}
}

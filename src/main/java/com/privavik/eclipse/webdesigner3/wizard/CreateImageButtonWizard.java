/*
 * Builds the markup for an image submit button, an input of type image, from the choices made on
 * an image page opened in its image button mode. The source URL is written twice: once as src and
 * once as a shadow attribute whose name comes from DOMCoordinatorUtils. The alt attribute follows
 * when it is set. Size, spacing and alignment are added only when the web designer is not using
 * XML syntax, and the result is kept in html, which getHtml returns and which is null until
 * finishPage runs.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorPart;

public class CreateImageButtonWizard 
	extends NewCoreWizard 
	implements IWebdesignerWizard {

	// String Constants 
	public static final String WINDOW_TITLE = Messages.CreateImageButtonWizard_title;
	
	// Member Variables
	protected InsertImageWizardPage wizardPage;
	protected IEditorPart editorInput;
	protected DesignEditSystem designEditSystem;
	private String html=null;

	public CreateImageButtonWizard(IEditorPart editorInput, DesignEditSystem designEditSystem) {
		super();
		this.editorInput = editorInput;
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor monitor)
		throws InterruptedException, CoreException {

		StringBuffer elementTag = new StringBuffer(200);

		WizardUtil.beginHTMLElement(elementTag, "input"); //$NON-NLS-1$
		WizardUtil.addHTMLAttribute(elementTag, "type", "image"); //$NON-NLS-1$ //$NON-NLS-2$
		WizardUtil.addHTMLAttribute(elementTag, "src", wizardPage.getURL()); //$NON-NLS-1$
		// The same URL is stored under the shadow name built from "src", alongside the plain src
		// attribute.
		WizardUtil.addHTMLAttribute(elementTag, DOMCoordinatorUtils.buildShadowAttributeName("src"), wizardPage.getURL());
		if (!Util.isNullOrEmpty(wizardPage.getAltText())) {
			WizardUtil.addHTMLAttribute(elementTag, "alt", wizardPage.getAltText()); //$NON-NLS-1$
		}
		// Under XML syntax everything in this block is left out, leaving only type, src, its
		// shadow copy and alt.
		if (!designEditSystem.getWebDesigner().isXMLSyntax())
		{
			if (wizardPage.getSpecifySize()) {
	        	// A width or height of -1 means none was given, and then no attribute is written.
	        	if (wizardPage.getImageWidth()!=-1) {
	        		// The unit list is shared with the table wizard page: when the chosen unit
	        		// equals its second entry the suffix is %, and any other unit gives px, so a
	        		// width of 50 becomes 50% with that entry and 50px otherwise.
	        		String labelString = wizardPage.getWidthUnits().equals(CreateTableWizardPage.unitStrings[1])?"%":"px"; //$NON-NLS-1$ //$NON-NLS-2$
					WizardUtil.addHTMLAttribute(elementTag, "width", wizardPage.getImageWidth() + labelString); //$NON-NLS-1$
	        	}
	        	if (wizardPage.getImageHeight()!=-1) {
	        		String labelString = wizardPage.getHeightUnits().equals(CreateTableWizardPage.unitStrings[1])?"%":"px"; //$NON-NLS-1$ //$NON-NLS-2$
					WizardUtil.addHTMLAttribute(elementTag, "height", wizardPage.getImageHeight() + labelString); //$NON-NLS-1$
	        	}
	        }
	        
			// Spacing values are written as bare numbers, with no unit suffix.
			if (wizardPage.getHorizontalSpacing()!=-1) {
				WizardUtil.addHTMLAttribute(elementTag, "hspace", String.valueOf(wizardPage.getHorizontalSpacing())); //$NON-NLS-1$
			}
			
			if (wizardPage.getVerticalSpacing()!=-1) {
				WizardUtil.addHTMLAttribute(elementTag, "vspace", String.valueOf(wizardPage.getVerticalSpacing())); //$NON-NLS-1$
			}

			if (!Util.isNullOrEmpty(wizardPage.getImageAlignment())) {
				WizardUtil.addHTMLAttribute(elementTag, "align", wizardPage.getImageAlignment()); //$NON-NLS-1$
			}
		}
		WizardUtil.closeAttrList(elementTag, true);
		
		html = elementTag.toString();
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		// The same image page class serves other wizards too; the IMAGE_BUTTON_WIZARD constant
		// picks the variant used here.
		wizardPage = new InsertImageWizardPage(editorInput, InsertImageWizardPage.IMAGE_BUTTON_WIZARD);
		addPage(wizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.CreateImageButtonWizard_description;
	}

	public String getHtml() {
		return html;
	}

}

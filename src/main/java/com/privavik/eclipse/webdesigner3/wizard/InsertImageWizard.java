package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorPart;

/**
 * Wizard that builds an img element from InsertImageWizardPage in its image mode; border, spacing
 * and alignment are written only outside XML syntax, where the page shows them.
 */
public class InsertImageWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.InsertImageWizard_title;

	private InsertImageWizardPage wizardPage;
	/**
	 * Kept only to hand to the page in addPages.
	 */
	private IEditorPart editor;
	private DesignEditSystem designEditSystem;
	private String html;

	public InsertImageWizard(IEditorPart editor, DesignEditSystem designEditSystem) {
		this.editor = editor;
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		StringBuffer elementTag = new StringBuffer(200);

		WizardUtil.beginHTMLElement(elementTag, "img"); //$NON-NLS-1$
		// src is always written, even when the URL is empty.
		WizardUtil.addHTMLAttribute(elementTag, "src", wizardPage.getURL()); //$NON-NLS-1$
		// As for the image button, the URL is also kept under the shadow name of src.
		WizardUtil.addHTMLAttribute(elementTag, DOMCoordinatorUtils.buildShadowAttributeName("src"), wizardPage.getURL()); //$NON-NLS-1$
		if (!Util.isNullOrEmpty(wizardPage.getAltText())) {
			WizardUtil.addHTMLAttribute(elementTag, "alt", wizardPage.getAltText()); //$NON-NLS-1$
		}
		// Width and height are written only when the page's size option is on.
		if (wizardPage.getSpecifySize()) {
			// -1 means the size was not given; index 1 of the units is percent, the other pixels.
			if (wizardPage.getImageWidth() != -1) {
				// For example, a width of 50 gives 50% when percent is chosen and 50px otherwise.
				String unit = wizardPage.getWidthUnits().equals(CreateTableWizardPage.unitStrings[1]) ? "%" : "px"; //$NON-NLS-1$ //$NON-NLS-2$
				WizardUtil.addHTMLAttribute(elementTag, "width", wizardPage.getImageWidth() + unit); //$NON-NLS-1$
			}
			if (wizardPage.getImageHeight() != -1) {
				String unit = wizardPage.getHeightUnits().equals(CreateTableWizardPage.unitStrings[1]) ? "%" : "px"; //$NON-NLS-1$ //$NON-NLS-2$
				WizardUtil.addHTMLAttribute(elementTag, "height", wizardPage.getImageHeight() + unit); //$NON-NLS-1$
			}
		}
		// In XML syntax the page has no layout group, so its getters must not be called.
		if (!designEditSystem.getWebDesigner().isXMLSyntax()) {
			if (wizardPage.getBorderThickness() != -1) {
				// Border and spacing are written as bare numbers with no unit.
				WizardUtil.addHTMLAttribute(elementTag, "border", String.valueOf(wizardPage.getBorderThickness())); //$NON-NLS-1$
			}
			if (wizardPage.getHorizontalSpacing() != -1) {
				WizardUtil.addHTMLAttribute(elementTag, "hspace", String.valueOf(wizardPage.getHorizontalSpacing())); //$NON-NLS-1$
			}
			if (wizardPage.getVerticalSpacing() != -1) {
				WizardUtil.addHTMLAttribute(elementTag, "vspace", String.valueOf(wizardPage.getVerticalSpacing())); //$NON-NLS-1$
			}
			if (!Util.isNullOrEmpty(wizardPage.getImageAlignment())) {
				WizardUtil.addHTMLAttribute(elementTag, "align", wizardPage.getImageAlignment()); //$NON-NLS-1$
			}
		}
		WizardUtil.closeAttrList(elementTag, true);

		// html stays null until finish, so a cancelled wizard yields null.
		html = elementTag.toString();
	}

	public void addPages() {
		super.addPages();
		// IMG_WIZARD puts the shared page into its image mode.
		wizardPage = new InsertImageWizardPage(editor, InsertImageWizardPage.IMG_WIZARD);
		addPage(wizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.InsertImageWizard_description;
	}

	public String getHtml() {
		return html;
	}
}

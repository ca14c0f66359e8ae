package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Wizard for a named anchor. The palette action has the anchor placed by createAnchor, around the
 * design selection; getHtml gives the same anchor as markup for a drag.
 */
public class CreateAnchorWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateAnchorWizard_title;

	private CreateAnchorWizardPage anchorWizardPage;
	private DesignEditSystem designEditSystem;
	/**
	 * Set on finish only, so it stays null when the dialog is cancelled.
	 */
	private String anchorName;
	private String html;

	public CreateAnchorWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		// The page blocks finish on an empty name, so this is never empty.
		anchorName = anchorWizardPage.getAnchorName();

		StringBuffer htmlBuffer = new StringBuffer(100);
		WizardUtil.beginHTMLElement(htmlBuffer, "a"); //$NON-NLS-1$
		WizardUtil.addHTMLAttribute(htmlBuffer, "name", anchorName); //$NON-NLS-1$
		WizardUtil.closeAttrList(htmlBuffer);
		WizardUtil.closeHTMLElement(htmlBuffer, "a"); //$NON-NLS-1$
		// getHtml stays null until finish has built this.
		html = htmlBuffer.toString();
	}

	/**
	 * Wraps the design selection in an anchor of the entered name, or inserts an empty anchor at a
	 * collapsed selection. Does nothing when the wizard was cancelled or no design view exists.
	 */
	public void createAnchor() {
		// Null only when finish never ran.
		if (anchorName == null)
			return;
		MozillaEditor mozEditor = designEditSystem.getMozillaEditor();
		if (mozEditor != null) {
			// Set before the insert so the edit carries the wizard's description.
			mozEditor.setEditActionDescription(getDescription());
			mozEditor.insertAnchorForSelection(anchorName);
		}
	}

	public void addPages() {
		super.addPages();
		anchorWizardPage = new CreateAnchorWizardPage();
		// Made here rather than in the constructor; finishPage reads it, so finishing before
		// addPages would throw.
		addPage(anchorWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.CreateAnchorWizard_description;
	}

	public String getHtml() {
		return html;
	}
}

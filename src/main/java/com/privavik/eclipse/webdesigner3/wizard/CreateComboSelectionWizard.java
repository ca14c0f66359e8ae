/*
 * Builds the HTML for a drop-down select element from the rows entered on its single selection
 * page and gives the result to its caller through getHtml. finishPage writes an opening select tag
 * with an optional name, then one option per row, then the closing tag. It stores the text in
 * html, which stays null until finishPage has run.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateComboSelectionWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateComboSelectionWizard_title;
	
	private CreateSelectionWizardPage selectionWizardPage;
	private DesignEditSystem designEditSystem;
	private String html = null;

	public CreateComboSelectionWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor monitor)
		throws InterruptedException, CoreException {

		// This is only a starting capacity; the buffer grows for longer lists.
		StringBuffer elementTag = new StringBuffer(200);
		WizardUtil.beginHTMLElement(elementTag, "select"); //$NON-NLS-1$
		// The name attribute is left out when the page gives a null or empty name.
		if (!Util.isNullOrEmpty(selectionWizardPage.getSelectionName())) {
			WizardUtil.addHTMLAttribute(elementTag, "name", selectionWizardPage.getSelectionName()); //$NON-NLS-1$
		}
		WizardUtil.closeAttrList(elementTag);
		WizardUtil.addCR(elementTag);
		Collection selected = selectionWizardPage.getSelected();
		List selectItems = selectionWizardPage.getSelectionElements();
		for (int i=0; i<selectItems.size(); i++) {
			// Each row is a two-element array: index 0 is the visible option text and index 1 is
			// its value, so the row {"Red", "r"} becomes an option with value r and content Red.
			String[] row = (String[])selectItems.get(i);
			WizardUtil.beginHTMLElement(elementTag, "option"); //$NON-NLS-1$
			WizardUtil.addHTMLAttribute(elementTag, "value", row[1]); //$NON-NLS-1$
			// Arrays do not override equals, so contains matches only when the selected collection
			// holds this very row array, not an equal copy of it.
			if (selected.contains(row))
				WizardUtil.addHTMLAttribute(elementTag, "selected", null); //$NON-NLS-1$
			WizardUtil.closeAttrList(elementTag);
			WizardUtil.addElementContent(elementTag, row[0]);
			WizardUtil.closeElement(elementTag,"option"); //$NON-NLS-1$
			WizardUtil.addCR(elementTag);
		}
		WizardUtil.closeHTMLElement(elementTag, "select"); //$NON-NLS-1$

		WizardUtil.addCR(elementTag);

		html = elementTag.toString();
	}

	/**
	 * @see com.privavik.eclipse.core.ui.wizard.NewCoreWizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		selectionWizardPage = new CreateSelectionWizardPage(false);
		addPage(selectionWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.CreateComboSelectionWizard_description;
	}

	public String getHtml() {
		return html;
	}

}

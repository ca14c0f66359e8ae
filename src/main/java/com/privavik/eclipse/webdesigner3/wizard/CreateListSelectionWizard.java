/*
 * Builds the HTML for a multi-line select list from one CreateSelectionWizardPage in list mode,
 * which addPages creates. finishPage reads the page's name, size, multiple flag, elements and
 * checked set and writes a select element with one option per element. getHtml returns that
 * markup, so it stays null until finishPage has run.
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

public class CreateListSelectionWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateListSelectionWizard_title;
	
	private CreateSelectionWizardPage selectionWizardPage;
	private DesignEditSystem designEditSystem;
	private String html;
	
	public CreateListSelectionWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		this.setWindowTitle(WINDOW_TITLE);
	}
	
	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		StringBuffer htmlBuffer = new StringBuffer(200);

		WizardUtil.beginHTMLElement(htmlBuffer, "select"); //$NON-NLS-1$

		if (!Util.isNullOrEmpty(selectionWizardPage.getSelectionName())) {
			WizardUtil.addHTMLAttribute(htmlBuffer, "name", selectionWizardPage.getSelectionName()); //$NON-NLS-1$
		}
		
		if (WizardUtil.isEmptyOrPositive(selectionWizardPage.getSize()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "size", selectionWizardPage.getSize());
		
		if (selectionWizardPage.getAllowMultiple())
			WizardUtil.addHTMLAttribute(htmlBuffer, "multiple");

		WizardUtil.closeAttrList(htmlBuffer);
		WizardUtil.addCR(htmlBuffer);
		
		// contains below compares with equals, which for arrays is identity, so an option is
		// marked selected only when this collection holds the very String[] object found in the
		// element list.
		Collection selected = selectionWizardPage.getSelected();
		
		List<String[]> elements = selectionWizardPage.getSelectionElements();
		
		for (int i = 0; i<elements.size(); i++) {
			// Each element is a {text, value} pair: index 1 becomes the value attribute and index
			// 0 the visible text, so {"One", "1"} yields an option with value 1 showing One.
			String[] nameValue = elements.get(i);
			WizardUtil.beginHTMLElement(htmlBuffer, "option");
			WizardUtil.addHTMLAttribute(htmlBuffer, "value", nameValue[1]);
			if (selected.contains(nameValue))
				WizardUtil.addHTMLAttribute(htmlBuffer, "selected", null);
			WizardUtil.closeAttrList(htmlBuffer);
			WizardUtil.addElementContent(htmlBuffer, nameValue[0]);
			WizardUtil.closeHTMLElement(htmlBuffer, "option");
			WizardUtil.addCR(htmlBuffer);
		}
		
		WizardUtil.closeHTMLElement(htmlBuffer, "select");
		WizardUtil.addCR(htmlBuffer);

		html = htmlBuffer.toString();
	}
	
	public void addPages() {
		super.addPages();

		// true selects list mode, the only mode in which the page creates the size field and the
		// allow-multiple checkbox that finishPage reads.
		selectionWizardPage = new CreateSelectionWizardPage(true);
		
		addPage(selectionWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	public String getDescription() {
		return Messages.CreateListSelectionWizard_description;
	}

	public String getHtml() {
		return html;
	}
}

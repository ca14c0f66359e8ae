/*
 * Builds the markup for an HTML textarea from the values on its one page and keeps it for getHtml.
 * addPages creates that page and must run before finishPage, which reads the name, rows, cols and
 * wrap as raw strings and writes each one only when it is non-empty. When initial text is present,
 * it is written between the tags with a line break on either side.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateTextareaWizard extends NewCoreWizard implements
		IWebdesignerWizard {
	public static final String WINDOW_TITLE = Messages.CreateTextareaWizard_title;

	private CreateTextareaWizardPage textareaWizardPage;

	private DesignEditSystem designEditSystem;

	private String html;

	public CreateTextareaWizard( DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle( WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		StringBuffer sb = new StringBuffer( 200);

		WizardUtil.beginHTMLElement( sb, "textarea"); //$NON-NLS-1$
		if ( ! Util.isNullOrEmpty( textareaWizardPage.getTextareaName())) {
		    WizardUtil.addHTMLAttribute( sb, "name", textareaWizardPage.getTextareaName()); //$NON-NLS-1$
		}
		// Rows and cols are copied as typed; the page's validate reports an error unless each is
		// empty or positive.
		if ( ! Util.isNullOrEmpty( textareaWizardPage.getRows())) {
		    WizardUtil.addHTMLAttribute( sb, "rows", textareaWizardPage.getRows()); //$NON-NLS-1$
		}
		if ( ! Util.isNullOrEmpty( textareaWizardPage.getCols())) {
		    WizardUtil.addHTMLAttribute( sb, "cols", textareaWizardPage.getCols()); //$NON-NLS-1$
		}
		String wrap = textareaWizardPage.getWrap();
		// getWrap returns "" in XML mode or when no wrap item is selected, which leaves the
		// attribute out.
		if ( ! Util.isNullOrEmpty( wrap)) {
		    WizardUtil.addHTMLAttribute( sb, "wrap", wrap); //$NON-NLS-1$
		}
		
		WizardUtil.closeAttrList( sb);
		
		// Without initial text the closing tag follows the opening tag directly, giving an empty
		// textarea.
		if ( ! Util.isNullOrEmpty( textareaWizardPage.getTextareaValue())) {
			WizardUtil.addCR( sb);
			WizardUtil.addElementContent( sb, textareaWizardPage.getTextareaValue());
			WizardUtil.addCR( sb);
		}
		

		WizardUtil.closeHTMLElement( sb, "textarea"); //$NON-NLS-1$
		
		// getHtml returns null until this assignment has run.
		this.html = sb.toString();
	}

    public void addPages() {
		super.addPages();
		textareaWizardPage = new CreateTextareaWizardPage( designEditSystem.getWebDesigner());
		addPage( textareaWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

    public String getDescription() {
		return Messages.CreateTextareaWizard_description;
	}

	public String getHtml() {
		return this.html;
	}
	
}

package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds a self-closing submit, reset or push button input from the page values.
 */
public class CreateButtonWizard extends NewCoreWizard implements IWebdesignerWizard {

	public static final String WINDOW_TITLE = Messages.CreateButtonWizard_title;

	/**
	 * Captions for a button left without a value, in the order of ComboConstants.htmlButtonTypes.
	 */
	private static final String[] defaultValues = new String[] {
		Messages.CreateButtonWizard_label_new_submit,
		Messages.CreateButtonWizard_label_new_reset,
		Messages.CreateButtonWizard_label_new_button
	};

	private CreateButtonWizardPage buttonWizardPage;
	private DesignEditSystem designEditSystem;
	private String html;

	public CreateButtonWizard(DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle(WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		// Only the starting capacity; the buffer grows as needed.
		StringBuffer htmlBuffer = new StringBuffer(200);

		// One index serves htmlButtonTypes and defaultValues alike and must lie from 0 to 2.
		int type = buttonWizardPage.getButtonTypeIndex();
		WizardUtil.beginHTMLElement(htmlBuffer, "input"); //$NON-NLS-1$
		WizardUtil.addHTMLAttribute(htmlBuffer, "type", ComboConstants.htmlButtonTypes[type]); //$NON-NLS-1$

		// An empty name is left out instead of written as name="".
		if (!Util.isNullOrEmpty(buttonWizardPage.getButtonName()))
			WizardUtil.addHTMLAttribute(htmlBuffer, "name", buttonWizardPage.getButtonName()); //$NON-NLS-1$

		// A button without a value would show no caption in the design view, so an empty value
		// gets the caption of its type.
		String value = buttonWizardPage.getButtonValue();
		if (Util.isNullOrEmpty(value))
			value = defaultValues[type];
		WizardUtil.addHTMLAttribute(htmlBuffer, "value", value); //$NON-NLS-1$

		// true closes the input as a self-closing element; no end tag follows.
		WizardUtil.closeAttrList(htmlBuffer, true);

		html = htmlBuffer.toString();
	}

	public void addPages() {
		super.addPages();
		buttonWizardPage = new CreateButtonWizardPage();
		addPage(buttonWizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

	/**
	 * The window title doubles as the edit label.
	 */
	public String getDescription() {
		// This is WINDOW_TITLE, as set in the constructor.
		return getWindowTitle();
	}

	public String getHtml() {
		return html;
	}
}

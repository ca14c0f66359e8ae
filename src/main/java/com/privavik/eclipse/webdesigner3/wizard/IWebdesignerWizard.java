package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jface.wizard.IWizard;

/**
 * A wizard opened from the palette; after it finishes, the palette action reads the markup it built
 * and inserts it into the design view.
 */
public interface IWebdesignerWizard extends IWizard {

	/**
	 * The markup built on finish; null while the wizard has not finished, so a cancelled wizard
	 * yields null.
	 */
	public String getHtml();

	/**
	 * The label under which the insert is recorded as one edit.
	 */
	public String getDescription();
}

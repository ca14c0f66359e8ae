package com.privavik.eclipse.webdesigner3.dnd;

/**
 * An action whose wizard output can be taken without inserting it, so a drop can place it.
 */
public interface IWizardAction {

	/**
	 * Opens the wizard and returns its markup; null when the wizard was cancelled.
	 */
	public String getWizardOutput();
}

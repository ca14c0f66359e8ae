package com.privavik.eclipse.core.portability;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * A page whose control is a scrolled form of the given toolkit, managed by managedForm;
 * subclasses fill its body in createFormContents. getControl returns the ScrolledForm.
 */
public abstract class FormWizardPage extends WizardPage {

	protected FormToolkit toolkit;
	protected ManagedForm managedForm;

	public FormWizardPage(String pageName, FormToolkit toolkit) {
		super(pageName);
		this.toolkit = toolkit;
	}

	public void createControl(Composite parent) {
		// The toolkit passed to the constructor must not be null here.
		ScrolledForm form = toolkit.createScrolledForm(parent);
		// The managed form exists before createFormContents runs, so subclasses can add parts to
		// it there.
		managedForm = new ManagedForm(toolkit, form);
		createFormContents(form.getBody());
		setControl(form);
	}

	protected abstract void createFormContents(Composite content);

	/**
	 * Disposes the managed form's parts; the toolkit belongs to the caller and stays.
	 */
	public void dispose() {
		// createControl may never have run, and dispose may come twice; the null check covers
		// both.
		if (managedForm != null) {
			managedForm.dispose();
			managedForm = null;
		}
		super.dispose();
	}
}

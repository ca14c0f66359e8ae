/*
 * Gathers attributes for a message tag: a combo for the target component id and check boxes for
 * detail, summary and tooltip display, with the summary box checked by default. validate holds the
 * page in an error state until a target id is entered, and appendSpecificAttributeValues writes
 * each field under its tag attribute name, the target id becoming the for attribute. Value and
 * converter properties are switched off for this component.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Wizard page to aid in creating the attributes of a message component.
 */
public final class CreateMessageWizardPage extends ComponentPropertiesWizardPage {
	private static final String PAGE_NAME = "CreateJSFMessage"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateMessageWizardPage_message; 
	private static final String PAGE_DESCRIPTION = Messages.CreateMessageWizardPage_description; 
	
	private SelectionButtonDialogField tooltip;
	private SelectionButtonDialogField showSummary;
	private SelectionButtonDialogField showDetail;
	private ComboDialogField forId;
	private StringDialogField errorClass;
	private StringDialogField errorStyle;
	private StringDialogField fatalClass;
	private StringDialogField fatalStyle;
	private StringDialogField infoClass;
	private StringDialogField infoStyle;
	private StringDialogField warnClass;
	private StringDialogField warnStyle;

	/**
	 * Creates a titled group that spans three columns of the parent grid, fills space in both
	 * directions and lays out its own children in three columns of unequal width.
	 */
	private static Group createGroup(Composite parent, String name) {
		Group g = new Group(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 3;
		g.setLayoutData(gd);
		g.setLayout(new GridLayout(3, false));
		g.setText(name);
		return g;
	}
	
	public CreateMessageWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "no_image"); //$NON-NLS-1$
	}

	/**
	 * Attributes are appended in call order, so reordering these lines changes the attribute order
	 * in the generated tag.
	 */
	@Override
	protected void appendSpecificAttributeValues(StringBuffer sb) {
		JSFWizardUtil.appendAttribute(sb, forId, "for"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, showDetail, "showDetail"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, showSummary, "showSummary"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, errorClass, "errorClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, errorStyle, "errorStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, fatalClass, "fatalClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, fatalStyle, "fatalStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, infoClass, "infoClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, infoStyle, "infoStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, warnClass, "warnClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, warnStyle, "warnStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, tooltip, "tooltip"); //$NON-NLS-1$
	} 
	
	@Override
	protected IStatus validate() {
		// The for attribute is the only required input on this page; an empty combo text yields an
		// error status instead of OK_STATUS.
		if (Util.isNullOrEmpty(forId.getText()))
			return new StatusInfo(IStatus.ERROR,
					Messages.CreateMessageWizardPage_error_missing_for_component_id); 
		return OK_STATUS;
	}
	
	@Override
	protected void createComponentSpecificControls(Composite composite) {
		forId = JSFWizardUtil.createCombo(composite, 
				Messages.CreateMessageWizardPage_label_for_component, false, getAdapter());
		
		showDetail = JSFWizardUtil.createCheckBox(composite, 
				Messages.CreateMessageWizardPage_check_show_details, getAdapter()); 
		showSummary = JSFWizardUtil.createCheckBox(composite, 
				Messages.CreateMessageWizardPage_check_show_summary, getAdapter()); 
		tooltip = JSFWizardUtil.createCheckBox(composite, 
				Messages.CreateMessageWizardPage_check_show_as_tooltip, getAdapter());

		// Must run after the check boxes above exist, because initDefaults dereferences
		// showSummary.
		initDefaults();
	}

	@Override
	protected boolean hasConverterProperty() {
		return false;
	}

	@Override
	protected boolean hasValueProperty() {
		return false;
	}

	/**
	 * Checks the summary box so a new message tag shows the summary unless the user clears it.
	 */
	private void initDefaults() {
		showSummary.setSelection(true);
	}
}

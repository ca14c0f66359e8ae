/*
 * Gathers attributes for a messages tag: a layout combo and check boxes for detail, summary,
 * tooltip and global-only display are created, then defaults are applied. The layout combo is
 * filled with list and table and starts on list, and the summary box starts checked.
 * appendSpecificAttributeValues writes each field under its tag attribute name; value and
 * converter properties are switched off for this component.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Wizard page to aid in creating the attributes of a messages component.
 */
public class CreateMessagesWizardPage extends ComponentPropertiesWizardPage {
	private static final String PAGE_NAME = "CreateJSFMessageList"; //$NON-NLS-1$
	private static final String PAGE_TITLE = Messages.CreateMessagesWizardPage_title; 
	private static final String PAGE_DESCRIPTION = Messages.CreateMessagesWizardPage_description; 
	
	private SelectionButtonDialogField tooltip;
	private ComboDialogField layout;
	private SelectionButtonDialogField showSummary;
	private SelectionButtonDialogField showDetail;
	private SelectionButtonDialogField globalOnly;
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
	
	public CreateMessagesWizardPage() {
		super(PAGE_NAME, PAGE_TITLE, PAGE_DESCRIPTION, "wizard.messages"); //$NON-NLS-1$
	}

	@Override
	protected void createComponentSpecificControls(Composite composite) {
		layout = JSFWizardUtil.createCombo(composite, Messages.CreateMessagesWizardPage_combo_layout, true, getAdapter()); 
		showDetail = JSFWizardUtil.createCheckBox(composite, Messages.CreateMessagesWizardPage_check_details, getAdapter()); 
		showSummary = JSFWizardUtil.createCheckBox(composite, Messages.CreateMessagesWizardPage_check_summary, getAdapter()); 
		tooltip = JSFWizardUtil.createCheckBox(composite, Messages.CreateMessagesWizardPage_check_as_tooltip, getAdapter()); 
		globalOnly = JSFWizardUtil.createCheckBox(composite, Messages.CreateMessagesWizardPage_check_only_global, getAdapter()); 

		// Runs last because initDefaults fills the layout combo and checks showSummary, and both
		// are created above.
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
	
	private void initDefaults() {
		showSummary.setSelection(true);
		// Offers list and table as the layout values, and selecting index 0 makes list the
		// starting choice so the combo never starts without a selection.
		layout.setItems(new String[] { "list", "table" });
		layout.selectItem(0);
	}

	@Override
	protected void appendSpecificAttributeValues(StringBuffer sb) {
		JSFWizardUtil.appendAttribute(sb, showDetail, "showDetail"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, showSummary, "showSummary"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, layout, "layout"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, errorClass, "errorClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, errorStyle, "errorStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, fatalClass, "fatalClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, fatalStyle, "fatalStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, infoClass, "infoClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, infoStyle, "infoStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, warnClass, "warnClass"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, warnStyle, "warnStyle"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, tooltip, "tooltip"); //$NON-NLS-1$
		JSFWizardUtil.appendAttribute(sb, globalOnly, "globalOnly"); //$NON-NLS-1$
	}
}

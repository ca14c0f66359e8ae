/*
 * First wizard page for a JSF component. createControl fills a three-column grid with an optional
 * value field, then the subclass's controls, the rendered check box, the converter combo and any
 * bottom controls. Fields are added or skipped through the has and should hooks.
 * appendAttributeValues writes the common attributes and then the subclass ones, and
 * AddJsfControlWizard puts them into the tag. Every field change runs validate and updates the
 * page status.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class ComponentPropertiesWizardPage extends NewCoreWizardPage {
	
	/**
	 * These are the standard JSF converter IDs offered in the converter combo.
	 */
	private static final String[] CONVERTERS= new String[] {
		"javax.faces.DateTime", //$NON-NLS-1$
		"javax.faces.Number", //$NON-NLS-1$
		"javax.faces.Boolean", //$NON-NLS-1$
		"javax.faces.Byte", //$NON-NLS-1$
		"javax.faces.Character", //$NON-NLS-1$
		"javax.faces.Double", //$NON-NLS-1$
		"javax.faces.Float", //$NON-NLS-1$
		"javax.faces.Integer", //$NON-NLS-1$
		"javax.faces.Long", //$NON-NLS-1$
		"javax.faces.Short", //$NON-NLS-1$
		"javax.faces.BigDecimal", //$NON-NLS-1$
		"javax.faces.BigInteger", //$NON-NLS-1$
	};

	private static String[] getDefaultConverters() {
		return CONVERTERS;
	}

	protected StringDialogField value;
	private SelectionButtonDialogField rendered;
	private ComboDialogField converter;
	private StringDialogField style;
	private final ImageDescriptor imageDescriptor;

	public ComponentPropertiesWizardPage(String pageName, String pageTitle,
			String description, String imageName) {
		super(pageName);
		setTitle( pageTitle );
		setDescription( description );
		if (!Util.isNullOrEmpty(imageName)) {
			imageDescriptor = WebDesignerImages.getDescriptor( imageName);
			setImageDescriptor(imageDescriptor);
		} else {
			imageDescriptor = null;
		}
	}

	/**
	 * The attribute order is fixed: value, converter, styleClass, rendered, then the subclass
	 * attributes; fields that a hook turned off were never created.
	 */
	public final void appendAttributeValues(StringBuffer sb) {
		JSFWizardUtil.appendAttribute(sb, value, "value");
		JSFWizardUtil.appendAttribute(sb, converter, "converter");
		JSFWizardUtil.appendAttribute(sb, style, "styleClass");
		JSFWizardUtil.appendAttribute(sb, rendered, "rendered");
		appendSpecificAttributeValues(sb);
	}

	protected abstract void appendSpecificAttributeValues(StringBuffer sb);

	protected void childCreateBottomGroupControls(Composite panel) {
	}

	protected abstract void createComponentSpecificControls(Composite panel);

	/**
	 * Subclass defaults are applied only after every field exists. setControl comes before the
	 * completeness check, so the page starts complete only when validate returns OK, which is what
	 * the base class does.
	 */
	public final void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL ));

		if (hasValueProperty()) {
			value = createValueField(composite);
		}
			
		createComponentSpecificControls(composite);
			
		if (shouldShowDefaultRendered()) {
			addRenderedField(composite);
		}

		if (hasConverterProperty()) {
			createSeparator(composite, 3);
			// The converter combo is preceded by a separator that spans all three grid columns.
			converter = JSFWizardUtil.createCombo(composite, Messages.ComponentPropertiesWizardPage_label_converter_id, false, getAdapter());
			converter.setItems(getDefaultConverters());
		}

		hasStyleClass();

		childCreateBottomGroupControls(composite);
				
		initializeDefaults();

		setControl(composite);
		setPageComplete(validate().isOK());
	}
	
	protected StringDialogField createValueField(Composite composite) {
		return JSFWizardUtil.createTextField(composite, getValuePropertyLabel(), getAdapter());
	}
	
	protected void addRenderedField(Composite composite) {
		rendered = JSFWizardUtil.createCheckBox(composite, Messages.ComponentPropertiesWizardPage_label_rendered, getAdapter());
		// The rendered check box starts checked.
		rendered.setSelection(true);
	}

	/**
	 * Every field event runs validate and pushes the resulting status to the page.
	 */
	protected final void dialogFieldChanged(DialogField field) {
		IStatus status = validate();
		updateStatus(status);
	}
	
	protected void dialogFieldControlPressed(DialogField field) {
	}
	
	protected void dialogFieldCustomButtonPressed(
			DialogField field, int index) {
	}
	
	protected void dialogFieldDoubleClicked(DialogField field) {
	}
	
	protected void dialogFieldListSelectionChanged(DialogField field) {
	}

	/**
	 * Returns no nested elements by default; overrides supply the text lines that the wizard
	 * places between the start and end tags.
	 */
	public Collection getNestedElements() {
		return Collections.EMPTY_SET;
	}
	
	/**
	 * Returns null when the page is hosted by a wizard other than AddJsfControlWizard.
	 */
	protected final IWebProject getProject() {
		IWizard wizard = getWizard();
		if (wizard instanceof AddJsfControlWizard) {
			return ((AddJsfControlWizard) wizard).getProject();
		} else {
			return null;
		}
	}
	
	protected boolean hasConverterProperty() {
		return true;
	}

	protected boolean hasStyleClass() {
		return true;
	}

	protected boolean hasValueProperty() {
		return true;
	}
	
	protected String getValuePropertyLabel() {
		return Messages.ComponentPropertiesWizardPage_label_value;
	}

	protected void initializeDefaults() {
	}

	protected IStatus validate() {
		return OK_STATUS;
	}

	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor;
	}

	protected boolean shouldShowDefaultRendered() {
		return true;
	}
	
}

/*
 * Shows a dialog for entering either one option (a key and a value) or an options collection (an
 * attribute name plus bean, label and value property names). A radio group picks the kind, and its
 * listener swaps which of two panels is on top of a stack layout. An object passed before the
 * dialog area is built fills in the matching panel and selects its radio button. getResult reads
 * the radio state and builds a new bean from the current texts, so it needs createDialogArea to
 * have run first. The list flag changes only the title and message.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class StrutsOptionsDialog extends TitleAreaDialog {

	private SelectionButtonDialogFieldGroup optionsTypeDF;

	private StringDialogField optionKey;

	private StringDialogField optionValue;

	private StringDialogField ocAttributeName;

	private StringDialogField ocBeanProperty;

	private StringDialogField ocLabelProperty;

	private StringDialogField ocValueProperty;

	private StackLayout stackLayout;

	private Composite optionsCollectionComposite;

	private Composite optionComposite;

	private Composite stackComposite;

	/**
	 * Read only in createDialogArea, so it must be set before the dialog opens to have any effect.
	 */
	private Object editObject;
	
	/**
	 * True shows the list title and message, false the menu ones.
	 */
	private boolean list;
	
	public StrutsOptionsDialog(Shell parentShell, boolean list) {
		super(parentShell);
		this.list = list;
	}

	public StrutsOptionsDialog(Shell parentShell, Object editObject, boolean list) {
		this(parentShell, list);
		this.editObject = editObject;
	}

	/**
	 * Selection index 0 is the single option, so anything else yields a collection bean; the
	 * fields are created in createDialogArea, and calling this earlier fails on a null field.
	 */
	public Object getResult() {
		if (optionsTypeDF.isSelected(0)) {
			return new OptionBean(optionKey.getText(), optionValue.getText());
		} else {
			return new OptionsCollectionBean(ocAttributeName.getText(), ocBeanProperty
					.getText(), ocLabelProperty.getText(), ocValueProperty.getText());
		}
	}

	public void setEditThis(Object editObject) {
		this.editObject = editObject;
	}

	protected Control createDialogArea(Composite parent) {
		if (list) {
			setTitle(Messages.StrutsOptionsDialog_title_list);
			setMessage(Messages.StrutsOptionsDialog_message_list);
		} else {
			setTitle(Messages.StrutsOptionsDialog_title_menu);
			setMessage(Messages.StrutsOptionsDialog_message_menu);
		}

		Composite area = (Composite) super.createDialogArea(parent);
		Composite comp = new Composite(area, SWT.NONE);
		comp.setLayout(new GridLayout(3, false));

		optionsTypeDF = new SelectionButtonDialogFieldGroup(SWT.RADIO, new String[] {
				Messages.StrutsOptionsDialog_radio_single_option,
				Messages.StrutsOptionsDialog_radio_option_collection },3);
		optionsTypeDF.setLabelText(Messages.StrutsOptionsDialog_label_item_type);
		optionsTypeDF.doFillIntoGrid(comp, 3);
		// Keeps the visible panel in step with the radio choice.
		optionsTypeDF.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				stackLayout.topControl = optionsTypeDF.isSelected(0) ? optionComposite
						: optionsCollectionComposite;
				// A stack layout shows a new top control only after the composite is laid out
				// again.
				stackComposite.layout();
			}
		});

		stackComposite = new Composite(comp, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Spans all three columns of the outer grid so the panels sit below the radio row.
		gd.horizontalSpan = 3;
		stackComposite.setLayoutData(gd);
		stackLayout = new StackLayout();
		stackComposite.setLayout(stackLayout);

		optionComposite = new Composite(stackComposite, SWT.NONE);
		optionComposite.setLayout(new GridLayout(2, false));
		optionComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		optionKey = new StringDialogField();
		optionKey.setLabelText(Messages.StrutsOptionsDialog_label_key);
		optionKey.doFillIntoGrid(optionComposite, 2);
		// Grabbing on the first text widens its whole grid column, so the other field in this
		// panel widens too.
		LayoutUtil.setHorizontalGrabbing(optionKey.getTextControl(optionComposite));

		optionValue = new StringDialogField();
		optionValue.setLabelText(Messages.StrutsOptionsDialog_label_value);
		optionValue.doFillIntoGrid(optionComposite, 2);

		optionsCollectionComposite = new Composite(stackComposite, SWT.NONE);
		optionsCollectionComposite.setLayout(new GridLayout(2, false));

		ocAttributeName = new StringDialogField();
		ocAttributeName.setLabelText(Messages.StrutsOptionsDialog_label_attribute_name);
		ocAttributeName.doFillIntoGrid(optionsCollectionComposite, 2);
		LayoutUtil.setHorizontalGrabbing(ocAttributeName
				.getTextControl(optionsCollectionComposite));

		ocBeanProperty = new StringDialogField();
		ocBeanProperty.setLabelText(Messages.StrutsOptionsDialog_label_bean_property);
		ocBeanProperty.doFillIntoGrid(optionsCollectionComposite, 2);
		
		ocLabelProperty = new StringDialogField();
		ocLabelProperty.setLabelText(Messages.StrutsOptionsDialog_label_label_property);
		ocLabelProperty.doFillIntoGrid(optionsCollectionComposite, 2);

		ocValueProperty = new StringDialogField();
		ocValueProperty.setLabelText(Messages.StrutsOptionsDialog_label_value_property);
		ocValueProperty.doFillIntoGrid(optionsCollectionComposite, 2);

		// Without an edit object the single option panel shows first.
		if (editObject != null) {
			if (editObject instanceof OptionBean) {
				optionKey.setText(((OptionBean) editObject).getKey());
				optionValue.setText(((OptionBean) editObject).getValue());
				stackLayout.topControl = optionComposite;
			} else {
				// Any non-null object that is not an OptionBean is cast here, so other types throw
				// ClassCastException.
				OptionsCollectionBean editOCB = (OptionsCollectionBean) editObject;
				ocAttributeName.setText(editOCB.getAttributeName());
				ocBeanProperty.setText(editOCB.getBeanProperty());
				ocLabelProperty.setText(editOCB.getLabelProperty());
				ocValueProperty.setText(editOCB.getValueProperty());
				// Both buttons are set so that getResult, which checks only index 0, returns a
				// collection bean for this entry.
				optionsTypeDF.setSelection(0, false);
				optionsTypeDF.setSelection(1, true);
				stackLayout.topControl = optionsCollectionComposite;
			}
		} else {
			stackLayout.topControl = optionComposite;
		}

		return area;

	}

	/**
	 * Inner class: each instance needs an enclosing dialog instance.
	 */
	public class OptionBean {
		private String key;

		private String value;

		public OptionBean(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Fills the key and value into the localized option label.
		 */
		public String toString() {
			return Util.format(Messages.StrutsOptionsDialog_label_option, key, value);
		}
	}

	public class OptionsCollectionBean {
		private String attributeName;

		private String beanProperty;

		private String labelProperty;

		private String valueProperty;

		public OptionsCollectionBean(String attributeName, String beanProperty,
				String labelProperty,String valueProperty) {
			this.attributeName = attributeName;
			this.beanProperty = beanProperty;
			this.labelProperty = labelProperty;
			this.valueProperty = valueProperty;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public String getBeanProperty() {
			return beanProperty;
		}

		public String getLabelProperty() {
			return labelProperty;
		}

		public String getValueProperty() {
			return valueProperty;
		}

		/**
		 * A null or empty attribute name shows the implicit form bean label instead of a named
		 * collection.
		 */
		public String toString() {
			if (!Util.isNullOrEmpty(attributeName)) {
				return Util.format(
						Messages.StrutsOptionsDialog_label_option_collection,
						attributeName);
			} else {
				return Messages.StrutsOptionsDialog_label_implicit_form_bean;
			}
		}
	}
}

/*
 * Extends the component form with controls for input components: validator and
 * value-change-listener text fields, immediate and required check boxes, and a tab folder that
 * puts a listener list beside the parameter list. It makes the base hooks final and offers its own
 * narrower hooks to subclasses. The listener list is built inside createParametersContainer during
 * createPart, so childSetElement depends on createPart having run. Each listener entry is a child
 * element whose type attribute holds a fully qualified Java class name chosen from the editor's
 * project.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.ElementList;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.wizard.jsf.JSFWizardUtil;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public abstract class JSFGenericInputComponentPropertiesFormPart extends
		JSFGenericComponentPropertiesFormPart {

	/**
	 * Shows each listener's type attribute, or the unknown-type message when it is empty.
	 */
	protected final class ListenerLabelProvider extends LabelProvider {
		public String getText(final Object input) {
			final String type = ((Element) input).getAttribute("type"); //$NON-NLS-1$
			return Util
					.isNullOrEmpty(type) ? Messages.JSFGenericInputComponentPropertiesFormPart_label_unknown_type
					: type;
		}
	}

	/**
	 * add creates a valueChangeListener child for the chosen class, or returns null if no class is
	 * chosen. edit rewrites the type in place and returns null in both cases.
	 */
	private final class ValueChangeListenerAdapter implements
			ElementList.Adapter {
		private ValueChangeListenerAdapter() {
		}

		public IDOMElement add() {
			IType sel = getType();
			if (sel != null) {
				IDOMElement vc = (IDOMElement) JSFGenericInputComponentPropertiesFormPart.this.theElement
						.getOwnerDocument().createElement(getListenerTag());
				vc
						.setAttribute("type", sel.getFullyQualifiedName()); //$NON-NLS-1$
				return vc;
			}
			return null;
		}

		public IDOMElement edit(IDOMElement element) {
			IType sel = getType();
			if (sel != null) {
				element
						.setAttribute("type", sel.getFullyQualifiedName()); //$NON-NLS-1$
			}
			return null;
		}
	}

	private Button immediate;

	private Button required;

	private Text validator;

	private Text valueChangeListener;

	private ElementList vcListeners;

	public JSFGenericInputComponentPropertiesFormPart() {
	}

	/**
	 * Immediate comes first, then required if hasRequired allows it, then subclass boxes. This
	 * order is the row order, after the inherited rendered box.
	 */
	protected final void addCheckBoxes() {
		this.immediate = createCheckBox(Messages.JSFGenericInputComponentPropertiesFormPart_check_immediate,
				"immediate"); //$NON-NLS-1$
		if (hasRequired()) {
			this.required = createCheckBox(Messages.JSFGenericInputComponentPropertiesFormPart_check_required,
					"required"); //$NON-NLS-1$
		}
		addComponentCheckboxes();
	}

	protected void addComponentCheckboxes() {
	}

	protected abstract void addComponentTextFields();

	/**
	 * Component fields come before validator and listener. In createPart all of these sit after
	 * the value field and before id.
	 */
	protected final void addTextFields() {
		addComponentTextFields();
		if (hasValidator()) {
			this.validator = createTextField(Messages.JSFGenericInputComponentPropertiesFormPart_label_validator);
		}
		if (hasValueChangedListener()) {
			this.valueChangeListener = createTextField(Messages.JSFGenericInputComponentPropertiesFormPart_label_value_listener);
		}
	}

	protected final void childSetElement(Element element) {
		this.vcListeners.setInput(element);
		subclassSetElement(element);
	}

	/**
	 * Replaces the plain container with a tab folder: a Listeners tab holding vcListeners, then a
	 * Parameters tab whose empty composite is returned for the base class to fill with the
	 * parameter list. Any tabs added by a createTabFolder override come before these two.
	 */
	protected final Composite createParametersContainer(Composite body,
			FormToolkit toolkit) {
		TabFolder folder = createTabFolder(body, toolkit);
		TabItem item = new TabItem(folder, SWT.FLAT);
		item.setText(Messages.JSFGenericInputComponentPropertiesFormPart_tab_listeners);
		Composite listenerPart = toolkit.createComposite(folder);
		listenerPart.setLayout(new FillLayout());
		// Unlike the parameter table, this list gets no column names and a plain LabelProvider.
		this.vcListeners = new ElementList(new String[0], getListenerTag(),
				new ValueChangeListenerAdapter(), new ListenerLabelProvider());
		this.vcListeners.createListControls(listenerPart, toolkit);
		item.setControl(listenerPart);
		TabItem parametersItem = new TabItem(folder, SWT.FLAT);
		parametersItem.setText(Messages.JSFGenericInputComponentPropertiesFormPart_tab_parameters);
		Composite parametersContainer = toolkit.createComposite(folder);
		parametersContainer.setLayout(new FillLayout());
		parametersItem.setControl(parametersContainer);
		return parametersContainer;
	}

	/**
	 * The folder spans all grid columns and fills both directions; its foreground is set to the
	 * toolkit's background color. Subclasses override it to add their own tabs ahead of the
	 * listener tab.
	 */
	protected TabFolder createTabFolder(Composite body, FormToolkit toolkit) {
		TabFolder folder = new TabFolder(body, SWT.FLAT);
		folder.setForeground(toolkit.getColors().getBackground());
		toolkit.adapt(folder);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = getColumns();
		folder.setLayoutData(gridData);
		return folder;
	}

	/**
	 * With the taglib prefix "f" this gives "f:valueChangeListener".
	 */
	protected final String getListenerTag() {
		return new StringBuffer(String.valueOf(PropertiesUtil
				.getTaglibPrefixFromCurrentEditor("http://java.sun.com/jsf/core"))).append(':').append(getListenerTagName()).toString(); //$NON-NLS-1$
	}

	private String getListenerTagName() {
		return "valueChangeListener"; //$NON-NLS-1$
	}

	/**
	 * Opens a type chooser over the top editor's Java project. The adapters treat a null result as
	 * no choice made.
	 */
	protected IType getType() {
		return JSFWizardUtil
				.chooseType(
						JSFWizardUtil.getTopEditorJavaProject(),
						null,
						Messages.JSFGenericInputComponentPropertiesFormPart_dialog_listener_class_title,
						Messages.JSFGenericInputComponentPropertiesFormPart_dialog_listener_class_message);
	}

	protected boolean hasRequired() {
		return true;
	}

	protected boolean hasValidator() {
		return true;
	}

	protected boolean hasValueChangedListener() {
		return true;
	}

	/**
	 * Fields and boxes turned off by hasValidator, hasValueChangedListener or hasRequired are null
	 * and are skipped by the refresh overloads.
	 */
	protected final void refreshAttributes() {
		refresh("validator", this.validator); //$NON-NLS-1$
		refresh("valueChangeListener", this.valueChangeListener); //$NON-NLS-1$
		refresh(this.immediate);
		refresh(this.required);
		refreshComponentAttributes();
		this.vcListeners.refresh();
	}

	protected abstract void refreshComponentAttributes();

	protected void subclassSetElement(Element element) {
	}
}

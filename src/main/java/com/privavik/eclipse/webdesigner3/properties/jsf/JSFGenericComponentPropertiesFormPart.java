/*
 * Builds a properties form for a JSF component element and keeps its controls in step with the
 * form input. createPart lays out a grid whose column count comes from getColumns: a separator, an
 * optional value field, subclass text fields, id, an optional converter field, binding, a
 * "rendered" check box, subclass check boxes, and finally a parameter list placed in a container
 * that subclasses may replace. refresh reads each attribute back through XMLStringManipulator into
 * its control. Check boxes and combos write user changes straight to formInput, while text fields
 * are wired to TextControlManager instances. setElement needs createPart to have run first,
 * because it hands the element to the parameter list built there.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.ElementList;
import com.privavik.eclipse.webdesigner3.properties.IElementEditor;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.jsf.JSFParameterDialog;
import com.privavik.eclipse.webdesigner3.wizard.jsf.Parameter;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public abstract class JSFGenericComponentPropertiesFormPart extends
		WebdesignerFormPart implements IElementEditor {

	/**
	 * Binds one combo to one attribute in both directions. Two flags stop the two directions from
	 * echoing: inRefresh blocks writes while refresh sets the text, and inUpdate, set by commit,
	 * makes the next refresh leave the combo text as typed.
	 */
	protected class ComboControlManager implements ModifyListener {

		private final CCombo combo;
		private final String attribute;
		private boolean inUpdate = false;
		private boolean inRefresh = false;

		public ComboControlManager(CCombo combo, final String attribute) {
			this.combo = combo;
			this.attribute = attribute;
		}

		public void commit() {
			// setText in refresh fires modifyText, so without this check the value just read would
			// be written straight back to the input.
			if (!this.inRefresh) {
				this.inUpdate = true;
				JSFGenericComponentPropertiesFormPart.this.formInput
						.setPropertyValue(this.attribute, this.combo.getText());
			}
		}

		public void modifyText(ModifyEvent event) {
			commit();
		}

		public void refresh() {
			if (!this.inUpdate) {
				inRefresh = true;
				XMLStringManipulator manipulator = new XMLStringManipulator(
						JSFGenericComponentPropertiesFormPart.this.formInput,
						this.attribute);
				this.combo.setText(manipulator.getValue());
				inRefresh = false;
			}
			// Cleared in both branches, so one commit suppresses exactly one refresh and later
			// refreshes reload the combo again.
			this.inUpdate = false;
		}
	}

	/**
	 * Writes the literal "true" or "false" on every selection and never removes the attribute, so
	 * unchecking a box stores "false" rather than clearing it.
	 */
	protected class LogicalControlManager extends SelectionControlManager {

		private Button button;

		private String property;

		public LogicalControlManager(String property, Button button) {
			this.property = property;
			this.button = button;
		}

		public void widgetSelected(SelectionEvent event) {
			if (this.button.getSelection()) {
				JSFGenericComponentPropertiesFormPart.this.formInput
						.setPropertyValue(this.property, "true"); //$NON-NLS-1$
			} else {
				JSFGenericComponentPropertiesFormPart.this.formInput
						.setPropertyValue(this.property, "false"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * add opens the parameter dialog and, on OK, creates a new param element in the edited
	 * element's document, filled by toXml; on cancel it returns null.
	 */
	private final class ParameterAdapter implements ElementList.Adapter {
		private ParameterAdapter() {
		}

		public IDOMElement add() {
			JSFParameterDialog dlg = new JSFParameterDialog(null);
			if (dlg.open() == Window.OK) {
				IDOMElement param = (IDOMElement) JSFGenericComponentPropertiesFormPart.this.theElement
						.getOwnerDocument().createElement(getParameterTag());
				toXml(dlg.getParameter(), param);
				return param;
			} else {
				return null;
			}
		}

		/**
		 * Missing attributes are loaded as empty strings. On OK the given element is changed in
		 * place, and null is returned whether or not the dialog is accepted.
		 */
		public IDOMElement edit(IDOMElement element) {
			JSFParameterDialog dlg = new JSFParameterDialog(null);
			Parameter param = new Parameter();
			param.setBinding(notNull(element.getAttribute("binding"))); //$NON-NLS-1$
			param.setName(notNull(element.getAttribute("name"))); //$NON-NLS-1$
			param.setValue(notNull(element.getAttribute("value"))); //$NON-NLS-1$
			dlg.setParameter(param);
			if (dlg.open() == Window.OK) {
				toXml(dlg.getParameter(), element);
			}
			return null;
		}
	}

	private static final class ParameterLabelProvider extends LabelProvider
			implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Columns 0, 1 and 2 give name, value and binding, matching the header order passed to
		 * ElementList in createPart; any other index throws with the index as its message.
		 */
		public String getColumnText(final Object element, final int columnIndex) {
			Element param = (Element) element;
			switch (columnIndex) {
			case 0:
				return notNull(param.getAttribute("name")); //$NON-NLS-1$
			case 1:
				return notNull(param.getAttribute("value")); //$NON-NLS-1$
			case 2:
				return notNull(param.getAttribute("binding")); //$NON-NLS-1$
			}
			throw new IllegalStateException(String.valueOf(columnIndex));
		}
	}

	private static String notNull(String str) {
		return str == null ? "" : str; //$NON-NLS-1$
	}

	/**
	 * Null or empty values remove the attribute instead of writing key="", so clearing a field in
	 * the dialog deletes it from the tag.
	 */
	private static void setAttributeValue(Element element, String key,
			String value) {
		if (Util.isNullOrEmpty(value)) {
			element.removeAttribute(key);
		} else {
			element.setAttribute(key, value);
		}
	}

	private Text binding;

	/**
	 * Maps each CCombo to its ComboControlManager so refresh(CCombo) can find it.
	 */
	private Map combos = new HashMap();

	private Text converter;

	protected Composite formBody;

	private Text id;

	/**
	 * Maps each check box to its attribute name; refresh(Button) and the rendered refresh look the
	 * name up here.
	 */
	private Map logicalFields = new HashMap();

	private ElementList parameters;

	private Button rendered;

	/**
	 * Maps each Text to its TextControlManager; refresh(String, Text) casts the entry, so only
	 * fields from createTextField may be passed there.
	 */
	protected Map textManagers = new HashMap();

	/**
	 * The element being edited, set by setElement; its owner document is used to create new child
	 * elements.
	 */
	protected Element theElement;

	protected FormToolkit toolkit;

	private Text value;

	public JSFGenericComponentPropertiesFormPart() {
	}

	protected void addCheckBoxes() {
	}

	protected abstract void addTextFields();

	protected void childSetElement(Element element) {
	}

	public void commit(boolean onSave) {
	}

	/**
	 * The label and button take two grid cells, and fillColumns pads the rest of the row.
	 */
	protected final Button createCheckBox(String label,
			final String attributeName) {
		this.toolkit.createLabel(this.formBody, label);
		final Button checkBox = this.toolkit.createButton(this.formBody, "", //$NON-NLS-1$
				32);
		checkBox.addSelectionListener(new LogicalControlManager(attributeName,
				checkBox));
		this.logicalFields.put(checkBox, attributeName);
		fillColumns();
		return checkBox;
	}

	protected final CCombo createComboBox(String label,
			final String attributeName, boolean readOnly, String[] items) {
		this.toolkit.createLabel(this.formBody, label);
		// readOnly adds SWT.READ_ONLY; otherwise no extra style bit is set.
		int combo_flags = readOnly ? SWT.READ_ONLY : 0;
		CCombo combo;
		// A bordered combo rather than a flat one matches the toolkit's style.
		if (this.toolkit.getBorderStyle() == SWT.BORDER) {
			combo = new CCombo(this.formBody, SWT.BORDER | combo_flags);
		} else {
			combo = new CCombo(this.formBody, SWT.FLAT | combo_flags);
		}
		this.toolkit.adapt(combo, true, true);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setItems(items);
		ComboControlManager mgr = new ComboControlManager(combo,
				attributeName);
		combo.addModifyListener(mgr);
		this.combos.put(combo, mgr);
		fillColumns();
		return combo;
	}

	/**
	 * The default holder for the parameter list spans every column and fills both directions, and
	 * its FillLayout gives the list all of its space. Subclasses override it to put the list
	 * inside a tab.
	 */
	protected Composite createParametersContainer(Composite body,
			FormToolkit toolkit) {
		Composite parent = toolkit.createComposite(body);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = getColumns();
		parent.setLayoutData(gridData);
		parent.setLayout(new FillLayout());
		return parent;
	}

	/**
	 * Each create call appends cells to the grid in turn, so the order of calls here is the order
	 * of rows on screen.
	 */
	public final void createPart(Composite parent, FormToolkit toolkit) {
		this.formBody = parent;
		this.toolkit = toolkit;
		GridLayout layout = new GridLayout(getColumns(), false);
		layout.verticalSpacing = VERTICAL_SPACING;
		this.formBody.setLayout(layout);
		Composite sep = toolkit.createCompositeSeparator(this.formBody);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = getColumns();
		// A full-width separator row three pixels high.
		gridData.heightHint = 3;
		sep.setLayoutData(gridData);
		// When hasValue is false the field stays null, and refresh skips it.
		if (hasValue()) {
			this.value = createTextField(getValueLabel());
		}
		addTextFields();
		this.id = createTextField(Messages.JSFGenericComponentPropertiesFormPart_label_id);
		if (hasConverter()) {
			this.converter = createTextField(Messages.JSFGenericComponentPropertiesFormPart_label_converter);
		}
		this.binding = createTextField(Messages.JSFGenericComponentPropertiesFormPart_label_binding);
		this.rendered = createCheckBox(Messages.JSFGenericComponentPropertiesFormPart_label_rendered,
				"rendered"); //$NON-NLS-1$
		addCheckBoxes();
		// Created after all the fields, so the parameter area is the last row. An override may add
		// other controls before returning the composite that receives the list.
		Composite paramsContainer = createParametersContainer(parent, toolkit);
		this.parameters = new ElementList(new String[] {
				Messages.JSFGenericComponentPropertiesFormPart_column_name,
				Messages.JSFGenericComponentPropertiesFormPart_column_value,
				Messages.JSFGenericComponentPropertiesFormPart_column_bind_to }, getParameterTag(),
				new ParameterAdapter(), new ParameterLabelProvider());
		this.parameters.createListControls(paramsContainer, toolkit);
		toolkit.paintBordersFor(this.formBody);
	}

	protected String getValueLabel() {
		return Messages.JSFGenericComponentPropertiesFormPart_label_value;
	}

	protected int getColumns() {
		return 2;
	}

	/**
	 * The label keeps left alignment and the text stretches across its cell.
	 */
	protected final Text createTextField(String label) {
		Text result = createTextField(label, SWT.LEFT);
		result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return result;
	}

	/**
	 * Registers a TextControlManager for the new field and pads the row, so every text field can
	 * be refreshed by refresh(String, Text).
	 */
	private final Text createTextField(String label, int style) {
		Label addLabel = this.toolkit.createLabel(this.formBody, label);
		addLabel.setAlignment(style);
		Text result = this.toolkit.createText(this.formBody, ""); //$NON-NLS-1$
		TextControlManager manager = new TextControlManager(result);
		this.textManagers.put(result, manager);
		fillColumns();
		return result;
	}

	/**
	 * Right-aligns the label and gives the field a fixed width hint of 30 instead of stretching
	 * it.
	 */
	protected final Text createNumberField(String label) {
		Text result = createTextField(label, SWT.RIGHT);
		GridData gridData = new GridData();
		gridData.widthHint = 30;
		result.setLayoutData(gridData);
		return result;
	}

	/**
	 * Each field uses two cells, so this adds getColumns() - 2 empty labels to end the row. With 3
	 * columns the loop runs once (i = 2); with the default 2 it adds none.
	 */
	private void fillColumns() {
		for (int i = 2; i < getColumns(); i++) {
			this.toolkit.createLabel(this.formBody, ""); //$NON-NLS-1$
		}
	}

	public void dispose() {
	}

	protected abstract String getPageTitle();

	/**
	 * Joins the editor's prefix for the JSF core taglib to "param"; with prefix "f" the tag is
	 * "f:param".
	 */
	private String getParameterTag() {
		return new StringBuffer(String.valueOf(PropertiesUtil
				.getTaglibPrefixFromCurrentEditor("http://java.sun.com/jsf/core"))).append(':').append("param").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public final String getTitle() {
		return getPageTitle();
	}

	protected boolean hasConverter() {
		return true;
	}

	protected boolean hasValue() {
		return true;
	}

	public void initialize(IManagedForm form) {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isStale() {
		return false;
	}

	/**
	 * Fields that were not created are null and are skipped by the overloads below.
	 */
	public final void refresh() {
		refresh("id", this.id); //$NON-NLS-1$
		refresh("binding", this.binding); //$NON-NLS-1$
		refresh("converter", this.converter); //$NON-NLS-1$
		refresh("value", this.value); //$NON-NLS-1$
		// The generic refresh sets the box from Boolean.valueOf, and the next step overrides it so
		// a missing or empty attribute counts as checked, in line with JSF treating rendered as
		// true by default. For example, absent gives checked, "false" gives unchecked, and "yes"
		// gives unchecked.
		refresh(this.rendered);
		if (this.rendered != null) {
			String string = new XMLStringManipulator(this.formInput,
					(String) this.logicalFields.get(this.rendered)).getValue();
			this.rendered.setSelection(Util.isNullOrEmpty(string)
					|| Boolean.valueOf(string).booleanValue());
		}
		// Parameter rows are refreshed next, then the subclass refreshes its own attributes.
		this.parameters.refresh();
		refreshAttributes();
	}

	/**
	 * Null boxes are ignored. Only a value equal to "true", ignoring case, selects the box; null
	 * and any other text clear it.
	 */
	protected final void refresh(Button cb) {
		if (cb != null) {
			XMLStringManipulator manipulator = new XMLStringManipulator(
					this.formInput, (String) this.logicalFields.get(cb));
			cb.setSelection(Boolean.valueOf(manipulator.getValue())
					.booleanValue());
		}
	}

	/**
	 * The combo must come from createComboBox, because its manager is looked up in combos.
	 */
	protected final void refresh(CCombo combo) {
		ComboControlManager mgr = (ComboControlManager) this.combos.get(combo);
		mgr.refresh();
	}

	/**
	 * Loads the attribute into the field and gives the same manipulator to the field's
	 * TextControlManager.
	 */
	protected final void refresh(String attribute, Text field) {
		if (field != null) {
			XMLStringManipulator manipulator = new XMLStringManipulator(
					this.formInput, attribute);
			field.setText(manipulator.getValue());
			((TextControlManager) this.textManagers.get(field))
					.setXMLStringManipulator(manipulator);
		}
	}

	protected abstract void refreshAttributes();

	/**
	 * The parameter list is built in createPart, so that must run first; childSetElement lets
	 * subclasses bind their own lists afterward.
	 */
	public final void setElement(Element element) {
		this.theElement = element;
		this.parameters.setInput(element);
		childSetElement(element);
	}

	public void setFocus() {
	}

	/**
	 * Each of name, value and binding is written, or removed when empty, through
	 * setAttributeValue.
	 */
	public void toXml(Parameter parameter, Element element) {
		setAttributeValue(element, "name", parameter.getName()); //$NON-NLS-1$
		setAttributeValue(element, "value", parameter.getValue()); //$NON-NLS-1$
		setAttributeValue(element, "binding", parameter.getBinding()); //$NON-NLS-1$
	}
}

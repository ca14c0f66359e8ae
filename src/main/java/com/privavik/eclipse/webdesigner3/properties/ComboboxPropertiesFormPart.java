/*
 * Builds the select-element property form: a name field plus an ElementList table of the element's
 * option children, where a check column marks any option carrying the selected attribute.
 * setElement must be called before options are added, since it stores the element whose document
 * creates new options and feeds the list. The inner adapter sends the list's add, edit and check
 * actions back to this form: add and edit open an OptionDialog, and a check rewrites the selected
 * attribute on every option, then refreshes on the display thread. createPart is final and fixes
 * the build order, leaving subclasses a hook for their own fields.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.PlatformUtil;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("restriction")
public class ComboboxPropertiesFormPart extends GenericPropertiesFormPart
		implements IElementEditor {

	/**
	 * Connects ElementList callbacks to this form; edit ignores its argument and works on the
	 * list's current selection.
	 */
	private final class ListAdapter implements ElementList.CheckboxAdapter {
		public IDOMElement add() {
			return addOption();
		}

		public IDOMElement edit(IDOMElement selected) {
			return editOption();
		}

		public boolean isChecked(IDOMElement element) {
			return element.hasAttribute("selected"); //$NON-NLS-1$
		}

		public void setChecked(IDOMElement element, boolean next) {
			toggleSelected(element, next);
		}
	}

	private Text nameField;
	private TextControlManager nameFieldManager;
	/**
	 * Columns are selected, name and value; rows are the "option" children of the element given to
	 * setElement.
	 */
	protected final ElementList options = new ElementList(
			new String[] { Messages.ComboboxPropertiesFormPart_column_selected,
					Messages.ComboboxPropertiesFormPart_column_name,
					Messages.ComboboxPropertiesFormPart_column_value },
			"option", new ListAdapter(), new SelectOptionsLabelProvider()); //$NON-NLS-1$
	private Element theElement;

	/**
	 * Creates a detached option element in theElement's document and returns it only if the dialog
	 * closes with OK, otherwise null. Needs setElement for theElement and createPart for the shell
	 * taken from nameField.
	 */
	protected IDOMElement addOption() {
		IDOMElement element = (IDOMElement) theElement.getOwnerDocument()
				.createElement("option"); //$NON-NLS-1$
		if (new OptionDialog(nameField.getShell(), element).open() == Window.OK)
			return element;
		return null;
	}

	public void commit(boolean onSave) {
		// not used
	}

	protected void createComponentEditingControls(Composite parent,
			FormToolkit ft) {

		ft.createLabel(parent, Messages.ComboboxPropertiesFormPart_label_name);
		nameField = ft.createText(parent, ""); //$NON-NLS-1$
		nameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameFieldManager = new TextControlManager(nameField);
	}

	/**
	 * Order: layout, subclass fields, borders for those fields, then the option table in its own
	 * composite.
	 */
	public final void createPart(Composite parent, FormToolkit ft) {
		setupForm(2, parent, ft);
		createComponentEditingControls(parent, ft);
		ft.paintBordersFor(parent);
		createValuesPane(parent, ft);
	}

	private void createValuesPane(Composite parent, FormToolkit ft) {
		ft
				.createLabel(
						parent,
						Messages.ComboboxPropertiesFormPart_label_values_list).setLayoutData(
						new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		Composite optionsComposite = ft.createComposite(parent);

		ft.paintBordersFor(optionsComposite);

		GridLayout optionLayout = new GridLayout(1, false);
		optionLayout.marginHeight = 1;
		optionLayout.marginWidth = 1;
		optionsComposite.setLayout(optionLayout);
		GridData gd;

		setupTable(optionsComposite, ft);

		gd = new GridData(GridData.FILL_BOTH);
		optionsComposite.setLayoutData(gd);
	}

	public void dispose() {

	}

	/**
	 * Opens the dialog on the list's current selection and returns null whatever the dialog
	 * result.
	 */
	protected final IDOMElement editOption() {
		OptionDialog optionDialog = new OptionDialog(nameField.getShell(),
				options.getSelectedItem());
		optionDialog.open();
		return null;
	}

	public String getTitle() {
		return Messages.ComboboxPropertiesFormPart_title;
	}

	public void refresh() {
		XMLStringManipulator nameManipulator = new XMLStringManipulator(
				formInput, "name"); //$NON-NLS-1$
		nameField.setText(nameManipulator.getValue());
		nameFieldManager.setXMLStringManipulator(nameManipulator);
		options.refresh();
	}

	protected void removeOption() {
		IDOMElement selected = options.getSelectedItem();
		// remove the element and its leading white space
		int deleteEnd = selected.getEndOffset();
		Node previous = selected.getPreviousSibling();
		int deleteStart = previous instanceof org.w3c.dom.Text ? ((IndexedRegion) previous)
				.getStartOffset()
				: selected.getStartOffset();
		selected.getStructuredDocument().replaceText(
				this,
				deleteStart,
				deleteEnd - deleteStart, null); 
	}

	public final void setElement(Element element) {
		theElement = element;
		options.setInput(element);
	}

	/**
	 * getElementsByTagName searches all descendants, so every option under the element loses the
	 * marker before the list's current selection gets it; a selection must exist.
	 */
	protected final void setSelectedElement() {
		// clear the selection marker
		NodeList matches = theElement.getElementsByTagName("option"); //$NON-NLS-1$
		for (int i = 0; i < matches.getLength(); i++) {
			((Element) matches.item(i)).removeAttribute("selected"); //$NON-NLS-1$
		}
		options.getSelectedItem().setAttribute("selected", "selected"); //$NON-NLS-1$
		refresh();
	}

	private void setupTable(Composite optionsComposite, FormToolkit ft) {
		Composite listView = options.createListControls(optionsComposite, ft);

		GridData gd;
		gd = new GridData(GridData.FILL_BOTH);
		listView.setLayoutData(gd);
	}

	/**
	 * When checked, only the chosen option keeps selected; when unchecked, every option loses it,
	 * so at most one option stays marked.
	 */
	protected void toggleSelected(IDOMElement selected, boolean checked) {
		IDOMElement[] items = options.getItems();
		for (int i = 0; i < items.length; i++) {
			IDOMElement element = items[i];
			if (checked && element == selected)
				element.setAttribute("selected", "selected"); //$NON-NLS-1$
			else
				element.removeAttribute("selected"); //$NON-NLS-1$
		}

		// refresh on the display thread; Linux runs it directly, elsewhere it is queued
		if(PlatformUtil.isLinuxPlatform()) {
			SWTUtil.invokeOnDisplayThread(new Runnable() {
				public void run() {
					refresh();			
				}
			});
		} else {
			SWTUtil.postOnDisplayQueue(new Runnable() {
				public void run() {
					refresh();
				}
			});			
		}
	}
}

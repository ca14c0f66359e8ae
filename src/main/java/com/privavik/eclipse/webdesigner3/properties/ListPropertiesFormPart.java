package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Form part for a select element shown as a list (size over 1): the drop-down's name and options,
 * plus the size and multiple attributes. A size of 1 or less makes the factory pick the drop-down
 * form again.
 */
@SuppressWarnings("restriction")
public class ListPropertiesFormPart extends ComboboxPropertiesFormPart {

	private Text size;
	private TextControlManager sizeTextManager;
	private Button multiple;

	public String getTitle() {
		return Messages.ListPropertiesFormPart_title;
	}

	protected void createComponentEditingControls(Composite parent, FormToolkit ft) {
		// The name and options rows come first; size and multiple follow below them.
		super.createComponentEditingControls(parent, ft);

		ft.createLabel(parent, Messages.ListPropertiesFormPart_label_size);
		size = ft.createText(parent, ""); //$NON-NLS-1$
		size.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sizeTextManager = new TextControlManager(size);

		// An empty label takes the label cell, so the check box lines up with the fields.
		ft.createLabel(parent, ""); //$NON-NLS-1$
		multiple = ft.createButton(parent, Messages.ListPropertiesFormPart_check_multiple_selection, SWT.CHECK);
		multiple.addSelectionListener(new CheckboxControlManager("multiple", multiple)); //$NON-NLS-1$
	}

	public void refresh() {
		super.refresh();
		refreshText("size", sizeTextManager); //$NON-NLS-1$
		// The box shows only whether the attribute is present, not its value.
		multiple.setSelection(formInput.isPropertySet("multiple")); //$NON-NLS-1$
	}

	/**
	 * With multiple set, each option is checked on its own; otherwise only one option stays
	 * selected, as in the drop-down.
	 */
	protected void toggleSelected(IDOMElement selected, boolean checked) {
		// The attribute is read on every call, so ticking the check box changes how options behave
		// at once.
		if (!formInput.isPropertySet("multiple")) { //$NON-NLS-1$
			super.toggleSelected(selected, checked);
		} else if (checked) {
			// A boolean attribute takes its own name as value.
			selected.setAttribute("selected", "selected"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			selected.removeAttribute("selected"); //$NON-NLS-1$
		}
	}
}

/*
 * Base class for property form parts. Its lifecycle methods do nothing: the part is never dirty or
 * stale, and commit saves nothing. Helpers build a grid topped by a separator, create labeled text
 * and combo fields with their control managers, reload a text field from an attribute of
 * formInput, and copy attributes between nodes.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.wizard.CreateLinkWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class GenericPropertiesFormPart extends WebdesignerFormPart {

    /**
     * The separator spans every column and is 3 pixels high, so the controls that follow start on
     * a fresh row.
     */
    protected void setupForm(int columnCount, Composite container,
            FormToolkit toolkit) {
        GridLayout gridLayout = new GridLayout(columnCount, false);
        gridLayout.verticalSpacing = VERTICAL_SPACING;
        container.setLayout(gridLayout);

        Composite separator = toolkit.createCompositeSeparator(container);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = columnCount;
        gd.heightHint = 3;
        separator.setLayoutData(gd);
    }

    public void initialize(IManagedForm form) {
    }

    public void dispose() {
    }

    /**
     * Always false, so the managed form never treats this part as having unsaved changes.
     */
    public boolean isDirty() {
        return false;
    }

    public void commit(boolean onSave) {
    }

    public void setFocus() {
    }

    public boolean isStale() {
        return false;
    }

    /**
     * Returns 0 for a null or empty target. Otherwise it compares the target, ignoring case, with
     * the text between the first pair of parentheses of each CreateLinkWizardPage.targetStrings
     * entry from index 1 on, and returns -1 when none matches. An entry of the form "X (y)" splits
     * into "X " and "y". Each entry from index 1 on must therefore contain a parenthesis.
     */
    protected int getTargetIndex(String target) {
        String[] targets = CreateLinkWizardPage.targetStrings;
        if (Util.isNullOrEmpty(target)) {
            return 0;
        }
        for (int i = 1; i < targets.length; i++) {
            if (targets[i].split("[()]")[1]
                    .compareToIgnoreCase(target) == 0) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Replaces the text with the attribute's current value, then hands the manager the manipulator
     * used to read it.
     */
    public void refreshText(String propertyName,
            TextControlManager manager) {
        XMLStringManipulator manipulator = new XMLStringManipulator(
                formInput, propertyName);
        manager.getTextControl().setText(manipulator.getValue());
        manager.setXMLStringManipulator(manipulator);
    }

    /**
     * A non-null label gets a ":" appended; with a null label no label cell is created, so the
     * text takes the first grid column.
     */
    public TextControlManager createTextField(String label,
            Composite parent, FormToolkit toolkit) {
        if (label != null) {
            toolkit.createLabel(parent, label + ":");
        }
        Text textField = toolkit.createText(parent, "");

        textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return new TextControlManager(textField);
    }

    /**
     * Adds the options in array order to a read-only combo; the manager both listens for
     * selections and is given the combo.
     */
    protected ComboPart createComboField(String label, String[] options,
            ComboPartControlManager manager, Composite parent,
            FormToolkit toolkit) {
        if (label != null) {
            toolkit.createLabel(parent, label + ":");
        }
        ComboPart comboPart = new ComboPart();
        comboPart.createControl(parent, toolkit, SWT.READ_ONLY);

        for (int i = 0; i < options.length; i++) {
            comboPart.add(options[i]);
        }

        comboPart.addSelectionListener(manager);
        manager.setComboPart(comboPart);

        return comboPart;

    }

    /**
     * Imports each attribute of source deeply into document and sets it on target, replacing any
     * attribute of the same name; a source without attributes, such as a non-element node, copies
     * nothing.
     */
    protected void copyAttributes(Document document, Node source, Node target) {
        NamedNodeMap attributes = source.getAttributes();
        if (attributes == null) {
            return;
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attr = (Attr) document.importNode(attributes.item(i), true);
            target.getAttributes().setNamedItem(attr);
        }
    }
}

/*
 * A modal dialog for editing one option element, its text content and its value attribute, each in
 * a labelled text field. createDialogArea builds the two fields, and initControls fills them from
 * the element before attaching the listeners that enable OK. OK starts disabled and is enabled by
 * the first edit in either field. Only okPressed writes back to the element, inside one recorded
 * model change. Cancel leaves the element untouched.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Dialog for editing one &lt;option&gt; element in a &lt;select&gt; element.
 * 
 */
public final class OptionDialog extends Dialog {

    /**
     * The &lt;option&gt; element being edited; it is changed only when OK is pressed.
     */
    private final IDOMElement optionElement;

    /**
     * Holds the value attribute.
     */
    private Text value;

    /**
     * Holds the option's displayed text, which is stored as its child text node.
     */
    private Text text;

    /**
     * Any edit in either field enables OK, so the user can confirm only after changing something.
     */
    private final class ModificationListener implements ModifyListener {

        public void modifyText(ModifyEvent e) {
            // The button bar exists by now, since the listener is attached only after the fields
            // are filled.
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        }

    }

    /**
     * constructor
     * 
     * @param parentShell
     *            the parent shell
     * @param optionElement
     *            the &lt;option&gt; element to edit
     */
    public OptionDialog(Shell parentShell, IDOMElement optionElement) {
        super(parentShell);
        this.optionElement = optionElement;
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.OptionDialog_title);
    }

    protected Control createDialogArea(Composite parent) {
        Composite c = (Composite) super.createDialogArea(parent);
        // Two columns, so each label sits beside its text field on one row.
        c.setLayout(new GridLayout(2, false));

        new Label(c, SWT.NONE).setText(Messages.OptionDialog_label_text);
        this.text = createText(c);

        new Label(c, SWT.NONE).setText(Messages.OptionDialog_label_value);
        this.value = createText(c);

        // This must run after both fields exist, because it fills them and attaches listeners to
        // them.
        initControls();

        return c;
    }

    private void initControls() {
        // A missing attribute shows as an empty field. The listener is added only after setText,
        // so filling the field does not enable OK.
        this.value.setText(emptyIfNull(this.optionElement.getAttribute("value"))); //$NON-NLS-1$
        this.value.addModifyListener(new ModificationListener());

        // This is null unless the first child is a text node. For example, an option with bold
        // markup as its first child shows an empty field.
        String text = PropertiesUtil.getOptionElementName(this.optionElement);
        this.text.setText(emptyIfNull(text));
        this.text.addModifyListener(new ModificationListener());
    }

    private static String emptyIfNull(String string) {
        return (string == null) ? "" : string; //$NON-NLS-1$
    }

    protected void okPressed() {
        // Every change up to endRecording is recorded in the model as one edit.
        this.optionElement.getModel().beginRecording(this,
                Messages.OptionDialog_taskname_edit_option);

        // Set the value attribute
        if (!Util.isNullOrEmpty(this.value.getText())) {
            // An empty field leaves any existing value attribute in place rather than removing it.
            // The attribute name is upper or lower case, following the wizard setting.
            this.optionElement.setAttribute(WizardUtil
                    .shouldGenUpperCaseHTMLAttributes() ? "VALUE" : "value", //$NON-NLS-1$//$NON-NLS-2$
                    this.value.getText());
        }

        // Remove all children, which should be only text nodes, and add the new
        // one
        while (this.optionElement.hasChildNodes()) {
            // Each pass removes the current first child, so every child goes, including any
            // element children.
            this.optionElement
                    .removeChild(this.optionElement.getFirstChild());
        }
        // A text node is created even for empty text, so the option always ends with exactly one
        // child.
        org.w3c.dom.Text text = this.optionElement.getOwnerDocument().createTextNode(
                this.text.getText());
        this.optionElement.appendChild(text);

        this.optionElement.getModel().endRecording(this);

        // Closes the dialog with the OK return code once the model change is complete.
        super.okPressed();
    }

    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // JFace creates the buttons after the dialog area, so OK is disabled only once it exists.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
    }

    private Text createText(Composite c) {
        Text retval = new Text(c, SWT.BORDER);
        // Stretches the field across the second grid column.
        retval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return retval;
    }

}

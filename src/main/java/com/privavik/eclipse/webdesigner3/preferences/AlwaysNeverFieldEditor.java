package com.privavik.eclipse.webdesigner3.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Check box editor for a string preference: checked stores "prompt", unchecked stores "always". On
 * load, any stored value other than "always" shows as checked, so an empty or unknown value still
 * means prompt.
 */
public class AlwaysNeverFieldEditor extends FieldEditor
{
    /**
     * Style for the default layout, where the label text is shown on the check box.
     */
    public static final int DEFAULT = 0;

    /**
     * Style for a layout with a separate label control beside the check box.
     */
    public static final int SEPARATE_LABEL = 1;

    /**
     * The style of this particular check box.
     */
    private int style;
    /**
     * The change button. 
     */
    private Button checkBox = null;

    /** whether the checkbox was selected before the change */
    private boolean wasSelected;
    
    /**
     * The style must be set before createControl, because createControl calls doFillIntoGrid and
     * getNumberOfControls, and both read the style.
     */
    public AlwaysNeverFieldEditor(String name, String labelText, int style,
            Composite parent)
    {
        init(name, labelText);
        this.style = style;
        createControl(parent);
    }
    
    /**
     * Creates the field editor in default style.
     * 
     * @param name the name of the preference this field editor works on
     * @param labelText the label text of the field editor
     * @param parent the parent of the field editor's control
     */
    public AlwaysNeverFieldEditor(String name, String labelText,
            Composite parent)
    {
        this(name, labelText, DEFAULT, parent);
    }
    
    /**
     * Adjust the horizontal span of this field editor.
     * 
     * @param numColumns the number of columns
     * @see FieldEditor#adjustForNumColumns
     */
    protected void adjustForNumColumns(int numColumns) {
        // With a separate label, one column goes to the label, so the check box spans one column
        // less.
        if (style == SEPARATE_LABEL) {
            numColumns--;
        }
        ((GridData) checkBox.getLayoutData()).horizontalSpan = numColumns;
    }
    
    /**
     * Fills the field editor's controls into the given parent.
     * 
     * @param parent the composite used as a parent for the check box
     * @param numColumns the number of columns
     * @see FieldEditor#doFillIntoGrid
     */
    protected void doFillIntoGrid(Composite parent, int numColumns)
    {
        String text = getLabelText();
        switch (style) {
        case SEPARATE_LABEL:
            // This creates the label control in the first column; the text is then cleared so the
            // box itself shows no label.
            getLabelControl(parent);
            numColumns--;
            text = null;
            break;
        default:
            break;
        }
        checkBox = getChangeControl(parent);
        GridData gd = new GridData();
        gd.horizontalSpan = numColumns;
        checkBox.setLayoutData(gd);
        if (text != null)
            checkBox.setText(text);
    }

    /**
     * Initializes this field editor with the preference value
     * from the preference store.
     */
    protected void doLoad()
    {
        if (checkBox != null)
        {
            // Reading the stored value maps it to checked unless it is exactly "always".
            // wasSelected is reset as well, so the next click compares against the loaded state.
            String value = getPreferenceStore().getString(getPreferenceName());
            boolean prompt = !"always".equals(value);
            checkBox.setSelection(prompt);
            wasSelected = prompt;
        }
    }

    /**
     * Initializes this field editor with the default preference value
     * from the preference store.
     */
    protected void doLoadDefault()
    {
        if (checkBox != null)
        {
            // The same mapping as doLoad, but applied to the store's default value.
            String value = getPreferenceStore().getDefaultString(
                    getPreferenceName());
            boolean prompt = !"always".equals(value);
            checkBox.setSelection(prompt);
            wasSelected = prompt;
        }
    }

    /**
     * Stores the check box' value in the preference store.
     */
    protected void doStore()
    {
        // This writes the stored string form, not a boolean, so readers of this key must compare
        // it against "always" or "prompt".
        getPreferenceStore().setValue(getPreferenceName(), checkBox.getSelection() ? "prompt" : "always");
    }

    /**
     * Returns the value of the check box.
     */
    public boolean getBooleanValue()
    {
        return checkBox.getSelection();
    }

    /**
     * Returns this field editor's change check box.
     * 
     * @param parent the parent control
     * @return the check box
     */
    protected Button getChangeControl(Composite parent)
    {
        if (checkBox == null)
        {
            // The box is created lazily once. When it is disposed, the field is set back to null,
            // so a later call can build a new one.
            checkBox = new Button(parent, SWT.CHECK | SWT.LEFT);
            checkBox.setFont(parent.getFont());
            checkBox.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                    // Both the old and new values are reported, and wasSelected is then updated so
                    // the next event has the correct old value.
                    boolean isSelected = checkBox.getSelection();
                    valueChanged(wasSelected, isSelected);
                    wasSelected = isSelected;
                }
            });
            checkBox.addDisposeListener(new DisposeListener()
            {
                public void widgetDisposed(DisposeEvent event)
                {
                    checkBox = null;
                }
            });
        }
        else
        {
            // When the box already exists, the caller must pass the same parent.
            checkParent(checkBox, parent);
        }
        return checkBox;
    }

    /*
     * @see FieldEditor.getNumberOfControls()
     */
    public int getNumberOfControls()
    {
        switch (style) {
        case SEPARATE_LABEL:
            return 2;
        case DEFAULT:
        default:
            return 1;
        }
    }
    
    /**
     * Sets the focus to the check box.
     */
    public void setFocus() {
        if (checkBox != null) {
            checkBox.setFocus();
        }
    }

    /*
     * @see FieldEditor.setLabelText(String)
     */
    public void setLabelText(String text) {
        super.setLabelText(text);
        // The text goes onto the check box only in the default style, where no separate label
        // exists.
        if (getLabelControl() == null) {
            if (checkBox != null)
                checkBox.setText(text);
        }
    }

    /**
     * Informs this field editor's listener, if it has one, about a change
     * of the check box value.
     * 
     * @param oldValue the old value
     * @param newValue the new value
     */
    protected void valueChanged(boolean oldValue, boolean newValue) {
        // Any click marks the value as no longer the default, but listeners are notified only when
        // the value actually changes.
        setPresentsDefaultValue(false);
        if (oldValue != newValue) {
            fireStateChanged(VALUE, oldValue, newValue);
        }
    }

    /*
     * @see FieldEditor.setEnabled(boolean,Composite).
     */
    public void setEnabled(boolean enabled, Composite parent) {
        // The superclass enables only the label, so that call is needed only when a separate label
        // exists.
        if (style == SEPARATE_LABEL) {
            super.setEnabled(enabled, parent);
        }
        getChangeControl(parent).setEnabled(enabled);
    }
}

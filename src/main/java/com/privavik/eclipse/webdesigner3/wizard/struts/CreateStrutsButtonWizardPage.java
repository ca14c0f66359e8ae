/*
 * Wizard page for the button tag: it shows property and value text fields plus a read-only combo
 * of button types, and maps the combo selection back to a tag name. Display strings and tag names
 * are kept in two parallel arrays, so index i of one matches index i of the other.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CreateStrutsButtonWizardPage extends StrutsWizardPage {
  private static final String PAGE_NAME = "CreateStrutsButtonWizardPage"; //$NON-NLS-1$
  private static final String PAGE_TITLE = Messages.CreateStrutsButtonWizardPage_title;
  private static final String PAGE_DESC = Messages.CreateStrutsButtonWizardPage_description;
  
  public static final String[] buttonTypeDisplayStrings = new String[] { 
    Messages.CreateStrutsButtonWizardPage_combo_button,
    Messages.CreateStrutsButtonWizardPage_combo_cancel,
    Messages.CreateStrutsButtonWizardPage_combo_reset,
    Messages.CreateStrutsButtonWizardPage_combo_submit
  }; 
  /**
   * Must keep the same order and length as buttonTypeDisplayStrings, because getButtonType indexes
   * this array with the combo's selection index.
   */
  public static final String[] buttonTypeStrings = new String[] { 
    "button", "cancel", "reset", "submit"
  }; 

  private ComboDialogField buttonType;
  private StringDialogField value;
  
  public CreateStrutsButtonWizardPage() {
    super(PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.button"); //$NON-NLS-1$
  }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    initializeDialogUnits(parent);

    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(2, false);
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // property is inherited rather than declared here; it is created before value, so its row
    // comes first.
    property = new StringDialogField();
    property.setLabelText(Messages.CreateStrutsButtonWizardPage_label_property);
    property.doFillIntoGrid(composite, 2);
    property.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(property.getTextControl(composite));
    
    value = new StringDialogField();
    value.setLabelText(Messages.CreateStrutsButtonWizardPage_label_value);
    value.doFillIntoGrid(composite, 2);
    value.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(value.getTextControl(composite));
    value.setDialogFieldListener(getAdapter());
    
    // READ_ONLY stops free typing, so the combo's text can only be one of the listed items.
    buttonType = new ComboDialogField(SWT.READ_ONLY);
    buttonType.setLabelText(Messages.CreateStrutsButtonWizardPage_label_button_type);
    buttonType.setItems(buttonTypeDisplayStrings);
    buttonType.doFillIntoGrid(composite, 2);
    // A fresh GridData with no horizontal grab keeps the combo at its natural width instead of
    // stretching it.
    GridData gd = new GridData();
    gd.grabExcessHorizontalSpace = false;
    Combo combo = buttonType.getComboControl(composite);
    combo.setLayoutData(gd);
    
    initializeDefaults();

    setControl(composite);
    setPageComplete(validate().isOK());
  }

  
  protected void initializeDefaults() {
    // Selecting index 0 makes getButtonType return "button" until the user picks another entry.
    buttonType.selectItem(0);
  }
  
  public String getValue() {
    return value.getText();
  }

  public String getButtonType() {
    // Maps the selection to a tag name; for example, the third entry (index 2) gives "reset".
    return buttonTypeStrings[buttonType.getSelectionIndex()];
  }
}

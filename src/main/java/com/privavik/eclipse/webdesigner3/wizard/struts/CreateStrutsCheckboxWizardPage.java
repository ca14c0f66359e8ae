/*
 * Wizard page gathering the checkbox tag's name, property and value as text fields, plus a
 * multibox check box, all in one two-column grid. The wizard reads these through the getters when
 * it finishes. The property field and validate come from the base page.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CreateStrutsCheckboxWizardPage extends StrutsWizardPage {
  private static final String PAGE_NAME = "CreateStrutsCheckboxWizardPage"; //$NON-NLS-1$
  private static final String PAGE_TITLE = Messages.CreateStrutsCheckboxWizardPage_title;
  private static final String PAGE_DESC = Messages.CreateStrutsCheckboxWizardPage_description;

  private StringDialogField name;
  private StringDialogField value;
  private SelectionButtonDialogField multibox;
  
  public CreateStrutsCheckboxWizardPage() {
    super(PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.checkbox"); //$NON-NLS-1$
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

    name = new StringDialogField();
    name.setLabelText(Messages.CreateStrutsCheckboxWizardPage_label_attribute_name);
    name.doFillIntoGrid(composite, 2);
    name.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(name.getTextControl(composite));
    
    // property is an inherited field; this page creates and lays it out like its own fields.
    property = new StringDialogField();
    property.setLabelText(Messages.CreateStrutsCheckboxWizardPage_label_property);
    property.doFillIntoGrid(composite, 2);
    property.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(property.getTextControl(composite));

    value = new StringDialogField();
    value.setLabelText(Messages.CreateStrutsCheckboxWizardPage_label_value);
    value.doFillIntoGrid(composite, 2);
    value.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(value.getTextControl(composite));

    // The plain label fills the first grid column and the check button, given one column, fills
    // the second, so together they form one row.
    new Label(composite, SWT.NONE).setText(Messages.CreateStrutsCheckboxWizardPage_label_multibox);
    // Unlike the text fields, no listener is registered here; its state is read only when
    // isMultibox is called.
    multibox = new SelectionButtonDialogField(SWT.CHECK);
    multibox.doFillIntoGrid(composite, 1);
    
    initializeDefaults();

    setControl(composite);
    // Completeness is computed once, after setControl, from the inherited validate.
    setPageComplete(validate().isOK());
  }

  public String getCheckboxName() {
    return name.getText();
  }

  public String getValue() {
    return value.getText();
  }

  public boolean isMultibox() {
    // Reflects the current check state, which the wizard uses both for the tag name and for the
    // description text.
    return multibox.isSelected(); 
  }
}

/*
 * Wizard page with two optional text fields, bean name and error property, laid out in a
 * two-column grid for the errors tag wizard. validate never reports an error, so the page is
 * complete from creation whatever the fields hold. The wizard reads both values through the
 * getters on finish.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateStrutsErrorsWizardPage extends StrutsWizardPage {


  private static final String PAGE_NAME = "CreateStrutsErrorWizardPage"; //$NON-NLS-1$
  private static final String PAGE_TITLE = Messages.CreateStrutsErrorsWizardPage_title;
  private static final String PAGE_DESC = Messages.CreateStrutsErrorsWizardPage_description;

  private StringDialogField beanName;
  private StringDialogField errorProperty;
  
  public CreateStrutsErrorsWizardPage() {
    super(PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.errors"); //$NON-NLS-1$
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

    beanName = new StringDialogField();
    beanName.setLabelText(Messages.CreateStrutsErrorsWizardPage_label_bean_name);
    beanName.doFillIntoGrid(composite, 2);
    // Both fields report their changes to the base page's adapter.
    beanName.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(beanName.getTextControl(composite));
    
    errorProperty = new StringDialogField();
    errorProperty.setLabelText(Messages.CreateStrutsErrorsWizardPage_label_property);
    errorProperty.doFillIntoGrid(composite, 2);
    errorProperty.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(errorProperty.getTextControl(composite));
    
    initializeDefaults();

    setControl(composite);
    // Since validate returns OK_STATUS here, this marks the page complete.
    setPageComplete(validate().isOK());
  }

  
  /**
   * Validates the selected values in this wizard page.
   */
  protected IStatus validate() {
    // No checks are made; both attributes are optional because the wizard omits empty ones.
    IStatus status = OK_STATUS;

    return status;
  }

  public String getBeanName() {
    return beanName.getText();
  }
  
  /**
   * Returns the raw text; the wizard, not this page, handles an empty value.
   */
  public String getErrorProperty() {
    return errorProperty.getText();
  }
}

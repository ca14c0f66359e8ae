/*
 * Wizard page collecting the single anchor name the link wizard needs. createControl builds a
 * two-column grid with one labeled text field, and validate marks the page incomplete while that
 * field is null or empty. The wizard reads the value back through getAnchorName when it finishes.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateStrutsAnchorWizardPage extends StrutsWizardPage {


  private static final String PAGE_NAME = "CreateStrutsAnchorWizardPage"; //$NON-NLS-1$
  private static final String PAGE_TITLE = Messages.CreateStrutsAnchorWizardPage_title;
  private static final String PAGE_DESC = Messages.CreateStrutsAnchorWizardPage_description;

  private StringDialogField anchorName;
  
  public CreateStrutsAnchorWizardPage() {
    super(PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.anchor"); //$NON-NLS-1$
  }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    // Dialog units are initialized from the parent's font before any widgets are laid out.
    initializeDialogUnits(parent);

    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(2, false);
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    anchorName = new StringDialogField();
    anchorName.setLabelText(Messages.CreateStrutsAnchorWizardPage_label_bean_name);
    anchorName.doFillIntoGrid(composite, 2);
    // Registers the base page's adapter as the field's listener, so text changes are reported to
    // it.
    anchorName.setDialogFieldListener(getAdapter());
    LayoutUtil.setHorizontalGrabbing(anchorName.getTextControl(composite));
    
    initializeDefaults();

    setControl(composite);
    // setControl comes first so the page owns its control; completeness is then computed once from
    // validate, and with an empty name the page starts incomplete.
    setPageComplete(validate().isOK());
  }

  
  /**
   * Validates the selected values in this wizard page.
   */
  protected IStatus validate() {
    IStatus status = OK_STATUS;

    // A blank name would leave the tag without its linkName attribute, so an error status replaces
    // OK_STATUS.
    if (Util.isNullOrEmpty(anchorName.getText()))
      status = new StatusInfo(IStatus.ERROR, Messages.CreateStrutsAnchorWizardPage_error_name_is_blank);
     
    return status;
  }
  
  public String getAnchorName() {
    return anchorName.getText();
  }
}

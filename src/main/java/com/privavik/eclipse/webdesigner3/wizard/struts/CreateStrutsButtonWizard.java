/*
 * Wizard producing a self-closing Struts HTML button-style tag whose tag name is the type chosen
 * on its page. addPages creates the page, finishPage builds the markup from it, and getHtml
 * returns the string, which is null before finish.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateStrutsButtonWizard extends NewCoreWizard implements IWebdesignerWizard {
  public static final String WINDOW_TITLE = Messages.CreateStrutsButtonWizard_title;

  private DesignEditSystem designEditSystem;
  private CreateStrutsButtonWizardPage wizardPage;
  private String result;
  
  public CreateStrutsButtonWizard(DesignEditSystem des) {
    designEditSystem = des;
    setWindowTitle(WINDOW_TITLE);
  }

  protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
    // The tag name comes straight from the combo, so it is one of button, cancel, reset or submit.
    StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, wizardPage.getButtonType());

    String property = wizardPage.getProperty();
    // Optional attributes are skipped when empty. For example, property "save" with a blank value
    // gives a submit tag with only property save before "/>".
    if (!Util.isNullOrEmpty(property))
      WizardUtil.addAttribute(html, "property", property);

    String value = wizardPage.getValue();
    if (!Util.isNullOrEmpty(value))
      WizardUtil.addAttribute(html, "value", value);

    html.append("/>");
    result = html.toString();
  }
  
  public void addPages() {
    super.addPages();
    wizardPage = new CreateStrutsButtonWizardPage();
    addPage(wizardPage);
  }

  public String getDescription() {
    return Messages.CreateStrutsButtonWizard_description;
  }

  public String getHtml() {
    return result;
  }  
}

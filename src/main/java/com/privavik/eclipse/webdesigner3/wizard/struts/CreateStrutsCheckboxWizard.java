/*
 * Wizard producing a self-closing Struts HTML checkbox or multibox tag: the page's multibox flag
 * picks the tag name, and its name, property and value fields become optional attributes. addPages
 * creates the page, finishPage builds the string, and getHtml returns it, which is null before
 * finish. getDescription also reads the page, so it needs addPages to have run.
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

public class CreateStrutsCheckboxWizard extends NewCoreWizard implements IWebdesignerWizard {
  public static final String WINDOW_TITLE = Messages.CreateStrutsCheckboxWizard_title;

  private DesignEditSystem designEditSystem;
  private CreateStrutsCheckboxWizardPage wizardPage;
  private String result;
  
  public CreateStrutsCheckboxWizard(DesignEditSystem des) {
    designEditSystem = des;
    setWindowTitle(WINDOW_TITLE);
  }

  protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
    boolean isMultibox = wizardPage.isMultibox();
    
    // An unchecked box gives "checkbox" and a checked one "multibox"; the same three attributes
    // follow in both cases.
    StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, isMultibox ? "multibox" : "checkbox");

    String name = wizardPage.getCheckboxName();
    // Each attribute is written only when non-empty. For example, property "agree" alone gives the
    // checkbox tag with just property agree.
    if (!Util.isNullOrEmpty(name))
      WizardUtil.addAttribute(html, "name", name);

    String property = wizardPage.getProperty();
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
    wizardPage = new CreateStrutsCheckboxWizardPage();
    addPage(wizardPage);
  }

  public String getDescription() {
    // Fills the description template with the multibox or checkbox text, chosen by the page's
    // check box at the moment of the call.
    return Util.format(
      Messages.CreateStrutsCheckboxWizard_description,
      wizardPage.isMultibox() ? 
        Messages.CreateStrutsCheckboxWizard_text_multibox :
        Messages.CreateStrutsCheckboxWizard_text_checkbox
    ); 
  }

  public String getHtml() {
    return result;
  }  
}

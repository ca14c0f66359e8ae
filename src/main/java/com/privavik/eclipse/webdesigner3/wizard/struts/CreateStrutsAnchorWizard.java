/*
 * Wizard that turns one page's input into a Struts HTML "link" tag string. addPages creates the
 * page, finishPage reads its anchor name and builds the markup, and getHtml returns it. addPages
 * must run before finishPage, and getHtml returns null until finishPage has completed.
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

public class CreateStrutsAnchorWizard extends NewCoreWizard implements IWebdesignerWizard {
  public static final String WINDOW_TITLE = Messages.CreateStrutsAnchorWizard_title;

  private DesignEditSystem designEditSystem;
  private CreateStrutsAnchorWizardPage wizardPage;
  private String result;
  
  public CreateStrutsAnchorWizard(DesignEditSystem des) {
    designEditSystem = des;
    setWindowTitle(WINDOW_TITLE);
  }

  protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
    // Starts from the buffer WizardUtil.openStrutsHTMLTag returns for "link". It adds linkName
    // only when the name is non-empty, then closes with "/>" so the element is self-closing. For
    // example, the name "top" yields the link tag with linkName top and no other attribute.
    StringBuffer html = WizardUtil.openStrutsHTMLTag(designEditSystem, "link");

    String anchorName = wizardPage.getAnchorName();
    if (!Util.isNullOrEmpty(anchorName))
      WizardUtil.addAttribute(html, "linkName", anchorName);
    
    html.append("/>");
    result = html.toString();
  }
  
  public void addPages() {
    super.addPages();
    wizardPage = new CreateStrutsAnchorWizardPage();
    addPage(wizardPage);
  }

  public String getDescription() {
    return Messages.CreateStrutsAnchorWizard_description;
  }

  public String getHtml() {
    return result;
  }  
}

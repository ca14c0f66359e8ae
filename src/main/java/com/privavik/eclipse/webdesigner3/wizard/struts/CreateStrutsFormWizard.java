/*
 * Wizard producing a Struts form as a div element rather than a self-closing tag. The Struts tag
 * name sits in a wd3_tagname attribute, action and method from the page become optional
 * attributes, and five line breaks fill the body. addPages creates the page, finishPage builds the
 * string, and getHtml returns it, which is null before finish.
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

public class CreateStrutsFormWizard extends NewCoreWizard implements IWebdesignerWizard {
  public static final String WINDOW_TITLE = Messages.CreateStrutsFormWizard_title;

  private DesignEditSystem designEditSystem;
  private CreateStrutsFormWizardPage wizardPage;
  private String result;
  
  public CreateStrutsFormWizard(DesignEditSystem des) {
    designEditSystem = des;
    setWindowTitle(WINDOW_TITLE);
  }

  protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
    // The prefix comes from the web designer, so for a prefix p the text begins with <div
    // wd3_tagname="p:form" and a trailing space before any attribute.
    StringBuffer html = new StringBuffer("<div wd3_tagname=\"").append(
      WizardUtil.getStrutsHTMLTLDPrefix(designEditSystem.getWebDesigner())).append(":form\" "); //$NON-NLS-1$

    String actionURL = wizardPage.getActionURL();
    if (!Util.isNullOrEmpty(actionURL))
      WizardUtil.addAttribute(html, "action", actionURL); //$NON-NLS-1$

    String formMethod = wizardPage.getFormMethod();
    if (!Util.isNullOrEmpty(formMethod))
      WizardUtil.addAttribute(html, "method", formMethod); //$NON-NLS-1$
    
    // The start tag ends with ">" here, not "/>", because the div takes content and a separate
    // closing tag.
    html.append('>');

      // Five line breaks form the body placed between the start and end tags.
      WizardUtil.addElementContent(html, "<br/><br/><br/><br/><br/>"); //$NON-NLS-1$

    WizardUtil.closeElement(html, "div");  //$NON-NLS-1$
    
    result = html.toString();
  }
  
  public void addPages() {
    super.addPages();
    wizardPage = new CreateStrutsFormWizardPage();
    addPage(wizardPage);
  }

  public String getDescription() {
    return Messages.CreateStrutsFormWizard_description;
  }

  public String getHtml() {
    return result;
  }  
}

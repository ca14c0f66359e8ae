/*
 * Opens the wizards of the Struts and JSF palette actions on a JSP that binds html to the Struts
 * HTML library, h to JSF HTML and f to JSF core. It checks that the produced markup carries those
 * prefixes. Output is matched with patterns and substrings, because the element's own tag name is
 * checked only by its start while the wd3_tagname attribute holds the prefixed tag. Set-up and
 * tear-down follow the HTML wizard test: project h9jsp with one page.jsp opened for each test, and
 * any dialog still showing is closed before all editors close.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;
import com.privavik.eclipse.webdesigner3.palette.actions.jsf.CreateJSFFormAction;
import com.privavik.eclipse.webdesigner3.palette.actions.jsf.JSFElementActions;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsListAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsTextfieldAction;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/**
 * The Struts and JSF palette entries' wizards, opened on a JSP that declares both tag libraries:
 * their tags carry the page's prefixes.
 */
public class TaglibWizardsWorkbenchTest {

    private WebDesigner3 designer;
    private WizardDriver dialog;

    @Before
    public void setUp() throws Exception {
        WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(
            WorkbenchFixture.file(WorkbenchFixture.project("h9jsp"), "page.jsp",
                "<%@ taglib uri=\"http://struts.apache.org/tags-html\" prefix=\"html\" %>\n"
                + "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n"
                + "<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>\n"
                + "<html><body><p>x</p></body></html>\n"));
        designer = editor.getWebDesigner();
    }

    @After
    public void tearDown() {
        if (dialog != null && dialog.getShell() != null)
            dialog.close();
        WorkbenchFixture.closeAll();
    }

    @Test
    public void strutsTextFieldIsAnHtmlTextTag() throws Exception {
        dialog = WizardDriver.open(new CreateStrutsTextfieldAction(designer.getDesignEditSystem()));
        dialog.type(Messages.CreateStrutsTextfieldWizardPage_label_property, "user");
        dialog.type(Messages.CreateStrutsTextfieldWizardPage_label_char_width, "10");

        String html = dialog.finish();
        // html\S* accepts any tag name that starts with html, and wd3_tagname must name html:text.
        // The pattern also includes the two spaces before property exactly as the wizard writes
        // them.
        assertTrue(html, html.matches("<html\\S* wd3_tagname=\"html:text\"  property=\"user\" size=\"10\"/>"));
    }

    @Test
    public void strutsListClosesTheSelectTagItOpens() throws Exception {
        dialog = WizardDriver.open(new CreateStrutsListAction(designer.getDesignEditSystem()));
        dialog.type(Messages.CreateStrutsListWizardPage_label_property, "size");

        String html = dialog.finish();
        // The group captures the opening tag's name and \1 requires the closing tag to repeat it,
        // so the select is closed by the same element that opened it.
        assertTrue(html, html.matches("<(html\\S*) wd3_tagname=\"html:select\" .*></\\1>"));
    }

    @Test
    public void jsfTextFieldIsAnInputTextTag() throws Exception {
        // The JSF text field action is not built by class here; it is found by its id among the
        // designer's JSF form components.
        dialog = WizardDriver.open(jsfAction("jsf.new.textfield"));
        dialog.type(Messages.CreateTextFieldWizardPage_label_value, "#{user.name}");

        String html = dialog.finish();
        // The leading <h checks that the element uses the page's JSF HTML prefix h.
        assertTrue(html, html.startsWith("<h") && html.endsWith("/>"));
        assertTrue(html, html.contains("wd3_tagname=\"h:inputText\"") && html.contains("value=\"#{user.name}\""));
    }

    @Test
    public void jsfFormIsADivStandingForHForm() throws Exception {
        // The form action is given the whole designer rather than its edit system.
        dialog = WizardDriver.open(new CreateJSFFormAction(designer));

        String html = dialog.finish();
        // The output is a div standing for h:form that ends with five line breaks before its
        // closing tag.
        assertTrue(html, html.startsWith("<div wd3_tagname=\"h:form\" ") && html.endsWith("<br/><br/><br/><br/><br/></div>"));
    }

    private AbstractWizardAction jsfAction(String id) {
        // Searches the action list for the id, one action at a time. The cast lets WizardDriver
        // call the action's createWizard. An unknown id fails the test with that id as the
        // message.
        for (Iterator it = JSFElementActions.getJSFFormComponents(designer).iterator(); it.hasNext();) {
            IAction action = (IAction) it.next();
            if (id.equals(action.getId()))
                return (AbstractWizardAction) action;
        }
        throw new AssertionError(id);
    }
}

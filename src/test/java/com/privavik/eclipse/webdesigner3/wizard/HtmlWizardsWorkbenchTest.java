/*
 * Opens the wizard of each HTML palette action on a small HTML page, fills its fields through
 * WizardDriver by their labels, and compares the HTML the wizard produces after Finish. setUp
 * creates or reuses project h9html, rewrites page.html and opens it, so every test starts from the
 * same page in a fresh editor. Each test keeps its dialog in a field, so tearDown can close one
 * that a failed assertion left open before all editors are closed without saving.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateAnchorAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateButtonAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateTextfieldAction;
import com.privavik.eclipse.webdesigner3.palette.actions.InsertImageAction;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** The HTML palette entries' wizards, opened on an HTML page as the palette opens them. */
public class HtmlWizardsWorkbenchTest {

    private WebDesigner3 designer;
    private WizardDriver dialog;

    @Before
    public void setUp() throws Exception {
        WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(
            WorkbenchFixture.file(WorkbenchFixture.project("h9html"), "page.html", "<html><body><p>x</p></body></html>\n"));
        designer = editor.getWebDesigner();
    }

    @After
    public void tearDown() {
        // A successful Finish closes the dialog and clears its shell, so only a dialog left
        // showing by a failure is closed here.
        if (dialog != null && dialog.getShell() != null)
            dialog.close();
        WorkbenchFixture.closeAll();
    }

    @Test
    public void textFieldTakesOnlyNumbersForItsSizes() throws Exception {
        dialog = WizardDriver.open(new CreateTextfieldAction(designer.getDesignEditSystem()));
        dialog.type(Messages.CreateTextfieldWizardPage_label_name, "email");
        dialog.type(Messages.CreateTextfieldWizardPage_label_initial_text, "me@example.org");
        // A word in the width field keeps Finish disabled. Replacing it with 20 and setting the
        // maximum to 40 enables Finish.
        dialog.type(Messages.CreateTextfieldWizardPage_label_width_in_chars, "wide");
        assertFalse(dialog.canFinish());
        dialog.type(Messages.CreateTextfieldWizardPage_label_width_in_chars, "20");
        dialog.type(Messages.CreateTextfieldWizardPage_label_max_chars, "40");
        assertTrue(dialog.canFinish());

        // The expected string fixes the attribute order as well as the values.
        assertEquals("<input type=\"text\" name=\"email\" value=\"me@example.org\" size=\"20\" maxlength=\"40\"/>", dialog.finish());
    }

    @Test
    public void buttonWithoutCaptionGetsTheCaptionOfItsType() throws Exception {
        dialog = WizardDriver.open(new CreateButtonAction(designer.getDesignEditSystem()));
        dialog.type(Messages.CreateButtonWizardPage_label_name, "clear");
        // Index 1 of the type combo gives type reset. No caption is typed, so the value is the
        // reset button's default caption from Messages.
        dialog.select(Messages.CreateButtonWizardPage_label_type, 1);

        assertEquals("<input type=\"reset\" name=\"clear\" value=\"" + Messages.CreateButtonWizard_label_new_reset + "\"/>", dialog.finish());
    }

    @Test
    public void anchorNeedsAName() throws Exception {
        dialog = WizardDriver.open(new CreateAnchorAction(designer.getDesignEditSystem()));
        assertFalse(dialog.canFinish());
        dialog.type(Messages.CreateAnchorWizardPage_label_name, "top");
        assertTrue(dialog.canFinish());

        assertEquals("<a name=\"top\"></a>", dialog.finish());
    }

    @Test
    public void imageKeepsItsURLAndDefaultBorder() throws Exception {
        // Unlike the other actions, the image action also takes the source editor.
        dialog = WizardDriver.open(new InsertImageAction(designer.getSourceEditor(), designer.getDesignEditSystem()));
        assertFalse(dialog.canFinish());
        dialog.type(Messages.InsertImageWizardPage_label_image_url, "img/logo.gif");
        dialog.type(Messages.InsertImageWizardPage_label_alt_text, "Logo");

        // The src value is repeated under the shadow attribute name built from src. border 0
        // appears even though no border was typed.
        assertEquals("<img src=\"img/logo.gif\" " + DOMCoordinatorUtils.buildShadowAttributeName("src")
            + "=\"img/logo.gif\" alt=\"Logo\" border=\"0\"/>", dialog.finish());
    }
}

/*
 * Opens an HTML page in the web designer before each test, and hands its design edit system to the
 * wizard under test. Each test then drives a table or textarea wizard through a dialog that does
 * not block. It types into the text fields found by their labels, presses Finish, and checks the
 * HTML the wizard produces. The dialog is kept in a field so that tearDown can close it if a test
 * fails before Finish. All editors are then closed.
 */
package com.privavik.eclipse.core.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;
import com.privavik.eclipse.webdesigner3.wizard.CreateTableWizard;
import com.privavik.eclipse.webdesigner3.wizard.CreateTableWizardPage;
import com.privavik.eclipse.webdesigner3.wizard.CreateTextareaWizard;

/** Wizards built on NewCoreWizard and NewCoreWizardPage, driven in a dialog as a user would. */
public class NewCoreWizardWorkbenchTest {

	private DesignEditSystem designEditSystem;
	/**
	 * Set by each test; after a successful Finish its shell is gone, as the table test asserts.
	 */
	private Dialog dialog;

	@Before
	public void setUp() throws Exception {
		// No "Linux experimental disabled" dialog over the test.
		WebDesigner3Plugin.getDefault().getPreferenceStore().setValue("show.linux.experimental.disabled", "always");
		// The page is a new file in project "h4core", and the editor is cast to
		// WebDesignerMultiPageEditor to reach the design edit system each wizard's constructor
		// takes.
		WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(
			WorkbenchFixture.file(WorkbenchFixture.project("h4core"), "page.html", "<html><body><p>x</p></body></html>\n"));
		designEditSystem = editor.getWebDesigner().getDesignEditSystem();
	}

	@After
	public void tearDown() {
		// Close is called only for a dialog whose shell still exists, which is one a failing test
		// left open.
		if (dialog != null && dialog.getShell() != null)
			dialog.close();
		WorkbenchFixture.closeAll();
	}

	/** An error on the page keeps Finish off; Finish then writes the table with its colour. */
	@Test
	public void tableWizardFinishesOnlyWithValidRowsAndWritesItsColour() {
		CreateTableWizard wizard = new CreateTableWizard(designEditSystem);
		dialog = new Dialog(wizard);
		CreateTableWizardPage page = (CreateTableWizardPage) wizard.getPages()[0];

		// A row count of "0" is rejected with the not-integer message, and Finish stays off while
		// that error shows.
		dialog.type(Messages.CreateTableWizardPage_label_rows, "0");
		assertFalse(wizard.canFinish());
		assertEquals(Messages.CreateTableWizardPage_error_rows_not_integer, page.getErrorMessage());

		dialog.type(Messages.CreateTableWizardPage_label_rows, "1");
		dialog.type(Messages.CreateTableWizardPage_label_columns, "1");
		// RGB(255, 8, 128) is FF, 08 and 80 in hex, which is why the HTML must hold bgcolor
		// "#FF0880".
		page.getColorSelector().setColorValue(new RGB(255, 8, 128));
		assertTrue(wizard.canFinish());
		dialog.finish();

		assertTrue(wizard.getHtml(), wizard.getHtml().startsWith("<table "));
		assertTrue(wizard.getHtml(), wizard.getHtml().contains(" bgcolor=\"#FF0880\""));
		assertTrue(wizard.getHtml(), wizard.getHtml().contains("<td>&nbsp;</td>"));
		// Finish closes the dialog, so its shell is null afterwards.
		assertEquals(null, dialog.getShell());
	}

	/** The multi-line field keeps every line of the textarea's initial text. */
	@Test
	public void textareaWizardKeepsItsLinesOfText() {
		CreateTextareaWizard wizard = new CreateTextareaWizard(designEditSystem);
		dialog = new Dialog(wizard);
		// The newline in "one\ntwo" checks that the multi-line field keeps the second line.
		dialog.type(Messages.CreateTextareaWizardPage_label_initial_text, "one\ntwo");
		dialog.finish();

		assertTrue(wizard.getHtml(), wizard.getHtml().contains("one\ntwo"));
	}

	private static class Dialog extends WizardDialog {

		Dialog(IWizard wizard) {
			super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			setBlockOnOpen(false);
			// With blocking off, open() returns at once, so the test goes on driving the shown
			// dialog on the UI thread.
			open();
		}

		void finish() {
			// finishPressed is protected in WizardDialog; this lets a test press Finish without
			// clicking a button.
			finishPressed();
		}

		/** Types into the text that follows the label, as a user does. */
		void type(String label, String text) {
			// Only the current page's control tree is searched, so the label must be on the page
			// being shown.
			Text control = textAfter((Composite) getCurrentPage().getControl(), label);
			if (control == null)
				throw new AssertionError("no text after " + label);
			control.setText(text);
		}

		/**
		 * Searches depth first. A Label with exactly this text yields the first Text among the
		 * siblings after it, not only the next one: for [Label, Combo, Text] the Text is returned.
		 * Other Composite children are searched recursively. Returns null when no label matches,
		 * or when no Text follows the matching label.
		 */
		private static Text textAfter(Composite parent, String label) {
			Control[] children = parent.getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof Label && label.equals(((Label) children[i]).getText())) {
					for (int j = i + 1; j < children.length; j++)
						if (children[j] instanceof Text)
							return (Text) children[j];
				}
				if (children[i] instanceof Composite) {
					Text found = textAfter((Composite) children[i], label);
					if (found != null)
						return found;
				}
			}
			return null;
		}
	}
}

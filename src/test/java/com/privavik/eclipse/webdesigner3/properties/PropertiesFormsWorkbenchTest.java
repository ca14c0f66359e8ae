/*
 * Opens a page in the web designer, shows the Properties view and checks two things: the form
 * shown there follows the caret in the source editor, and typing into the form changes the page
 * text. open stores the source editor and the view in fields that select, type and document then
 * use, so it must run first in each test. select places the caret and polls for a form with the
 * expected title. type and controlAfter find a field by the label in front of it.
 */
package com.privavik.eclipse.webdesigner3.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.After;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/**
 * The Properties view's form for the element selected in the source: the form of its family, and
 * edits made there written back to the page.
 */
public class PropertiesFormsWorkbenchTest {

	/**
	 * Holds one element of each form family under test, plus a b inside a table cell for the
	 * ancestor test.
	 */
	private static final String HTML = "<html><body>\n"
		+ "<table border=\"1\"><tr><td><b>cell</b></td></tr></table>\n"
		+ "<img src=\"logo.gif\">\n"
		+ "<a href=\"next.html\">next</a>\n"
		+ "<form><input type=\"image\" src=\"go.gif\"><select name=\"pick\" size=\"3\"><option>one</option></select></form>\n"
		+ "</body></html>\n";

	private static final String JSP = "<html><body>\n"
		+ "<html:text property=\"user\"/>\n"
		+ "<h:inputText value=\"#{bean.user}\"/>\n"
		+ "<html:link page=\"/next.do\" property=\"id\">next</html:link>\n"
		+ "<html:submit>Send</html:submit>\n"
		+ "</body></html>\n";

	private ITextEditor source;
	private PageBookView properties;

	@After
	public void tearDown() {
		WorkbenchFixture.closeAll();
	}

	private void open(String name, String text) throws Exception {
		WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(
			WorkbenchFixture.file(WorkbenchFixture.project("h11props"), name, text));
		source = editor.getWebDesigner().getSourceEditor();
		properties = (PageBookView) WorkbenchFixture.page().showView(IPageLayout.ID_PROP_SHEET, null, IWorkbenchPage.VIEW_VISIBLE);
		// The editor is activated after the view is shown, so the view's current page comes from
		// this editor, which the next check requires.
		WorkbenchFixture.page().activate(editor);
		WorkbenchFixture.spin(200);
		assertTrue(properties.getCurrentPage() instanceof WebdesignerPropertySheet);
	}

	/** Puts the caret just inside the first occurrence of the text and waits for the form titled so. */
	private ScrolledForm select(String at, String title) {
		int offset = document().get().indexOf(at);
		assertTrue(at, offset >= 0);
		// One past the tag's start puts the caret inside the tag name, for example just after the
		// < of <table.
		source.selectAndReveal(offset + 1, 0);
		// Polls up to 60 times, spinning 50 between tries, before failing.
		for (int i = 0; i < 60; i++) {
			WorkbenchFixture.spin(50);
			ScrolledForm form = findForm((Composite) properties.getCurrentPage().getControl(), title);
			if (form != null)
				return form;
		}
		throw new AssertionError("no form \"" + title + "\" for " + at); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static ScrolledForm findForm(Composite parent, String title) {
		for (Control child : parent.getChildren()) {
			// Disposed forms are passed over, so only a live form with the title counts; the
			// search is depth-first.
			if (child instanceof ScrolledForm && !child.isDisposed() && title.equals(((ScrolledForm) child).getText()))
				return (ScrolledForm) child;
			if (child instanceof Composite) {
				ScrolledForm form = findForm((Composite) child, title);
				if (form != null)
					return form;
			}
		}
		return null;
	}

	/** Types into the field after the label and commits it with Enter, as the user does. */
	private void type(ScrolledForm form, String label, String value) {
		Text field = fieldAfter(form.getBody(), label);
		assertNotNull(label, field);
		field.setText(value);
		Event enter = new Event();
		enter.character = SWT.CR;
		// The Enter commit is a KeyUp event whose character is CR, sent straight to the field's
		// listeners.
		field.notifyListeners(SWT.KeyUp, enter);
		WorkbenchFixture.spin(100);
	}

	private static Text fieldAfter(Composite parent, String label) {
		return (Text) controlAfter(parent, label, Text.class);
	}

	private static Control controlAfter(Composite parent, String label, Class<?> type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Label && label.equals(((Label) children[i]).getText()) && i + 1 < children.length) {
				Control next = children[i + 1];
				// A control wrapped in a composite is reached through that composite's first
				// child.
				if (next instanceof Composite && !type.isInstance(next))
					next = ((Composite) next).getChildren()[0];
				// The search stops at the first label with this text: if the control after it is
				// not of the type, the result is null, even when a later label would match.
				return type.isInstance(next) ? next : null;
			}
			if (children[i] instanceof Composite) {
				Control control = controlAfter((Composite) children[i], label, type);
				if (control != null)
					return control;
			}
		}
		return null;
	}

	private IDocument document() {
		return source.getDocumentProvider().getDocument(source.getEditorInput());
	}

	private void assertSource(String expected) {
		assertTrue(document().get(), document().get().contains(expected));
	}

	@Test
	public void htmlElementsGetTheirFormsAndEditsReachTheSource() throws Exception {
		open("page.html", HTML);

		type(select("<table", Messages.TablePropertiesFormPart_title), Messages.TablePropertiesFormPart_label_border_size, "3"); //$NON-NLS-1$ //$NON-NLS-2$
		assertSource("<table border=\"3\">"); //$NON-NLS-1$

		type(select("<img", Messages.ImagePropertiesFormPart_title), Messages.ImagePropertiesFormPart_label_border, "2"); //$NON-NLS-1$ //$NON-NLS-2$
		// The new attribute is appended after the existing src.
		assertSource("<img src=\"logo.gif\" border=\"2\">"); //$NON-NLS-1$

		type(select("<a href", Messages.LinkPropertiesFormPart_title), Messages.LinkPropertiesFormPart_label_title, "Next page"); //$NON-NLS-1$ //$NON-NLS-2$
		assertSource("<a href=\"next.html\" title=\"Next page\">"); //$NON-NLS-1$

		ScrolledForm imageButton = select("<input type=\"image\"", Messages.ImageButtonPropertiesFormPart_title); //$NON-NLS-1$
		// An image button has no border.
		assertTrue(fieldAfter(imageButton.getBody(), Messages.ImagePropertiesFormPart_label_border) == null);
		type(imageButton, Messages.ImagePropertiesFormPart_label_alt_text, "Go"); //$NON-NLS-1$
		assertSource("<input type=\"image\" src=\"go.gif\" alt=\"Go\">"); //$NON-NLS-1$

		type(select("<select", Messages.ListPropertiesFormPart_title), Messages.ListPropertiesFormPart_label_size, "5"); //$NON-NLS-1$
		assertSource("<select name=\"pick\" size=\"5\">"); //$NON-NLS-1$
	}

	@Test
	public void elementWithoutFormShowsTheFormOfItsNearestAncestorWithOne() throws Exception {
		open("page.html", HTML);
		// The caret sits in <b>, which has no form of its own, so the cell form of the enclosing
		// td is expected.
		select("<b>", Messages.CellPropertiesFormPart_title); //$NON-NLS-1$
	}

	@Test
	public void strutsAndJsfTagsGetTheirForms() throws Exception {
		open("page.jsp", JSP);
		select("<html:text", Messages.StrutsTextPropertiesFormPart_title); //$NON-NLS-1$
		select("<h:inputText", Messages.JSFTextFieldPropertiesFormPart_title); //$NON-NLS-1$

		ScrolledForm link = select("<html:link", Messages.StrutsLinkPropertiesFormpart_title); //$NON-NLS-1$
		// The field label here ends in a colon, and the field shows the link's property attribute,
		// id.
		assertEquals("id", fieldAfter(link.getBody(), Messages.StrutsLinkPropertiesFormpart_label_properties + ":").getText()); //$NON-NLS-1$

		// Another button type swaps the tag and keeps its body.
		ScrolledForm button = select("<html:submit", Messages.StrutsButtonPropertiesFormPart_title); //$NON-NLS-1$
		CCombo type = (CCombo) controlAfter(button.getBody(), Messages.StrutsButtonPropertiesFormPart_label_type, CCombo.class);
		// CCombo.select sends no selection event, so one is sent by hand; item 0 is expected to
		// turn html:submit into html:button and keep the body Send.
		type.select(0);
		type.notifyListeners(SWT.Selection, new Event());
		WorkbenchFixture.spin(100);
		assertSource("<html:button>Send</html:button>"); //$NON-NLS-1$
	}
}

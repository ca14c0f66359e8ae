/*
 * Opens copies of one small page as HTML and as JSP files in a project's WebContent folder and
 * checks the web designer's source page three ways. It checks the editor class and its DOM model's
 * root element, that a saved edit reaches the file's contents, and that content assist right after
 * <body> returns proposals from the expected configuration class. Preferences are preset before
 * each test so no warning dialog stops the editor, and all editors are closed after it.
 */
package com.privavik.eclipse.webdesigner3.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Method;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;

/** HTML and JSP files in the web designer's source page: DOM model, save, content assist. */
public class SourcePageWorkbenchTest {

	/**
	 * The tests take their offsets from this string, which holds because every file is created
	 * with exactly this text.
	 */
	private static final String PAGE = "<html>\n<body>\n<p>text</p>\n</body>\n</html>\n";

	@Before
	public void noWarningDialogs() {
		IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
		store.setValue("show.linux.experimental.disabled", "always");
		store.setValue("design.unavailable.pref", MessageDialogWithToggle.ALWAYS);
	}

	@After
	public void closeEditors() {
		WorkbenchFixture.closeAll();
	}

	private static IFile file(String path) throws Exception {
		return WorkbenchFixture.file(WorkbenchFixture.project("sourcepage"), path, PAGE);
	}

	private static StructuredTextEditor sourceEditor(IFile file) throws Exception {
		return ((WebDesignerMultiPageEditor) WorkbenchFixture.open(file)).getWebDesigner().getSourceEditor();
	}

	@Test
	public void htmlAndJspOpenWithADomModel() throws Exception {
		for (String path : new String[] {"WebContent/page.html", "WebContent/page.jsp"}) {
			StructuredTextEditor source = sourceEditor(file(path));
			assertTrue(path, source instanceof WebDesignerStructuredTextEditor);
			// The existing model is the one the open editor holds; its read is released in
			// finally.
			IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(source.getTextViewer().getDocument());
			try {
				assertEquals(path, "html", ((IDOMModel) model).getDocument().getDocumentElement().getNodeName());
			} finally {
				model.releaseFromRead();
			}
		}
	}

	@Test
	public void aSavedEditReachesTheFile() throws Exception {
		IFile file = file("WebContent/saved.html");
		WebDesignerMultiPageEditor editor = (WebDesignerMultiPageEditor) WorkbenchFixture.open(file);
		IDocument document = editor.getWebDesigner().getSourceEditor().getTextViewer().getDocument();
		// Replaces the four characters of text with edited, so after the save the paragraph should
		// read <p>edited</p>.
		document.replace(PAGE.indexOf("text"), 4, "edited");
		editor.doSave(null);
		InputStream in = file.getContents();
		try {
			// Decoded with the file's own charset, so the text compared matches the bytes the save
			// wrote.
			assertTrue(new String(in.readAllBytes(), file.getCharset()).contains("<p>edited</p>"));
		} finally {
			in.close();
		}
	}

	@Test
	public void contentAssistOffersProposalsInHtmlAndJsp() throws Exception {
		// getSourceViewerConfiguration is protected in AbstractTextEditor, so it is called through
		// reflection.
		Method configuration = AbstractTextEditor.class.getDeclaredMethod("getSourceViewerConfiguration");
		configuration.setAccessible(true);
		String[] paths = {"WebContent/assist.html", "WebContent/assist.jsp"};
		Class<?>[] configurations = {HTMLSourceViewerConfiguration.class, JSPSourceViewerConfiguration.class};
		for (int i = 0; i < paths.length; i++) {
			StructuredTextEditor source = sourceEditor(file(paths[i]));
			SourceViewerConfiguration config = (SourceViewerConfiguration) configuration.invoke(source);
			// Compares exact classes, so a subclass of the expected configuration would fail.
			assertEquals(configurations[i], config.getClass());
			ISourceViewer viewer = source.getTextViewer();
			// indexOf("<body>") is 7 and the tag is 6 characters long, so the offset is 13, the
			// newline just after <body>.
			int offset = PAGE.indexOf("<body>") + "<body>".length();
			IContentAssistProcessor processor = config.getContentAssistant(viewer)
				.getContentAssistProcessor(viewer.getDocument().getPartition(offset).getType());
			assertTrue(paths[i], processor.computeCompletionProposals(viewer, offset).length > 0);
		}
	}
}

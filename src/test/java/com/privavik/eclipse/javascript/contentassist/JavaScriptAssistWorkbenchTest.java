/*
 * Builds an unmanaged HTML structured model and shows it in a source viewer on a throwaway shell.
 * It then asks for completions at the script's end tag, where "fun" has just been typed. The
 * processor used is the one that HTMLSourceViewerConfiguration's content assistant gives for the
 * XML default partition.
 */
package com.privavik.eclipse.javascript.contentassist;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.text.IXMLPartitions;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.src.HTMLSourceViewerConfiguration;

/** Content assist at the end tag of a script in an HTML page offers the JavaScript keywords for the typed word. */
public class JavaScriptAssistWorkbenchTest {

	@Test
	public void scriptEndTagProposesKeywords() {
		String text = "<html><body><script>fun</script></body></html>";
		// An unmanaged model is made straight from the HTML content type, so no workspace file is
		// needed.
		IStructuredModel model = StructuredModelManager.getModelManager()
				.createUnManagedStructuredModelFor(ContentTypeIdForHTML.ContentTypeID_HTML);
		model.getStructuredDocument().set(text);
		Shell shell = new Shell();
		try {
			SourceViewer viewer = new SourceViewer(shell, null, SWT.NONE);
			viewer.setDocument(model.getStructuredDocument());
			IContentAssistProcessor processor = new HTMLSourceViewerConfiguration().getContentAssistant(viewer)
					.getContentAssistProcessor(IXMLPartitions.XML_DEFAULT);
			// The offset of "</script>" falls just after "fun", so only keywords starting with it
			// are expected: "function" is, while "var" is not.
			ICompletionProposal[] proposals = processor.computeCompletionProposals(viewer, text.indexOf("</script>"));
			List names = new ArrayList();
			for (int ix = 0; ix < proposals.length; ix++)
				names.add(proposals[ix].getDisplayString());
			assertTrue(names.toString(), names.contains("function"));
			assertTrue(names.toString(), !names.contains("var"));
		} finally {
			// Disposing the shell in finally removes the viewer's widgets even when an assertion
			// fails.
			shell.dispose();
		}
	}
}

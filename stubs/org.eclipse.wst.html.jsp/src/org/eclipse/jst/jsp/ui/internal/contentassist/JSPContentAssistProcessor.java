/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.ui.internal.contentassist.JSPContentAssistProcessor:
 * content assist in a JSP page. The processor of the partition at the offset (fPartitionToProcessorMap,
 * filled by initPartitionToProcessorMap) computes the proposals; WST XML's model gives the page text
 * XML's default partition, which stands for HTML's default partition here. Where the map has no
 * processor, WST XML's content assist processor computes them.
 */
package org.eclipse.jst.jsp.ui.internal.contentassist;

import java.util.HashMap;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.wst.html.ui.internal.contentassist.HTMLContentAssistProcessor;
import org.eclipse.wst.xml.core.text.IXMLPartitions;
import org.eclipse.wst.xml.ui.internal.contentassist.XMLContentAssistProcessor;

public class JSPContentAssistProcessor extends XMLContentAssistProcessor {

	private static final String HTML_DEFAULT = "org.eclipse.wst.html.HTML_DEFAULT"; //$NON-NLS-1$

	protected HashMap fPartitionToProcessorMap = new HashMap();

	public JSPContentAssistProcessor() {
		super();
		initPartitionToProcessorMap();
	}

	protected void initPartitionToProcessorMap() {
		// Only HTML's partition has a processor here; JST also maps its JSP, Java and expression
		// language partitions.
		fPartitionToProcessorMap.put(HTML_DEFAULT, new HTMLContentAssistProcessor());
	}

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {
		IContentAssistProcessor processor = null;
		try {
			String partitionType = viewer.getDocument().getPartition(documentOffset).getType();
			if (IXMLPartitions.XML_DEFAULT.equals(partitionType))
				partitionType = HTML_DEFAULT;
			processor = (IContentAssistProcessor) fPartitionToProcessorMap.get(partitionType);
		} catch (BadLocationException e) {
			// an offset outside the document has no partition; WST XML's processor answers
		}
		if (processor != null && processor != this)
			return processor.computeCompletionProposals(viewer, documentOffset);
		return super.computeCompletionProposals(viewer, documentOffset);
	}
}

/*
 * Stand-in for WST HTML's org.eclipse.wst.html.ui.internal.contentassist.NoRegionContentAssistProcessorForHTML:
 * WST XML's processor for offsets outside any region, which picks the processor of the partition
 * nearby. WST XML's model gives HTML text XML's default partition; here it stands for HTML's default
 * partition, whose processor is the HTMLContentAssistProcessor unless a subclass adds another.
 */
package org.eclipse.wst.html.ui.internal.contentassist;

import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.xml.core.text.IXMLPartitions;
import org.eclipse.wst.xml.ui.internal.contentassist.NoRegionContentAssistProcessor;

public class NoRegionContentAssistProcessorForHTML extends NoRegionContentAssistProcessor {

	private static final String HTML_DEFAULT = "org.eclipse.wst.html.HTML_DEFAULT"; //$NON-NLS-1$

	protected void initPartitionToProcessorMap() {
		super.initPartitionToProcessorMap();
		addPartitionProcessor(HTML_DEFAULT, new HTMLContentAssistProcessor());
	}

	protected String getPartitionType(StructuredTextViewer viewer, int documentOffset) {
		String partitionType = super.getPartitionType(viewer, documentOffset);
		return IXMLPartitions.XML_DEFAULT.equals(partitionType) ? HTML_DEFAULT : partitionType;
	}
}

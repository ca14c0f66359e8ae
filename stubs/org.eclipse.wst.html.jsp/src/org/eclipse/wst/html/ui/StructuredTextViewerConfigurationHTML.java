/*
 * Stand-in for WST HTML's org.eclipse.wst.html.ui.StructuredTextViewerConfigurationHTML: the source
 * viewer configuration of HTML pages. WST XML's configuration does the work. The pages are parsed by
 * WST XML's model (ModelHandlerForHTML), so their text lies in XML's default partition: content assist
 * there asks for the processors of HTML's default partition, which are the HTMLContentAssistProcessor
 * unless a subclass gives others.
 */
package org.eclipse.wst.html.ui;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.wst.html.ui.internal.contentassist.HTMLContentAssistProcessor;
import org.eclipse.wst.xml.core.text.IXMLPartitions;
import org.eclipse.wst.xml.ui.StructuredTextViewerConfigurationXML;

public class StructuredTextViewerConfigurationHTML extends StructuredTextViewerConfigurationXML {

	private static final String HTML_DEFAULT = "org.eclipse.wst.html.HTML_DEFAULT"; //$NON-NLS-1$

	protected IContentAssistProcessor[] getContentAssistProcessors(ISourceViewer sourceViewer, String partitionType) {
		if (IXMLPartitions.XML_DEFAULT.equals(partitionType))
			return getContentAssistProcessors(sourceViewer, HTML_DEFAULT);
		if (HTML_DEFAULT.equals(partitionType))
			return new IContentAssistProcessor[]{new HTMLContentAssistProcessor()};
		return super.getContentAssistProcessors(sourceViewer, partitionType);
	}
}

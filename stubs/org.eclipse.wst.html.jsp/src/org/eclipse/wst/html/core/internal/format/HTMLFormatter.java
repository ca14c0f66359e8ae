/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.format.HTMLFormatter: formats one node of
 * an HTML model, handing it to WST XML's format processor (HTMLFormatProcessorImpl), which picks the
 * XML node formatter for the kind of node.
 */
package org.eclipse.wst.html.core.internal.format;

import org.eclipse.wst.xml.core.internal.provisional.format.NodeFormatter;
import org.w3c.dom.Node;

public class HTMLFormatter extends NodeFormatter {

	public void format(Node node) {
		new HTMLFormatProcessorImpl().formatNode(node);
	}
}

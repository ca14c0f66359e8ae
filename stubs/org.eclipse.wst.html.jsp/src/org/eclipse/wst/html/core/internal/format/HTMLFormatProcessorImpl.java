/*
 * Stand-in for WST HTML's org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl: formats
 * a range of an HTML document with WST XML's format processor.
 */
package org.eclipse.wst.html.core.internal.format;

import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;

public class HTMLFormatProcessorImpl extends FormatProcessorXML {
}

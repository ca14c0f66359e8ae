/*
 * Fallback completion processor for JSP that sends the default, directive, delimiter and
 * JavaScript partitions to this package's JSP processor. That processor in turn maps the HTML and
 * script partitions to the HTML and JavaScript processors.
 */
package com.privavik.eclipse.webdesigner3.src.contentassist;

public class NoRegionContentAssistProcessorForJSP extends
		org.eclipse.jst.jsp.ui.internal.contentassist.NoRegionContentAssistProcessorForJSP {
	
	protected void initPartitionToProcessorMap() {
		super.initPartitionToProcessorMap();

		// A single JSP processor instance serves all eight partitions registered below.
		JSPContentAssistProcessor jspCAProcessor = new com.privavik.eclipse.webdesigner3.src.contentassist.JSPContentAssistProcessor();
		addPartitionProcessor("org.eclipse.wst.sse.ST_DEFAULT", jspCAProcessor);
		addPartitionProcessor("org.eclipse.wst.xml.XML_DEFAULT", jspCAProcessor);
		addPartitionProcessor("org.eclipse.wst.html.HTML_DEFAULT", jspCAProcessor);
		addPartitionProcessor("org.eclipse.wst.html.HTML_COMMENT", jspCAProcessor);
		addPartitionProcessor("org.eclipse.jst.jsp.DEFAULT_JSP", jspCAProcessor);
		addPartitionProcessor("org.eclipse.jst.jsp.JSP_DIRECTIVE", jspCAProcessor);
		addPartitionProcessor("org.eclipse.jst.jsp.SCRIPT.DELIMITER", jspCAProcessor);
		addPartitionProcessor("org.eclipse.jst.jsp.SCRIPT.JAVASCRIPT", jspCAProcessor);

		// HTML_DEFAULT and HTML_COMMENT were given to the JSP processor above and are registered
		// again here with the HTML processor. Because these calls come last, this order decides
		// which processor the map holds if a later registration replaces an earlier one.
		HTMLContentAssistProcessor htmlCAProcessor = new com.privavik.eclipse.webdesigner3.src.contentassist.HTMLContentAssistProcessor();
		addPartitionProcessor("org.eclipse.wst.html.HTML_DEFAULT", htmlCAProcessor);
		addPartitionProcessor("org.eclipse.wst.html.HTML_COMMENT", htmlCAProcessor);
		addPartitionProcessor("org.eclipse.wst.html.SCRIPT", new com.privavik.eclipse.javascript.contentassist.MEJavaScriptContentAssistProcessor());
	}
}

/*
 * JSP completion processor that builds the inherited partition mapping and then assigns the HTML
 * partitions to this package's HTML processor and the script partitions to the JavaScript
 * processor.
 */
package com.privavik.eclipse.webdesigner3.src.contentassist;

public class JSPContentAssistProcessor extends
		org.eclipse.jst.jsp.ui.internal.contentassist.JSPContentAssistProcessor {
	public JSPContentAssistProcessor() {
		super();
	}
	
	protected void initPartitionToProcessorMap() {
		super.initPartitionToProcessorMap();
	
		// One instance of each processor is shared by every partition it is mapped to. put
		// replaces whatever the superclass stored for the same partition type, so these calls must
		// follow super.initPartitionToProcessorMap().
		com.privavik.eclipse.webdesigner3.src.contentassist.HTMLContentAssistProcessor htmlCAProcessor = new com.privavik.eclipse.webdesigner3.src.contentassist.HTMLContentAssistProcessor();
		com.privavik.eclipse.javascript.contentassist.MEJavaScriptContentAssistProcessor javaCAProcessor = new com.privavik.eclipse.javascript.contentassist.MEJavaScriptContentAssistProcessor();
	
		fPartitionToProcessorMap.put("org.eclipse.wst.html.HTML_DEFAULT", htmlCAProcessor);
		fPartitionToProcessorMap.put("org.eclipse.wst.sse.ST_DEFAULT", htmlCAProcessor);
		fPartitionToProcessorMap.put("org.eclipse.wst.html.HTML_COMMENT", htmlCAProcessor);
		fPartitionToProcessorMap.put("org.eclipse.wst.html.SCRIPT", javaCAProcessor);
		fPartitionToProcessorMap.put("org.eclipse.jst.jsp.SCRIPT.JAVASCRIPT", javaCAProcessor);
	}
}

/*
 * Fallback completion processor for HTML that, after the inherited setup, registers this package's
 * HTML processor for the default and comment partitions and the JavaScript processor for the
 * script partition.
 */
package com.privavik.eclipse.webdesigner3.src.contentassist;

public class NoRegionContentAssistProcessorForHTML extends
		org.eclipse.wst.html.ui.internal.contentassist.NoRegionContentAssistProcessorForHTML {
	
	protected void initPartitionToProcessorMap() {
		// The registrations below come after the superclass's own, so they are made on top of the
		// inherited mapping.
		super.initPartitionToProcessorMap();
		
		HTMLContentAssistProcessor htmlCAProcessor = new com.privavik.eclipse.webdesigner3.src.contentassist.HTMLContentAssistProcessor();
		addPartitionProcessor("org.eclipse.wst.html.HTML_DEFAULT", htmlCAProcessor);
		addPartitionProcessor("org.eclipse.wst.html.HTML_COMMENT", htmlCAProcessor);
		addPartitionProcessor("org.eclipse.wst.html.SCRIPT", new com.privavik.eclipse.javascript.contentassist.MEJavaScriptContentAssistProcessor());
	}
}

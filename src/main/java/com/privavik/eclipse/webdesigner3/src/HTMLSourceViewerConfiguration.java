/*
 * Customises HTML source-editor content assist by choosing processors per document partition type.
 * For partition types it does not name, it falls back to the standard HTML configuration.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.javascript.contentassist.MEJavaScriptContentAssistProcessor;
import com.privavik.eclipse.webdesigner3.src.contentassist.HTMLContentAssistProcessor;
import com.privavik.eclipse.webdesigner3.src.contentassist.NoRegionContentAssistProcessorForHTML;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.wst.html.ui.StructuredTextViewerConfigurationHTML;

public class HTMLSourceViewerConfiguration extends StructuredTextViewerConfigurationHTML {
    /**
     * Creates new content assist processors for the given partition type.
     */
    protected IContentAssistProcessor[] getContentAssistProcessors(ISourceViewer sv, String contentType) {
    	// Each branch builds a fresh one-element array, so every call creates a new processor
    	// instance.
    	IContentAssistProcessor[] result = null;
    	
        // Default markup and comment partitions share the HTML processor. Script partitions get
        // the JavaScript processor, and the unknown partition type gets a no-region processor.
        if ((contentType == "org.eclipse.wst.html.HTML_DEFAULT") || (contentType == "org.eclipse.wst.html.HTML_COMMENT")) {
            result = new IContentAssistProcessor[]{ new HTMLContentAssistProcessor() };
        } else if (contentType == "org.eclipse.wst.html.SCRIPT") {
            result = new IContentAssistProcessor[]{ new MEJavaScriptContentAssistProcessor() };
        } else if (contentType == "org.eclipse.wst.sse.UNKNOWN_PARTITION_TYPE") {
            result = new IContentAssistProcessor[]{ new NoRegionContentAssistProcessorForHTML() };
        } else {
            // Any other partition type, such as CSS style, keeps the processors that the inherited
            // HTML configuration supplies.
            result = super.getContentAssistProcessors(sv, contentType);
        }
        
        return result;
    }

}

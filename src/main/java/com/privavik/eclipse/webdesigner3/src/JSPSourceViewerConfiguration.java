/*
 * Chooses JSP source-editor content assist processors by partition type. Script and style
 * partitions reuse the processor registered in a lazily created HTML viewer configuration. Markup,
 * directive and JSP comment partitions get the custom JSP processor. Java and EL partitions use
 * the JSP Java and EL processors, and the unknown partition type gets a no-region processor.
 */
package com.privavik.eclipse.webdesigner3.src;

import com.privavik.eclipse.webdesigner3.src.contentassist.JSPContentAssistProcessor;
import com.privavik.eclipse.webdesigner3.src.contentassist.NoRegionContentAssistProcessorForJSP;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jst.jsp.ui.StructuredTextViewerConfigurationJSP;
import org.eclipse.jst.jsp.ui.internal.contentassist.JSPELContentAssistProcessor;
import org.eclipse.jst.jsp.ui.internal.contentassist.JSPJavaContentAssistProcessor;

public class JSPSourceViewerConfiguration extends StructuredTextViewerConfigurationJSP {
  
  /**
   * Created on first use by getHTMLSourceViewerConfiguration and reused afterwards, so every
   * script and style lookup goes through the same HTML configuration instance.
   */
  private HTMLSourceViewerConfiguration fHTMLsvc;

  public JSPSourceViewerConfiguration() {
  }
  
  public SourceViewerConfiguration getHTMLSourceViewerConfiguration() {
      if (fHTMLsvc == null) {
          fHTMLsvc = new HTMLSourceViewerConfiguration();
      }
      return fHTMLsvc;
  }
  
  protected IContentAssistProcessor[] getContentAssistProcessors(ISourceViewer sv, String contentType) {
      IContentAssistProcessor[] result = null;
      
      if (contentType == "org.eclipse.wst.html.SCRIPT") {
        // The HTML configuration's assistant is asked for its processor for the same partition
        // name, so JavaScript assist in JSP follows whatever the HTML side registers.
        IContentAssistant assist = getHTMLSourceViewerConfiguration().getContentAssistant(sv);
        IContentAssistProcessor cap = assist.getContentAssistProcessor("org.eclipse.wst.html.SCRIPT");
        result = new IContentAssistProcessor[]{cap};
      } else if (contentType == "org.eclipse.wst.css.STYLE") {
          IContentAssistant assist = getHTMLSourceViewerConfiguration().getContentAssistant(sv);
          IContentAssistProcessor cap = assist.getContentAssistProcessor("org.eclipse.wst.css.STYLE");
          result = new IContentAssistProcessor[]{cap};
        
      } else if ((contentType == "org.eclipse.wst.xml.XML_DEFAULT") || (contentType == "org.eclipse.wst.html.HTML_DEFAULT") || (contentType == "org.eclipse.wst.html.HTML_COMMENT") || (contentType == "org.eclipse.jst.jsp.DEFAULT_JSP") || (contentType == "org.eclipse.jst.jsp.JSP_DIRECTIVE") || (contentType == "org.eclipse.jst.jsp.SCRIPT.DELIMITER") || (contentType == "org.eclipse.jst.jsp.SCRIPT.JAVASCRIPT") || (contentType == "org.eclipse.jst.jsp.JSP_COMMENT")) {
          result = new IContentAssistProcessor[]{ new JSPContentAssistProcessor() };
      } else if ((contentType == "org.eclipse.wst.xml.XML_CDATA") || (contentType == "org.eclipse.jst.jsp.SCRIPT.JAVA")) {
          result = new IContentAssistProcessor[]{ new JSPJavaContentAssistProcessor() };
      } else if (contentType == "org.eclipse.jst.jsp.SCRIPT.JSP_EL") {
        result = new IContentAssistProcessor[]{ new JSPELContentAssistProcessor() };
      } else if (contentType == "org.eclipse.wst.sse.UNKNOWN_PARTITION_TYPE") {
          result = new IContentAssistProcessor[]{ new NoRegionContentAssistProcessorForJSP() };
      }
      
      // There is no fallback to the superclass here: a partition type that matches none of the
      // branches leaves result null.
      return result;
  }
}

/*
 * Turns a dropped tag library descriptor into a JSP taglib directive. The base class is keyed on
 * the XML content type, so createHtml narrows the match to .tld files dropped onto a JSP editor.
 */
package com.privavik.eclipse.webdesigner3.dnd;

import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;

public class TLDFileDropProcessor extends ContentTypeDrivenDropProcessor {
    public TLDFileDropProcessor () {
        super(ContentTypeIdForXML.ContentTypeID_XML);
    }
    
    protected String createHtml(IPath resource, IPathEditorInput targetEditorInput) throws CoreException {
        // Both conditions must hold, and the extension check ignores case. Anything else returns
        // null instead of markup.
        if (WebDesigner3Util.isJSPContentType(EditorUtil.getContentType(targetEditorInput)) && "tld".equalsIgnoreCase(resource.getFileExtension())) {
            StringBuffer sb = new StringBuffer();
            sb.append("<%@ taglib prefix=\"");  //$NON-NLS-1$
            // For a resource "/WEB-INF/forms.tld" the prefix is "forms", and the uri is the path
            // relative to the web root.
            sb.append(resource.removeFileExtension().lastSegment());
            sb.append("\" uri=\"");  //$NON-NLS-1$
            sb.append(WizardUtil.getWebRootRelativePath(resource, targetEditorInput));
            sb.append("\" %>");
            return sb.toString();
        } else {
            return null;
        }
    }
    
    public int getDropDestination() {
        // Differs from the value 1 returned by the script drop processor.
        return 2;
    }
}

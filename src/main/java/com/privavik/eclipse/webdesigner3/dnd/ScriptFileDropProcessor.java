/*
 * Turns a JavaScript file dropped onto an editor into a script element with type text/javascript.
 * Its src is the file's path relative to the target editor input, and the base class is given the
 * JavaScript content type id.
 */
package com.privavik.eclipse.webdesigner3.dnd;

import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.wst.javascript.core.internal.contenttype.ContentTypeIdForJavaScript;

public class ScriptFileDropProcessor extends ContentTypeDrivenDropProcessor {
    public ScriptFileDropProcessor () {
        super(ContentTypeIdForJavaScript.ContentTypeID_JAVASCRIPT);
    }
    
    /**
     * Builds the opening tag and its two attributes, closes the attribute list, then appends the
     * script closing tag.
     */
    protected String createHtml(IPath resource, IPathEditorInput targetEditorInput) {
        StringBuffer sb = new StringBuffer();
        WizardUtil.beginHTMLElement(sb, "script"); //$NON-NLS-1$
        WizardUtil.addHTMLAttribute( sb, "type", "text/javascript");  //$NON-NLS-1$ //$NON-NLS-2$
        WizardUtil.addHTMLAttribute( sb, "src", WizardUtil.getRelativePath(resource, targetEditorInput));  //$NON-NLS-1$
        WizardUtil.closeAttrList(sb, false);
        WizardUtil.closeHTMLElement(sb, "script");  //$NON-NLS-1$
        return sb.toString();
    }
    
    public int getDropDestination() {
        return 1;
    }
}

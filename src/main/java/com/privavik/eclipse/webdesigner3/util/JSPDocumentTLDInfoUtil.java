/*
 * Answers which tag library a JSP prefix refers to in the document open in a WebDesigner3 source
 * editor, and the reverse. Both lookup directions first consult the taglib trackers that the JSP
 * content-model manager keeps for the editor's IDocument. They fall back to the project's default
 * namespace settings when no tracker yields a value. The designer-based entry points get the
 * project from the editor input's IResource adapter and the document from the source editor's text
 * viewer, then delegate to the IProject/IDocument overloads. The is...Prefix checks compare the
 * resolved URI against fixed URI lists.
 */
package com.privavik.eclipse.webdesigner3.util;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.ui.taglib.DefaultTLDNamespaceSettings;
import com.privavik.eclipse.webdesigner3.WebDesigner3;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.TaglibController;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.ui.IEditorInput;

public class JSPDocumentTLDInfoUtil {

	/**
	 * A prefix counts as this library if its resolved URI equals either entry exactly.
	 */
	private static final String[] STRUTS_HTMLTLD_URIS = {"http://jakarta.apache.org/struts/tags-html","http://struts.apache.org/tags-html"};
	
	private static final String[] STRUTS_BEANTLD_URIS = {"http://jakarta.apache.org/struts/tags-bean","http://struts.apache.org/tags-bean"};
	
	private static final String[] JSF_CORE_URIS = {"http://java.sun.com/jsf/core"};
	
	private static final String[] JSF_HTML_URIS = {"http://java.sun.com/jsf/html"};
	
	// IResource class, loaded lazily for the editor input adapter lookup
	static Class resourceClass = null;
	
	public static boolean isJSPTLDPrefix(WebDesigner3 designer, String prefix) {
		// Decided by the prefix text alone, with no tracker or namespace lookup.
		return "jsp".equals(prefix);
	}
	
	public static boolean isStrutsHTMLTLDPrefix(WebDesigner3 designer, String prefix) {
		return JSPDocumentTLDInfoUtil.doesPrefixMap2URIs(designer, prefix, STRUTS_HTMLTLD_URIS); 
	}
	
	public static boolean isStrutsBEANTLDPrefix(WebDesigner3 designer, String prefix) {
		return JSPDocumentTLDInfoUtil.doesPrefixMap2URIs(designer, prefix, STRUTS_BEANTLD_URIS); 
	}

	public static boolean isJSFCoreTLDPrefix(WebDesigner3 designer, String prefix) {
		return JSPDocumentTLDInfoUtil.doesPrefixMap2URIs(designer, prefix, JSF_CORE_URIS); 
	}
	
	public static boolean isJSFHTMLTLDPrefix(WebDesigner3 designer, String prefix) {
		return JSPDocumentTLDInfoUtil.doesPrefixMap2URIs(designer, prefix, JSF_HTML_URIS); 
	}
	
	/**
	 * Resolves the prefix through getTLDURI and reports a match only on an exact, case-sensitive
	 * equals against one of uris. A null or empty resolved URI never matches, and the loop stops
	 * at the first hit.
	 */
	public static boolean doesPrefixMap2URIs(WebDesigner3 designer, String prefix, String[] uris) {
		boolean result = false;
		String tlduri = JSPDocumentTLDInfoUtil.getTLDURI(designer, prefix);
		if(!Util.isNullOrEmpty(tlduri)) {
			for(int i = 0; i < uris.length && !result; i++) {
				result = tlduri.equals(uris[i]);
			}
		}
		return result;
	}
	public static String getTLDURI(WebDesigner3 designer, String prefix) {
		return getTLDURI(getProject(designer), getIDocument(designer), prefix);
	}

	private static IProject getProject(WebDesigner3 designer) {
		IEditorInput einput = designer.getSourceEditor().getEditorInput();
		IProject project = null;
		Class c;
		// Caches the IResource Class in the shared static field on first use, so later calls skip
		// Class.forName. A missing class surfaces as NoClassDefFoundError rather than a checked
		// exception.
		if ((c = resourceClass) == null) {
			try {
				c = resourceClass = Class.forName("org.eclipse.core.resources.IResource");
			} catch (ClassNotFoundException t) {
				throw new NoClassDefFoundError(t.getMessage());
			}
		}
		IResource resource = (IResource)einput.getAdapter(c);
		// The project stays null when the editor input does not adapt to IResource; that null is
		// passed on to the default-namespace lookup.
		if (resource != null) {
			project = resource.getProject();
		}		
		return project;
	}

	public static String getTLDURI(IProject project, IDocument idocument, String prefix) {
		String tlduri = null;
		// Only the first tracker registered for the prefix counts: the loop reads it and breaks.
		// If there are no trackers, or the first gives a null or empty URI, the project's default
		// namespace setting supplies the URI.
		List l = JSPDocumentTLDInfoUtil.getTaglibTrackers(idocument, prefix);
		if(l != null && !l.isEmpty()) {
			for (Iterator iter = l.iterator(); iter.hasNext();) {
				TaglibTracker tlibtracker = (TaglibTracker) iter.next();
				tlduri = JSPDocumentTLDInfoUtil.getTrackerURI(tlibtracker);
				break;
			}
		}
		if (Util.isNullOrEmpty(tlduri)) {		
			tlduri = DefaultTLDNamespaceSettings.getTLDURIForDefaultNamespace(project, prefix);
		}
		return tlduri;
	}
	
	/**
	 * Scans all trackers of the document and returns the prefix of the first whose URI equals uri,
	 * so uri must be non-null. With no match, or an empty prefix, it falls back to the project's
	 * default namespace for that URI.
	 */
	public static String getTLDPrefix(IProject project, IDocument idocument, String uri) {
		String prefix = null;
		List l = JSPDocumentTLDInfoUtil.getTaglibTrackers(idocument);
		if(l != null && !l.isEmpty()) {
			for(Iterator iter = l.iterator(); iter.hasNext();) {
				TaglibTracker tlib = (TaglibTracker)iter.next();
				String moduleuri = JSPDocumentTLDInfoUtil.getTrackerURI(tlib);
				if(uri.equals(moduleuri)) {
					prefix = tlib.getPrefix();
					break;
				}
			}
		}
		if (Util.isNullOrEmpty(prefix)) {		
			prefix = DefaultTLDNamespaceSettings.getDefaultNamespaceForTLDURI(project, uri);
		}
		return prefix;
	}
	
	private static List getTaglibTrackers(IDocument idocument, String prefix) {
		TLDCMDocumentManager tldcmDocumentManager = TaglibController.getTLDCMDocumentManager(idocument);
		// An empty list replaces a missing manager so that callers can iterate without a null
		// check.
		List l = tldcmDocumentManager != null ? tldcmDocumentManager.getCMDocumentTrackers(prefix, -1) : Collections.EMPTY_LIST;
		return l;
	}
    
    /**
     * Returns true unless the tag is properly prefixed: no ':', a ':' at index 0 (":x"), or
     * nothing after the colon ("h:") all count as existing. For "h:foo", the trackers for prefix
     * "h" are searched for an element named by the full string "h:foo", and false is returned if
     * none has it.
     */
    public static boolean isExistingTag(WebDesigner3 designer, String tagname) {
        int i = tagname.indexOf(':');
        if(i > 0) {
            String prefix = tagname.substring(0, i);
            String name = tagname.substring(i + 1);
            if(!Util.isNullOrEmpty(name)) {
               List l = getTaglibTrackers(JSPDocumentTLDInfoUtil.getIDocument(designer), prefix);
               for (Iterator iter = l.iterator(); iter.hasNext();) {
                    TaglibTracker tt = (TaglibTracker) iter.next();
                    if(tt.getElements().getNamedItem(tagname) != null) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }
    
	private static IDocument getIDocument(WebDesigner3 designer) {
		return designer.getSourceEditor().getTextViewer().getDocument();
	}
	private static List getTaglibTrackers(IDocument idocument) {
		TLDCMDocumentManager tldcmDocumentManager = TaglibController.getTLDCMDocumentManager(idocument);
		List l = tldcmDocumentManager != null ? tldcmDocumentManager.getCMDocumentTrackers(-1) : Collections.EMPTY_LIST;
		return l;
	}
	/**
	 * Only trackers whose document is a TLDDocument yield a URI. The TLD's declared URI is
	 * preferred, and the tracker's own URI is used when that is null or empty. A null tracker or
	 * another document type gives null.
	 */
	public static String getTrackerURI(TaglibTracker tracker) {
		String result = null;
		if (tracker != null) {
			if (tracker.getDocument() instanceof TLDDocument) {
				String modururi = ((TLDDocument)tracker.getDocument()).getUri();
				if(Util.isNullOrEmpty(modururi)) {
					modururi = tracker.getURI();
				}
				result = modururi;
			}
		}
		return result;
	}
	
	public static String getTLDPrefix(WebDesigner3 designer, String uri) {
		return getTLDPrefix(getProject(designer), getIDocument(designer), uri);
	}
}

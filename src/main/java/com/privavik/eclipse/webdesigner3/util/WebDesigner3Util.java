/*
 * Static helpers for a JSP visual designer. They compute relative paths, refresh a toolbar combo,
 * search DOM trees, and load resource bundles from JSF loadBundle tags or from Struts
 * configuration. They also turn image attributes of Struts and JSF tags into locations under the
 * project's web root, re-render nodes of the Mozilla design DOM, and write text files. Bundle
 * loading runs from tag or config lookup into getResourceBundle(String), then findFile, then
 * loadBundle. The only shared state is the IFile class cached by getEditedFile.
 */
package com.privavik.eclipse.webdesigner3.util;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.core.J2EECore;
import com.privavik.eclipse.j2eedt.core.J2EEProjectUtil;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.toolbar.Webdesigner3ComboContributionItem;
import com.privavik.struts.easystruts.core.StrutsModuleRef;
import com.privavik.struts.easystruts.core.StrutsProject;
import com.privavik.struts.easystruts.core.StrutsProjectRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.mozilla.xpcom.nsIDOMCSSStyleDeclaration;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebDesigner3Util {
	/**
	 * Examples: base /a/b with path /a/b/c.jsp gives "c.jsp"; base /a gives "b/c.jsp"; base /a/x/y
	 * falls to the last branch and gives "../../b/c.jsp".
	 */
	public static String getRelativePath (IPath base, IPath path) {
		String result="";
		// opath is the folder holding path, meaning every segment but the last.
		IPath opath = path.uptoSegment(path.segmentCount()-1);
		if (base.equals(opath))
			result= path.removeFirstSegments(path.segmentCount()-1).setDevice(null).toString();
		else if (base.isPrefixOf(opath))
			result= path.removeFirstSegments(base.segmentCount()).setDevice(null).toString();
		else {
			// base is unknown and may be outside the root - do a verbose comparison
			int count = path.matchingFirstSegments(base);
			IPath opart = path.removeFirstSegments(count);
			IPath base2 = base.removeFirstSegments(count);
			// Each base segment left after the shared prefix needs one "../" to climb out of it
			// before descending into opart.
			count = base2.segmentCount();
			StringBuffer buff = new StringBuffer();
			for (int ix=0; ix<count; ix++)
				buff.append("../");
			buff.append(opart.setDevice(null).toString());
			result = buff.toString();
		}
		return result;
	}

	/**
	 * Rebuilds the combo from the item's initial strings, then shows the item's current value as
	 * the combo text; does nothing once the designer or combo is disposed.
	 */
	public static void updateComboValue (Webdesigner3ComboContributionItem ci) {
		WebDesigner3 designer = ci.getWebDesigner();
		if (designer == null || designer.isDisposed()) return;
		Combo combo = ci.getCombo();
		String selectedtext=ci.getCurrentValue();
		if (!combo.isDisposed()) {
			String[] items=ci.getInitStrings();
			// A "(mixed)" value is prepended as an extra entry so the displayed text also appears
			// in the list.
			if ("(mixed)".equals(selectedtext)) {
				String[] n=new String[items.length+1];
				n[0]="(mixed)";
				System.arraycopy(items, 0, n, 1, items.length);
				items=n;
			}
			combo.setItems(items);
			// The selection is cleared before setText so the text shown is the current value and
			// not a leftover selected item.
			combo.deselectAll();
			combo.setText(selectedtext);
		}
	}
	/**
	 * Performs a recursive search for the requested node name.
	 * It conveniently allows to search from a root.
	 * 
	 * @param node the node to scan, (can be documentElement as it will need to
	 *             check this node too)
	 * @param node_name the node name, compared ignoring case
	 * @return true if the search node is found, false otherwise.
	 */
	public static boolean nodeExistsInSubtree (Node node, String node_name) {
		// Siblings are walked in the loop and children by recursion, so the search also covers
		// every sibling after the starting node and their subtrees, not only the starting node's
		// own subtree.
		for (;node != null; node = node.getNextSibling()) {
			if (node_name.equalsIgnoreCase(node.getNodeName())) return true;
			if (nodeExistsInSubtree (node.getFirstChild(), node_name)) return true;
		}
		return false;
	}
	
	/** Know the type of resources we can deal with */
	public static boolean isJSPContentType(IContentType ct) {
		// A null content type counts as not JSP.
		if (ct != null) {
			String ctid=ct.getId();
			if (ContentTypeIdForJSP.ContentTypeID_JSP.equals(ctid))
				return true;
			if (ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT.equals(ctid))
				return true;
		}
		return false;
	}
	/**
	 * Holds the IFile Class after getEditedFile first loads it, so later calls skip Class.forName.
	 */
	private static Class iFileClass = null;

	/**
	 * The TreeMap keeps bundles sorted by their var name; a var declared twice keeps the bundle
	 * found last in document order.
	 */
	public static Map collectJSFBundles (IDOMModel model, IProject project) {
		Map result = new TreeMap();
		processJsfBundles(model.getDocument().getChildNodes(), result, project);
		return result;
	}

	/**
	 * Only element nodes are examined, and a matching loadBundle element's children are not
	 * searched further.
	 */
	private static void processJsfBundles (NodeList nl, Map vars, IProject project) {
		for (int ix=0; ix<nl.getLength(); ix++) {
			Node n=nl.item(ix);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				String qname=n.getNodeName();
				
				// check if the name is for loadBundle
				if (qname.endsWith(":loadBundle")) {
					// find actual definition for the node
					int colon = qname.indexOf(':');
					String prefix = qname.substring(0, colon);
					IDOMDocument doc = (IDOMDocument) n.getOwnerDocument();
					// The prefix is resolved to its taglib URI for this document, so only the JSF
					// core library's loadBundle counts, whatever prefix the page binds to it.
					String uri = JSPDocumentTLDInfoUtil.getTLDURI(project, doc.getStructuredDocument(), prefix); 
					if ("http://java.sun.com/jsf/core".equals(uri)) {
						// load loadBundle definition
						Element e=(Element)n;
						Properties props = getResourceBundle(e.getAttribute("basename"), project);
						// The stored value is never null, because getResourceBundle(String,
						// IProject) falls back to empty Properties.
						vars.put(e.getAttribute("var"), props);
					}
				} else
					processJsfBundles(n.getChildNodes(), vars, project);
			}
		}
	}

	/**
	 * Reads a servlet's init-param pairs and returns a bundle only when "locale" parses as true
	 * and "application" names the base name; otherwise null.
	 */
	private static Properties getResourceBundle (Element e, IProject project) {
		NodeList nl=e.getElementsByTagName("init-param");
		boolean locale=false;
		String baseName=null;
		for (int ix=0; ix<nl.getLength(); ix++) {
			Element pe=(Element)nl.item(ix);
			String n=getElementText("param-name", pe);
			String v=getElementText("param-value", pe);
			if (n != null) {
				n=n.trim();
				if (n.equals("locale") && v!=null)
					locale=Boolean.valueOf(v.trim()).booleanValue();
				else if (n.equals("application") && v!=null)
					baseName=v.trim();
			}
		}

		if (locale && baseName != null)
			return getResourceBundle(baseName, project);
		else
			return null;
	}


	/**
	 * Example: "com.x.Messages" searches package com.x in each package root for
	 * Messages.properties or Messages_<suffix>.properties among its non-Java resources. The first
	 * root holding a match wins, and failures are logged with empty Properties returned.
	 */
	private static Properties getResourceBundle (String baseName, IProject project) {
		Properties result=null;
	    try {
	        IJavaProject jproject = JavaCore.create(project);
	        if (jproject != null) {
		        IPackageFragmentRoot[] prs = jproject.getAllPackageFragmentRoots();
		        for (int ix=0; ix<prs.length; ix++) {
		            IPackageFragmentRoot pr = prs[ix];
		            Object[] fragments = null;
		            int lastdot=baseName.lastIndexOf('.');
		            // With no dot the name is in the default package, so the root's own non-Java
		            // resources are scanned and substring(lastdot+1) is the whole name.
		            if (lastdot >= 0) {
		                // return only the package for the class
		                String pname = baseName.substring(0, lastdot);
		                IPackageFragment pf = pr.getPackageFragment(pname);
		                // A root without the package leaves fragments null, and findFile then
		                // returns null so the next root is tried.
		                if (pf.exists())
		                    fragments = pf.getNonJavaResources();
		            } else
		                fragments = pr.getNonJavaResources();
		            
		            IStorage f = findFile(fragments, baseName.substring(lastdot+1));
		            if (f != null) {
		                result=loadBundle(f);
		                break;
		            }
		        }
	        }
	    } catch (CoreException e) {
	        WebDesigner3Plugin.getDefault().log("Exception caught searching for bundle "+baseName, e);
	    } catch (IOException e) {
	        WebDesigner3Plugin.getDefault().log("Exception caught searching for bundle "+baseName, e);
	    }
	    if (result == null) 
	    	result = new Properties();
	    return result;
	}

	/**
	 * Returns the text only when exactly one descendant has this tag name and its single child is
	 * a text node. Mixed content or several matches give null, and the value is returned
	 * untrimmed.
	 */
	private static String getElementText (String elementName, Element e) {
		NodeList nl=e.getElementsByTagName(elementName);
		if (nl.getLength() == 1) {
			NodeList children=nl.item(0).getChildNodes();
			if (children.getLength() == 1 && children.item(0).getNodeType() == Node.TEXT_NODE)
				return children.item(0).getNodeValue();
		}
		return null;
	}

	/**
	 * Matches non-Java resources named "<name>.properties" or "<name>_<suffix>.properties",
	 * returning the first in array order; an entry such as Messages_fr.properties can win over
	 * Messages.properties if it comes first.
	 */
	private static IStorage findFile (Object[] fragments, String language) {
		if (fragments == null) return null;
		for (int ix=0; ix<fragments.length; ix++) {
			Object res=fragments[ix];
		    if (res instanceof IStorage) {
		        IStorage temp=(IStorage)res;
		        String name=temp.getName();
		        if ((name.startsWith(language+"_") && name.endsWith(".properties")) 
		                || name.equals(language+".properties"))
		            return temp;
		    }
		}
		return null;
	}

	/**
	 * The stream is closed in finally even when load fails; exceptions go to the caller.
	 */
	private static Properties loadBundle (IStorage f) throws CoreException, IOException {
		Properties p = new Properties();
		InputStream is=f.getContents();
		try {
			p.load(is);
		} finally {
			is.close();
		}
		return p;
	}

	/** finds in an easy way the default bundle for the project */
	public static Properties loadStrutsDefaultBundle(final IProject project) {
		Properties defaultBundle = new Properties();
		StrutsProject sproject = StrutsProjectRegistry.getSingleton().getStrutsProject(project);
		if (sproject != null) {
			try {
				defaultBundle = getBundleFromStrutsConfig(project, sproject);
				if (defaultBundle == null)
					defaultBundle = getStrutsBundleFromWebXML(project, sproject);
			} catch (IOException e) {
				WebDesigner3Plugin.getDefault().log("", e);
			} catch (CoreException e) {
				WebDesigner3Plugin.getDefault().log("", e);
			}
		}
		return defaultBundle;
	}
	
	private static Properties getBundleFromStrutsConfig (final IProject project, StrutsProject sproject) throws IOException, CoreException {
		StrutsModuleRef module = sproject.getConfigModuleRef();
		if (module != null) {
			// Drops the first segment of the module's config path and resolves the rest relative
			// to the project; a missing member or a non-file gives null.
			IResource resource=project.findMember(module.configPath.removeFirstSegments(1).makeRelative());
			if (resource != null && resource.getType() == IResource.FILE) {
				// The value returned by runOperation comes back through run() and is cast, so it
				// must be Properties or null.
				return (Properties) new ModelOperation ((IFile)resource) {
					protected Object runOperation(IDOMModel model) {
						NodeList nl = model.getDocument().getDocumentElement().getElementsByTagName("message-resources");
						// Only the first message-resources element is used, and only when its
						// parameter attribute is non-empty.
						if (nl.getLength() > 0) {
							Element msgres=(Element) nl.item(0);
							String param=msgres.getAttribute("parameter");
							if (!Util.isNullOrEmpty(param)) 
								return WebDesigner3Util.getResourceBundle(param, project);
						}
						return null;
					}
				}.run();
			}
		}
		return null;
	}
	
	/**
	 * The first servlet element for which checkServlet yields a bundle wins.
	 */
	private static Properties getStrutsBundleFromWebXML (final IProject project, StrutsProject sproject) throws IOException, CoreException {
		IFile file = sproject.getWebProject().getDeploymentDescriptorFile();
		Properties p=(Properties) new ModelOperation (file) {
			protected Object runOperation(IDOMModel model) {
				NodeList nl = model.getDocument().getDocumentElement().getElementsByTagName("servlet");
				for (int ix=0; ix<nl.getLength(); ix++) {
					Properties p=checkServlet((Element)nl.item(ix), project);
					if (p != null) return p;
				}
				return null;
			}
		}.run();
		if (p == null)
			p = new Properties();	//Empty properties when none defined or none default defined
		return p;
	}

	private static Properties checkServlet (Element servlet, IProject project) {
		String cls=getElementText("servlet-class", servlet);
		// The class name must equal the Struts ActionServlet exactly after trimming.
		if (cls != null && cls.trim().equals("org.apache.struts.action.ActionServlet"))
			return getResourceBundle(servlet, project);
		return null;
	}
	
	/**
	 * Only names with exactly one colon are handled, such as "html:img". Struts img/image tags use
	 * page (web-root relative) or src; JSF commandButton uses image; graphicImage uses value, or
	 * url when value is absent. Anything else gives null.
	 */
	public static String getRenderedURLFor (Element element, WebDesigner3 designer) {
		if (element == null) return null;
		String tag = element.getNodeName();
		String[] tags=tag.split(":");
		if (tags.length != 2) return null;
		String prefix=tags[0];
		String tagname=tags[1];
		IFile f = getEditedFile(designer);

		if (JSPDocumentTLDInfoUtil.isStrutsHTMLTLDPrefix(designer, prefix)) {
			if (tagname.equals("img") || tagname.equals("image")) {
				String page = element.getAttribute("page");
				if (!Util.isNullOrEmpty(page)) {
					// A page value is taken as relative to the web root and turned into a file URI
					// on the local disk.
					IPath r = getAbsolutePathFromWebRoot(page, f);
					return r.toFile().toURI().toString();
				} else {
					// process the src attribute
					return processAbsoluteOrRelativePath (element.getAttribute("src"), f);
				}
			}
		} else if (JSPDocumentTLDInfoUtil.isJSFHTMLTLDPrefix(designer, prefix)) {
			if (tagname.equals("commandButton"))
				return processAbsoluteOrRelativePath(element.getAttribute("image"), f);
			else if (tagname.equals("graphicImage")) {
				String s;
				// isAttributeSet separates an absent value from an empty one, which getAttribute
				// alone cannot, since it returns "" for both.
				if (isAttributeSet(element, "value"))
					s=element.getAttribute("value");
				else 
					s=element.getAttribute("url");
				if (!Util.isNullOrEmpty(s)) {
					IPath r=getAbsolutePathFromWebRoot(s, f);
					File file = r.toFile();
					// If no such file exists on disk the raw attribute is returned unchanged.
					if (file.exists()) {
						try {
							return file.toURI().toASCIIString();
						} catch (Exception e) {
							return null;
						}
					} else
						return s;
				}
			}
		}
		return null;
	}

	/**
	 * A value that parses as a URL with a protocol, or a relative path, is returned unchanged. A
	 * value starting with "/" loses its first segment, so "/app/img/x.gif" becomes img/x.gif under
	 * the web root as a UNC-form portable string.
	 */
	private static String processAbsoluteOrRelativePath (String url, IFile f) {
		if (Util.isNullOrEmpty(url)) return null;
		URL myURL=null;
		try {
			myURL = new URL(url);
		} catch (MalformedURLException e) {
		}
		if (myURL != null && !Util.isNullOrEmpty(myURL.getProtocol()))
			/** it is an absolute URL, we can not process it */
			return url;
		else if (url.startsWith("/"))
			return getAbsolutePathFromWebRoot(new Path(url).removeFirstSegments(1).toString(), f).makeUNC(true).toPortableString();
		else
			return url;
	}

	/**
	 * Projects with the web nature use their web root; other projects resolve to the project
	 * location itself, since a project's own relative path is empty.
	 */
	private static IPath getWebRootPath (IFile file) {
		IProject project = file.getProject();
		IPath webroot;
		if (J2EEProjectUtil.hasWebNature(project))
			webroot=J2EECore.getDefault().getWebProject(project).getWebRootPath();
		else 
			webroot= project.getProjectRelativePath();
		return project.getLocation().append(webroot);
	}

	/**
	 * Appends url to the web root's location on disk without checking that the result exists.
	 */
	public static IPath getAbsolutePathFromWebRoot (String url, IFile file) {
		return getWebRootPath(file).append(new Path(url));
	}

	/**
	 * An element with no attribute map counts as not having the attribute.
	 */
	private static boolean isAttributeSet (Element target, String attr) {
		NamedNodeMap anm = target.getAttributes();
		if (anm != null) {
		    if (anm.getNamedItem(attr) != null)
		        return true;
		    else
		        return false;
		} 
		return false;
	}

	/**
	 * Adapts the source editor's input to IFile; per the IAdaptable contract the result is null
	 * when the input has no file behind it.
	 */
	public static IFile getEditedFile(WebDesigner3 designer) {
		IEditorInput input=designer.getSourceEditor().getEditorInput();
		Class fileClass = iFileClass == null? (iFileClass=loadClass("org.eclipse.core.resources.IFile")) : iFileClass;
		IFile f=(IFile) input.getAdapter(fileClass);
		return f;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError, so callers never handle a checked
	 * exception.
	 */
	private static Class loadClass (String cname) {
		try {
			return Class.forName(cname);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Splits at the first colon: "h:form" gives "h", and "div" gives null.
	 */
	public static String getNamespaceForTagName (String name) {
		int colon = name.indexOf(":");
		return colon >= 0? name.substring(0, colon) : null;
	}
	
	/**
	 * "h:form" gives "form"; a name with no colon is returned whole.
	 */
	public static String getLocalTagName (String name) {
		int colon = name.indexOf(":");
		return colon >= 0? name.substring(colon+1) : name;
	}
	
	/**
	 * Replaces the inner HTML of the node in the rendered Mozilla DOM, not in the source document.
	 */
	public static void updateDesignStyleElementText(nsIDOMNode node, String inner) {
		XPCOMUtil.getDOMNSHTMLElement(node).setInnerHTML(inner);
	}

	/**
	 * Sets the node's inline display to none and then restores it, so the rendered element is laid
	 * out again. Non-elements are skipped and failures ignored.
	 */
	public static void redisplayDOMNode(nsIDOMNode node) {
		if (node == null || node.getNodeType() != nsIDOMNode.ELEMENT_NODE) 
			return;
		try {
			nsIDOMCSSStyleDeclaration dec= XPCOMUtil.getDOMElementCSSInlineStyle(XPCOMUtil.getDOMElement(node)).getStyle();
			String oldValue = dec.getPropertyValue("display");
			dec.setProperty("display", "none", "");
			// When no inline display existed, it is set empty and then removed so no inline
			// display value is left behind.
			if (Util.isNullOrEmpty(oldValue)) {
				dec.setProperty("display", "", "");
				dec.removeProperty("display");
			} else
				dec.setProperty("display", oldValue, "");
		} catch (Exception e) {
			// not displayable
		}
	}

	/**
	 * Adds a custom static binding to the element 
	 * @param el, the element to receive a class attribute
	 * @param styleclass, the string to define the custom binding
	 */
	public static void addStaticBindingForElement(nsIDOMElement el, String styleclass) {
		// The new class is appended after a space so existing classes stay; a class already
		// present is added again.
		String clattr=el.getAttribute("class");
		if (Util.isNullOrEmpty(clattr))
			clattr=styleclass;
		else
			clattr = clattr + " " + styleclass;
		if (WebDesigner3Plugin.DEBUG_CUSTOMTAGS) {
		    System.out.println("Setting static binding class for element "+el.getTagName()+": "+styleclass);
		}
		el.setAttribute("class", clattr);
	}

	/**
	 * Decided by the element's namespace prefix as mapped by the page's taglibs, not by its tag
	 * name.
	 */
	public static boolean isJSFHTMLElement (Element el, WebDesigner3 designer) {
		if (el == null) return false;
		String prefix = el.getPrefix();
		if (JSPDocumentTLDInfoUtil.isJSFHTMLTLDPrefix(designer, prefix))
			return true;
		else 
			return false;
	}
	
	/**
	 * Same prefix test as isJSFHTMLElement, against the Struts HTML taglib.
	 */
	public static boolean isStrutsHTMLElement (Element el, WebDesigner3 designer) {
		if (el == null) return false;
		String prefix = el.getPrefix();
		if (JSPDocumentTLDInfoUtil.isStrutsHTMLTLDPrefix(designer, prefix))
			return true;
		else 
			return false;
	}
	
	/**
	 * Encodes contents with the given charset and overwrites the file. Failures, including an
	 * unsupported encoding, are logged and not thrown, and the second close in finally has no
	 * effect on an already closed stream.
	 */
	public static void writeFile(File f, String contents, String encoding) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			fos.write(contents.getBytes(encoding));
			fos.flush();
			fos.close();
		}catch(Exception e) {
			WebDesigner3Plugin.getDefault().log("Error writing " +f.getAbsolutePath(), e);
		}finally{
			if (fos != null) {
				try {
					fos.close();
				}catch (IOException e) {
				}
			}
		}
	}
}

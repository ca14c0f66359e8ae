/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager: the
 * taglibs a JSP page declares (TaglibTracker), read from its text: taglib directives
 * (<%@ taglib prefix="..." uri="..." %>) and xmlns:prefix="uri" attributes (in a JSP document a
 * "urn:jsptld:" URI names the TLD after it), in the order of the page, leaving out JSP and HTML
 * comments. A URI that is a path (no scheme) names a TLD file of the workspace, looked up from the
 * page's folder up to its project (so "/WEB-INF/x.tld" is found under the web root); the URI and the
 * tags that TLD declares are read into the tracker's TLDDocument.
 */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.wst.html.core.internal.HTMLCorePlugin;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TLDCMDocumentManager {

	/** A comment (group 1), a taglib directive (its attributes: group 2) or an xmlns:prefix (group 3) with its value (group 4 or 5). */
	private static final Pattern DECLARATION = Pattern.compile(
			"(<%--.*?--%>|<!--.*?-->)" //$NON-NLS-1$
			+ "|<%@\\s*taglib\\s(.*?)%>" //$NON-NLS-1$
			+ "|\\sxmlns:([^\\s=/>]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')", //$NON-NLS-1$
			Pattern.DOTALL);

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')"); //$NON-NLS-1$

	private static final String JSPTLD_URN = "urn:jsptld:"; //$NON-NLS-1$

	private final IDocument fDocument;

	public TLDCMDocumentManager(IDocument document) {
		fDocument = document;
	}

	/**
	 * The taglibs declared before the offset, or in the whole page for an offset below 0.
	 */
	public List getCMDocumentTrackers(int offset) {
		return getCMDocumentTrackers(null, offset);
	}

	/**
	 * The taglibs declared for the prefix (any prefix for null) before the offset, or in the whole
	 * page for an offset below 0.
	 */
	public List getCMDocumentTrackers(String prefix, int offset) {
		List trackers = new ArrayList();
		Matcher m = DECLARATION.matcher(fDocument.get());
		// Taglibs declared in pages pulled in by an include directive are not seen here; JST
		// follows the includes.
		while (m.find() && (offset < 0 || m.start() <= offset)) {
			String declaredPrefix = null;
			String uri = null;
			if (m.group(2) != null) {
				Map attributes = getAttributes(m.group(2));
				declaredPrefix = (String) attributes.get("prefix"); //$NON-NLS-1$
				uri = (String) attributes.get("uri"); //$NON-NLS-1$
			} else if (m.group(3) != null) {
				declaredPrefix = m.group(3);
				uri = m.group(4) != null ? m.group(4) : m.group(5);
				if (uri.startsWith(JSPTLD_URN))
					uri = uri.substring(JSPTLD_URN.length());
			}
			if (declaredPrefix != null && uri != null && (prefix == null || prefix.equals(declaredPrefix))) {
				trackers.add(new TaglibTracker(uri, declaredPrefix, readTLD(uri)));
			}
		}
		return trackers;
	}

	private static Map getAttributes(String text) {
		Map attributes = new HashMap();
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find()) {
			attributes.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
		}
		return attributes;
	}

	private TLDDocument readTLD(String uri) {
		String tldURI = null;
		List tagNames = new ArrayList();
		// A URI with a scheme is not resolved here and gives a TLD with no tags. JST also finds
		// TLDs by URI in jars and in web.xml through its taglib index.
		IFile tld = uri.indexOf(':') < 0 ? findFile(uri) : null;
		if (tld != null) {
			try {
				InputStream in = tld.getContents(true);
				try {
					DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					// the DTD a TLD names is not needed to read it
					builder.setEntityResolver(new EntityResolver() {
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader("")); //$NON-NLS-1$
						}
					});
					Element taglib = builder.parse(in).getDocumentElement();
					for (Node n = taglib.getFirstChild(); n != null; n = n.getNextSibling()) {
						if ("uri".equals(n.getNodeName())) { //$NON-NLS-1$
							tldURI = n.getTextContent().trim();
						} else if ("tag".equals(n.getNodeName())) { //$NON-NLS-1$
							for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
								if ("name".equals(c.getNodeName())) //$NON-NLS-1$
									tagNames.add(c.getTextContent().trim());
							}
						}
					}
				} finally {
					in.close();
				}
			} catch (CoreException e) {
				log(tld, e);
			} catch (IOException e) {
				log(tld, e);
			} catch (SAXException e) {
				log(tld, e);
			} catch (ParserConfigurationException e) {
				log(tld, e);
			}
		}
		return new TLDDocument(tldURI, tagNames);
	}

	private static void log(IFile tld, Exception e) {
		HTMLCorePlugin.getDefault().getLog().log(new Status(IStatus.WARNING, HTMLCorePlugin.getDefault().getBundle().getSymbolicName(), "Cannot read " + tld.getFullPath(), e)); //$NON-NLS-1$
	}

	/**
	 * The file at the path, looked for from the folder of the page up to its project; null when the
	 * page is not a workspace file or no folder has it.
	 */
	private IFile findFile(String path) {
		IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(fDocument);
		if (model == null)
			return null;
		String location;
		try {
			location = model.getBaseLocation();
		} finally {
			model.releaseFromRead();
		}
		if (location == null || new Path(location).segmentCount() < 2)
			return null;
		IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
		for (IContainer folder = page.getParent(); folder.getType() != IResource.ROOT; folder = folder.getParent()) {
			IFile file = folder.getFile(new Path(path));
			if (file.exists())
				return file;
		}
		return null;
	}
}

package com.privavik.struts.easystruts.core;

import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.j2eedt.core.J2EECore;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Finds the Struts projects. A web project uses Struts when its web.xml declares the Struts
 * ActionServlet or its web root holds the default config /WEB-INF/struts-config.xml. The config
 * file of the default module is the first path of the servlet's "config" init-param, or
 * /WEB-INF/struts-config.xml without one.
 */
public class StrutsProjectRegistry {

	private static final String ACTION_SERVLET = "org.apache.struts.action.ActionServlet"; //$NON-NLS-1$

	private static final String DEFAULT_CONFIG = "/WEB-INF/struts-config.xml"; //$NON-NLS-1$

	/**
	 * Keeps no state, so one shared instance serves every caller.
	 */
	private static final StrutsProjectRegistry SINGLETON = new StrutsProjectRegistry();

	public static StrutsProjectRegistry getSingleton() {
		return SINGLETON;
	}

	/**
	 * Returns the Struts project, or null when the project is no web project or does not use
	 * Struts. It is worked out from the files on each call.
	 */
	public StrutsProject getStrutsProject(IProject project) {
		IWebProject webProject = J2EECore.getDefault().getWebProject(project);
		if (webProject == null)
			return null;
		Element servlet = findActionServlet(webProject.getDeploymentDescriptorFile());
		String configPath = servlet == null ? null : getConfigParam(servlet);
		if (configPath == null)
			configPath = DEFAULT_CONFIG;
		// makeRelative drops the leading slash so the path lands under the web root. For example,
		// WebRoot plus /WEB-INF/struts-config.xml gives WebRoot/WEB-INF/struts-config.xml in the
		// project.
		IFile config = project.getFile(webProject.getWebRootPath().append(new Path(configPath).makeRelative()));
		// Without the servlet, an existing default config is enough. With the servlet, the project
		// counts even when the file is missing.
		if (servlet == null && !config.exists())
			return null;
		return new StrutsProject(webProject, config);
	}

	/**
	 * Returns the servlet element of the ActionServlet in web.xml, or null when there is none or
	 * the file is missing or can't be read.
	 */
	private static Element findActionServlet(IFile webXml) {
		if (!webXml.exists())
			return null;
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			// web.xml names its DTD by a URL; it is not fetched.
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external entity resolves to empty input, so parsing never needs the
					// network.
					return new InputSource(new StringReader("")); //$NON-NLS-1$
				}
			});
			// true forces the read even when the resource is out of sync with the file system.
			InputStream in = webXml.getContents(true);
			try {
				doc = builder.parse(in);
			} finally {
				// The stream is closed even when parsing fails.
				in.close();
			}
		} catch (Exception e) {
			// Any failure, parse errors included, is treated as no ActionServlet.
			return null;
		}
		// Searches the whole document, so servlet elements at any depth count; the first one with
		// the ActionServlet class wins.
		NodeList servlets = doc.getElementsByTagName("servlet"); //$NON-NLS-1$
		for (int ix = 0; ix < servlets.getLength(); ix++) {
			Element servlet = (Element) servlets.item(ix);
			if (ACTION_SERVLET.equals(getChildText(servlet, "servlet-class"))) //$NON-NLS-1$
				return servlet;
		}
		return null;
	}

	/**
	 * Returns the first path of the "config" init-param, which may list several paths separated
	 * by commas, or null when there is none.
	 */
	private static String getConfigParam(Element servlet) {
		NodeList params = servlet.getElementsByTagName("init-param"); //$NON-NLS-1$
		for (int ix = 0; ix < params.getLength(); ix++) {
			Element param = (Element) params.item(ix);
			if ("config".equals(getChildText(param, "param-name"))) { //$NON-NLS-1$ //$NON-NLS-2$
				String value = getChildText(param, "param-value"); //$NON-NLS-1$
				if (value != null) {
					int comma = value.indexOf(',');
					if (comma >= 0)
						value = value.substring(0, comma).trim();
					// An empty first entry, as in ,/WEB-INF/b.xml, is skipped, and the search
					// moves on to later init-params.
					if (value.length() > 0)
						return value;
				}
			}
		}
		return null;
	}

	private static String getChildText(Element e, String name) {
		NodeList nl = e.getElementsByTagName(name);
		// Takes the first descendant with that name at any depth, trimmed; returns null only when
		// there is none.
		return nl.getLength() == 0 ? null : nl.item(0).getTextContent().trim();
	}
}

/*
 * Builds Java projects with a Struts config in different places and checks what
 * WebDesigner3Util.loadStrutsDefaultBundle and StrutsProjectRegistry find. Every project has a
 * source folder src holding com/x/Msgs.properties with label.name=Name. MESSAGES points
 * message-resources at com.x.Msgs, so a config that is found resolves that key to Name. Each test
 * uses its own project name, and the project is deleted with its content afterwards.
 */
package com.privavik.struts.easystruts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.After;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.tests.WorkbenchFixture;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

/** The Struts message resources of a project, found through its Struts config. */
public class StrutsBundleWorkbenchTest {

	/**
	 * The parameter is a class-path bundle name that matches the properties file that javaProject
	 * writes under src.
	 */
	private static final String MESSAGES = "<struts-config><message-resources parameter=\"com.x.Msgs\"/></struts-config>";

	/**
	 * Kept so that deleteProject can remove whatever project the test made. It stays null if
	 * javaProject was never reached.
	 */
	private IProject project;

	/** A Java project whose source folder src holds com/x/Msgs.properties. */
	private IProject javaProject(String name) throws CoreException {
		project = WorkbenchFixture.project(name);
		IProjectDescription description = project.getDescription();
		// Replaces the nature list with the Java nature alone.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		WorkbenchFixture.file(project, "src/com/x/Msgs.properties", "label.name=Name\n");
		// The raw class path holds a single source entry, src, with output in bin, so src is the
		// one place the properties file sits on the class path.
		JavaCore.create(project).setRawClasspath(
				new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")) },
				project.getFullPath().append("bin"), null);
		return project;
	}

	@After
	public void deleteProject() throws CoreException {
		if (project != null)
			project.delete(true, true, null);
	}

	@Test
	public void messageKeyFromDefaultStrutsConfig() throws CoreException {
		javaProject("strutsdefault");
		// There is no web.xml here; the config sits at the default WEB-INF/struts-config.xml under
		// WebRoot.
		WorkbenchFixture.file(project, "WebRoot/WEB-INF/struts-config.xml", MESSAGES);
		assertEquals("Name", WebDesigner3Util.loadStrutsDefaultBundle(project).getProperty("label.name"));
	}

	@Test
	public void configNamedByTheActionServletInWebXml() throws CoreException {
		javaProject("strutsconfigparam");
		// The config init-param lists two files separated by a comma. Only the first is written,
		// and it alone carries the message resources.
		WorkbenchFixture.file(project, "WebContent/WEB-INF/web.xml", "<web-app><servlet>"
				+ "<servlet-name>action</servlet-name><servlet-class>org.apache.struts.action.ActionServlet</servlet-class>"
				+ "<init-param><param-name>config</param-name><param-value>/WEB-INF/conf/struts.xml, /WEB-INF/other.xml</param-value></init-param>"
				+ "</servlet></web-app>");
		WorkbenchFixture.file(project, "WebContent/WEB-INF/conf/struts.xml", MESSAGES);
		assertEquals("Name", WebDesigner3Util.loadStrutsDefaultBundle(project).getProperty("label.name"));
	}

	@Test
	public void noStrutsConfigGivesAnEmptyBundle() throws CoreException {
		javaProject("nostruts");
		WorkbenchFixture.file(project, "WebRoot/WEB-INF/web.xml", "<web-app/>");
		assertNull(StrutsProjectRegistry.getSingleton().getStrutsProject(project));
		// With no Struts project, the bundle is an empty Properties object, not null.
		Properties bundle = WebDesigner3Util.loadStrutsDefaultBundle(project);
		assertTrue(bundle.isEmpty());
	}

	@Test
	public void noWebRootIsNoStrutsProject() throws CoreException {
		javaProject("nowebroot");
		// The config sits at the project root, outside any WEB-INF folder, and no Struts project
		// is expected.
		WorkbenchFixture.file(project, "struts-config.xml", MESSAGES);
		assertNull(StrutsProjectRegistry.getSingleton().getStrutsProject(project));
	}
}

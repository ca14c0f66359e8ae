/*
 * Base wizard for inserting one JSF tag. addPages adds the subclass's properties page first, then
 * any extra pages, then a parameters page that reuses the first page's image. finishPage builds
 * the tag from both pages' attributes and nested elements and stores the markup and the window
 * title for getHtml and getDescription. addPages must run before finishPage, and
 * setDesignEditSystem must be called before finishPage because the taglib prefix is looked up in
 * that designer.
 */
package com.privavik.eclipse.webdesigner3.wizard.jsf;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.wizard.IWebdesignerWizard;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AddJsfControlWizard extends NewCoreWizard implements
		IWebdesignerWizard {

	private WebDesigner3 designer;
	private String description;
	private ComponentPropertiesWizardPage mainPage;
	private final IWebProject project;
	private ParametersWizardPage parametersWizardPage;
	private String html;

	public AddJsfControlWizard( String wizardTitle, IWebProject project ) {
		this.project = project;
		setWindowTitle( wizardTitle );
	}
	
	protected void addAdditionalPages() {
	}

	/**
	 * This method is final so the page order stays fixed: properties page, then subclass pages
	 * from addAdditionalPages, then the parameters page last.
	 */
	public final void addPages() {
		mainPage = createControlPage();
		addPage( mainPage );
		addAdditionalPages();
		parametersWizardPage
				= createAdvancedPage();
		parametersWizardPage.setImageDescriptor(mainPage.getImageDescriptor());
		addPage( parametersWizardPage );
	}

	protected ParametersWizardPage createAdvancedPage() {
		return new ParametersWizardPage(true);
	}

	protected abstract ComponentPropertiesWizardPage createControlPage();

	/**
	 * Main-page attributes come before parameter-page attributes. With nested elements, each goes
	 * on its own line between the start and end tags; without them, the tag is self-closed with
	 * "/>".
	 */
	protected final void finishPage( IProgressMonitor progress ) throws InterruptedException, CoreException {
		StringBuffer sb = new StringBuffer( "<" );
		String tagName = getTagName();
		String prefix = getTagLibPrefix();
		String elementName = DOMCoordinatorUtils.createTagName( prefix, tagName );
		String startTag = DOMCoordinatorUtils.createStartDesignTag( elementName, prefix, tagName );
		sb.append( startTag );
		mainPage.appendAttributeValues(sb);
		parametersWizardPage.appendAttributeValues(sb);
		
		List nestedTags = getNestedTags();
		if (!nestedTags.isEmpty()) {
			sb.append(">\n");
			Iterator iter = nestedTags.iterator();
			while(iter.hasNext()) {
				String s = (String) iter.next();
				sb.append(s).append("\n");
			}
			sb.append("</").append(elementName);
			sb.append(">");
		}else {
			sb.append("/>");
		}
		// The description and html fields stay null until this method runs.
		description = getWindowTitle();
		html = sb.toString();
	}

	public WebDesigner3 getDesigner() {
		return designer;
	}

	/**
	 * Builds a new list each time, with the main page's elements first and the parameters page's
	 * after them.
	 */
	private List getNestedTags() {
		List list = new LinkedList(); 
		list.addAll(mainPage.getNestedElements());
		list.addAll(parametersWizardPage.getNestedElements());
			
		return list;
	}
	
	public final IWebProject getProject() {
		return project;
	}
	
	/**
	 * Uses the prefix the designer's document declares for the standard JSF HTML taglib URI;
	 * subclasses for other taglibs override this.
	 */
	protected String getTagLibPrefix() {
		String uri = "http://java.sun.com/jsf/html";
		return JSPDocumentTLDInfoUtil.getTLDPrefix( designer, uri );
	}

	protected abstract String getTagName();

	public void setDesignEditSystem(WebDesigner3 designer) {
		this.designer = designer;
	}

	public final String getHtml() {
		return html;
	}

	public final String getDescription() {
		return description;
	}
}

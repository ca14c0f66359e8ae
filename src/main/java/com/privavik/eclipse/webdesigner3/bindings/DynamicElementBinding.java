/*
 * Gives a design element a generated Mozilla binding. bind renders the subclass's Velocity
 * template into a numbered XML file in the manager's output folder, points the element's
 * -moz-binding style at that file, and then listens for child insertions, child removals and
 * attribute changes on the element. When a subclass reports a change as relevant, attachNewBinding
 * repeats the render, write and attach steps under a new file name. Subclasses supply the template
 * name, binding id, extra context values, rebind attribute names and the insertion and removal
 * tests.
 */
package com.privavik.eclipse.webdesigner3.bindings;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.DOMNodeInsertedEvent;
import com.privavik.eclipse.webdesigner3.design.DOMNodeRemovedEvent;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIDOMCSSStyleDeclaration;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMEventListener;
import org.mozilla.xpcom.nsIDOMEventTarget;
import org.mozilla.xpcom.nsIDOMMutationEvent;
import org.mozilla.xpcom.nsISupports;

public abstract class DynamicElementBinding implements nsIDOMEventListener {
	private nsIDOMElement element;
	private DynamicBindingManager bindingManager;
	/**
	 * Shared by every binding and incremented per generated file, so names do not repeat within
	 * one run: with id panelgrid and count 3 the file is panelgrid3.xml and the next is
	 * panelgrid4.xml.
	 */
	private static long bindingCount = 1;

	public DynamicElementBinding(nsIDOMElement element,
	                             DynamicBindingManager bindingManager) {
		this.element = element;
		this.bindingManager = bindingManager;
	}

	public nsIDOMElement getElement() {
		return element;
	}

	public DynamicBindingManager getBindingManager() {
		return bindingManager;
	}

	/**
	 * Listeners are added only after the first binding is attached; on failure the exception is
	 * logged, false is returned and the element stays unwatched.
	 */
	public boolean bind() {
		try {
			attachNewBinding();
		}
		catch (Exception e) {
			WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
			return false;
		}
		addDOMListeners();
		return true;
	}

	protected void attachNewBinding() throws Exception {
		File bindingFile = generateBindingFile(true);
		// For example file:/.../bindings/panelgrid3.xml#panelgrid, where the fragment names the
		// binding inside the generated document.
		String bindingUrl = new StringBuffer(
				bindingFile.toURI().toASCIIString()).append("#")
				.append(getBindingId()).toString();
		setBindingForElement(element, bindingUrl);
		// Each rebind writes a new file, and every earlier file stays on disk until the JVM exits.
		bindingFile.deleteOnExit();
	}

	/**
	 * The false flag registers for the bubbling phase, so mutations anywhere below the element
	 * arrive here; the handlers below narrow them to the element and its direct children.
	 */
	protected void addDOMListeners() {
		nsIDOMEventTarget target = XPCOMUtil.getDOMEventTarget(element);
		target.addEventListener("DOMNodeInserted", this, false);
		target.addEventListener("DOMNodeRemoved", this, false);
		target.addEventListener("DOMAttrModified", this, false);
	}

	protected File generateBindingFile(boolean deleteExisting)
			throws Exception {
		IPath outputPath = bindingManager.getOutputFolderPath();
		StringWriter buffer = new StringWriter();
		// For example the template name jsf/html/panelgrid resolves to
		// wd3/templates/jsf/html/panelgrid.vm under the engine's file loader path.
		String templateName = new StringBuffer("wd3/templates/").append(
				getTemplateName()).append(".vm").toString();
		Template template = bindingManager.getTemplateEngine().getTemplate(
				templateName);
		VelocityContext ctx = new VelocityContext();
		// bindingId and templateDir reach the template only if an overriding buildContext calls
		// super.
		buildContext(ctx);
		template.merge(ctx, buffer);
		String output = buffer.getBuffer().toString();
		File newBindingFile = outputPath.append(
				new StringBuffer("/").append(getBindingId())
						.append(bindingCount++).append(".xml").toString())
				.toFile();
		// The rendered text is written as UTF-8 bytes.
		ByteArrayInputStream input = new ByteArrayInputStream(output
				.getBytes("UTF-8"));
		if (newBindingFile.exists() && deleteExisting) {
			newBindingFile.delete();
		}
		newBindingFile.createNewFile();
		writeFile(newBindingFile, input);
		return newBindingFile;
	}

	/**
	 * Holds the base values every template receives; subclasses add their own after calling this.
	 */
	protected void buildContext(VelocityContext ctx) {
		ctx.put("bindingId", getBindingId());
		ctx.put("templateDir", "wd3/templates/");
	}

	protected abstract String getTemplateName();

	protected abstract String getBindingId();

	protected static void setBindingForElement(
			nsIDOMElement element, String bindingUrl) {
		// A null URL leaves the element's style untouched.
		if (bindingUrl == null) {
			return;
		}
		nsIDOMCSSStyleDeclaration style = XPCOMUtil
				.getDOMElementCSSInlineStyle(element).getStyle();
		// Sets -moz-binding on the inline style to url(<bindingUrl>) with important priority,
		// replacing any earlier binding URL.
		style.setProperty("-moz-binding", new StringBuffer("url(")
				.append(bindingUrl).append(")").toString(), "important");
	}

	private static void writeFile(File file, ByteArrayInputStream inputStream)
			throws IOException {
		BufferedOutputStream outputFile = new BufferedOutputStream(
				new FileOutputStream(file));
		Util.transferStreams(inputStream, outputFile);
	}

	public void handleEvent(nsIDOMEvent nsidomevent) {
		String eventType = nsidomevent.getType();
		// Handler exceptions are logged here, so they do not propagate into the DOM event
		// dispatch; other event types are ignored.
		try {
			if ("DOMNodeInserted".equals(eventType)) {
				handleDOMNodeInsertedEvent(XPCOMUtil
						.getDOMInsertionEvent(nsidomevent));
			} else if ("DOMNodeRemoved".equals(eventType)) {
				handleDOMNodeRemovedEvent(XPCOMUtil
						.getDOMRemovedEvent(nsidomevent));
			} else if ("DOMAttrModified".equals(eventType)) {
				handleDOMAttrModifiedEvent(XPCOMUtil
						.getIDOMMutationEvent(nsidomevent));
			}
		} catch (Exception e) {
			WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
		}
	}

	protected void handleDOMAttrModifiedEvent(
			nsIDOMMutationEvent nsidommutationevent) throws Exception {
		// Only attribute changes on the bound element itself count, and only for names from
		// getRebindAttributeNames.
		if (!XPCOMUtil.getTargetNode(nsidommutationevent).equals(element)) {
			return;
		}
		List names = Arrays.asList(getRebindAttributeNames());
		if (names.contains(nsidommutationevent.getAttrName())) {
			attachNewBinding();
		}
	}

	protected void handleDOMNodeRemovedEvent(DOMNodeRemovedEvent evt)
			throws Exception {
		// The related node must be the bound element, so only removals of its direct children are
		// considered.
		if (!evt.getRelatedNode().equals(element)) {
			return;
		}
		if (shouldRebindForNodeRemoved(evt)) {
			attachNewBinding();
		}
	}

	protected void handleDOMNodeInsertedEvent(DOMNodeInsertedEvent evt)
			throws Exception {
		// Only insertions directly under the bound element are considered.
		if (!evt.getParentNode().equals(element)) {
			return;
		}
		if (shouldRebindForNodeInserted(evt)) {
			attachNewBinding();
		}
	}

	protected abstract String[] getRebindAttributeNames();

	protected abstract boolean shouldRebindForNodeInserted(
			DOMNodeInsertedEvent domnodeinsertedevent);

	protected abstract boolean shouldRebindForNodeRemoved(
			DOMNodeRemovedEvent domnoderemovedevent);

	public nsISupports queryInterface(String arg0) {
		return Mozilla.queryInterface(this, arg0);
	}

	protected WebDesigner3 getWebDesigner() {
		return bindingManager.getWebDesigner();
	}

	protected IDOMElement getSourceElement(nsIDOMElement designElement) {
		return getBindingManager().getSourceElement(designElement);
	}

	protected nsIDOMElement getDesignElement(IDOMElement sourceElement) {
		return getBindingManager().getDesignElement(sourceElement);
	}

	/**
	 * The includes value is the lowercased tag name, so H:OutputText becomes <children
	 * includes="h:outputtext"/>.
	 */
	protected String buildChildrenIncludeElement(String input) {
		return new StringBuffer("<children includes=\"").append(
				input.toLowerCase()).append("\"/>").toString();
	}

}

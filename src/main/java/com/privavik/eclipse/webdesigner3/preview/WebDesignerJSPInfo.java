package com.privavik.eclipse.webdesigner3.preview;

import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

/**
 * The page info the preview converters get: besides the page's taglibs, the texts of its resource
 * bundles, so that a Struts message key or a JSF #{var.key} shows the text it stands for. The
 * bundles come from the project of the previewed file and are read on first use; a page outside
 * the workspace has none.
 */
public class WebDesignerJSPInfo extends JSPInfo {

	/**
	 * #{var.key} or #{var['key']}: group 1 is the var, group 2 or 3 the key.
	 */
	private static final Pattern BUNDLE_EXPRESSION = Pattern.compile("#\\{\\s*(\\w+)\\s*(?:\\.\\s*([\\w.]+)|\\[\\s*'([^']*)'\\s*\\])\\s*\\}"); //$NON-NLS-1$

	private final IDOMModel model;
	private final IProject project;
	/** loadBundle var -> Properties */
	private Map jsfBundles;
	private Properties strutsBundle;

	public WebDesignerJSPInfo(Map contributers, IDOMModel model, IFile file) {
		super(contributers);
		this.model = model;
		// Without a workspace file there is no project, so no bundle is ever loaded.
		this.project = file == null ? null : file.getProject();
	}

	/**
	 * The value with each #{var.key} whose var is one of the page's f:loadBundle vars replaced by
	 * the bundle's text for the key. Other expressions, and keys the bundle lacks, stay as they
	 * are. A missing value gives an empty text.
	 */
	public String jsfTranslate(String value) {
		if (value == null)
			return ""; //$NON-NLS-1$
		if (project == null)
			return value;
		if (jsfBundles == null)
			jsfBundles = WebDesigner3Util.collectJSFBundles(model, project);
		Matcher matcher = BUNDLE_EXPRESSION.matcher(value);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			Properties bundle = (Properties) jsfBundles.get(matcher.group(1));
			// "#{msg.title}" gives the key "title", "#{msg['a b']}" gives "a b", and "#{msg.a.b}"
			// gives "a.b".
			String key = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
			String text = bundle == null ? null : bundle.getProperty(key);
			// Quoted so that "$" and "\" in a bundle text are written literally; an unknown var or
			// key keeps the whole expression.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(text == null ? matcher.group() : text));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	/**
	 * The text of the key in the project's Struts message resources, or the key itself when they
	 * lack it. A missing key gives an empty text.
	 */
	public String strutsTranslate(String key) {
		if (key == null)
			return ""; //$NON-NLS-1$
		if (project == null)
			return key;
		if (strutsBundle == null)
			strutsBundle = WebDesigner3Util.loadStrutsDefaultBundle(project);
		return strutsBundle.getProperty(key, key);
	}
}

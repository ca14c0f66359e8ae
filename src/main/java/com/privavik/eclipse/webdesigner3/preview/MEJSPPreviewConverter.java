package com.privavik.eclipse.webdesigner3.preview;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.WebDesignerAttributeNames;
import com.privavik.eclipse.webdesigner3.preview.adapters.SSE2FuzzyElementAdapter;
import com.privavik.eclipse.webdesigner3.preview.adapters.SSE2FuzzyNodeAdapter;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.garradex.fuzzyxml.FuzzyXMLAttribute;
import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tk.eclipse.plugin.htmleditor.ICustomTagConverter;

/**
 * Turns the page of a JSP or HTML editor into the HTML its Preview page shows. Plain HTML is
 * written as it is; a custom tag whose taglib has a converter contributer (extension point
 * tk.eclipse.plugin.htmleditor.customTagConverterContributer) goes through its converter, and any
 * other custom tag gives only its body. JSP comments and scripting are left out. The head gets a
 * base element for the page's folder, so that relative links work from the preview file, and the
 * page's encoding; the selection marker goes where the source selection starts, for the editor's
 * scroll script.
 */
public final class MEJSPPreviewConverter {

	/**
	 * Must equal the id the converter contributions are declared under; the name is used as it
	 * stands.
	 */
	private static final String CONTRIBUTERS_POINT = "tk.eclipse.plugin.htmleditor.customTagConverterContributer"; //$NON-NLS-1$

	/** JSP comments, directives, declarations, scriptlets and expressions, which a browser can't show */
	private static final Pattern JSP_SCRIPTING = Pattern.compile("<%--.*?--%>|<%.*?%>", Pattern.DOTALL); //$NON-NLS-1$

	/** Elements whose content is not shown as markup, so the selection marker stays out of them */
	private static final String[] UNMARKABLE = {"head", "script", "style", "textarea"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final WebDesignerJSPInfo info;
	/** Where the selection starts in the source, -1 for none */
	private final int selectionOffset;
	private final StringBuffer html = new StringBuffer();
	/**
	 * Set once the selection marker is written; a page gets at most one marker.
	 */
	private boolean marked;
	/** Where in html the head's start tag ends, -1 while there is none */
	private int headIndex = -1;

	private MEJSPPreviewConverter(WebDesignerJSPInfo info, int selectionOffset) {
		this.info = info;
		this.selectionOffset = selectionOffset;
	}

	/**
	 * @param model the page
	 * @param file the page's file, null when it is not in the workspace
	 * @param encoding the encoding the preview is written in, null to name none
	 * @param baseUrl the URL of the page's folder, null for none
	 * @param tmpFile the preview file; relative links resolve through baseUrl instead of its folder
	 * @param selection the source selection, an ITextSelection for the marker to be written
	 */
	public static String convertJSP(IDOMModel model, IFile file, String encoding, String baseUrl, File tmpFile, ISelection selection) {
		WebDesignerJSPInfo info = new WebDesignerJSPInfo(getContributers(), model, file);
		FuzzyXMLNode[] nodes = adapt(model.getDocument().getChildNodes());
		// Taglibs must be known before conversion, since getConverter and isCustomTag look tags up
		// by name. A page outside the workspace gives a null project. The new set makes each
		// prefix be looked up once per preview.
		addTaglibs(info, nodes, file == null ? null : file.getProject(), model.getStructuredDocument(), new HashSet());
		// Any other selection gives -1, and then no marker is written.
		int offset = selection instanceof ITextSelection ? ((ITextSelection) selection).getOffset() : -1;
		MEJSPPreviewConverter converter = new MEJSPPreviewConverter(info, offset);
		// Set only for the conversion and cleared in finally, even when a converter throws, so
		// fixWebrootPath never resolves against a stale page. The field is static and holds one
		// file at a time.
		PreviewUtils.setPreviewedFile(file);
		try {
			converter.appendNodes(nodes, true);
		} finally {
			PreviewUtils.setPreviewedFile(null);
		}
		// The head is filled in last, since headIndex is known only after every node is written.
		return converter.getHTML(encoding, baseUrl);
	}

	/**
	 * A new contributer of each contribution, by taglib URI, so that converters keep no state from
	 * one preview to the next.
	 */
	private static Map getContributers() {
		Map contributers = new HashMap();
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(CONTRIBUTERS_POINT);
		for (int i = 0; i < elements.length; i++) {
			try {
				// Keyed by the uri attribute; a second contribution for the same URI replaces the
				// first.
				contributers.put(elements[i].getAttribute("uri"), elements[i].createExecutableExtension("class")); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (CoreException e) {
				// A contribution that cannot be created is logged and left out; the others still
				// load.
				WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(), e);
			}
		}
		return contributers;
	}

	private static FuzzyXMLNode[] adapt(NodeList nodes) {
		FuzzyXMLNode[] adapters = new FuzzyXMLNode[nodes.getLength()];
		for (int i = 0; i < adapters.length; i++) {
			IDOMNode node = (IDOMNode) nodes.item(i);
			// Elements get the element adapter so their children and attributes can be read; every
			// other node is wrapped as a plain node.
			if (node.getNodeType() == Node.ELEMENT_NODE)
				adapters[i] = new SSE2FuzzyElementAdapter((IDOMElement) node, null);
			else
				adapters[i] = new SSE2FuzzyNodeAdapter(node, null);
		}
		return adapters;
	}

	/**
	 * Gives the info the taglib URI of every prefix the page's tags use, as the page's directives
	 * or the project's default namespaces declare it.
	 */
	private static void addTaglibs(WebDesignerJSPInfo info, FuzzyXMLNode[] nodes, IProject project, IDocument document, Set prefixes) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] instanceof FuzzyXMLElement) {
				FuzzyXMLElement element = (FuzzyXMLElement) nodes[i];
				int colon = element.getName().indexOf(':');
				// add is false for a prefix already seen, so each prefix is looked up once;
				// "h:form" gives "h". A name starting with a colon has no prefix.
				if (colon > 0 && prefixes.add(element.getName().substring(0, colon))) {
					String prefix = element.getName().substring(0, colon);
					String uri = JSPDocumentTLDInfoUtil.getTLDURI(project, document, prefix);
					// A prefix without a URI gets no taglib.
					if (!Util.isNullOrEmpty(uri))
						info.addTaglib(prefix, uri);
				}
				// Children are searched even when the parent's prefix was seen, since they may use
				// other prefixes.
				addTaglibs(info, element.getChildren(), project, document, prefixes);
			}
		}
	}

	private void appendNodes(FuzzyXMLNode[] nodes, boolean markable) {
		for (int i = 0; i < nodes.length; i++) {
			if (!(nodes[i] instanceof FuzzyXMLElement)) {
				appendText(nodes[i], markable);
				continue;
			}
			FuzzyXMLElement element = (FuzzyXMLElement) nodes[i];
			FuzzyXMLNode[] children = element.getChildren();
			ICustomTagConverter converter = info.getConverter(element.getName());
			if (converter != null) {
				// A converter's output can't be split, so the marker goes before it when the tag
				// ends past the selection start.
				mark(markable && endsAfterSelection(element));
				html.append(converter.process(getAttributes(element), children, info));
			} else if (info.isCustomTag(element.getName())) {
				// Only the body is written; the custom tag's own tags are dropped.
				appendNodes(children, markable);
			} else {
				appendElement(element, children, markable);
			}
		}
	}

	/**
	 * The element's start tag, its converted children and its end tag. The tags are the element's
	 * source before its first child and after its last one.
	 */
	private void appendElement(FuzzyXMLElement element, FuzzyXMLNode[] children, boolean markable) {
		// When children hold the selection start, the marker is left to them; it goes here only
		// before an element with no children or one starting at or after the selection.
		mark(markable && endsAfterSelection(element) && (children.length == 0 || element.getOffset() >= selectionOffset));
		// toString, not toXMLString: a base element gives no text, since the preview has its own
		String source = element.toString();
		String startTag = source;
		if (children.length > 0 && source.length() > 0)
			startTag = source.substring(0, children[0].getOffset() - element.getOffset());
		// Scripting inside a tag, such as in an attribute value, is dropped too.
		startTag = removeScripting(startTag);
		if (headIndex < 0 && "head".equalsIgnoreCase(element.getName())) //$NON-NLS-1$
			headIndex = html.length() + startTag.indexOf('>') + 1;
		html.append(startTag);
		if (children.length > 0) {
			// Content of head, script, style and textarea is not shown as markup, so the marker
			// stays out of it.
			appendNodes(children, markable && !isUnmarkable(element.getName()));
			FuzzyXMLNode last = children[children.length - 1];
			if (source.length() > 0)
				html.append(removeScripting(source.substring(last.getOffset() + last.getLength() - element.getOffset())));
		}
	}

	/**
	 * Text without JSP scripting; the marker goes into the text that holds the selection start, or
	 * after the JSP scripting that holds it.
	 */
	private void appendText(FuzzyXMLNode node, boolean markable) {
		String text = node.toXMLString();
		// Only the first text that reaches past the selection start takes the marker.
		if (markable && !marked && selectionOffset >= 0 && endsAfterSelection(node)) {
			// Clamped to the text: a node at 200 with the selection at 205 splits at 5; a
			// selection at 190 splits at 0, putting the marker first.
			int split = Math.min(text.length(), Math.max(0, selectionOffset - node.getOffset()));
			Matcher scripting = JSP_SCRIPTING.matcher(text);
			while (scripting.find()) {
				// A split inside a scriptlet moves to its end; cutting it would leave halves the
				// pattern no longer matches, and they would show as text.
				if (scripting.start() < split && split < scripting.end())
					split = scripting.end();
			}
			html.append(removeScripting(text.substring(0, split)));
			mark(true);
			text = text.substring(split);
		}
		html.append(removeScripting(text));
	}

	private void mark(boolean here) {
		// Once the marker is in, later calls write nothing, and nothing is written without a
		// selection.
		if (here && !marked && selectionOffset >= 0) {
			html.append(WebDesignerAttributeNames.WD3_SELECTION_TAG);
			marked = true;
		}
	}

	private boolean endsAfterSelection(FuzzyXMLNode node) {
		// Strict, so a node ending exactly at the selection start does not take the marker.
		return node.getOffset() + node.getLength() > selectionOffset;
	}

	private String getHTML(String encoding, String baseUrl) {
		StringBuffer head = new StringBuffer();
		if (baseUrl != null)
			head.append("<base href=\"").append(baseUrl).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
		if (encoding != null)
			head.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=").append(encoding).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
		// Without a head, the base and meta go at the very start of the page.
		html.insert(headIndex < 0 ? 0 : headIndex, head.toString());
		return html.toString();
	}

	private static Map getAttributes(FuzzyXMLElement element) {
		// Keeps the attributes in source order for the converter.
		Map attrs = new LinkedHashMap();
		FuzzyXMLAttribute[] attributes = element.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			attrs.put(attributes[i].getName(), attributes[i].getValue());
		}
		return attrs;
	}

	private static boolean isUnmarkable(String name) {
		for (int i = 0; i < UNMARKABLE.length; i++) {
			if (UNMARKABLE[i].equalsIgnoreCase(name))
				return true;
		}
		return false;
	}

	private static String removeScripting(String source) {
		// Non-greedy and across lines, so each "<%" ends at the nearest "%>"; an unclosed "<%" is
		// kept.
		return JSP_SCRIPTING.matcher(source).replaceAll(""); //$NON-NLS-1$
	}
}

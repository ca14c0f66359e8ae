package com.privavik.eclipse.webdesigner3;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.ui.taglib.TLDInfo;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.util.StringEscapeUtils;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.eclipse.core.runtime.IPath;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNamedNodeMap;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.w3c.dom.Element;

/**
 * Utility class for the DOMCoordinator
 */
public class DOMCoordinatorUtils {
	
	/**
	 * Tlds that we know how to handle
	 */
	private static final Set SUPPORTED_TLDS = new TreeSet();

	/**
	 * Tags for the JSP tags library
	 */
	private static final Set JSP_TAGS = new TreeSet();

	/**
	 * JSF HTML elements that can be selected for resizing
	 * without having to click on a specific component to activate the resize handles
	 */
	private static final HashSet jsfHtmlSelectionHelpElements;

	/**
	 * Struts HTML elements that can be selected for resizing
	 * without having to click on a specific component to activate the resize handles
	 */
	private static final HashSet strutsHtmlSelectionHelpElements;

	/**
	 * HTML elements that rely on the selection indicator
	 * without having to click on a specific component to activate the resize handles
	 */
	private static final HashSet htmlSelectionHelpElements;

	/**
	 * JSP elements that can be selected for resizing
	 * without having to click on a specific component to activate the resize handles
	 */
	private static final HashSet jspSelectionHelpElements;

	/**
	 * Input types that rely on the selection indicator
	 * without having to click on a specific component to activate the resize handles
	 */
	private static String htmlInputSelectionHelpElements[] = {
		"button", "submit", "cancel", "reset", "checkbox", "radio", "file"
	};
	
	static {
		
		// Only these exact URIs count as supported; any other taglib gets the wd3_unsupported
		// binding in getStaticBindingForElement.
		SUPPORTED_TLDS.add("http://java.sun.com/jsf/core");
		SUPPORTED_TLDS.add("http://java.sun.com/jsf/html");
		SUPPORTED_TLDS.add("http://jakarta.apache.org/struts/tags-html");
		SUPPORTED_TLDS.add("http://struts.apache.org/tags-html");
		
		// Entries are lower case because lookups lower-case the tag name first.
		JSP_TAGS.add("jsp:attribute");
		JSP_TAGS.add("jsp:expression");
		JSP_TAGS.add("jsp:fallback");
		JSP_TAGS.add("jsp:scriptlet");
		JSP_TAGS.add("jsp:declaration");
		JSP_TAGS.add("jsp:directive.page");
		JSP_TAGS.add("jsp:directive.include");
		JSP_TAGS.add("jsp:directive.taglib");
		JSP_TAGS.add("jsp:include");
		JSP_TAGS.add("jsp:usebean");
		JSP_TAGS.add("jsp:setproperty");
		JSP_TAGS.add("jsp:getproperty");
		JSP_TAGS.add("jsp:forward");
		JSP_TAGS.add("jsp:plugin");
		JSP_TAGS.add("jsp:param");
		JSP_TAGS.add("jsp:params");
		JSP_TAGS.add("jsp:root");
		JSP_TAGS.add("jsp:text");
		
		jsfHtmlSelectionHelpElements = new HashSet();
		jsfHtmlSelectionHelpElements.addAll(Arrays.asList(new String[] {
				"commandbutton",
				"graphicimage",
				"inputhidden",
				"inputtext",
				"inputsecret",
				"inputtextarea",
				"message",
				"messages",
				"outputtext",
				"outputformat",
				"outputlabel",
				"selectbooleancheckbox",
				"selectmanycheckbox",
				"selectmanylistbox",
				"selectmanymenu",
				"selectonelistbox",
				"selectonemenu",
				"selectoneradio"
		}));
		
		strutsHtmlSelectionHelpElements = new HashSet();
		strutsHtmlSelectionHelpElements.addAll(Arrays.asList(new String[] {
				"base",
				"button",
				"cancel",
				"checkbox",
				"errors",
				"file",
				"frame",
				"hidden",
				"image",
				"img",
				"javascript",
				"messages",
				"multibox",
				"option",
				"options",
				"optionscollection",
				"password",
				"radio",
				"reset",
				"rewrite",
				"select",
				"submit",
				"text",
				"textarea",
				"xhtml"
		}));
		
		// "fallback" appears twice; the set keeps one copy.
		jspSelectionHelpElements = new HashSet();
		jspSelectionHelpElements.addAll(Arrays.asList(new String[] {
				"attribute",
				"expression",
				"fallback",
				"usebean",
				"setproperty",
				"getproperty",
				"param",
				"params",
				"declaration",
				"directive.include",
				"directive.page",
				"directive.taglib",
				"fallback",
				"forward",
				"include",
				"plugin",
				"scriptlet"
		}));
		
		htmlSelectionHelpElements = new HashSet();
		htmlSelectionHelpElements.addAll(Arrays.asList(new String[] {
				"hr",
				"select",
				"label",
				"button"
		}));
	}
	
	/**
	 * Removes any classes with the wd3_ prefix from the given class definition
	 *
	 * @param classDefs the class definition to remove classes from
	 * @return the new class definition with the classes removed
	 */
	public static String removeWD3Classes(final String classDefs){
		
		StringBuffer output = new StringBuffer();
		// Splits on single spaces only, so tabs or newlines between class names stay inside a
		// token. Runs of spaces collapse, e.g. "a  wd3_x b" becomes "a b".
		StringTokenizer tokenizer = new StringTokenizer(classDefs, " ", false);
		
		while(tokenizer.hasMoreTokens()){
			String className = tokenizer.nextToken();
			if(!className.startsWith("wd3_")){
				if(output.length() > 0){
					output.append(" ");
				}
				output.append(className);
			}
		}
		
		return output.toString();
	}
	
	/**
	 * Returns the absolute path of the dropped file if the 
	 * passed node is the temp file by the same name dropped
	 * into the designer
	 *
	 * @param designNode the design node to check
	 * @param designer the designer for the node
	 * @return the absolute path to the file as a string if the file was dropped into the designer, null otherwise
	 */
	public static String isDroppedFile(nsIDOMNode designNode, WebDesigner3 designer){
		
		// A drop is recognised only when the anchor has exactly one text child whose text names
		// the same file as the href resolved against the plugin temp path.
		if(XPCOMUtil.isDOMElement(designNode) && "a".equalsIgnoreCase(designNode.getNodeName())){
			
			/*
			When dropping a file from the browser into the design surface, 
			Mozilla modifies the document and turns the url of the
			file into an anchor. to detect this case, we look
			for the anchor, and see if the href matches the text
			contained in the anchor. If it matches, we have been 
			dropped a file
			*/
			
			nsIDOMElement element = XPCOMUtil.getDOMElement(designNode);
			
			nsIDOMNodeList elementChildren = element.getChildNodes();
			
			if(elementChildren.getLength() == 1 && 
					elementChildren.item(0).getNodeType() == nsIDOMNode.TEXT_NODE){
				
				try {
					
					URI textURI = new URI(XPCOMUtil.getDOMText(elementChildren.item(0)).getNodeValue());
					
					URI inputURI = new URI(element.getAttribute("href"));
					
					// A relative href resolves against the temp directory; an absolute one
					// replaces it.
					URI anchorURI = WebDesigner3Plugin.getDefault().getTempPath().toFile().toURI().resolve(inputURI);
					
					// new File(URI) throws for a URI that is not an absolute file: URI; the catch
					// below turns that into null.
					File textFile = new File(textURI);
					
					File anchorFile = new File(anchorURI);
					
					if(!textFile.equals(anchorFile)){
						return null;
					}

					String path = textFile.getAbsolutePath();

					return path;

				}catch(Exception ex){
					//since we're testing to see if the href is the file dropped,
					//an exception means the comparison failed
				}					
			}
		}
		
		return null;
	}
	
	/**
	 * Return true if the element is any synthetic elements WebDesigner creates
	 * e.g. COLGROUP.
	 * 
	 * @param designNode
	 *            the design node to check
	 */
	public static boolean isDesignElementSynthetic(nsIDOMNode designNode) {
		if (designNode == null || designNode.getNodeType() != nsIDOMNode.ELEMENT_NODE){ 
			return false;
		}
		return "true".equals(XPCOMUtil.getDOMElement(designNode).getAttribute("mesynthetic")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns the type of selection help to use for the component. We currently have two helpers...
	 * <ul>
	 * 	<li>selection: Elements that rely on the selection indicator to show them in their
	 * 		selected state.
	 * 	<li>resizer: Elements that always show their resize handles (similar to invisible elements
	 * 		such as forms)
	 * </ul>
	 *
	 * @param input the element to check
	 * @param designer the designer for the element
	 * @return the type of selection help to use, or null if no selection help should be used
	 */
	public static String getSelectionHelp(Element input, WebDesigner3 designer){
		
		String selectionType = null;
		
		// Plain HTML checks come first, so a tag name that matches both lists gets "selection"
		// rather than "resizer".
		if(DOMUtil.isOneOfInputElements(input, htmlInputSelectionHelpElements) || htmlSelectionHelpElements.contains(input.getTagName().toLowerCase())){
			selectionType = "selection";
		}else if(WebDesigner3Util.isJSFHTMLElement(input, designer)){
			String tagName = input.getLocalName();
			// Local names are lower-cased before lookup, so the lists hold lower-case names.
			if(jsfHtmlSelectionHelpElements.contains(tagName.toLowerCase())){
				selectionType = "resizer";
			}
		}else if(WebDesigner3Util.isStrutsHTMLElement(input, designer)){
			String tagName = input.getLocalName();
			if(strutsHtmlSelectionHelpElements.contains(tagName.toLowerCase())){
				selectionType = "resizer";
			}
		}else if(isJSPElement(input)){ 
			String tagName = input.getLocalName();
			if(jspSelectionHelpElements.contains(tagName.toLowerCase())){
				selectionType = "resizer";
			}
		}
		
		return selectionType;
	}
	
	/**
	 * Returns true if the element's tag name is one of the known jsp tags
	 *
	 * @param input the element to check
	 * @return true if the element is a jsp element, false otherwise
	 */
	private static boolean isJSPElement(Element input){
		
		if(input != null && JSP_TAGS.contains(input.getTagName().toLowerCase())){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Returns the binding for the given element. If it's from the JSP TLD, return
	 * the pre-defined bindingstring. It it's a type we support, return a binding
	 * based on the type so we can get the shadow triggers for the difference
	 * elements. Unsupported taglibs get "wd3_unsupported"; null means the tag
	 * has no namespace at all.
	 * 
	 * @param sourceChild the element to get the binding for
	 * @param designer the designer instance for the element 
	 * @return the binding id
	 */
	static String getStaticBindingForElement(Element sourceChild,
			WebDesigner3 designer) {

		// get the namespace for the tagname
		String tagName = sourceChild.getNodeName();
		String namespace = WebDesigner3Util.getNamespaceForTagName(tagName);

		if (namespace != null) {
			String uri;
			
			//get the key for this tld's uri
			if ("jsp".equals(namespace)) {
				
				// JSP tags must be in JSP_TAGS; dots are then removed so "jsp:directive.page"
				// yields the binding wd3_jspdirectivepage.
				if (!JSP_TAGS.contains(tagName.toLowerCase())) {
					return "wd3_unsupported";
				}
				uri = "jsp"; //$NON-NLS-1$
				tagName = tagName.replaceAll("\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$
				
			} else {
				
				uri = JSPDocumentTLDInfoUtil.getTLDURI(designer, namespace);
				if (uri == null || !isSupportedTLD(uri)){
					return "wd3_unsupported";
				}
				
				//pick the name for the tld uri
				TLDInfo info = TLDInfo.findByUri(uri);
				// findByUri is not null-checked; a supported URI is expected to have TLD info.
				uri = info.name;
			}
	
			StringBuffer binding = new StringBuffer(
					"wd3_");
			// For example a jsf html prefix and tag "inputText" give wd3_ followed by the TLD name
			// and then "inputtext".
			binding.append(uri.toLowerCase()); // the binding id is wd3_<tldname><localname>
			binding.append(WebDesigner3Util.getLocalTagName(tagName)
					.toLowerCase());
			
			return binding.toString();
			
		} else {
			// there is no taglib at all
			return null;
		}
	}	
	
	/**
	 * Returns true if the taglib is supported
	 *
	 * @param tldURI the uri of the taglib
	 * @return true if the taglib is supported, false otherwise
	 */
	static boolean isSupportedTLD(String tldURI){
		return SUPPORTED_TLDS.contains(tldURI);
	}

	/**
	 * Shadows an attribute into the design document and sets it's value. We change
	 * the attribute name to be prefixed by "wd3__shadow_"
	 * so it can be distinguished.
	 *
	 * @param sourceElement the source element containing the attribute that should be copied to the design element
	 * @param designElement the design element that should receive a copy
	 * @param attributeName the name of the attribute being copied
	 */
	public static void setShadowAttr(final Element sourceElement, final nsIDOMElement designElement, final String attributeName){
		
		// With a DOM whose getAttribute returns "" for a missing attribute, empty shadows are
		// still written.
		if(sourceElement.getAttribute(attributeName) != null){
			designElement.setAttribute(buildShadowAttributeName(attributeName), sourceElement.getAttribute(attributeName));
		}
	}

	/**
	 * Given the actual attribute name of a shadowed attribute, return the name it
	 * would have in the shadow document.
	 *
	 * @param attributeName the source attribute name
	 * @return the shadowed attribute name
	 */
	public static String buildShadowAttributeName(String attributeName) {
		
		StringBuffer shadowAttributeName = new StringBuffer("wd3__shadow_");
		shadowAttributeName.append(attributeName);
		
		return shadowAttributeName.toString();
	}
	
	/**
	 * Returns true if the given attribute is a shadow attribute
	 *
	 * @param attributeName the attribute name to test against
	 * @return true if the attribute is a shadow attribute, false otherwise
	 */
	public static boolean isShadowAttr(String attributeName) {
		if(attributeName != null && attributeName.startsWith("wd3__shadow_")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns an array containing the attribute name (index 0) and value (index 1)
	 * of the given shadow attribute. We support two types of shadow attributes
	 * <ul>
	 *     <li>Named: shadow only contains the attribute value</li>
	 *     <li>Indexed: shadow contains number of index describing the attribute with the value</li>
	 * </ul>
	 * 
	 * @param attr the attribute to get the name for
	 * @param owningElement the element that owns the attribute
	 * @return an array containing the attribute name/value for the passed shadow attribute name, or null
	 * 		if attr is null.
	 */
	public static String[] getShadowedAttrNameValue(String attr, nsIDOMElement owningElement){
		
		if(attr == null){
			return null;
		}
		
		String attrValuePrefix = "wd3__shadow_value_";
		
		String attrValue = null;
		// The part after "wd3__shadow_" decides the form: digits mean an indexed pair, e.g.
		// wd3__shadow_2 holds the name and wd3__shadow_value_2 the value.
		int startIndex = "wd3__shadow_".length();
		String name = attr.substring(startIndex);
		try{
			
			int index = Integer.parseInt(name);
			
			//first chunk is the attribute name
			String attributeNameShadow = attr;
			// For an indexed shadow the attribute's own value is the real attribute name.
			String attributeName = owningElement.getAttribute(attributeNameShadow);
			
			//second chunk is the attribute value
			String attributeValueShadow = new StringBuffer(attrValuePrefix).append(index).toString();
			attrValue = owningElement.getAttribute(attributeValueShadow);

			return new String[]{attributeName, attrValue};
			
		}catch(NumberFormatException ex){
			//this IS okay, there just was no name for this attribute
			String value = owningElement.getAttribute(attr);
			return new String[]{name, value};
		}
	}
		
	/**
	 * Returns the proper custom tagname for the design tag
	 *
	 * @param element the element to get the tag name for
	 * @param designer the designer the element is for
	 * @return the proper custom tagname to use for the design tag
	 */
	public static String getCustomTagNameForDesign(final Element element, final WebDesigner3 designer){

		// because I want to be sure that the name is unique, I use tagsequence
		String contentType = element.getTagName().replaceAll(":", "") //$NON-NLS-1$ //$NON-NLS-2$
				.concat(DOMCoordinator.nextCustomTagSequence());

		
		//Special handling for components that are "block-level"
		//containers that we want to behave as such in the design surface
		
		//we use struts form or jsf view/subview to refer to a large blocks
		if (JSPDocumentTLDInfoUtil.isStrutsHTMLTLDPrefix(designer, element.getPrefix())
				&& element.getLocalName().equalsIgnoreCase("form")) {
			contentType = "div"; // it's a form in struts //$NON-NLS-1$
		} else if (JSPDocumentTLDInfoUtil.isJSFHTMLTLDPrefix(designer, element.getPrefix())
				&& element.getLocalName().equalsIgnoreCase("form")) {
			contentType = "div"; // it's a form in jsf //$NON-NLS-1$
		} else if (JSPDocumentTLDInfoUtil.isJSFCoreTLDPrefix(designer, element.getPrefix())) {
			if (element.getLocalName().equalsIgnoreCase("view")
					|| element.getLocalName().equalsIgnoreCase("subview")) {
				contentType = "div"; // it's a view in jsf //$NON-NLS-1$
			}
		} else if (element.getPrefix().equalsIgnoreCase("jsp")) {
			if (element.getLocalName().equalsIgnoreCase("root")
					|| element.getLocalName().equalsIgnoreCase("text")) {
				// jsp root/text are not display now.
				contentType = "div"; // it's a jsp root or text //$NON-NLS-1$
			}
		} else {
			
			
			// A null binding, meaning no namespace, would throw on equals here.
			if(getStaticBindingForElement(element, designer).equals("wd3_unsupported")){
				contentType = "div"; //$NON-NLS-1$
			}
				
		}
		
		return contentType;
	}	
	
	/**
	 * Creates the start design tag for the given prefix and localname
	 *
	 * @param prefix the namespace prefix for the tag
	 * @param localname the localname for the tagname
	 * @return the "start" design tag
	 */
	public static String createStartDesignTag(String prefix, String localname){
		return createStartDesignTag(createTagName(prefix, localname), prefix, localname);
	}
	
	/**
	 * Appends the WebDesigner 3 original tagname information to the given tag
	 *
	 * @param tag the tag to append the tagname value to
	 * @param prefix the namespace prefix for the tag
	 * @param localname the local name
	 * @return the new tag
	 */
	public static String createStartDesignTag(String tag, String prefix, String localname){
		// Produces e.g. `tag wd3_tagname="h:form" ` with a trailing space so more attributes can
		// follow. A null tag becomes the text "null".
		return new StringBuffer(String.valueOf(tag)).append(" ") //$NON-NLS-1$
			.append("wd3_tagname").append("=\"").append(prefix) //$NON-NLS-1$
			.append(":").append(localname).append("\" ").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Creates a unique tag name from the prefix and local name
	 */
	public static String createTagName(String prefix, String localname) {
		// Each call consumes a new sequence number, so two calls with the same arguments give
		// different names.
		return new StringBuffer(String.valueOf(prefix)).append(localname).append(
				DOMCoordinator.nextCustomTagSequence()).toString();
	}
	
	/**
	 * Adds the data to an escaped comment in the given parent and document
	 * for later retrieval
	 * @param parent the parent to add the comment to
	 * @param data the data to add
	 * @param document the document that the parent belongs to
	 */
	public static void addCommentWithData(nsIDOMElement parent, String data, nsIDOMDocument document){
		// Data is HTML-escaped so characters such as "--" or "<" inside it cannot break the
		// comment markup.
		parent.appendChild(XPCOMUtil.getDOMNode(document.createComment(StringEscapeUtils.escapeHtml(data))));
	}
	
	/**
	 * Returns true if the given attribute holds the value of an indexed shadow attribute
	 */
	public static boolean isShadowAttrValue(String attr) {
		if (!Util.isNullOrEmpty(attr) && attr.startsWith("wd3__shadow_value_")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if the node in question is an img or image tag, and
	 * if so, restores its shadowed src. If the image was dropped
	 * into the designer, its src is made relative to the current file
	 */
	public static void fixImagePath(nsIDOMNode designNode, WebDesigner3 designer) {
		if (XPCOMUtil.isDOMElement(designNode) && isImage(designNode)) {
			nsIDOMElement domElement = XPCOMUtil.getDOMElement(designNode);
			String shadowSrc = buildShadowAttributeName("src");
			if (domElement.hasAttribute(shadowSrc)) {
				
				// Events are turned off while src is restored so the design edit system does not
				// report this internal change, and the finally block turns them back on even if
				// setting the attribute throws.
				designer.getDesignEditSystem().setEventPropogationEnabled(false);
					
				try {
					domElement.setAttribute("src", domElement
							.getAttribute(shadowSrc));
					domElement.removeAttribute(shadowSrc);
				} finally{
					designer.getDesignEditSystem().setEventPropogationEnabled(true);
				}
			}
			
			/*
			 * Now check if we're an image that's added as the result of a
			 * drop. We can tell by looking at our attribute values. Attributes
			 * alt and src must be present, alt must be blank, and there must
			 * be exactly three attributes in total
			 */
			nsIDOMNamedNodeMap attributes = domElement.getAttributes();
			nsIDOMNode alt = attributes.getNamedItem("alt");
			nsIDOMNode src = attributes.getNamedItem("src");

			// A dropped image is taken to be one with exactly three attributes, alt and src among
			// them, and an empty alt.
			if (attributes.getLength() == 3 && alt != null
					&& src != null && Util.isNullOrEmpty(alt.getNodeValue())) {

				try {

					// the src value we got is the full drop path
					URI droppedFile = new URI(src.getNodeValue());

					URI tempFile = WebDesigner3Plugin.getDefault().getTempPath()
							.toFile().toURI().resolve(droppedFile);

					File theFile = new File(tempFile);
					if (theFile.exists()) {
						// create a new attribute to hald the relative path
						IPath path = designer.getEditorInputPath();
						boolean firstPass = true;
						StringBuffer result = new StringBuffer();
						URI relativePath = tempFile;

						if (path != null) {

							// Walks up one directory at a time, adding "../" for each level after
							// the first, until the temp file relativizes or the path runs out.
							// E.g. editor /p/a/b.html and file /p/x.png: /p/a fails, /p succeeds,
							// giving "../x.png".
							do {
								// we don't care about the fileName
								path = path.removeLastSegments(1);

								// relativize the file and see what happens
								relativePath = path.toFile().toURI()
										.relativize(tempFile);

								if (!firstPass) {
									// our first pass is to drop the filename. If
									// we try to relativize before this, the
									// filename gets in the way
									result.append("../");
								} else {
									firstPass = false;
								}

							} while (relativePath.isAbsolute()
									&& path.segmentCount() > 0);
						}

						// When nothing relativizes, the absolute URI replaces any "../" prefixes
						// gathered so far.
						if (!relativePath.isAbsolute()) {
							result.append(relativePath.toASCIIString());
						} else {
							result = new StringBuffer(relativePath
									.toASCIIString());
						}

						domElement.setAttribute("src", result.toString());
					}
				} catch (URISyntaxException e) {
					// perfectly possible that the src isn't a uri...
				} catch (IllegalArgumentException e) {
					// or that the src is a uri but not a file uri
				}
			}
		}
	}
	
	/**
	 * Checks if the passed DOM node is an img element or an input of type image.
	 * @param domNode the node to check
	 * @return true if the node is an image, false otherwise
	 */
	private static boolean isImage(nsIDOMNode domNode) {
		boolean result = false;
		String nodeName = domNode.getNodeName();
		
		if ("img".equalsIgnoreCase(nodeName)){ //$NON-NLS-1$
			result = true;
			
		} else if("input".equalsIgnoreCase(nodeName)){ //$NON-NLS-1$
			result = "image".equalsIgnoreCase(XPCOMUtil.getDOMElement(domNode).getAttribute("type")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return result;
	}
	
	/**
	 * Checks if the passed element is an img element or an input of type image.
	 * @param designElement the element to check
	 * @return true if the element is an image, false otherwise
	 */
	public static boolean isImage(Element designElement) {
		boolean result = false;
		String nodeName = designElement.getTagName();
		
		if ("img".equalsIgnoreCase(nodeName)){ //$NON-NLS-1$
			result = true;
			
		} else if("input".equalsIgnoreCase(nodeName)){ //$NON-NLS-1$
			result = "image".equalsIgnoreCase(designElement.getAttribute("type")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return result;
	}
	
}

/*
 * Renders a JSF data table in the design view by filling a Velocity context for the
 * jsf/html/datatable template. buildContext gathers the table style class, the count of source
 * column elements and the optional header and footer facets. It also builds one data row from the
 * design counterparts of the columns, plus a read-only indicator image and message, then stores
 * the UIData.Table under dataTable. The source element found for the design element must exist,
 * since getColumns reads its children directly.
 */
package com.privavik.eclipse.webdesigner3.bindings;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import org.apache.velocity.VelocityContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.mozilla.xpcom.nsIDOMElement;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataTableBinding extends JSFElementBinding {

	private static final String TEMPLATE_NAME="jsf/html/datatable";

	public static final String BINDING_ID="datatable";

	private static final String[] IMPORTANT_ATTRIBUTE_NAMES=new String[] {
	};

	private UIData uiData=new UIData();

	public DataTableBinding(nsIDOMElement element, DynamicBindingManager bindingManager) {
		super(element, bindingManager);
	}

	protected String getBindingId() {
		return BINDING_ID;
	}

	protected String[] getRebindAttributeNames() {
		return IMPORTANT_ATTRIBUTE_NAMES;
	}

	protected String getTemplateName() {
		return TEMPLATE_NAME;
	}

	protected void buildContext(VelocityContext context) {
		super.buildContext(context);
		UIData.Table table = uiData.new Table();
		table.setClassName(getElementAttribute("styleClass")); //$NON-NLS-1$
		table.setColumnCount(getColumnCount());
		table.setHeader(buildHeader());
		buildDataRow(table);
		table.setFooter(buildFooter());
		// A failed image lookup or URI conversion is swallowed, leaving the read-only image unset
		// while the message is still set; toASCIIString escapes non-ASCII characters so the
		// template gets a plain ASCII URI.
		try {
			URL insecureImage = getJSFImage("lock.gif");
			URI uri = new URI(insecureImage.toExternalForm());
			String uriString = uri.toASCIIString();
			table.setReadOnlyImage(uriString);
		}
		catch (Exception ex) {
			// Can't provide an image to indicate secure read only data.
		}
		table.setReadOnlyMessage(Messages.DataTableBinding_readonly_message);
		context.put("dataTable", table); //$NON-NLS-1$
	}

	private void buildDataRow(UIData.Table table) {
		ArrayList list = new ArrayList();
		UIData.DataRow row = uiData.new DataRow();
		IDOMElement[] jsfColumns = getColumns();
		for (int i = 0; i < jsfColumns.length; i++) {
			IDOMElement column = jsfColumns[i];
			nsIDOMElement designElement = getDesignElement(column);
			// Columns without a design element are skipped, so the row's column count can be lower
			// than the table's count from getColumnCount.
			if(null != designElement) {
				UIData.Column uiColumn = uiData.new Column();
				uiColumn.setOutputValue(buildChildrenIncludeElement(designElement.getTagName()));	
				list.add(uiColumn);
			}
			if(null != designElement) {
				nsIDOMNodeList children = designElement.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					String nodeName = children.item(j).getNodeName();
					// A div child of any rendered column triggers the read-only rendering warning;
					// further divs only set the same message and image again.
					if(nodeName.equalsIgnoreCase("div")) {
						table.setWarningMessage(Messages.DataTableBinding_readonly_rendering_message);
						try {
							URL warning = getJSFImage("warning.gif");
							URI uri = new URI(warning.toExternalForm());
							String uriString = uri.toASCIIString();
							table.setWarningImage(uriString);
						}
						catch (Exception ex) {
							// Can't provide an image to indicate warning condition.
						}
					}
				}
			}
		}
		row.setColumns((UIData.Column[])list.toArray(new UIData.Column[0]));
		row.setColumnCount(list.size());
		table.setDataRow(row);
	}

	private UIData.Header buildHeader() {
		nsIDOMElement header = findNamedFacet(getSourceElement(getElement()), "header"); //$NON-NLS-1$
		UIData.Header uiHeader = null;
		// Without a header facet the header stays null; its class comes from the design element's
		// headerClass attribute, with an empty value turned into null.
		if(header != null) {
			uiHeader = uiData.new Header();
			String inputClass = getElement().getAttribute("headerClass");
			uiHeader.setClassName(Util.isNullOrEmpty(inputClass) ? null : inputClass);
			uiHeader.setOutputValue(buildChildrenIncludeElement(header.getTagName()));
		}
		return uiHeader;
	}

	private UIData.Footer buildFooter() {
		nsIDOMElement footer = findNamedFacet(getSourceElement(getElement()), "footer"); //$NON-NLS-1$
		UIData.Footer uiFooter = null;
		// Same rule as buildHeader, using the footer facet and the footerClass attribute.
		if(footer != null) {
			uiFooter = uiData.new Footer();
			String inputClass = getElement().getAttribute("footerClass");
			uiFooter.setClassName(Util.isNullOrEmpty(inputClass) ? null : inputClass);
			uiFooter.setOutputValue(buildChildrenIncludeElement(footer.getTagName()));
		}
		return uiFooter;
	}

	private int getColumnCount() {
		// Counts every source column, including ones without a design counterpart, and walks the
		// children again on each call.
		return getColumns().length;
	}

	private IDOMElement[] getColumns() {
		ArrayList list = new ArrayList();
		NodeList nodes = getSourceElement(getElement()).getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if(node instanceof IDOMElement) {
				IDOMElement element = (IDOMElement)node;
				if(isJSFHTMLElement(element) && element.getLocalName().equalsIgnoreCase("column"))
					list.add(element);
			}
		}
		return (IDOMElement[])list.toArray(new IDOMElement[0]);
	}
}

/*
 * Renders one JSF column in the design view by filling a Velocity context for the jsf/html/column
 * template. buildContext maps the design element to its source element and reads style classes
 * from the enclosing data table: headerClass, footerClass, rowClasses and columnClasses. It
 * assembles header, data and footer parts from the column's facets and JSF children into a
 * UIColumn.Column placed under the key column. The uiColumn field only serves as the outer
 * instance for creating these nested part objects.
 */
package com.privavik.eclipse.webdesigner3.bindings;

import com.privavik.eclipse.core.util.Util;

import java.util.ArrayList;

import org.apache.velocity.VelocityContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.mozilla.xpcom.nsIDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Special handling of column. We buld a UIColumn object from the following
 * nested elements:
 * <ol>
 * <li>Header</li>
 * <li>Data cell list</li>
 * <li>Footer</li>
 * </ol>
 */

public class ColumnBinding extends JSFElementBinding {

	private static final String TEMPLATE_NAME="jsf/html/column";

	public static final String BINDING_ID="column";

	private static final String[] IMPORTANT_ATTRIBUTE_NAMES=new String[] {
	};

	private UIColumn uiColumn=new UIColumn();

	public ColumnBinding(nsIDOMElement element, DynamicBindingManager bindingManager) {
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
		UIColumn.Column uiColumn2 = uiColumn.new Column();
		IDOMElement column = getSourceElement(getElement());
		// Without a source element the template still receives a Column, with no header, data or
		// footer set.
		if(null != column) {
			uiColumn2.setHeader(buildHeader(column));
			//Build data row class, assuming only one row class
			IDOMElement dataTable = (IDOMElement)column.getParentNode();
			// Only the first rowClasses entry is used, e.g. a two-entry array still yields just
			// its first entry for every data cell.
			String[] dataClasses = getClassesArray(dataTable, "rowClasses");
			if(null != dataClasses && dataClasses.length > 0)
				uiColumn2.setDataRowClassName(dataClasses[0]);
			uiColumn2.setData(buildData(column));
			//Add footer
			uiColumn2.setFooter(buildFooter(column));
		}
		//Add column thru context.
		context.put("column", uiColumn2);
	}

	private UIColumn.Header buildHeader(IDOMElement column) {
		// Returns null, not an empty header, when there is no source element or no header facet,
		// unlike buildFooter.
		if(null == column)
			return null;
		nsIDOMElement facet = findNamedFacet(column, "header"); //$NON-NLS-1$
		if(null == facet)
			return null;
		UIColumn.Header header = uiColumn.new Header();
		Element parent = (Element)column.getParentNode();
		String inputClass = parent.getAttribute("headerClass");
		header.setClassName(Util.isNullOrEmpty(inputClass) ? null : inputClass);
		header.setOutputValue(facet == null ? "" : buildChildrenIncludeElement(facet.getTagName()));
		return header;
	}

	private UIColumn.Data buildData(IDOMElement column) {
		UIColumn.Data data = uiColumn.new Data();
		IDOMElement dataTable = (IDOMElement)column.getParentNode();
		String[] dataClasses = getClassesArray(dataTable, "columnClasses");
		if(null != dataClasses && dataClasses.length > 0) {
			int index = getColumnOffset(column);
			if(index > -1) {
				// Classes cycle by column position: with three columnClasses, the column at offset
				// 4 gets index 4 % 3 = 1, the second class; an offset of -1 sets no class.
				String clazz = dataClasses[index % dataClasses.length];
				data.setClassName(clazz);
			}
		}
		nsIDOMElement[] elements = getDataElements(column);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < elements.length; i++) {
			if(null != elements[i])
				sb.append(buildChildrenIncludeElement(elements[i].getTagName()));
		}
		// A column with no rendered children is flagged empty and given a line-break placeholder
		// as its output.
		if(Util.isNullOrEmpty(sb.toString())) {
			data.setEmpty(true);
			data.setOutputValue("<html:br/>");
		}
		else
			data.setOutputValue(sb.toString());
		return data;
	}

	private int getColumnOffset(IDOMElement column) {
		IDOMElement dataTable = (IDOMElement)column.getParentNode();
		IDOMElement[] columns = getColumns(dataTable);
		for (int i = 0; i < columns.length; i++) {
			if(columns[i].equals(column))
				return i;
		}
		return -1;
	}

	private UIColumn.Footer buildFooter(IDOMElement column) {
		nsIDOMElement facet = findNamedFacet(column, "footer");
		// Always returns a Footer; with no footer facet its output is the empty string, but
		// footerClass is still applied.
		UIColumn.Footer footer = uiColumn.new Footer();
		Element parent = (Element)column.getParentNode();
		String inputClass = parent.getAttribute("footerClass");
		footer.setClassName(Util.isNullOrEmpty(inputClass) ? null : inputClass);
		footer.setOutputValue(facet == null ? "" : buildChildrenIncludeElement(facet.getTagName()));
		return footer;
	}

	private nsIDOMElement[] getDataElements(IDOMElement column) {
		ArrayList list = new ArrayList();
		NodeList nodes = column.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if(node instanceof IDOMElement) {
				IDOMElement element = (IDOMElement)node;
				// Facets are excluded here because the header and footer render them; buildData
				// skips any null entry this list holds.
				if(isJSFElement(element) && (!element.getLocalName().equalsIgnoreCase("facet")))
					list.add(getDesignElement(element));
			}
		}
		return (nsIDOMElement[])list.toArray(new nsIDOMElement[0]);
	}

	private IDOMElement[] getColumns(IDOMElement dataTable) {
		ArrayList list = new ArrayList();
		NodeList nodes = dataTable.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if(node instanceof IDOMElement) {
				IDOMElement element = (IDOMElement)node;
				// Counts only JSF HTML column children, matching the local name
				// case-insensitively, so offsets ignore text and other elements between columns.
				if(isJSFHTMLElement(element) && element.getLocalName().equalsIgnoreCase("column"))
					list.add(element);
			}
		}
		return (IDOMElement[])list.toArray(new IDOMElement[0]);
	}
}

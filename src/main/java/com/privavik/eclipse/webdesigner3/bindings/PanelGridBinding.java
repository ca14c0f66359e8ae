/*
 * Renders JSF panelGrid elements. buildContext turns the element's columns attribute, its header
 * and footer facets and its other JSF children into a UIPanel.Grid model, which the
 * jsf/html/panelgrid template reads as panelGrid. Children are laid out left to right into rows of
 * the given width. Row classes cycle, and column classes are applied by position. A change to
 * columns, or a JSF child inserted or removed, regenerates the binding through the base class.
 */
package com.privavik.eclipse.webdesigner3.bindings;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import java.net.URI;
import java.net.URL;
import java.util.LinkedList;

import org.apache.velocity.VelocityContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.mozilla.xpcom.nsIDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelGridBinding extends JSFElementBinding {

	private static final String TEMPLATE_NAME = "jsf/html/panelgrid";
	public static final String BINDING_ID = "panelgrid";

	/**
	 * Attribute changes that force a rebind.
	 */
	private static final String[] IMPORTANT_ATTRIBUTE_NAMES = new String[] { "columns" };

	/**
	 * Outer instance for the Grid, Header, Footer, Row and Column inner objects; one is kept per
	 * binding and reused on every rebuild.
	 */
	private UIPanel uiPanel = new UIPanel();

	public PanelGridBinding(nsIDOMElement element,
			DynamicBindingManager bindingManager) {
		super(element, bindingManager);
	}

	protected String getTemplateName() {
		return TEMPLATE_NAME;
	}

	protected void buildContext(VelocityContext ctx) {
		super.buildContext(ctx);

		// Get the number of columns
		String columns = getElement().getAttribute("columns");
		if (Util.isNullOrEmpty(columns)) {
			columns = "0";
		}
		int columnCount = 0;
		// Parsing examples: "3" gives 3, "-2" is clamped to 0 and "abc" keeps 0.
		try {
			columnCount = Math.max(Integer.valueOf(columns).intValue(), 0);
		} catch (NumberFormatException e) {
			// invalid value, keep 0 columns
		}

		UIPanel.Grid grid = uiPanel.new Grid();
		grid.setColumnCount(columnCount);
		grid.setClassName(getElementAttribute("styleClass"));

		grid.setHeader(buildHeader());

		LinkedList rows = new LinkedList();
		buildRows(grid, columnCount, rows);
		UIPanel.Row[] theRows = (UIPanel.Row[]) rows.toArray(new UIPanel.Row[0]);
		grid.setRows(theRows);
		grid.setRowCount(theRows.length);
		// With no rows the template still gets one line-break placeholder per column, for example
		// three for columns="3" and none for 0.
		if (theRows.length == 0) {
			String[] emptyColumns = new String[columnCount];
			for (int i = 0; i < columnCount; ++i) {
				emptyColumns[i] = "<html:br/>";
			}
			grid.setEmptyColumns(emptyColumns);
		}

		grid.setFooter(buildFooter());

		// A missing lock image leaves the read-only image unset without failing the render.
		try {
			URL img = getJSFImage("lock.gif");
			grid.setReadOnlyImage(new URI(img.toExternalForm()).toASCIIString());
		} catch (Exception e) {
			// won't be able to set
		}
		grid.setReadOnlyMessage(Messages.PanelGridBinding_readonly_message);

		ctx.put("panelGrid", grid);
	}

	/**
	 * Returns null when the source element has no facet named header; an empty headerClass becomes
	 * null.
	 */
	private UIPanel.Header buildHeader() {
		UIPanel.Header header = null;
		// Grab the header
		IDOMElement gridElement = getSourceElement(getElement());
		nsIDOMElement headerElement = findNamedFacet(gridElement, "header");
		if (headerElement != null) {
			header = uiPanel.new Header();
			String headerClass = getElement().getAttribute("headerClass");
			header.setClassName(Util.isNullOrEmpty(headerClass) ? null
					: headerClass);
			header.setOutputValue(buildChildrenIncludeElement(headerElement
					.getTagName()));
		}
		return header;
	}

	/**
	 * Works like buildHeader, using the facet named footer and the footerClass attribute.
	 */
	private UIPanel.Footer buildFooter() {
		UIPanel.Footer footer = null;
		// Grab the footer
		IDOMElement gridElement = getSourceElement(getElement());
		nsIDOMElement footerElement = findNamedFacet(gridElement, "footer");
		if (footerElement != null) {
			footer = uiPanel.new Footer();
			String footerClass = getElement().getAttribute("footerClass");
			footer.setClassName(Util.isNullOrEmpty(footerClass) ? null
					: footerClass);
			footer.setOutputValue(buildChildrenIncludeElement(footerElement
					.getTagName()));
		}
		return footer;
	}

	/**
	 * Zero columns or no acceptable children produce no rows.
	 */
	private void buildRows(UIPanel.Grid grid, int columnCount, LinkedList rows) {
		// Grab all the acceptable elements.
		if (columnCount <= 0) {
			return;
		}
		nsIDOMElement[] acceptableElements = getAcceptableChildElements();
		if (acceptableElements.length <= 0) {
			return;
		}

		String[] rowClasses = getClassesArray("rowClasses");
		int rowClassCount = rowClasses.length;
		int rowClassIdx = 0;
		String[] columnClasses = getClassesArray("columnClasses");
		int columnClassCount = columnClasses.length;

		// Example: 3 columns and 7 children give rows of 3, 3 and 1, and the last row is padded
		// with two empty columns.
		int idx = 0;
		while (idx != acceptableElements.length) {

			LinkedList columns = new LinkedList();
			int myColumnCount = 0;
			while (myColumnCount < columnCount
					&& idx != acceptableElements.length) {
				UIPanel.Column column = uiPanel.new Column();
				// Column classes apply by position within each row and do not cycle; columns past
				// the end of the list get no class.
				if (myColumnCount < columnClassCount) {
					column.setClassName(columnClasses[myColumnCount]);
				}
				String tagName = acceptableElements[idx].getTagName();
				// Any child rendered as a div sets the grid-wide warning message and image, which
				// then stay set for this render.
				if ("div".equalsIgnoreCase(tagName)) {
					grid.setWarningMessage(Messages.PanelGridBinding_readonly_rendering_message);
					try {
						URL img = getJSFImage("warning.gif");
						grid.setWarningImage(new URI(img.toExternalForm())
								.toASCIIString());
					} catch (Exception e) {
						// won't be able to set up
					}
				}
				column.setOutputValue(buildChildrenIncludeElement(tagName));
				columns.add(column);
				++myColumnCount;
				++idx;
			}

			UIPanel.Row row = uiPanel.new Row();
			if (rowClassIdx < rowClassCount) {
				row.setClassName(rowClasses[rowClassIdx]);
			}
			// Row classes cycle: with rowClasses "a,b" the rows get a, b, a. With an empty list
			// the index moves past 0 and never resets, so no row gets a class.
			if (++rowClassIdx == rowClassCount) {
				rowClassIdx = 0;
			}

			// Padding columns carry empty output and no class.
			while (columns.size() < columnCount) {
				UIPanel.Column emptyColumn = uiPanel.new Column();
				emptyColumn.setOutputValue("");
				columns.add(emptyColumn);
			}
			row.setColumns((UIPanel.Column[]) columns.toArray(new UIPanel.Column[0]));
			rows.add(row);
		}
	}

	/**
	 * Collects direct JSF children of the source element, excluding facets, in document order;
	 * children with no design counterpart are skipped.
	 */
	private nsIDOMElement[] getAcceptableChildElements() {
		LinkedList acceptableElements = new LinkedList();
		nsIDOMElement gridElement = getElement();
		IDOMElement sourceElement = getSourceElement(gridElement);
		NodeList childNodes = sourceElement.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			if (node instanceof IDOMElement) {
				IDOMElement element = (IDOMElement) node;
				if (isJSFElement(element) && !isFacet(element)) {
					nsIDOMElement matchedGridElement = getDesignElement(element);
					if (matchedGridElement != null) {
						acceptableElements.add(matchedGridElement);
					}
				}
			}
		}
		return (nsIDOMElement[]) acceptableElements.toArray(new nsIDOMElement[0]);
	}

	protected String getBindingId() {
		return BINDING_ID;
	}

	protected String[] getRebindAttributeNames() {
		return IMPORTANT_ATTRIBUTE_NAMES;
	}
}

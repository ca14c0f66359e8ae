package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.wizard.jsf.SelectionItems;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * Supplies table cells for selection items: column 0 is the id, column 1 the label and column 2
 * the value.
 */
@SuppressWarnings("restriction")
final class SelectionItemLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Elements must be DOM Elements. Any column other than 0 to 2 throws IllegalStateException
	 * carrying that index.
	 */
	public String getColumnText(Object element, int columnIndex) {
		Element domElement = (Element) element;
		switch (columnIndex) {
		case 0:
			return domElement.getAttribute("id");
		case 1:
			// The collection tag name depends on the prefix the current editor binds to the JSF
			// core taglib, so it is looked up on each call. Matching ignores case.
			String tagName = SelectionItems
					.getTagName(PropertiesUtil.getTaglibPrefixFromCurrentEditor(
							"http://java.sun.com/jsf/core"));
			if (tagName.equalsIgnoreCase(domElement.getNodeName()))
				return Messages.SelectionItemLabelProvider_label_collection;
			return domElement.getAttribute("itemLabel"); //$NON-NLS-1$
		case 2:
			// A collection element keeps its data in "value", while a single item uses
			// "itemValue".
			if (SelectionItems
					.getTagName(PropertiesUtil.getTaglibPrefixFromCurrentEditor(
							"http://java.sun.com/jsf/core"))
					.equalsIgnoreCase(domElement.getNodeName()))
				return domElement.getAttribute("value");//$NON-NLS-1$
			return domElement.getAttribute("itemValue");//$NON-NLS-1$
		}
		throw new IllegalStateException(String.valueOf(columnIndex));
	}
}

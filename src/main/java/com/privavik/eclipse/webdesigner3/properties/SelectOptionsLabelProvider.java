/*
 * Supplies the cell text for a table of option elements, with no images. Column 1 shows the
 * option's text, or a placeholder when it has none. Column 2 shows the value attribute. Any other
 * column is blank.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

final class SelectOptionsLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Rows must be DOM elements, or this cast fails.
		Element optionElement = (Element) element;
		String retval = ""; //$NON-NLS-1$
		
		switch (columnIndex) {
		case 1:
			retval = PropertiesUtil.getOptionElementName(optionElement);
			if (Util.isNullOrEmpty(retval)) {
				retval = Messages.SelectOptionsLabelProvider_label_empty_value; 
			} 
			break;
			
		case 2:
			retval = optionElement.getAttribute("value"); //$NON-NLS-1$
			// A null value attribute shows as an empty cell.
			if (retval == null) {
				retval = ""; //$NON-NLS-1$
			}
			break;
		
		default:
			break;
		}		
		return retval;

	}
}

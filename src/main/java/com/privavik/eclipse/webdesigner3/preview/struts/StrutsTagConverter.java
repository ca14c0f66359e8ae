/*
 * Writes an opening tag that copies every attribute verbatim after the tag name, with no key
 * translation or renaming. The base class handles the rest of the conversion.
 */
package com.privavik.eclipse.webdesigner3.preview.struts;

import java.util.Iterator;
import java.util.Map;

public class StrutsTagConverter extends StrutsTranslatableElementConverter {

	public StrutsTagConverter(String htmlTag) {
		super(htmlTag);
	}
	
	protected  String createTag(String htmlTag,Map attrs) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(htmlTag);		
		for(Iterator i = attrs.keySet().iterator();i.hasNext();) {
			Object key = i.next();
			// Values are appended without escaping, so a value containing a double quote ends the
			// attribute early.
			buffer.append(new StringBuffer(" ").append(key).append("=\"").append(attrs.get(key)).append("\"").toString());
		}				
		return buffer.toString();
	}
}

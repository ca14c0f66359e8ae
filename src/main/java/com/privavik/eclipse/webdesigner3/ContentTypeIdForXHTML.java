package com.privavik.eclipse.webdesigner3;

/**
 * Storage node for the content type id for XHTML files.
 * This always should match the content type id defined in plugin.xml
 */
public class ContentTypeIdForXHTML {
	
	/**
	 * The content type id for XHML
	 */
	public static final String ContentTypeID_HTML = getConstantString();

	/**
	 * Hidden constructor
	 */
	private ContentTypeIdForXHTML(){
	}
	
	/**
	 * Returns the constant string for the content type Id.
	 *
	 * @return the content type id
	 */
	static String getConstantString(){
		// Returned from a method rather than written as a literal in the field, so the constant is
		// computed at class initialisation and not inlined into callers.
		return "com.privavik.eclipse.webdesigner3.xhtmlsource";
	}
	
}

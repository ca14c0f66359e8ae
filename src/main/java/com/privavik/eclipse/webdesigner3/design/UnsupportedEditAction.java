package com.privavik.eclipse.webdesigner3.design;

/**
 * Thrown when an edit action is not supported.
 */
public class UnsupportedEditAction extends RuntimeException {

	/**
	 * Fixed value, so the serialized form stays compatible as long as the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = -6931765577115552968L;

	/**
	 * Unchecked, so callers need not declare it.
	 */
	public UnsupportedEditAction(String message) {
		
		super( message );
	}
	
	

}

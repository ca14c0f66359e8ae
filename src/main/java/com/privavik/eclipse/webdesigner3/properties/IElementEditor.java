package com.privavik.eclipse.webdesigner3.properties;

import org.w3c.dom.Element;

/**
 * A form part that edits the selected element itself, not only its attributes. The property sheet
 * hands it the element after the form is built and before the form input is set.
 */
public interface IElementEditor {

	/**
	 * The form is built by then, so implementations may dispose controls here.
	 */
	public void setElement(Element element);
}

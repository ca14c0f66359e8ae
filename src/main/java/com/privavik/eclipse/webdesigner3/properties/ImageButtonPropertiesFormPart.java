package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Form part for an image button (input type="image"): the image fields without a border.
 */
public class ImageButtonPropertiesFormPart extends ImagePropertiesFormPart {

	public String getTitle() {
		return Messages.ImageButtonPropertiesFormPart_title;
	}

	/**
	 * With no border, createPart adds no border row and refresh skips it.
	 */
	protected boolean hasBorder() {
		return false;
	}
}

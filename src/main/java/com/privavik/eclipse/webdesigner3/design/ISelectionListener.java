/*
 * Notified with the document, its selection and an int reason code when the selection changes.
 */
package com.privavik.eclipse.webdesigner3.design;

import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsISelection;

public interface ISelectionListener {
	public void notifySelectionChanged(nsIDOMDocument doc, nsISelection selection, int reason);
}

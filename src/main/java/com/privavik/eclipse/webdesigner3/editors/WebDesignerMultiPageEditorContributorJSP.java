/*
 * Supplies the JSP source page action contributor, which the shared multi-page contributor creates
 * during construction.
 */
package com.privavik.eclipse.webdesigner3.editors;

import com.privavik.eclipse.webdesigner3.src.JSPSourcePageActionContributor;

import org.eclipse.ui.IEditorActionBarContributor;

public class WebDesignerMultiPageEditorContributorJSP extends WebDesignerMultiPageEditorContributor {
	protected IEditorActionBarContributor createSourceEditorContributor() {
		return new JSPSourcePageActionContributor();
	}
}

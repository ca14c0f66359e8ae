/*
 * A wizard page that hosts one WebdesignerFormPart. createFormContents builds the part's controls
 * and registers the part with the managed form, so setInput and commit reach the part through the
 * managed form. dispose disposes the page, then its control if that control is still alive.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.FormWizardPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/*
 * Page that holds a single form part.
 */
public class FormPropertiesPage extends FormWizardPage {

    private WebdesignerFormPart formPart;

    public FormPropertiesPage(String pageTitle, FormToolkit toolkit,
            WebdesignerFormPart part) {
        super(pageTitle, toolkit);
        formPart = part;
    }

    /**
     * The part's controls are created before addPart, so they exist by the time the managed form
     * works with the part.
     */
    protected void createFormContents(Composite content) {
        formPart.createPart(content, toolkit);
        managedForm.addPart(formPart);
    }

    public WebdesignerFormPart getFormPart() {
        return formPart;
    }

    public void setInput(Object input) {
        managedForm.setInput(input);
    }

    public void commit(boolean onSave) {
        managedForm.commit(onSave);
    }

    public void dispose() {
        super.dispose();
        Control content = getControl();
        if (content != null && !content.isDisposed()) {
            content.dispose();
            content = null;
        }
    }
}

/*
 * Property editor for a form element, built on a two-column grid: name and action text fields plus
 * a read-only method combo, each bound to the attribute of the same name on formInput. createPart
 * builds the controls and must run before refresh; refresh loads the current attribute values and
 * gives each control manager a manipulator for its attribute. The name row is created only when
 * WizardUtil reports that the active editor does not use XML syntax, so refresh checks formName
 * for null.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FormPropertiesFormPart extends GenericPropertiesFormPart {
    private static final String TITLE = Messages.FormPropertiesFormPart_title;

    private Text formName;
    private Text formAction;
    private ComboPart methodCombo;
    private TextControlManager formNameTextManager;
    private TextControlManager formActionTextManager;
    private ComboPartControlManager methodComboManager;

    public String getTitle() {
        return TITLE;
    }

    public void createPart(Composite container, FormToolkit toolkit) {

        setupForm(2, container, toolkit);
        // The name row is skipped under XML syntax, leaving formName and its manager null.
        if (!WizardUtil.isXMLSyntaxInActiveEditor()) {
            toolkit.createLabel(container,
                    Messages.FormPropertiesFormPart_label_name);

            formName = toolkit.createText(container, "");
            formName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            formNameTextManager = new TextControlManager(formName);
        }

        toolkit.createLabel(container,
                Messages.FormPropertiesFormPart_label_action);

        formAction = toolkit.createText(container, "");
        formAction.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        formActionTextManager = new TextControlManager(formAction);

        toolkit
                .createLabel(container,
                        Messages.FormPropertiesFormPart_label_method);

        methodCombo = new ComboPart();
        methodCombo.createControl(container, toolkit, SWT.READ_ONLY);

        for (int i = 0; i < ComboConstants.formMethods.length; i++) {
            methodCombo.add(ComboConstants.formMethods[i]);
        }

        // The manager is bound to the "method" attribute and also listens for the combo's
        // selections.
        methodComboManager = new ComboPartControlManager("method",
                methodCombo);
        methodCombo.addSelectionListener(methodComboManager);

        toolkit.paintBordersFor(container);
    }

    /**
     * Each refresh creates new manipulators, so the managers edit the current formInput rather
     * than an earlier one.
     */
    public void refresh() {
        if (formName != null && !formName.isDisposed()) {
            XMLStringManipulator manipulator = new XMLStringManipulator(
                    formInput, "name");
            formName.setText(manipulator.getValue());
            formNameTextManager.setXMLStringManipulator(manipulator);
        }

        XMLStringManipulator manipulator = new XMLStringManipulator(formInput,
                "action");
        formAction.setText(manipulator.getValue());
        formActionTextManager.setXMLStringManipulator(manipulator);

        // Finds the position of the current method value in ComboConstants.formMethods, the same
        // list the combo was filled from, and gives it to the manager as the initial selection.
        int i = PropertiesUtil.getItemIndex(ComboConstants.formMethods,
                (String) formInput.getPropertyValue("method"));
        methodComboManager.initialSelect(i);
    }
}

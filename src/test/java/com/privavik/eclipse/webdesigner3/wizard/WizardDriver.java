package com.privavik.eclipse.webdesigner3.wizard;

import java.lang.reflect.Method;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import com.privavik.eclipse.webdesigner3.palette.actions.AbstractWizardAction;

/**
 * Test helper: makes a palette action's wizard the way the action does, shows it in a WizardDialog
 * that does not block, and fills its controls as a user would, finding each control by the label
 * shown before it.
 */
final class WizardDriver extends WizardDialog {

    private WizardDriver(IWizard wizard) {
        // Parented to the active workbench window, so this must run on the UI thread.
        super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        // open() returns at once, leaving the test free to drive the controls.
        setBlockOnOpen(false);
    }

    /** The wizard the action's run would open, shown in a dialog. */
    static WizardDriver open(AbstractWizardAction action) throws Exception {
        // createWizard is looked up on the base class; invoke still runs the action's own
        // override.
        Method createWizard = AbstractWizardAction.class.getDeclaredMethod("createWizard"); //$NON-NLS-1$
        createWizard.setAccessible(true);
        return open((IWizard) createWizard.invoke(action));
    }

    static WizardDriver open(IWizard wizard) {
        WizardDriver dialog = new WizardDriver(wizard);
        dialog.open();
        return dialog;
    }

    IWebdesignerWizard wizard() {
        // The wizard must implement IWebdesignerWizard or this cast fails.
        return (IWebdesignerWizard) getWizard();
    }

    boolean canFinish() {
        return getWizard().canFinish();
    }

    /** Presses Finish; returns the wizard's HTML. */
    String finish() {
        // The dialog closes only if performFinish succeeds; the HTML is read afterwards either
        // way.
        finishPressed();
        return wizard().getHtml();
    }

    /** Types into the text field labelled so, firing the modify events a user's typing fires. */
    void type(String label, String text) {
        ((Text) after(label, Text.class)).setText(text);
    }

    void select(String label, int index) {
        Combo combo = (Combo) after(label, Combo.class);
        combo.select(index);
        // Combo.select fires no Selection event in SWT, so the listeners are notified by hand.
        combo.notifyListeners(SWT.Selection, null);
    }

    /** The first control of the type that follows the label of that text in the current page. */
    private Control after(String label, Class type) {
        // Only the page on show is searched.
        Control found = after((Composite) getCurrentPage().getControl(), label, type);
        if (found == null)
            throw new AssertionError("no " + type.getName() + " after label " + label); //$NON-NLS-1$ //$NON-NLS-2$
        return found;
    }

    private static Control after(Composite parent, String label, Class type) {
        Control[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++) {
            // Depth-first in child order: the control must be a later sibling in the label's own
            // composite, and the first label that has one wins.
            if (children[i] instanceof Label && label.equals(((Label) children[i]).getText())) {
                for (int j = i + 1; j < children.length; j++)
                    if (type.isInstance(children[j]))
                        return children[j];
            }
            if (children[i] instanceof Composite) {
                Control found = after((Composite) children[i], label, type);
                if (found != null)
                    return found;
            }
        }
        // Null means nothing matched; the caller turns that into an assertion failure.
        return null;
    }
}

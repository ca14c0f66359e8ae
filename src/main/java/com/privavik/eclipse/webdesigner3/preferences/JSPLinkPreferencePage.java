/*
 * Preference page that holds no settings of its own: it shows a read-only note and a link that
 * jumps to the web designer preference page. The content sits in a composite inside a
 * ScrolledComposite, and setSize sizes that composite and sets the scroller's minimum size, so
 * scroll bars appear when the dialog is smaller than the content.
 */
package com.privavik.eclipse.webdesigner3.preferences;

import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

public class JSPLinkPreferencePage extends PreferencePage implements
        IWorkbenchPreferencePage
{
    public void init(IWorkbench workbench)
    {
    }
    
    protected Control createContents(Composite parent)
    {
        // Returns the inner composite, not the ScrolledComposite, so the widgets below are laid
        // out inside the scrolled content.
        Composite main = createScrolledComposite(parent);
        
        // A read-only Text is used instead of a Label, so the note can be selected and copied.
        Text label = new Text(main, SWT.READ_ONLY);
        label.setText(Messages.JSPLinkPreferencePage_label_jsp_designer_preferences_are_based_on_html_designer);
        final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 0;
        label.setLayoutData(gridData);

        // The container is cast to IWorkbenchPreferenceContainer, so this page must be shown in a
        // workbench preference dialog or this line throws ClassCastException.
        PreferenceLinkArea link = new PreferenceLinkArea(main, SWT.NULL,
                "com.privavik.eclipse.webdesigner3.webdesignerpreferencepage", //$NON-NLS-1$
                Messages.JSPLinkPreferencePage_message_see_page_under_html_category,
                (IWorkbenchPreferenceContainer) getContainer(), null);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalIndent = 5; 
        link.getControl().setLayoutData(data);
        
        // Second sizing pass: the first, in createScrolledComposite, measured the composite while
        // it was still empty, so only this call sets a minimum size that covers the note and the
        // link.
        setSize(main);
        return main;
    }

    /**
     * The ScrolledComposite fills and grabs all space in the parent; setContent makes the new
     * composite the area that scrolls.
     */
    private Composite createScrolledComposite(Composite parent)
    {
        ScrolledComposite main = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
        main.setLayoutData(new GridData(GridData.FILL_BOTH
                | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));
        
        Composite composite = createComposite(main);
        main.setContent(composite);
        
        // Runs before any children exist, so this pass only applies the dialog font and gives the
        // scroller an initial size.
        setSize(composite);
        
        return composite;
    }

    /**
     * Applies the dialog font first, because computeSize measures text in the current font. The
     * preferred size then becomes both the composite's size and the scroller's minimum size. With
     * expand turned on, the content stretches to fill a larger viewport but never shrinks below
     * that minimum; the scroll bars take over instead.
     */
    private void setSize(Composite composite)
    {
        if (composite != null)
        {
            applyDialogFont(composite);
            Point computeSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
            composite.setSize(computeSize);
            // Only a composite placed directly in a ScrolledComposite has its scroller adjusted;
            // any other parent just gets the size.
            if (composite.getParent() instanceof ScrolledComposite)
            {
                ScrolledComposite parent = (ScrolledComposite) (composite.getParent());
                parent.setMinSize(computeSize);
                parent.setExpandHorizontal(true);
                parent.setExpandVertical(true);
            }
        }
    }
    
    /**
     * Zero margins keep the note and link flush with the page edges, and FILL alignment lets the
     * composite stretch with the scroller.
     */
    private Composite createComposite(Composite parent)
    {
        Composite main = new Composite(parent, 0);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        main.setLayout(layout);
        GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        data.horizontalIndent = 0;
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        main.setLayoutData(data);
        main.setFont(parent.getFont());
        return main;
    }
}

/*
 * Message dialog with an OK button and a "do not show again" toggle, plus a hyperlink under the
 * message. Clicking the link runs the given Runnable, logs any Exception it throws, and then
 * closes the dialog. The static open methods choose the icon type and set the link text before
 * opening. Only the overload that takes a Runnable and a preference store and key gives the link
 * an action and lets the base dialog save the toggle under that key.
 */
package com.privavik.eclipse.webdesigner3.preferences;

import com.privavik.eclipse.core.PrivavikPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class MessageAndLinkDialogWithToggle extends MessageDialogWithToggle
{
    /**
     * Text shown on the hyperlink; null is displayed as an empty link.
     */
    private String linkText;
    
    private Hyperlink link;
    
    /**
     * Action for the link; while null, clicking the link neither runs anything nor closes the
     * dialog.
     */
    private Runnable linkRunnable = null; 
    
    /**
     * Builds an information dialog without an image, with a single OK button at index 0 as the
     * default.
     */
    public MessageAndLinkDialogWithToggle(Shell parentShell, String title,
            String message, String linkText, Runnable linkRunnable,
            String toggleMessage, boolean toggleState)
    {
        super(parentShell, title, null, message, 
                MessageDialog.INFORMATION,
                new String[] { IDialogConstants.OK_LABEL },
                0,
                toggleMessage, toggleState);
        this.linkText = linkText;
        this.linkRunnable = linkRunnable;
    }

    /**
     * Generic constructor passed straight to MessageDialogWithToggle; the link text starts empty
     * and no link action is set, so callers set both afterwards if they need them.
     */
    public MessageAndLinkDialogWithToggle(Shell parentShell, String dialogTitle,
            Image image, String message, int dialogImageType,
            String[] buttonLabels, int defaultIndex, String toggleMessage,
            boolean toggleState)
    {
        super(parentShell, dialogTitle, image, message, dialogImageType,
                buttonLabels, defaultIndex, toggleMessage, toggleState);
        this.linkText = ""; //$NON-NLS-1$
    }
    
    /**
     * The link spans two grid columns and is left-aligned, underlined and blue, so it reads as a
     * link.
     */
    protected Control createCustomArea(Composite parent)
    {
        link = new Hyperlink(parent, SWT.NONE);
        GridData gridData = new GridData(SWT.NONE);
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = SWT.BEGINNING;
        link.setLayoutData(gridData);
        link.setText(linkText != null ? linkText : ""); //$NON-NLS-1$
        link.setUnderlined(true);
        link.setForeground(parent.getDisplay().getSystemColor(
                SWT.COLOR_BLUE));
        link.addHyperlinkListener(new HyperlinkAdapter()
        {
            public void linkActivated(HyperlinkEvent e)
            {
                // The null check covers dialogs opened through openError, openInformation or the
                // shorter openWarning, which never set a Runnable.
                if (linkRunnable != null)
                {
                    try 
                    {
                        linkRunnable.run();
                    }
                    catch (Exception ex)
                    {
                        PrivavikPlugin.getLocalDefault().log(ex);
                    }
                    // Closes the dialog even when the Runnable threw an Exception, because the
                    // catch above only logs it; an Error thrown by the Runnable skips the close.
                    close();
                }
            }
        });
        return parent;        
    }
    
    /**
     * The three short open methods differ only in the dialog type: ERROR, INFORMATION or WARNING.
     * None sets a link action, so the link shows but does nothing when clicked.
     */
    public static void openError(Shell parent, String title, String message,
            String linkText, String toggleMessage, boolean toggleState)
    {
        MessageAndLinkDialogWithToggle dialog = 
            new MessageAndLinkDialogWithToggle(parent, title, null, message, 
                MessageDialog.ERROR, 
                new String[] { IDialogConstants.OK_LABEL },
                0, toggleMessage, toggleState);
        dialog.setLinkText(linkText);
        dialog.open();
    }
    
    public static void openInformation(Shell parent, String title, String message,
            String linkText, String toggleMessage, boolean toggleState)
    {
        MessageAndLinkDialogWithToggle dialog = 
            new MessageAndLinkDialogWithToggle(parent, title, null, message, 
                MessageDialog.INFORMATION, 
                new String[] { IDialogConstants.OK_LABEL },
                0, toggleMessage, toggleState);
        dialog.setLinkText(linkText);
        dialog.open();
    }
    
    public static void openWarning(Shell parent, String title, String message,
            String linkText, String toggleMessage, boolean toggleState)
    {
        MessageAndLinkDialogWithToggle dialog = 
            new MessageAndLinkDialogWithToggle(parent, title, null, message, 
                MessageDialog.WARNING, 
                new String[] { IDialogConstants.OK_LABEL },
                0, toggleMessage, toggleState);
        dialog.setLinkText(linkText);
        dialog.open();
    }
    
    /**
     * The only factory that wires the link to an action and passes a preference store and key to
     * the base dialog, which uses them to record the toggle choice.
     */
    public static void openWarning(Shell parent, String title, String message,
            String linkText, Runnable linkRunnable,
            String toggleMessage, boolean toggleState,
            IPreferenceStore prefStore, String prefKey)
    {
        MessageAndLinkDialogWithToggle dialog = 
            new MessageAndLinkDialogWithToggle(parent, title, null, message, 
                MessageDialog.WARNING, 
                new String[] { IDialogConstants.OK_LABEL },
                0, toggleMessage, toggleState);
        dialog.setLinkText(linkText);
        dialog.setLinkRunnable(linkRunnable);
        // Store and key are set before open, so they are in place when the user answers the
        // dialog.
        dialog.setPrefStore(prefStore);
        dialog.setPrefKey(prefKey);
        dialog.open();
    }
    
    private void setLinkRunnable(Runnable linkRunnable)
    {
        this.linkRunnable = linkRunnable;
    }

    public void setLinkText(String text)
    {
        this.linkText = text;
    }

    public String getLinkText()
    {
        return linkText;
    }
}

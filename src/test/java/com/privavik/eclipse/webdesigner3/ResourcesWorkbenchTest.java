/*
 * Checks plug-in resources in a running workbench. The image test collects every key
 * WebDesignerImages.init registers and loads each key's image. The preference test first checks
 * the store's defaults. It then opens the web designer page in the Preferences dialog without
 * blocking, and finds its texts among buttons and groups. Finally it ticks the manual refresh
 * check box, presses OK through reflection, and reads the stored value back. That value is reset
 * to its default before the dialog opens and again afterwards.
 */
package com.privavik.eclipse.webdesigner3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;

import com.privavik.eclipse.webdesigner3.preferences.WebDesignerPreferencePage;
import com.privavik.eclipse.webdesigner3.preferences.WebDesignerPreferences;

public class ResourcesWorkbenchTest {

    private static final String PAGE_ID = "com.privavik.eclipse.webdesigner3.webdesignerpreferencepage"; //$NON-NLS-1$

    /** Every key WebDesignerImages registers loads its own image from the plug-in's icons. */
    @Test
    public void everyRegisteredImageLoads() {
        final List<String> keys = new ArrayList<String>();
        // The overridden put only records the key and stores nothing, so each descriptor is
        // fetched afterwards from WebDesignerImages.getDescriptor.
        WebDesignerImages.init(new ImageRegistry(Display.getCurrent()) {
            public void put(String key, ImageDescriptor descriptor) {
                keys.add(key);
            }
        });
        // Without this, an empty key list would let the loop pass with nothing checked.
        assertFalse(keys.isEmpty());
        for (String key : keys) {
            ImageDescriptor descriptor = WebDesignerImages.getDescriptor(key);
            assertNotNull(key, descriptor);
            // Catches a key that resolves to JFace's placeholder rather than an image of its own.
            assertNotSame(key, ImageDescriptor.getMissingImageDescriptor(), descriptor);
            // With false, createImage returns null instead of a default image when the data cannot
            // be loaded, so the null check proves the icon really loads.
            Image image = descriptor.createImage(false);
            assertNotNull(key, image);
            // SWT images hold operating system resources and are disposed once checked.
            image.dispose();
        }
    }

    /**
     * The web designer preference page opens in the Preferences dialog with its texts, over the
     * defaults of WebDesignerPreferenceInitializer, and a changed value lands in the plug-in's
     * preference store when the dialog is closed with OK.
     */
    @Test
    public void preferencePageShowsItsTextsAndStoresAChange() throws Exception {
        IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
        assertFalse(store.getDefaultBoolean(WebDesignerPreferences.RESYNC_MANUALLY));
        assertEquals(MessageDialogWithToggle.PROMPT, store.getDefaultString(WebDesignerPreferences.SHOW_DESIGN_UNAVAILABLE_WARNING));
        // 50 is the default the initializer gives the sash position.
        assertEquals(50, store.getDefaultInt(WebDesignerPreferences.SASH_POSITION_KEY));
        // Clears any value a previous run left, so the check box starts unticked as asserted
        // below.
        store.setToDefault(WebDesignerPreferences.RESYNC_MANUALLY);

        PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), PAGE_ID, null, null);
        // Not blocking lets the test inspect and drive the open dialog on the UI thread.
        dialog.setBlockOnOpen(false);
        dialog.open();
        try {
            assertTrue(dialog.getSelectedPage() instanceof WebDesignerPreferencePage);
            Control page = ((PreferencePage) dialog.getSelectedPage()).getControl();
            List<String> texts = new ArrayList<String>();
            collectTexts(page, texts);
            String[] expected = {
                Messages.WebDesignerPreferencePage_groupbox_design_synchronization,
                Messages.WebDesignerPreferencePage_radio_show_warning_message_for_design_refresh,
                Messages.WebDesignerPreferencePage_check_refresh_manually,
                Messages.WebDesignerPreferencePage_groupbox_preview_mode,
                Messages.WebDesignerPreferencePage_check_ie_preview,
                Messages.WebDesignerPreferencePage_check_mozilla_preview,
                Messages.WebDesignerPreferencePage_check_safari_preview,
                Messages.WebDesignerPreferencePage_radio_show_warning_when_design_not_available };
            for (String text : expected)
                assertTrue(text + " in " + texts, texts.contains(text)); //$NON-NLS-1$

            Button resync = findButton(page, Messages.WebDesignerPreferencePage_check_refresh_manually);
            assertFalse(resync.getSelection());
            resync.setSelection(true);
            // setSelection fires no event, so a Selection event is sent for the page's listeners
            // to see the change.
            resync.notifyListeners(SWT.Selection, new Event());
            // okPressed is protected in PreferenceDialog, so it is called by reflection; it has
            // the pages perform OK and write their values to the store.
            Method okPressed = PreferenceDialog.class.getDeclaredMethod("okPressed"); //$NON-NLS-1$
            okPressed.setAccessible(true);
            okPressed.invoke(dialog);
            assertTrue(store.getBoolean(WebDesignerPreferences.RESYNC_MANUALLY));
        } finally {
            // After OK the dialog has normally closed, so close runs only if its shell is still
            // alive.
            if (dialog.getShell() != null && !dialog.getShell().isDisposed())
                dialog.close();
            // Resets the preference so later tests see the default.
            store.setToDefault(WebDesignerPreferences.RESYNC_MANUALLY);
        }
    }

    /**
     * Walks the control tree depth first, taking the text of every Button and Group.
     */
    private static void collectTexts(Control control, List<String> texts) {
        if (control instanceof Button)
            texts.add(((Button) control).getText());
        if (control instanceof Group)
            texts.add(((Group) control).getText());
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren())
                collectTexts(child, texts);
    }

    /**
     * Depth-first search returning the first Button whose text equals the given one, or null when
     * there is none.
     */
    private static Button findButton(Control control, String text) {
        if (control instanceof Button && text.equals(((Button) control).getText()))
            return (Button) control;
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren()) {
                Button button = findButton(child, text);
                if (button != null)
                    return button;
            }
        return null;
    }
}

/*
 * Field-editor preference page for the general web designer settings, backed by the plugin's
 * preference store. createFieldEditors adds a synchronization group with the head-change warning
 * toggle and the manual-refresh check box, a preview group with one check box per browser, and a
 * design-unavailable warning toggle at the bottom. Each editor is registered with addField, so the
 * page loads, stores and restores defaults for each one.
 */
package com.privavik.eclipse.webdesigner3.preferences;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page for general web designer preferences. 
 */
public class WebDesignerPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    /**
     * Constructor for WebDesignerPreferencePage.
     */
    public WebDesignerPreferencePage() {
        super(GRID);
        // The store is set in the constructor, so it is in place before the field editors are
        // created and loaded.
        setPreferenceStore(WebDesigner3Plugin.getDefault().getPreferenceStore());
    }
    
    /**
     * Creates the field editors on the page.
     */
    public void createFieldEditors()
    {
        // The Group holds an inner one-column Composite, and the field editors are placed in that
        // Composite instead of directly in the Group.
        Group panel = new Group(getFieldEditorParent(), 0);
        panel.setText(Messages.WebDesignerPreferencePage_groupbox_design_synchronization);
        GridLayout layout = new GridLayout();
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite panel2 = new Composite(panel, 0);
        GridLayout l2 = new GridLayout(1, true);
        panel2.setLayout(l2);
        panel2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Writes "prompt" when checked and "always" when not, rather than a boolean.
        AlwaysNeverFieldEditor headchange = new AlwaysNeverFieldEditor(WebDesignerPreferences.HEAD_CHANGE_MSG_KEY, 
                Messages.WebDesignerPreferencePage_radio_show_warning_message_for_design_refresh,
                panel2);
        addField(headchange);

        addField(new BooleanFieldEditor(WebDesignerPreferences.RESYNC_MANUALLY, 
                Messages.WebDesignerPreferencePage_check_refresh_manually,
                panel2));
        
        Group previewGroup = new Group(getFieldEditorParent(), 0);
        previewGroup.setText(Messages.WebDesignerPreferencePage_groupbox_preview_mode);
        GridLayout previewLayout = new GridLayout();
        previewGroup.setLayout(previewLayout);
        previewGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Composite previewComposite = new Composite(previewGroup, 0);
        GridLayout previewCompositeLayout = new GridLayout(1, true);
        previewComposite.setLayout(previewCompositeLayout);
        previewComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The initializer sets no defaults for the three preview keys, so Restore Defaults uses
        // the store's built-in boolean default for them.
        addField(new BooleanFieldEditor(
                WebDesignerPreferences.PREVIEW_IE_KEY,
                Messages.WebDesignerPreferencePage_check_ie_preview,
                previewComposite));
        
        addField(new BooleanFieldEditor(
                WebDesignerPreferences.PREVIEW_MOZILLA_KEY,
                Messages.WebDesignerPreferencePage_check_mozilla_preview,
                previewComposite));
        
        addField(new BooleanFieldEditor(
                WebDesignerPreferences.PREVIEW_SAFARI_KEY,
                Messages.WebDesignerPreferencePage_check_safari_preview,
                previewComposite));
        
        // Placed directly on the field editor parent, outside both groups, so it appears below
        // them.
        AlwaysNeverFieldEditor designAvailable = new AlwaysNeverFieldEditor(WebDesignerPreferences.SHOW_DESIGN_UNAVAILABLE_WARNING, 
                Messages.WebDesignerPreferencePage_radio_show_warning_when_design_not_available,
                getFieldEditorParent());
        addField(designAvailable);
    }

    public void init(IWorkbench workbench)
    {
        
    }
}

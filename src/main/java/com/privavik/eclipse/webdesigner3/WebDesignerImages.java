/*
 * Registers the plugin's icons in a JFace ImageRegistry and serves them back by key. Each public
 * constant is a registry key; init maps each key it uses to a file inside the plugin bundle,
 * choosing the folder by role (enabled toolbar, disabled toolbar, wizard banner, preview) and
 * building the path through one of three private helpers. getImage and getDescriptor then look
 * keys up in the registry held by WebDesigner3Plugin.getDefault(), so init has to have run against
 * that same registry before any lookup finds an entry.
 */
package com.privavik.eclipse.webdesigner3;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Every member is static; the class keeps no state of its own and only writes to or reads from an
 * ImageRegistry.
 */
public class WebDesignerImages {
    /**
     * Toolbar keys. The string values only identify registry entries and are not file names; the
     * icon's base name is passed separately in init, so a key and its file can differ, as
     * FGCOLOR_BUTTON with the file "textcolor" or RULER_BUTTON with "rule". Keys named _DISABLED
     * get their own entry, distinct from the enabled one.
     */
    public static final String BOLD_BUTTON = "button.bold";
    public static final String ITALICS_BUTTON = "button.itelic";
    public static final String UNDERLINE_BUTTON = "button.underline";
    public static final String JUSTIFYCENTER_BUTTON = "button.justifycenter";
    public static final String JUSTIFYLEFT_BUTTON = "button.justifyleft";
    public static final String JUSTIFYRIGHT_BUTTON = "button.justifyright";
    public static final String BGCOLOR_BUTTON = "button.bgcolor";
    public static final String FGCOLOR_BUTTON = "button.fgcolor";
    public static final String INDENT_BUTTON = "button.indent";
    public static final String OUTDENT_BUTTON = "button.outdent";
    public static final String OLIST_BUTTON = "button.olist";
    public static final String ULIST_BUTTON = "button.ulist";
    public static final String TABLE_BUTTON = "button.table";
    public static final String TABLE_BUTTON_DISABLED = "button.table.disabled";
    public static final String IMAGE_BUTTON = "button.image";
    public static final String IMAGE_BUTTON_DISABLED = "button.image.disabled";
    public static final String BUTTON_BUTTON = "button.button";
    public static final String BUTTON_BUTTON_DISABLED = "button.button.disabled";
    public static final String CHECKBOX_BUTTON = "button.checkbox";
    public static final String CHECKBOX_BUTTON_DISABLED = "button.checkbox.disabled";
    public static final String FORM_BUTTON = "button.form";
    public static final String FORM_BUTTON_DISABLED = "button.form.disabled";
    public static final String HIDDEN_FIELD_BUTTON = "button.hidden";
    public static final String HIDDEN_FIELD_BUTTON_DISABLED = "button.hidden.disabled";
    public static final String COMBO_BUTTON = "button.combo";
    public static final String COMBO_BUTTON_DISABLED = "button.combo.disabled";
    public static final String IMAGE_BUTTON_BUTTON = "button.image.button";
    public static final String IMAGE_BUTTON_BUTTON_DISABLED = "button.image.button.disabled";
    public static final String LIST_BUTTON = "button.list";
    public static final String LIST_BUTTON_DISABLED = "button.list.disabled";
    public static final String PASSWORD_BUTTON_DISABLED = "button.password";
    public static final String PASSWORD_BUTTON = "button.password.disabled";
    public static final String TEXTFIELD_BUTTON = "button.textfield";
    public static final String TEXTFIELD_BUTTON_DISABLED = "button.textfield.disabled";
    public static final String TEXTAREA_BUTTON = "button.textarea";
    public static final String TEXTAREA_BUTTON_DISABLED = "button.textarea.disabled";
    public static final String RADIO_BUTTON = "button.radio";
    public static final String RADIO_BUTTON_DISABLED = "button.radio.disabled";
    public static final String RULER_BUTTON = "button.ruler";
    public static final String RULER_BUTTON_DISABLED = "button.ruler.disabled";
    public static final String ANCHOR_BUTTON = "button.anchor";
    public static final String ANCHOR_BUTTON_DISABLED = "button.anchor.disabled";
    public static final String REMOVE_LINK_BUTTON = "button.remove.link";
    public static final String REMOVE_LINK_BUTTON_DISABLED = "button.remove.link.disabled";
    public static final String LINK_BUTTON = "button.link";
    public static final String LINK_BUTTON_DISABLED = "button.link.disabled";
    public static final String SYNC_BUTTON = "button.sync";
    public static final String UNSYNC_BUTTON = "button.unsync";
    public static final String MESSAGES_BUTTON_DISABLED = "button.messages.disabled";
    public static final String MESSAGES_BUTTON = "button.messages";
    public static final String ERRORS_BUTTON_DISABLED = "button.errors.disabled";
    public static final String ERRORS_BUTTON = "button.errors";
    public static final String CHECKBOXGROUP_BUTTON_DISABLED = "button.checkboxgroup.disabled";
    public static final String CHECKBOXGROUP_BUTTON = "button.checkboxgroup";
    public static final String DATAGRID_BUTTON_DISABLED = "button.datagrid.disabled";
    public static final String DATAGRID_BUTTON = "button.datagrid";
    public static final String LABEL_BUTTON_DISABLED = "button.label.disabled";
    public static final String LABEL_BUTTON = "button.label";    
    public static final String PANEL_BUTTON_DISABLED = "button.panel.disabled";
    public static final String PANEL_BUTTON = "button.panel";        

    /**
     * Wizard banner keys; init registers every one of them, and the file name need not match the
     * key, for example "wizard.imagebutton" resolves to InsertImage.gif while
     * "wizard.image.button" resolves to InsertImageButton.gif.
     */
    public static final String WIZARD_CREATE_TABLE = "wizard.table";
    public static final String WIZARD_CREATE_IMAGE = "wizard.imagebutton";
    public static final String WIZARD_CREATE_IMAGE_BUTTON = "wizard.image.button";
    public static final String WIZARD_CREATE_BUTTON = "wizard.button";
    public static final String WIZARD_CREATE_CHECKBOX = "wizard.checkbox";
    public static final String WIZARD_CREATE_FORM = "wizard.form";
    public static final String WIZARD_CREATE_HIDDENFIELD = "wizard.hidden";
    public static final String WIZARD_COMBO = "wizard.combo";
    public static final String WIZARD_TEXTAREAPASS = "wizard.textareapass";
    public static final String WIZARD_CREATE_TEXTAREA = "wizard.textarea";    
    public static final String WIZARD_CREATE_PASSWORD = "wizard.password";    
    public static final String WIZARD_CREATE_RADIO = "wizard.radio";
    public static final String WIZARD_CREATE_ANCHOR = "wizard.anchor";
    public static final String WIZARD_CREATE_LINK = "wizard.link";
    public static final String WIZARD_CREATE_ERRORS = "wizard.errors";
    public static final String WIZARD_CREATE_MESSAGES = "wizard.messages";
    public static final String WIZARD_CREATE_CHECKBOXGROUP = "create.checkbox.group";
    public static final String WIZARD_CREATE_RADIOGROUP = "wizard.radio.group";
    public static final String WIZARD_LIST = "wizard.list";
    public static final String WIZARD_CREATE_TEXT = "wizard.text";
    public static final String WIZARD_CREATE_LABEL = "wizard.label";
    public static final String WIZARD_CREATE_PANEL = "wizard.panel";

    /**
     * init puts no entry under this key, so neither lookup method finds anything registered for
     * it.
     */
    public static final String NO_IMAGE = "no_image";

    /**
     * Browser preview keys; unlike the others they point to JPEG files in the obj16 folder and are
     * registered directly at the end of init.
     */
    public static final String PREVIEW_IE = "preview.ie";
    public static final String PREVIEW_FF = "preview.ff";
   
    /**
     * Wraps the base name into a bundle-relative path under /icons/dlcl16/ with a .gif suffix, so
     * "table" becomes /icons/dlcl16/table.gif, and stores the descriptor built from that entry's
     * URL under the given key. Only a descriptor is stored, so no Image exists until one is first
     * requested through getImage.
     */
    private static void addDisabledToolbarButtonImage(String name, String icon, ImageRegistry reg, Bundle bundle) {
        reg.put(name, ImageDescriptor.createFromURL(bundle.getEntry(new StringBuffer("/icons/dlcl16/").append(icon).append(".gif").toString())));
    }

    /**
     * Same path scheme as the disabled helper but under /icons/elcl16/, so an enabled and a
     * disabled key given the same base name resolve to two files of one name in two folders, for
     * example elcl16/table.gif and dlcl16/table.gif.
     */
    private static void addToolbarButtonImage(String name, String icon, ImageRegistry reg, Bundle bundle) {
        reg.put(name, ImageDescriptor.createFromURL(bundle.getEntry(new StringBuffer("/icons/elcl16/").append(icon).append(".gif").toString())));
    }

    /**
     * Wizard banners follow the same scheme under /icons/wizban/; the base name is used exactly as
     * given, capitals included, so "CreateTable" resolves to /icons/wizban/CreateTable.gif.
     */
    private static void addWizardImage(String name, String icon, ImageRegistry reg, Bundle bundle) {
        reg.put(name, ImageDescriptor.createFromURL(bundle.getEntry(new StringBuffer("/icons/wizban/").append(icon).append(".gif").toString())));
    }    

    /**
     * Reads from the registry of the plugin's shared instance, not from whatever registry was
     * passed to init, so a key is found only when init was given that same registry. Returns the
     * stored descriptor without creating an Image.
     */
    public static ImageDescriptor getDescriptor(String name) {
        return WebDesigner3Plugin.getDefault().getImageRegistry().getDescriptor(name);
    }

    /**
     * Unlike getDescriptor, the registry builds the Image from its descriptor on first request and
     * caches it for later calls; the registry keeps ownership of the returned Image, so callers
     * use it without disposing it.
     */
    public static Image getImage(String name) {
        return WebDesigner3Plugin.getDefault().getImageRegistry().get(name);
    }

    /**
     * Fills the registry in three passes: toolbar icons through the two toolbar helpers, wizard
     * banners through addWizardImage, then the two preview images with explicit paths.
     * ImageRegistry.put rejects a key that is already present, so each key may appear only once
     * here and init should run once per registry.
     */
    public static void init(ImageRegistry reg) {
        // Every path below is resolved as an entry of this bundle, so the icon files are looked up
        // inside the plugin's own bundle rather than on the file system.
        Bundle bundle = WebDesigner3Plugin.getDefault().getBundle();

        // Formatting buttons, bold through unordered list, register only an enabled icon; from the
        // table button on, most keys also get a disabled twin that reuses the same base name in
        // the dlcl16 folder.
        addToolbarButtonImage(BOLD_BUTTON, "bold", reg, bundle);
        addToolbarButtonImage(ITALICS_BUTTON, "italic", reg, bundle);
        addToolbarButtonImage(UNDERLINE_BUTTON, "underline", reg, bundle);
        addToolbarButtonImage(JUSTIFYCENTER_BUTTON, "justifycenter",  reg, bundle);
        addToolbarButtonImage(JUSTIFYLEFT_BUTTON, "justifyleft", reg, bundle);
        addToolbarButtonImage(JUSTIFYRIGHT_BUTTON, "justifyright", reg, bundle);
        addToolbarButtonImage(BGCOLOR_BUTTON, "bgcolor", reg, bundle);
        addToolbarButtonImage(FGCOLOR_BUTTON, "textcolor", reg, bundle);
        addToolbarButtonImage(INDENT_BUTTON, "indent", reg, bundle);
        addToolbarButtonImage(OUTDENT_BUTTON, "outdent", reg, bundle);
        addToolbarButtonImage(OLIST_BUTTON, "orderedlist", reg, bundle);
        addToolbarButtonImage(ULIST_BUTTON, "unorderedlist", reg, bundle);
        addToolbarButtonImage(TABLE_BUTTON, "table", reg, bundle);
        addDisabledToolbarButtonImage(TABLE_BUTTON_DISABLED, "table", reg, bundle);
        addToolbarButtonImage(IMAGE_BUTTON, "image", reg, bundle);
        addDisabledToolbarButtonImage(IMAGE_BUTTON_DISABLED, "image", reg, bundle);
        addToolbarButtonImage(BUTTON_BUTTON, "button", reg, bundle);
        addDisabledToolbarButtonImage(BUTTON_BUTTON_DISABLED, "button", reg, bundle);        
        addToolbarButtonImage(CHECKBOX_BUTTON, "checkbox", reg, bundle);
        addDisabledToolbarButtonImage(CHECKBOX_BUTTON_DISABLED, "checkbox", reg, bundle);
        addToolbarButtonImage(FORM_BUTTON, "form", reg, bundle);
        addDisabledToolbarButtonImage(FORM_BUTTON_DISABLED, "form", reg, bundle);
        addToolbarButtonImage(HIDDEN_FIELD_BUTTON, "hidden", reg, bundle);
        addDisabledToolbarButtonImage(HIDDEN_FIELD_BUTTON_DISABLED, "hidden", reg, bundle);
        addToolbarButtonImage(COMBO_BUTTON, "combo", reg, bundle);
        addDisabledToolbarButtonImage(COMBO_BUTTON_DISABLED, "combo", reg, bundle);
        addToolbarButtonImage(IMAGE_BUTTON_BUTTON, "imagebutton", reg, bundle);
        addDisabledToolbarButtonImage(IMAGE_BUTTON_BUTTON_DISABLED, "imagebutton", reg, bundle);
        addToolbarButtonImage(LIST_BUTTON, "list", reg, bundle);
        addDisabledToolbarButtonImage(LIST_BUTTON_DISABLED, "list", reg, bundle);
        addToolbarButtonImage(PASSWORD_BUTTON, "password", reg, bundle);
        addDisabledToolbarButtonImage(PASSWORD_BUTTON_DISABLED, "password", reg, bundle);        
        addToolbarButtonImage(TEXTFIELD_BUTTON, "textfield", reg, bundle);
        addDisabledToolbarButtonImage(TEXTFIELD_BUTTON_DISABLED, "textfield", reg, bundle);
        addToolbarButtonImage(TEXTAREA_BUTTON, "textarea", reg, bundle);
        addDisabledToolbarButtonImage(TEXTAREA_BUTTON_DISABLED, "textarea", reg, bundle);        
        addToolbarButtonImage(RADIO_BUTTON, "radio", reg, bundle);
        addDisabledToolbarButtonImage(RADIO_BUTTON_DISABLED, "radio", reg, bundle);        
        addToolbarButtonImage(RULER_BUTTON, "rule", reg, bundle);
        addDisabledToolbarButtonImage(RULER_BUTTON_DISABLED, "rule", reg, bundle);        
        addToolbarButtonImage(ANCHOR_BUTTON, "anchor", reg, bundle);        
        addDisabledToolbarButtonImage(ANCHOR_BUTTON_DISABLED, "anchor", reg, bundle);
        addToolbarButtonImage(REMOVE_LINK_BUTTON, "unlink", reg, bundle);        
        addDisabledToolbarButtonImage(REMOVE_LINK_BUTTON_DISABLED, "unlink", reg, bundle);  
        addToolbarButtonImage(LINK_BUTTON, "link", reg, bundle);        
        addDisabledToolbarButtonImage(LINK_BUTTON_DISABLED, "link", reg, bundle);  
        // The sync pair registers two enabled icons with different files rather than an enabled
        // and a disabled state of one button, and neither gets a dlcl16 variant.
        addToolbarButtonImage(SYNC_BUTTON, "sync", reg, bundle);
        addToolbarButtonImage(UNSYNC_BUTTON, "unsync", reg, bundle);       
        // From here the disabled variant is registered before the enabled one; since the two keys
        // differ, the order of the calls has no effect on the filled registry.
        addDisabledToolbarButtonImage(MESSAGES_BUTTON_DISABLED, "messages", reg, bundle); 
        addToolbarButtonImage(MESSAGES_BUTTON, "messages", reg, bundle);
        addDisabledToolbarButtonImage(ERRORS_BUTTON_DISABLED, "errors", reg, bundle);
        addToolbarButtonImage(ERRORS_BUTTON, "errors", reg, bundle);
        addDisabledToolbarButtonImage(CHECKBOXGROUP_BUTTON_DISABLED, "checkboxgroup", reg, bundle);
        addToolbarButtonImage(CHECKBOXGROUP_BUTTON, "checkboxgroup", reg, bundle);
        addDisabledToolbarButtonImage(DATAGRID_BUTTON_DISABLED, "datagrid", reg, bundle);
        addToolbarButtonImage(DATAGRID_BUTTON, "datagrid", reg, bundle);
        addDisabledToolbarButtonImage(LABEL_BUTTON_DISABLED, "label", reg, bundle);
        addToolbarButtonImage(LABEL_BUTTON, "label", reg, bundle);        
        addDisabledToolbarButtonImage(PANEL_BUTTON_DISABLED, "panel", reg, bundle);
        addToolbarButtonImage(PANEL_BUTTON, "panel", reg, bundle);        
        

        // Wizard banners: each key is mapped to a differently named file, for example WIZARD_COMBO
        // resolves to /icons/wizban/CreateDropdown.gif and WIZARD_LIST to
        // /icons/wizban/InsertListSelection.gif.
        addWizardImage(WIZARD_CREATE_TABLE, "CreateTable", reg, bundle);
        addWizardImage(WIZARD_CREATE_IMAGE, "InsertImage", reg, bundle);
        addWizardImage(WIZARD_CREATE_IMAGE_BUTTON, "InsertImageButton", reg, bundle);
        addWizardImage(WIZARD_CREATE_BUTTON, "CreateButton", reg, bundle);
        addWizardImage(WIZARD_CREATE_CHECKBOX, "CreateCheckbox", reg, bundle);
        addWizardImage(WIZARD_CREATE_FORM, "CreateForm", reg, bundle); 
        addWizardImage(WIZARD_CREATE_HIDDENFIELD, "CreateHiddenField", reg, bundle);
        addWizardImage(WIZARD_LIST, "InsertListSelection", reg, bundle);
        addWizardImage(WIZARD_COMBO, "CreateDropdown", reg, bundle);
        addWizardImage(WIZARD_TEXTAREAPASS, "CreateTextareaPass", reg, bundle);
        addWizardImage(WIZARD_CREATE_TEXTAREA, "CreateTextarea", reg, bundle);         
        addWizardImage(WIZARD_CREATE_RADIO, "CreateRadio", reg, bundle); 
        addWizardImage(WIZARD_CREATE_ANCHOR, "InsertAnchor", reg, bundle); 
        addWizardImage(WIZARD_CREATE_LINK, "InsertLink", reg, bundle);
        addWizardImage(WIZARD_CREATE_ERRORS, "CreateErrors", reg, bundle);
        addWizardImage(WIZARD_CREATE_MESSAGES, "CreateMessages", reg, bundle);
        addWizardImage(WIZARD_CREATE_TEXT, "CreateText", reg, bundle);
        addWizardImage(WIZARD_CREATE_LABEL, "CreateLabel", reg, bundle);
        addWizardImage(WIZARD_CREATE_CHECKBOXGROUP, "CreateCheckboxGroup", reg, bundle);
        addWizardImage(WIZARD_CREATE_RADIOGROUP, "CreateRadioButtonGroup", reg, bundle);
        addWizardImage(WIZARD_CREATE_PASSWORD, "CreatePassword", reg, bundle);
        addWizardImage(WIZARD_CREATE_PANEL, "CreatePanel", reg, bundle);
        
        // The preview icons bypass the helpers because those always append ".gif" and these files
        // are JPEGs, so the full bundle path, folder and extension included, is written out here.
        reg.put(PREVIEW_IE, ImageDescriptor.createFromURL(bundle.getEntry("/icons/obj16/ie.jpg")));
        reg.put(PREVIEW_FF, ImageDescriptor.createFromURL(bundle.getEntry("/icons/obj16/ff.jpg")));        
    }
}

/*
 * Holds the plugin's user-visible texts as static String fields that Eclipse's NLS loader fills
 * from a properties bundle when the class is first initialized. The static block passes the bundle
 * base name and this class to NLS.initializeMessages. That call reads the bundle for the current
 * locale and uses reflection to store each key's text in the field of the same name. From then on
 * callers read the fields directly, so the values are process-wide shared state with no lookup at
 * call time. Nothing is read from disk until some code first touches the class.
 */
package com.privavik.eclipse.webdesigner3;

import org.eclipse.osgi.util.NLS;

/**
 * Subclassing NLS only gives access to its static helpers. No instance is ever made, and the
 * reflective load in the static initializer is the only step that writes these fields.
 */
public class Messages extends NLS {

	/**
	 * Resolved on the class path as messages.properties in the com/privavik/eclipse/webdesigner3
	 * package. Locale-specific files such as messages_fr.properties or messages_fr_CA.properties
	 * are consulted before the base file. Because this field is private, static and final, the
	 * reflective matching skips it, so no key named after it is looked up. It is a compile-time
	 * constant, so the static block can use it even though the block comes after all the field
	 * declarations. The trailing marker tells Eclipse's string externalization check not to flag
	 * this literal.
	 */
	private static final String BUNDLE_NAME = "com.privavik.eclipse.webdesigner3.messages"; //$NON-NLS-1$

	/**
	 * From here on, each field is paired with the properties key of exactly the same,
	 * case-sensitive name. The compiler cannot check this pairing. Renaming a field without its
	 * key, or the key without the field, only shows up when the class loads, as a field holding
	 * NLS's missing-message text. Declaration order plays no part in the matching, so fields can
	 * be regrouped freely.
	 */
	public static String PropertiesUtil_title_image_selection_dialog;

	/**
	 * NLS assigns values only to fields that are public, static and not final. A field declared
	 * any other way is skipped and keeps its default of null, and callers would receive that null
	 * instead of a text.
	 */
	public static String WebDesignerMultiPageEditor_tab_design;

	public static String WebDesignerMultiPageEditor_tab_source;

	public static String WebDesignerMultiPageEditor_tab_preview;

	public static String WebDesignerMultiPageEditor_tab_split;

	/**
	 * When a key is absent from every bundle file, NLS does not leave the field null. It stores a
	 * text of the form "NLS missing message: <field name> in: <bundle name>", so a mistyped key
	 * shows up as that text on screen rather than as an exception.
	 */
	public static String WizardUtil_error_not_file;

	public static String WizardUtil_warning_not_deployable;

	/**
	 * The fields are not final, so an assignment from any class would change the text for every
	 * later reader in the process. The code relies on them being written once, by the static
	 * initializer, and treated as read-only afterwards.
	 */
	public static String FontSizeComboContributionItem_combo_default_font_size;

	public static String FontSizeComboContributionItem_description_edit_action;

	public static String FontFaceComboContributionItem_combo_default_value;

	public static String FontFaceComboContributionItem_description_edit_action;

	public static String ParagraphFormatComboContributionItem_combo_normal_format;

	public static String ParagraphFormatComboContributionItem_description_edit_action;

	public static String HorizontalRuleAction_description;

	public static String HorizontalRuleAction_title;

	public static String RefreshSyncAction_title;

	public static String RefreshSyncAction_tooltip;

	public static String RefreshSyncAction_description;

	public static String RemoveLinkAction_title;

	public static String RemoveLinkAction_description;

	public static String WebdesignerPalettePage_label_palette_not_enabled;
	
	/**
	 * The locale is fixed when the class is initialized, because NLS picks the bundle files for
	 * the default locale at that moment. Changing the default locale later does not reload these
	 * values, so switching language takes effect only in a new JVM.
	 */
	public static String WebDesigner3_error_message_Linux_experimental_disabled;

	public static String WebDesigner3_error_title_Linux_experimental_disabled;
	
	/**
	 * The extra spaces between the type and the name on this field and the next have no effect on
	 * matching, which uses only the field name.
	 */
	public static String      WebDesigner3_message_dont_show;

	public static String      WebDesigner3_message_unable_to_render;

	public static String WebDesigner3_button_cancel;

	public static String WebDesigner3_button_ok;

	
	/**
	 * Fallback works per key, not per file. A key missing from messages_de_AT.properties is taken
	 * from messages_de.properties, then from messages.properties. A partial translation therefore
	 * still yields a text for every field whose key exists in the base file.
	 */
	public static String WebDesignerPreferencePage_groupbox_preview_mode;
	
	public static String WebDesignerPreferencePage_check_refresh_manually;
	
	public static String WebDesignerPreferencePage_check_ie_preview;
	
	public static String WebDesignerPreferencePage_check_mozilla_preview;

	public static String WebDesignerPreferencePage_check_safari_preview;
	
	public static String WebDesignerPreferencePage_groupbox_design_synchronization;
	
	public static String WebDesignerPreferencePage_radio_show_warning_message_for_design_refresh;
	
	public static String WebDesignerPreferencePage_radio_show_warning_when_design_not_available;

	/**
	 * A key that is present with an empty value yields an empty string, which NLS treats as a
	 * found message. Only a key absent from every file produces the missing-message text, so
	 * blanking a value hides the label rather than flagging it.
	 */
	public static String Webdesigner3ComboContributionItem_combo_blank_item;

	/**
	 * Each of the three attribute actions below draws on three separate keys, for title, tooltip
	 * and description. Adding another such action means declaring three new fields and adding
	 * three matching keys, since NLS supplies no real text for a field whose key is missing.
	 */
	public static String TextAttributeAction_title_bold_action;

	public static String TextAttributeAction_tooltip_bold_action;

	public static String TextAttributeAction_description_bold_action;

	public static String TextAttributeAction_title_italics_action;

	public static String TextAttributeAction_tooltip_italics_action;

	public static String TextAttributeAction_description_italics_action;

	public static String TextAttributeAction_title_underline_action;

	public static String TextAttributeAction_tooltip_underline_action;

	public static String TextAttributeAction_description_underline_action;

	public static String WebDesignerMultiPageEditor_check_do_not_show_warning_again;

	public static String WebDesignerMultiPageEditor_error_browser_na;

	public static String ColorAction_title_background_color;

	public static String ColorAction_tooltip_background_color;

	public static String ColorAction_description_background_color;

	public static String ColorAction_title_text_color;

	public static String ColorAction_tooltip_text_color;

	public static String ColorAction_description_text_color;

	public static String WebDesignerMultiPageEditor_title_browser_error_warning_dialog;

	public static String CommandAction_title_ordered_list_action;

	public static String CommandAction_tooltip_ordered_list_action;

	public static String CommandAction_description_ordered_list_action;

	public static String CommandAction_title_unordered_list_action;

	public static String CommandAction_tooltip_unordered_list_action;

	public static String CommandAction_description_unordered_list_action;

	public static String CommandAction_title_indent_action;

	public static String CommandAction_tooltip_indent_action;

	public static String CommandAction_description_indent_action;

	public static String CommandAction_title_outdent_action;

	public static String CommandAction_tooltip_outdent_action;

	public static String CommandAction_description_outdent_action;

	/**
	 * Keys in the properties files that have no matching field here are left unused by NLS.
	 * Removing a field therefore needs no change to the bundle for loading to keep working, though
	 * the stale key stays in the file.
	 */
	public static String WebDesigner3Plugin_dialog_browserCheck_description;

	public static String WebDesigner3Plugin_dialog_browserCheck_message;

	public static String WebDesigner3Plugin_dialog_browserCheck_title;

	public static String AlignmentAction_title_left_align;

	public static String AlignmentAction_tooltip_left_align;

	public static String AlignmentAction_description_left_align;

	public static String AlignmentAction_title_center_align;

	public static String AlignmentAction_tooltip_center_align;

	public static String AlignmentAction_description_center_align;

	public static String AlignmentAction_title_right_align;

	public static String AlignmentAction_tooltip_right_align;

	public static String AlignmentAction_description_right_align;

	public static String AbstractWebdesignerDropAction_taskname_drop_file;

	/**
	 * Initialization runs under the JVM's class-initialization lock. A thread that first reads any
	 * of these fields waits until all of them are loaded, so no caller on any thread can observe a
	 * partly filled set.
	 */
	public static String FileDropAction_title_unsupported_operation_dialog;

	public static String FileDropAction_message_unsupported_operation_dialog;

	public static String WebdesignerPropertySheet_tab_basic;

	public static String WebdesignerPropertySheet_tab_advanced;

	public static String CustomSashForm_tooltip_maximize_text;

	public static String CustomSashForm_tooltip_restore_text;

	public static String CreateCheckBoxGroupWizard_title;

	public static String CreateCheckBoxGroupWizardPage_title;

	public static String CreateCheckBoxGroupWizardPage_description;

	public static String CreateCheckBoxGroupWizardPage_label_layout;

	public static String CreateCheckBoxGroupWizardPage_compo_horizontal_direction;

	public static String CreateCheckBoxGroupWizardPage_combo_vertical_direction;

	public static String JSFCheckBoxGroupPropertiesFormPart_label_layout;

	public static String JSFCheckBoxGroupPropertiesFormPart_title_checkbox_group;

	public static String CreateRadioButtonGroupWizard_title;

	public static String CreateRadioButtonGroupWizardPage_title;

	public static String CreateRadioButtonGroupWizardPage_description;

	public static String CreateRadioButtonGroupWizardPage_combo_layout;

	public static String JSFRadiobuttonGroupPropertiesFormPart_combo_layout;

	public static String JSFRadiobuttonGroupPropertiesFormPart_title;

	public static String CreateRadioButtonGroupWizardPage_text_horizontal_direction;

	public static String CreateRadioButtonGroupWizardPage_text_vertical_direction;

	public static String StrutsImagePropertiesFormPart_tutle;

	public static String StrutsHiddenFieldPropertiesFormPart_label_attribute_name;

	public static String StrutsHiddenFieldPropertiesFormPart_label_initial_value;

	public static String StrutsHiddenFieldPropertiesFormPart_label_property;

	public static String StrutsHiddenFieldPropertiesFormPart_title;

	public static String StrutsCheckboxPropertiesFormPart_label_attribute_name;

	public static String StrutsCheckboxPropertiesFormPart_label_multibox;

	public static String StrutsCheckboxPropertiesFormPart_label_property;

	public static String StrutsCheckboxPropertiesFormPart_label_value;

	public static String StrutsCheckboxPropertiesFormPart_title;

	public static String JSFCommandLinkPropertiesFormPart_label_action_listener;

	public static String JSFCommandLinkPropertiesFormPart_label_action;

	public static String JSFCommandLinkPropertiesFormPart_title;

	public static String JSFButtonPropertiesFormPart_label_value;

	public static String JSFButtonPropertiesFormPart_button_browse;

	public static String JSFButtonPropertiesFormPart_text_image_selection_dialog;

	public static String JSFButtonPropertiesFormPart_title;

	public static String JSFButtonPropertiesFormPart_combo_type;

	public static String JSFButtonPropertiesFormPart_title_image_selection_dialog;

	public static String JSFButtonPropertiesFormPart_label_action;

	public static String JSFButtonPropertiesFormPart_label_listener;

	public static String JSFButtonPropertiesFormPart_label_image;

	public static String JSFCheckboxPropertiesFormPart_title;

	public static String JSFImagePropertiesFormPart_button_browse;

	public static String JSFImagePropertiesFormPart_label_image_url;

	public static String JSFImagePropertiesFormPart_title;

	public static String JSFImagePropertiesFormPart_title_image_selection_dialog;

	public static String JSFImagePropertiesFormPart_message_image_selection_dialog;

	public static String JSFOutputLabelPropertiesFormPart_label_for;

	public static String JSFOutputLabelPropertiesFormPart_title;

	public static String JSFMessagePropertiesFormPart_combo_for;

	public static String JSFMessagePropertiesFormPart_check_show_as_tooltip;

	public static String JSFMessagePropertiesFormPart_check_show_detail;

	public static String JSFMessagePropertiesFormPart_check_show_summary;

	public static String JSFMessagePropertiesFormPart_title;

	public static String JSFMessagesPropertiesFormPart_check_only_global;

	public static String JSFMessagesPropertiesFormPart_check_show_as_tooltip;

	public static String JSFMessagesPropertiesFormPart_check_show_detail;

	public static String JSFMessagesPropertiesFormPart_check_show_summary;

	public static String JSFMessagesPropertiesFormPart_combo_layout;

	public static String JSFMessagesPropertiesFormPart_title;

	public static String JSFMultiListBoxPropertiesFormPart_label_size;

	public static String JSFMultiListBoxPropertiesFormPart_title;

	public static String JSFMultiselectMenuPropertiesFormPart_title;

	public static String JSFPasswordPropertiesFormPart_check_redisplay;

	public static String JSFPasswordPropertiesFormPart_title;

	public static String JSFListBoxPropertiesFormPart_jsf_listbox;

	public static String JSFListBoxPropertiesFormPart_label_size;

	public static String CreateFormattedOutputWizard_title;

	public static String CreateFormattedOutputWizardPage_title;

	public static String CreateFormattedOutputWizardPage_description;

	public static String CreateFormattedOutputWizardPage_label_escape;

	public static String JSFOutputFormatPropertiesFormPart_check_escape;

	public static String JSFOutputFormatPropertiesFormPart_title;

	public static String CreateLabelWizard_title;

	public static String CreateLabelWizardPage_title;

	public static String CreateLabelWizardPage_description;

	public static String CreateLabelWizardPage_label_for_component;

	public static String CreateLabelWizardPage_error_for_component_id_not_specified;

	public static String JSFOutputTextPropertiesFormPart_label_escape;

	public static String JSFOutputTextPropertiesFormPart_title;

	public static String CreateMessageWizard_title;

	public static String CreateMessageWizardPage_message;

	public static String CreateMessageWizardPage_description;

	public static String CreateMessageWizardPage_label_for_component;

	public static String CreateMessageWizardPage_error_missing_for_component_id;

	public static String CreateMessageWizardPage_check_show_summary;

	public static String CreateMessageWizardPage_check_show_details;

	public static String CreateMessageWizardPage_check_show_as_tooltip;

	public static String CreateListboxWizard_title;

	public static String CreateListboxWizardPage_title;

	public static String CreateListboxWizardPage_description;

	public static String CreateListboxWizardPage_label_size;

	/**
	 * In the properties syntax, whitespace between the separator and the value is dropped but
	 * trailing whitespace is kept, so a value ending in spaces reaches the field with those
	 * spaces. A value can continue onto the next line of the file when its line ends in a
	 * backslash.
	 */
	public static String CreateListboxWizardPage_error_size_not_positive_integer;

	public static String CreateListboxWizardPage_check_multiple_selection;

	public static String InputComponentAdvancedWizardPage_radio_default_processing;

	public static String InputComponentAdvancedWizardPage_radio_immediate_processing;

	public static String InputComponentAdvancedWizardPage_label_processing;

	public static String InputComponentAdvancedWizardPage_button_add;

	public static String InputComponentAdvancedWizardPage_button_remove;

	/**
	 * If a value contains placeholders such as {0}, the field holds the raw pattern. The caller
	 * must pass it through NLS.bind with its arguments; reading the field as is shows the braces
	 * literally.
	 */
	public static String InputComponentAdvancedWizardPage_error_does_not_implement;

	public static String InputComponentAdvancedWizardPage_error_internal_error;

	public static String InputComponentAdvancedWizardPage_error_not_concrete_class;

	public static String InputComponentAdvancedWizardPage_error_user_class_not_found;

	public static String InputComponentAdvancedWizardPage_label_action_listener_method;

	public static String InputComponentAdvancedWizardPage_label_action_listeners;

	public static String InputComponentAdvancedWizardPage_label_value_change_listener_method;

	public static String InputComponentAdvancedWizardPage_label_value_change_listeners;

	public static String InputComponentAdvancedWizardPage_message_listener_selection_dialog;

	public static String InputComponentAdvancedWizardPage_title_listener_selection_dialog;

	public static String InputComponentAdvancedWizardPage_warning_jsf_listener_class_not_found;

	public static String JSFGenericInputComponentPropertiesFormPart_check_immediate;

	public static String JSFGenericInputComponentPropertiesFormPart_check_required;

	public static String InputComponentPropertiesWizardPage_check_required;

	public static String JSFGenericComponentPropertiesFormPart_label_converter;

	public static String ComponentPropertiesWizardPage_label_converter_id;

	public static String ComponentPropertiesWizardPage_label_rendered;

	public static String ComponentPropertiesWizardPage_label_value;

	public static String StrutsButtonPropertiesFormPart_label_property;

	public static String StrutsButtonPropertiesFormPart_label_type;

	public static String StrutsButtonPropertiesFormPart_label_value;

	public static String StrutsButtonPropertiesFormPart_title;

	public static String WebdesignerFormPart_title;

	public static String SelectionItemEntry_label_disabled;

	public static String CreateFormWizardPage_label_name;

	public static String CreateFormWizardPage_label_rendered;

	public static String CreateFormWizardPage_label_action;

	public static String CreateFormWizardPage_label_method;

	public static String CreateLinkWizardPage_label_url;

	public static String CreateLinkWizardPage_label_value;

	public static String CreateLinkWizardPage_label_target;

	public static String CreateLinkWizardPage_label_title;

	public static String StrutsAnchorPropertiesFormPart_title;

	public static String StrutsAnchorPropertiesFormPart_label_bean_name;

	public static String CreateStrutsAnchorAction_title;

	public static String CreateStrutsAnchorAction_description;

	public static String CreateStrutsAnchorWizard_description;

	public static String CreateStrutsAnchorWizard_title;

	public static String CreateStrutsAnchorWizardPage_title;

	public static String CreateStrutsAnchorWizardPage_description;

	public static String CreateStrutsAnchorWizardPage_label_bean_name;

	public static String CreateStrutsAnchorWizardPage_error_name_is_blank;

	public static String StrutsFormPropertiesFormPart_title;

	public static String StrutsFormPropertiesFormPart_label_method;

	public static String StrutsFormPropertiesFormPart_label_action;

	public static String CreateStrutsButtonAction_title;

	public static String CreateStrutsButtonAction_description;

	public static String CreateStrutsButtonWizard_description;

	public static String CreateStrutsButtonWizard_title;

	public static String CreateStrutsButtonWizardPage_title;

	public static String CreateStrutsButtonWizardPage_description;

	public static String CreateStrutsButtonWizardPage_label_property;

	public static String CreateStrutsButtonWizardPage_label_value;

	public static String CreateStrutsButtonWizardPage_combo_submit;

	public static String CreateStrutsButtonWizardPage_combo_reset;

	public static String CreateStrutsButtonWizardPage_combo_button;

	public static String CreateStrutsButtonWizardPage_combo_cancel;

	public static String CreateStrutsButtonWizardPage_label_button_type;

	public static String CreateStrutsCheckboxAction_title;

	public static String CreateStrutsCheckboxAction_description;

	public static String CreateStrutsCheckboxWizard_title;

	public static String CreateStrutsCheckboxWizard_description;

	public static String CreateStrutsCheckboxWizard_text_multibox;

	public static String CreateStrutsCheckboxWizard_text_checkbox;

	public static String CreateStrutsCheckboxWizardPage_title;

	public static String CreateStrutsCheckboxWizardPage_description;

	public static String CreateStrutsCheckboxWizardPage_label_attribute_name;

	public static String CreateStrutsCheckboxWizardPage_label_multibox;

	public static String CreateStrutsCheckboxWizardPage_label_property;

	public static String CreateStrutsCheckboxWizardPage_label_value;

	public static String CreateStrutsErrorsAction_title;

	public static String CreateStrutsErrorsAction_description;

	public static String CreateStrutsErrorsWizard_description;

	public static String CreateStrutsErrorsWizard_title;

	public static String CreateStrutsErrorsWizardPage_description;

	public static String CreateStrutsErrorsWizardPage_title;

	public static String CreateStrutsErrorsWizardPage_label_bean_name;

	public static String CreateStrutsErrorsWizardPage_label_property;

	public static String StrutsErrorsPropertiesFormPart_title;

	public static String StrutsErrorsPropertiesFormPart_label_bean_name;

	public static String StrutsErrorsPropertiesFormPart_label_property;

	public static String CreateStrutsFormAction_title;

	public static String CreateStrutsFormAction_description;

	public static String CreateStrutsFormWizard_title;

	public static String CreateStrutsFormWizard_description;

	public static String CreateStrutsFormWizardPage_title;

	public static String CreateStrutsFormWizardPage_description;

	public static String CreateStrutsFormWizardPage_label_action_url;

	public static String CreateStrutsFormWizardPage_label_method;

	public static String CreateStrutsFormWizardPage_error_action_url_is_empty;

	public static String CreateStrutsHiddenFieldAction_title;

	public static String CreateStrutsHiddenFieldAction_description;

	public static String CreateStrutsHiddenFieldWizard_description;

	public static String CreateStrutsHiddenFieldWizard_title;

	public static String CreateStrutsHiddenFieldWizardPage_title;

	public static String CreateStrutsHiddenFieldWizardPage_description;

	public static String CreateStrutsHiddenFieldWizardPage_label_property;

	public static String CreateStrutsHiddenFieldWizardPage_label_initial_value;

	public static String CreateStrutsHiddenFieldWizardPage_label_attribute_name;

	public static String CreateStrutsImageButtonAction_title;

	public static String CreateStrutsImageButtonAction_description;

	public static String CreateStrutsImageButtonWizard_description;

	public static String CreateStrutsImageButtonWizard_title;

	public static String CreateStrutsImageButtonWizardPage_title;

	public static String CreateStrutsImageButtonWizardPage_description;

	public static String CreateStrutsImageButtonWizardPage_label_image_url;

	public static String CreateStrutsImageButtonWizardPage_label_alternative_text;

	public static String CreateStrutsImageButtonWizardPage_label_context_relative_url;

	public static String CreateStrutsImageButtonWizardPage_button_browse;

	public static String CreateStrutsImageButtonWizardPage_message_image_selection_dialog;

	public static String CreateStrutsImageButtonWizardPage_title_image_selection_dialog;

	public static String CreateStrutsImageButtonWizardPage_error_url_is_empty;

	public static String StrutsImageButtonPropertiesFormPart_button_browse;

	public static String StrutsImageButtonPropertiesFormPart_label_image_url;

	public static String StrutsImageButtonPropertiesFormPart_label_alt_text;

	public static String StrutsImageButtonPropertiesFormPart_label_context_relative_url;

	public static String StrutsImageButtonPropertiesFormPart_title;

	public static String StrutsImageButtonPropertiesFormPart_title_image_selection_dialog;

	public static String StrutsImageButtonPropertiesFormPart_message_image_selection_dialog;

	public static String CreateStrutsImgAction_title;

	public static String CreateStrutsImgAction_description;

	public static String CreateStrutsImageWizard_description;

	public static String CreateStrutsImageWizard_title;

	public static String CreateStrutsLinkAction_title;

	public static String CreateStrutsLinkAction_description;

	public static String CreateStrutsLinkWizard_description;

	public static String CreateStrutsLinkWizard_title;

	public static String CreateStrutsLinkWizardPage_title;

	public static String CreateStrutsLinkWizardPage_description;

	public static String CreateStrutsLinkWizardPage_label_bean_name;

	public static String CreateStrutsLinkWizardPage_label_property;

	public static String CreateStrutsLinkWizardPage_label_anchor;

	public static String CreateStrutsLinkWizardPage_label_link_type;

	public static String CreateStrutsLinkWizardPage_label_link_url;

	public static String CreateStrutsLinkWizardPage_combo_type_action;

	public static String CreateStrutsLinkWizardPage_combo_type_href;

	public static String CreateStrutsLinkWizardPage_combo_type_forward;

	public static String CreateStrutsLinkWizardPage_combo_type_page;

	public static String CreateStrutsLinkWizardPage_label_target;

	public static String CreateStrutsLinkWizardPage_button_browse;

	public static String CreateStrutsLinkWizardPage_message_target_selection_dialog;

	public static String CreateStrutsLinkWizardPage_title_target_selection_dialog;

	public static String CreateStrutsLinkWizardPage_error_attribute_is_blank;

	public static String StrutsWizardPage_error_property_is_blank;

	public static String CreateStrutsListAction_title;

	public static String CreateStrutsListAction_description;

	public static String CreateStrutsMenuAction_title;

	public static String CreateStrutsMenuAction_description;

	/**
	 * A name ending in a digit is matched like any other. NLS has no numbering scheme, so this
	 * field's key is exactly its name.
	 */
	public static String CreateStrutsListWizard_0;

	public static String CreateStrutsListWizard_description;

	public static String CreateStrutsListWizardPage_description_struts_list;

	public static String CreateStrutsListWizardPage_description_struts_menu;

	public static String CreateStrutsListWizardPage_name_struts_list;

	public static String CreateStrutsListWizardPage_name_struts_menu;

	public static String StrutsSelectionPropertiesFormPart_label_attribute_name;

	public static String StrutsSelectionPropertiesFormPart_label_property;

	public static String StrutsSelectionPropertiesFormPart_label_initial_selection;

	public static String StrutsSelectionPropertiesFormPart_radio_list;

	public static String StrutsSelectionPropertiesFormPart_title;

	public static String StrutsSelectionPropertiesFormPart_label_items;

	public static String StrutsSelectionPropertiesFormPart_button_add;

	public static String StrutsSelectionPropertiesFormPart_button_edit;

	public static String StrutsSelectionPropertiesFormPart_button_remove;

	public static String StrutsSelectionPropertiesFormPart_button_up;

	public static String StrutsSelectionPropertiesFormPart_button_down;

	public static String CreateStrutsListWizardPage_label_property;

	public static String CreateStrutsListWizardPage_label_initial_selection;

	public static String CreateStrutsListWizardPage_label_attribute_name;

	public static String CreateStrutsListWizardPage_label_manu_items;

	public static String CreateStrutsListWizardPage_label_list_items;

	public static String CreateStrutsListWizardPage_button_add;

	public static String CreateStrutsListWizardPage_button_edit;

	public static String CreateStrutsListWizardPage_button_remove;

	public static String CreateStrutsListWizardPage_button_up;

	public static String CreateStrutsListWizardPage_button_down;

	public static String StrutsSelectionPropertiesFormPart_radio_menu;

	public static String StrutsSelectionPropertiesFormPart_label_mode;

	public static String StrutsOptionsDialog_radio_option_collection;

	public static String StrutsOptionsDialog_radio_single_option;

	public static String StrutsOptionsDialog_label_attribute_name;

	public static String StrutsOptionsDialog_label_item_type;

	public static String StrutsOptionsDialog_label_key;

	public static String StrutsOptionsDialog_label_option;

	public static String StrutsOptionsDialog_label_option_collection;

	public static String StrutsOptionsDialog_label_value;

	public static String StrutsOptionsDialog_message_list;

	public static String StrutsOptionsDialog_message_menu;

	public static String StrutsOptionsDialog_title_list;

	public static String StrutsOptionsDialog_title_menu;

	public static String StrutsOptionsDialog_label_label_property;

	public static String StrutsOptionsDialog_label_bean_property;

	public static String StrutsOptionsDialog_label_value_property;

	public static String StrutsSelectionPropertiesFormPart_label_simple_option;

	public static String StrutsSelectionPropertiesFormPart_label_option_collection;

	public static String StrutsSelectionPropertiesFormPart_label_implicit_form_bean_option;

	public static String StrutsOptionsDialog_label_implicit_form_bean;

	public static String CreateStrutsMessagesAction_title;

	public static String CreateStrutsMessagesAction_description;

	public static String CreateStrutsMessagesWizard_description;

	public static String CreateStrutsMessagesWizard_title;

	public static String CreateStrutsMessagesWizardPage_label_bean_name;

	public static String CreateStrutsMessagesWizardPage_label_property;

	public static String CreateStrutsMessagesWizardPage_label_id;

	public static String CreateStrutsMessagesWizardPage_label_message;

	public static String CreateStrutsMessagesWizardPage_description;

	public static String CreateStrutsMessagesWizardPage_title;

	public static String StrutsMessagesPropertiesFormPart_title;

	public static String StrutsMessagesPropertiesFormPart_label_bean_name;

	public static String StrutsMessagesPropertiesFormPart_label_property;

	public static String StrutsMessagesPropertiesFormPart_label_id;

	public static String StrutsMessagesPropertiesFormPart_label_message;

	public static String CreateStrutsPasswordAction_title;

	public static String CreateStrutsPasswordAction_description;

	public static String CreateStrutsRadioAction_title;

	public static String CreateStrutsRadioAction_description;

	public static String CreateStrutsRadioWizard_description;

	public static String CreateStrutsRadioWizard_title;

	public static String CreateStrutsRadioWizardPage_title;

	public static String CreateStrutsRadioWizardPage_description;

	public static String CreateStrutsRadioWizardPage_label_attribute_name;

	public static String CreateStrutsRadioWizardPage_label_id_name;

	public static String CreateStrutsRadioWizardPage_label_property;

	public static String CreateStrutsRadioWizardPage_label_value;

	public static String CreateStrutsRadioWizardPage_error_value_is_blank;

	public static String StrutsRadioPropertiesFormPart_label_attribute_name;

	public static String StrutsRadioPropertiesFormPart_label_id_name;

	public static String StrutsRadioPropertiesFormPart_label_property;

	public static String StrutsRadioPropertiesFormPart_label_value;

	public static String StrutsRadioPropertiesFormPart_title;

	public static String CreateStrutsTextareaAction_title;

	public static String CreateStrutsTextareaAction_description;

	public static String CreateStrutsTextareaWizard_description;

	public static String CreateStrutsTextareaWizard_title;

	public static String CreateStrutsTextareaWizardPage_description;

	public static String CreateStrutsTextareaWizardPage_title;

	public static String CreateStrutsTextareaWizardPage_label_attribute_name;

	public static String CreateStrutsTextareaWizardPage_label_initial_value;

	public static String CreateStrutsTextareaWizardPage_label_property;

	public static String CreateStrutsTextareaWizardPage_label_cols;

	public static String CreateStrutsTextareaWizardPage_label_rows;

	public static String StrutsTextareaPropertiesFormPart_title;

	public static String StrutsTextareaPropertiesFormPart_label_attribute_name;

	public static String StrutsTextareaPropertiesFormPart_label_cols;

	public static String StrutsTextareaPropertiesFormPart_label_initial_value;

	public static String StrutsTextareaPropertiesFormPart_label_property;

	public static String StrutsTextareaPropertiesFormPart_label_rows;

	public static String CreateStrutsTextfieldAction_title;

	public static String CreateStrutsTextfieldAction_description;

	public static String CreateStrutsTextfieldWizard_description;

	public static String CreateStrutsTextfieldWizard_title;

	public static String CreateStrutsTextfieldWizardPage_label_property;

	public static String CreateStrutsTextfieldWizardPage_label_attribute_name;

	public static String CreateStrutsTextfieldWizardPage_label_initial_value;

	public static String CreateStrutsTextfieldWizardPage_label_max_chars;

	public static String CreateStrutsTextfieldWizardPage_label_char_width;

	public static String CreateStrutsTextfieldWizardPage_label_redisplay;

	public static String CreateStrutsTextfieldWizardPage_title_textfield_mode;

	public static String CreateStrutsTextfieldWizardPage_description_textfield_mode;

	public static String CreateStrutsTextfieldWizardPage_title_password_mode;

	public static String CreateStrutsTextfieldWizardPage_description_password_mode;

	public static String StrutsPasswordPropertiesFormPart_title;

	public static String StrutsTextPropertiesFormPart_label_attribute_name;

	public static String StrutsTextPropertiesFormPart_label_char_width;

	public static String StrutsTextPropertiesFormPart_label_initial_value;

	public static String StrutsTextPropertiesFormPart_label_max_chars;

	public static String StrutsTextPropertiesFormPart_label_property;

	/**
	 * Lookup goes through this class's class loader, so translation files supplied by a fragment
	 * attached to this plugin are found the same way as the base file, without any change here.
	 */
	public static String StrutsTextPropertiesFormPart_title;

	public static String JSFTextFieldPropertiesFormPart_label_value;

	public static String JSFTextFieldPropertiesFormPart_title;

	public static String StrutsLinkPropertiesFormpart_button_browse;

	public static String StrutsLinkPropertiesFormpart_combo_link_type;

	public static String StrutsLinkPropertiesFormpart_combo_target;

	public static String StrutsLinkPropertiesFormpart_label_anchor;

	public static String StrutsLinkPropertiesFormpart_label_bean_name;

	public static String StrutsLinkPropertiesFormpart_label_link_url;

	public static String StrutsLinkPropertiesFormpart_label_properties;

	public static String StrutsLinkPropertiesFormpart_message_target_selection_dialog;

	public static String StrutsLinkPropertiesFormpart_title;

	public static String StrutsLinkPropertiesFormpart_title_target_selection_dialog;

	public static String RadioButtonPropertiesFormPart_title;

	public static String CreateRadioButtonWizard_description;

	public static String CreateRadioButtonWizard_title;

	public static String CreateRadioButtonWizardPage_title;

	public static String CreateRadioButtonWizardPage_description;

	public static String CreateRadioButtonWizardPage_label_name;

	public static String CreateRadioButtonWizardPage_label_selected;

	public static String CreateRadioButtonWizardPage_label_value;

	public static String CreateRadioButtonWizardPage_error_name_not_defined;

	public static String HiddenFieldPropertiesFormPart_label_name;

	public static String HiddenFieldPropertiesFormPart_label_value;

	public static String HiddenFieldPropertiesFormPart_title;

	public static String JSFHiddenFieldPropertiesFormPart_jsf_hidden;

	public static String AnchorPropertiesFormPart_label_name;

	public static String AnchorPropertiesFormPart_title;

	public static String CreateAnchorAction_title;

	public static String CreateAnchorAction_description;

	public static String CreateAnchorWizard_description;

	public static String CreateAnchorWizard_title;

	public static String CreateAnchorWizardPage_title;

	public static String CreateAnchorWizardPage_description;

	public static String CreateAnchorWizardPage_label_name;

	public static String CreateAnchorWizardPage_error_anchor_name_is_empty;

	public static String CreateButtonAction_title;

	public static String CreateButtonAction_description;

	public static String ButtonPropertiesFormPart_title;

	public static String ButtonPropertiesFormPart_label_name;

	public static String ButtonPropertiesFormPart_label_type;

	public static String ButtonPropertiesFormPart_label_value;

	public static String CreateButtonWizard_title;

	public static String CreateButtonWizardPage_0;

	public static String CreateButtonWizardPage_title;

	public static String CreateButtonWizardPage_description;

	public static String CreateButtonWizardPage_label_name;

	public static String CreateButtonWizardPage_label_value;

	public static String CreateButtonWizardPage_combo_submit;

	public static String CreateButtonWizardPage_combo_reset;

	public static String CreateButtonWizardPage_combo_button;

	public static String CreateButtonWizardPage_label_type;

	public static String CreateButtonWizard_label_new_submit;

	public static String CreateButtonWizard_label_new_reset;

	public static String CreateButtonWizard_label_new_button;

	public static String CheckboxPropertiesFormPart_label_group;

	public static String CheckboxPropertiesFormPart_label_selected;

	public static String CheckboxPropertiesFormPart_title;

	public static String CheckboxPropertiesFormPart_label_value;

	public static String CreateCheckboxAction_title;

	public static String CreateCheckboxAction_description;

	public static String CreateCheckboxWizard_description;

	public static String CreateCheckboxWizardPage_error_missing_name;

	public static String CreateCheckboxWizardPage_label_checked;

	public static String CreateCheckboxWizardPage_label_name;

	public static String CreateCheckboxWizardPage_label_value;

	/**
	 * The lowercase html_ and jsf_ prefixes are simply part of the key names, and NLS treats them
	 * like any other characters. The html and jsf variants of a text are therefore independent
	 * entries, and each must be present in the bundle.
	 */
	public static String html_CreateCheckboxWizard_title;

	public static String html_CreateCheckboxWizardPage_title;

	public static String html_CreateCheckboxWizardPage_description;

	public static String jsf_CreateCheckboxWizard_title;

	public static String jsf_CreateCheckboxWizardPage_title;

	public static String jsf_CreateCheckboxWizardPage_description;

	public static String JSFDataTablePropertiesFormPart_column_name;

	public static String JSFDataTablePropertiesFormPart_column_bind_to;

	public static String JSFDataTablePropertiesFormPart_column_value;

	public static String JSFDataTablePropertiesFormPart_label_align;

	public static String JSFDataTablePropertiesFormPart_label_binding;

	public static String JSFDataTablePropertiesFormPart_label_value;

	public static String JSFDataTablePropertiesFormPart_label_id;

	public static String JSFDataTablePropertiesFormPart_label_rendered;

	public static String JSFDataTablePropertiesFormPart_label_parameters;

	public static String JSFDataTablePropertiesFormPart_label_background;

	public static String JSFDataTablePropertiesFormPart_label_border_size;

	public static String JSFDataTablePropertiesFormPart_label_cell_padding;

	public static String JSFDataTablePropertiesFormPart_label_cell_spacing;

	public static String JSFDataTablePropertiesFormPart_label_rows;

	public static String JSFDataTablePropertiesFormPart_label_variable_name;

	public static String JSFDataTablePropertiesFormPart_label_first_visible_row;

	public static String JSFDataTablePropertiesFormPart_label_width;

	public static String JSFDataTablePropertiesFormPart_label_height;

	public static String JSFDataTablePropertiesFormPart_title_data_table;

	public static String JSFGenericComponentPropertiesFormPart_column_name;

	public static String JSFGenericComponentPropertiesFormPart_column_bind_to;

	public static String JSFGenericComponentPropertiesFormPart_column_value;

	public static String JSFGenericComponentPropertiesFormPart_label_binding;

	public static String JSFGenericComponentPropertiesFormPart_label_id;

	public static String JSFGenericComponentPropertiesFormPart_label_value;

	public static String JSFGenericComponentPropertiesFormPart_label_rendered;

	/**
	 * Every field is filled in the same pass, including those for screens that are never opened.
	 * The first access to any field pays for reading the whole bundle, and later reads cost only a
	 * field access.
	 */
	public static String CreateGridPanelWizard_title;

	public static String CreateGridPanelWizardPage_title;

	public static String CreateGridPanelWizardPage_description;

	public static String CreateGridPanelWizardPage_label_component_id;

	public static String CreateGridPanelWizardPage_label_columns;

	public static String CreateGridPanelWizardPage_error_column_number_not_integer;

	public static String CreateGridPanelWizardPage_label_binding;

	public static String CreateGridPanelWizardPage_title_row_style_dialog;

	public static String CreateGridPanelWizardPage_message_row_style_dialog;

	public static String CreateGridPanelWizardPage_title_column_style_dialog;

	public static String CreateGridPanelWizardPage_message_column_style_dialog;

	public static String JSFGridPanelPropertiesFormPart_label_columns;

	public static String JSFGridPanelPropertiesFormPart_title;

	public static String html_CreateHiddenFieldWizard_description;

	public static String html_CreateHiddenFieldWizard_title;

	public static String jsf_CreateHiddenFieldWizard_title;

	public static String html_CreateHiddenFieldWizardPage_title;

	public static String jsf_CreateHiddenFieldWizardPage_title;

	public static String html_CreateHiddenFieldWizardPage_description;

	public static String jsf_CreateHiddenFieldWizardPage_description;

	public static String CreateHiddenFieldWizardPage_label_name;

	public static String CreateHiddenFieldWizardPage_label_value;

	public static String CreateHiddenFieldWizardPage_warning_name_not_defined;

	public static String CreateImageButtonWizard_description;

	public static String CreateImageButtonWizard_title;

	public static String ImageButtonPropertiesFormPart_title;

	public static String CreateImageWizard_title;

	public static String CreateImageWizardPage_title;

	public static String CreateImageWizardPage_description;

	public static String CreateImageWizardPage_label_image_url;

	public static String CreateImageWizardPage_button_browse;

	public static String CreateImageWizardPage_title_image_selection_dialog;

	public static String CreateImageWizardPage_message_image_selection_dialog;

	public static String ImagePropertiesFormPart_title;

	public static String ImagePropertiesFormPart_label_height;

	public static String ImagePropertiesFormPart_label_width;

	public static String ImagePropertiesFormPart_label_alt_text;

	public static String ImagePropertiesFormPart_label_align;

	public static String ImagePropertiesFormPart_label_v_space;

	public static String ImagePropertiesFormPart_label_h_space;

	public static String ImagePropertiesFormPart_label_border;

	public static String ImagePropertiesFormPart_button_browse;

	public static String ImagePropertiesFormPart_label_image_url;

	public static String ImagePropertiesFormPart_title_image_selection_dialog;

	public static String ImagePropertiesFormPart_message_image_selection_dialog;

	public static String ImagePropertiesFormPart_button_specify_size;

	public static String ImagePropertiesFormPart_label_context_relative_url;

	public static String LinkPropertiesFormPart_title;

	public static String LinkPropertiesFormPart_label_title;

	public static String LinkPropertiesFormPart_label_url;

	public static String LinkPropertiesFormPart_button_browse;

	public static String LinkPropertiesFormPart_label_target;

	public static String LinkPropertiesFormPart_title_target_selection_dialog;

	public static String LinkPropertiesFormPart_message_target_selection_dialog;

	public static String CreateLinkWizardPage_error_empty_error;

	public static String JSFHyperlinkPropertiesFormPart_button_browse;

	public static String JSFHyperlinkPropertiesFormPart_title;

	public static String JSFHyperlinkPropertiesFormPart_text_target_selection_dialog;

	public static String JSFHyperlinkPropertiesFormPart_title_target_selection_dialog;

	public static String JSFHyperlinkPropertiesFormPart_0;

	public static String CreateLinkWizardPage_combo_not_set;

	public static String CreateLinkWizardPage_combo_blank;

	public static String CreateLinkWizardPage_combo_self;

	public static String CreateLinkWizardPage_combo_parent;

	public static String CreateLinkWizardPage_combo_top;

	public static String jsf_CreateLinkWizard_title;

	public static String html_CreateLinkWizard_title;

	public static String jsf_CreateLinkWizardPage_title;

	public static String html_CreateLinkWizardPage_title;

	public static String jsf_CreateLinkWizardPage_description;

	public static String html_CreateLinkWizardPage_description;

	public static String html_CreateLinkWizardPage_button_browse;

	public static String jsf_CreateLinkWizardPage_button_browse;

	public static String html_CreateLinkWizardPage_message_target_selection_dialog;

	public static String jsf_CreateLinkWizardPage_message_target_selection_dialog;

	public static String html_CreateLinkWizardPage_title_target_selection_dialog;

	public static String jsf_CreateLinkWizardPage_title_target_selection_dialog;

	public static String CreateLinkAction_title;

	public static String CreateLinkAction_description;

	public static String ListPropertiesFormPart_title;

	public static String ListPropertiesFormPart_label_size;

	public static String ListPropertiesFormPart_check_multiple_selection;

	public static String CreateMenuWizard_title;

	public static String CreateMenuWizardPage_title;

	public static String CreateMenuWizardPage_description;

	public static String CreateMenuWizardPage_check_multiple_selection;

	public static String CreatePanelWizard_title;

	public static String CreatePanelWizardPage_title;

	public static String CreatePanelWizardPage_description;

	public static String CreatePanelWizardPage_label_component_id;

	public static String CreatePanelWizardPage_lable_binding;

	public static String JSFPanelPropertiesFormPart_title;

	public static String CreateMessagesWizard_title;

	public static String CreateMessagesWizardPage_title;

	public static String CreateMessagesWizardPage_description;

	public static String CreateMessagesWizardPage_check_only_global;

	public static String CreateMessagesWizardPage_check_summary;

	public static String CreateMessagesWizardPage_check_details;

	public static String CreateMessagesWizardPage_check_as_tooltip;

	public static String CreateMessagesWizardPage_combo_layout;

	public static String CreatePasswordWizard_title;

	public static String CreatePasswordWizardPage_title;

	public static String CreatePasswordWizardPage_description;

	public static String CreatePasswordWizardPage_check_redisplay;

	public static String PasswordfieldPropertiesFormPart_title;

	public static String JSFTextAreaPropertiesFormPart_label_value;

	public static String JSFTextAreaPropertiesFormPart_label_columns;

	public static String JSFTextAreaPropertiesFormPart_label_rows;

	public static String JSFTextAreaPropertiesFormPart_title;

	public static String CreateOutputTextWizard_title;

	public static String CreateOutputTextWizardPage_title;

	public static String CreateOutputTextWizardPage_description;

	public static String CreateOutputTextWizardPage_check_escape;

	public static String JSFElementActions_title_text_field_action;

	public static String JSFElementActions_description_text_field_action;

	public static String CreateTextFieldWizard_title;

	public static String CreateTextFieldWizardPage_title;

	public static String CreateTextFieldWizardPage_description;

	public static String JSFElementActions_title_radio_group_action;

	public static String JSFElementActions_description_radio_group_action;

	public static String JSFElementActions_title_checkbox_action;

	public static String JSFElementActions_description_checkbox_action;

	public static String JSFElementActions_title_checkbox_group_action;

	public static String JSFElementActions_description_checkbox_group_action;

	public static String JSFElementActions_title_data_table_action;

	public static String JSFElementActions_description_data_table_action;

	public static String JSFElementActions_title_grid_action;

	public static String JSFElementActions_description_grid_action;

	public static String JSFElementActions_title_messages_action;

	public static String JSFElementActions_description_messages_action;

	public static String JSFElementActions_title_outputtext_action;

	public static String JSFElementActions_description_outputtext_action;

	public static String JSFElementActions_title_panel_action;

	public static String JSFElementActions_description_panel_action;

	public static String JSFElementActions_title_password_action;

	public static String JSFElementActions_description_password_action;

	public static String CreateCommandButtonWizard_title;

	public static String CreateCommandButtonWizardPage_title;

	public static String CreateCommandButtonWizardPage_description;

	public static String CreateCommandButtonWizardPage_label_action;

	public static String CreateCommandButtonWizardPage_label_image;

	public static String CreateCommandButtonWizardPage_label_type;

	public static String CreateCommandButtonWizardPage_label_value;

	public static String CreateCommandButtonWizardPage_radio_reset;

	public static String CreateCommandButtonWizardPage_radio_submit;

	public static String JSFElementActions_title_button_action;

	public static String CreateCommandButtonWizardPage_title_image_selection_dialog;

	public static String CreateCommandButtonWizardPage_button_browse;

	public static String JSFElementActions_label_image_action;

	public static String JSFElementActions_description_button_action;

	public static String CreateCommandButtonWizardPage_message_image_selection_dialog;

	public static String CreateCommandLinkWizard_title;

	public static String JSFElementActions_title_link_action;

	public static String JSFElementActions_description_link_action;

	public static String CreateCommandLinkWizardPage_description;

	public static String CreateCommandLinkWizardPage_title;

	public static String CreateCommandLinkWizardPage_label_action;

	public static String CreateCommandLinkWizardPage_label_value;

	public static String CreateListSelectionWizard_title;

	public static String CreateListSelectionWizard_description;

	public static String JSFElementActions_title_listbox_action;

	public static String JSFElementActions_description_listbox_action;

	public static String CreateSelectionWizardPage_label_elements;

	/**
	 * If the bundle file cannot be found at all, no key is assigned and every field here ends up
	 * with the missing-message text, so the failure shows across the whole user interface at once.
	 */
	public static String InsertImageWizard_description;

	public static String InsertImageWizard_title;

	public static String JSPLinkPreferencePage_label_jsp_designer_preferences_are_based_on_html_designer;

	public static String JSPLinkPreferencePage_message_see_page_under_html_category;

	public static String CreateTableAction_title;

	public static String CreateTableAction_description;

	public static String CreateTableWizard_description;

	public static String CreateTableWizard_title;

	public static String CreateTableWizardPage_description;

	public static String CreateTableWizardPage_title;

	public static String CreateTableWizardPage_label_rows;

	public static String CreateTableWizardPage_label_columns;

	public static String CreateTableWizardPage_label_width;

	public static String CreateTableWizardPage_combo_unit_pixels;

	public static String CreateTableWizardPage_combo_unit_percent;

	public static String CreateTableWizardPage_error_rows_not_integer;

	public static String CreateTableWizardPage_error_columns_not_integer;

	public static String CreateTableWizardPage_error_width_not_integer;

	public static String CreateTableWizardPage_label_alignment;

	public static String CreateTableWizardPage_label_background;

	public static String CreateTableWizardPage_label_border_size;

	public static String CreateTableWizardPage_label_cell_padding;

	public static String CreateTableWizardPage_label_cell_spacing;

	public static String CreateTableWizardPage_label_height;

	public static String CreateTableWizardPage_error_height_not_integer;

	public static String CreateTableWizardPage_error_border_size_not_integer;

	public static String CreateTableWizardPage_error_cell_padding_not_integer;

	public static String CreateTableWizardPage_error_cell_spacing_not_integer;

	public static String html_CreateFormWizard_title;

	public static String jsf_CreateFormWizard_title;

	public static String html_CreateFormWizard_description;

	public static String jsf_CreateFormWizard_description;

	public static String html_CreateFormWizardPage_title;

	public static String jsf_CreateFormWizardPage_title;

	public static String html_CreateFormWizardPage_description;

	public static String jsf_CreateFormWizardPage_description;

	public static String CreateFormAction_title;

	public static String CreateFormAction_description;

	public static String FormPropertiesFormPart_label_action;

	public static String FormPropertiesFormPart_label_method;

	public static String FormPropertiesFormPart_label_name;

	public static String FormPropertiesFormPart_title;

	public static String CreateHiddenFieldAction_title;

	public static String CreateHiddenFieldAction_description;

	public static String JSFElementActions_title_hidden_field_action;

	public static String JSFElementActions_description_hidden_field_action;

	public static String CreateImageButtonAction_title;

	public static String CreateImageButtonAction_description;

	public static String JSFElementActions_title_image_action;

	public static String CreateJSFFormAction_title;

	public static String CreateJSFFormAction_description;

	public static String JSFElementActions_title_label_action;

	public static String JSFElementActions_description_label_action;

	public static String CreateListSelectionAction_title;

	public static String CreateListSelectionAction_description;

	public static String JSFElementActions_title_menu_action;

	public static String JSFElementActions_description_menu_action;

	public static String JSFElementActions_title_hyperlink_action;

	public static String JSFElementActions_description_hyperlink_action;

	public static String CreatePasswordAction_title;

	public static String CreatePasswordAction_description;

	public static String CreateRadioButtonAction_title;

	public static String CreateRadioButtonAction_description;

	public static String CreateTextfieldAction_title;

	public static String CreateTextfieldAction_description;

	public static String CreateTextfieldWizard_title_combo_mode;

	public static String CreateTextfieldWizard_title_text_field_mode;

	public static String CreateTextfieldWizard_description_text_field_mode;

	public static String CreateTextfieldWizard_title_password_field_mode;

	public static String CreateTextfieldWizard_description_password_field_mode;

	public static String CreateTextAreaWizard_title;

	public static String JSFElementActions_title_text_area_action;

	public static String JSFElementActions_description_text_area_action;

	public static String CreateTextAreaWizardPage_description;

	public static String CreateTextareaWizard_title;

	public static String CreateTextareaWizard_description;

	public static String CreateTextareaAction_title;

	public static String CreateTextareaAction_description;

	public static String JSFFormPropertiesFormPart_title;

	public static String DesignEditSystem_message_dom_sync_error_dialog;

	public static String DesignEditSystem_title_dom_sync_error_dialog;

	public static String PanelGridBinding_readonly_rendering_message;

	public static String SourceEditSystem_check_dont_remind;

	public static String SourceEditSystem_message_cant_sync_changes_for_node_dialog;

	public static String SourceEditSystem_title_cant_sync_changes_for_node_dialog;

	public static String OptionDialog_taskname_edit_option;

	public static String OptionDialog_label_text;

	public static String OptionDialog_label_value;

	public static String OptionDialog_title;

	public static String EmbeddedToolfolderManager_palette_html_form;

	public static String EmbeddedToolfolderManager_palette_html_basic;

	public static String EmbeddedToolfolderManager_palette_jsf_form;

	public static String EmbeddedToolfolderManager_palette_jsf_basic;

	public static String EmbeddedToolfolderManager_palette_struts_form;

	public static String EmbeddedToolfolderManager_palette_struts_basic;

	public static String jsf_menu;

	public static String InputComponentPropertiesWizardPage_label_validator;

	public static String JSFGenericInputComponentPropertiesFormPart_label_unknown_type;

	public static String JSFGenericInputComponentPropertiesFormPart_tab_parameters;

	public static String JSFGenericInputComponentPropertiesFormPart_tab_listeners;

	public static String JSFGenericInputComponentPropertiesFormPart_label_value_listener;

	public static String JSFGenericInputComponentPropertiesFormPart_dialog_listener_class_title;

	public static String JSFGenericInputComponentPropertiesFormPart_dialog_listener_class_message;

	public static String JSFGenericInputComponentPropertiesFormPart_label_validator;

	public static String CreateDataGridWizard_title;

	public static String CreateDataGridWizardPage_title;

	public static String CreateDataGridWizardPage_description;

	public static String CreateDataGridWizardPage_label_rows;

	public static String CreateDataGridWizardPage_label_columns;

	public static String CreateDataGridWizardPage_label_first_visible_row;

	public static String CreateDataGridWizardPage_label_border_size;

	public static String CreateDataGridWizardPage_label_cell_padding;

	public static String CreateDataGridWizardPage_label_cell_spacing;

	public static String CreateDataGridWizardPage_label_width;

	public static String CreateDataGridWizardPage_label_height;

	public static String CreateDataGridWizardPage_label_variable_name;

	public static String CreateDataGridWizardPage_combo_alignment;

	public static String CreateDataGridWizardPage_combo_not_set_item;

	public static String CreateDataGridWizardPage_button_add;

	public static String CreateDataGridWizardPage_button_down;

	public static String CreateDataGridWizardPage_button_edit;

	public static String CreateDataGridWizardPage_button_remove;

	public static String CreateDataGridWizardPage_button_up;

	public static String CreateDataGridWizardPage_text_rows;

	public static String CreateDataGridWizardPage_text_columns;

	public static String CreateDataGridWizardPage_1;

	public static String CreateDataGridWizardPage_2;

	public static String CreateDataGridWizardPage_text_border;

	public static String CreateDataGridWizardPage_text_cell_padding;

	public static String CreateDataGridWizardPage_text_cell_spacing;

	public static String CreateDataGridWizardPage_text_width;

	public static String CreateDataGridWizardPage_text_height;

	public static String CreateDataGridWizardPage_text_first_row;

	public static String CreateDataGridWizardPage_title_row_style_dialog;

	public static String CreateDataGridWizardPage_title_column_style_dialog;

	public static String CreateDataGridWizardPage_message_row_style_dialog;

	/**
	 * This key is separate from the one on the line above. The two names differ only in their last
	 * word, and each is loaded independently with its own entry.
	 */
	public static String CreateDataGridWizardPage_message_row_style_dialig;

	public static String CreateDataGridWizardPage_message_column_style_dialog;

	public static String CreateSelectionWizardPage_label_name;

	public static String CreateComboSelectionWizard_title;

	public static String CreateComboSelectionWizard_description;

	public static String CreateComboSelectionAction_title;

	public static String CreateComboSelectionAction_description;

	public static String CreateSelectionWizardPage_label_value;

	public static String CreateSelectionWizardPage_description_list;

	public static String CreateSelectionWizardPage_description_combo;

	public static String CreateSelectionWizardPage_column_name;

	public static String CreateSelectionWizardPage_column_value;

	public static String CreateSelectionWizardPage_column_selected;

	public static String CreateSelectionWizardPage_title_list;

	public static String CreateSelectionWizardPage_title_combo;

	public static String CreateSelectionWizardPage_button_add;

	public static String CreateSelectionWizardPage_button_down;

	public static String CreateSelectionWizardPage_button_edit;

	public static String CreateSelectionWizardPage_button_remove;

	public static String CreateSelectionWizardPage_button_up;

	public static String CreateSelectionWizardPage_check_allow_multiple_selection;

	public static String CreateSelectionWizardPage_error_size_is_blank;

	public static String CreateSelectionWizardPage_error_size_not_integer;

	public static String CreateSelectionWizardPage_label_size;

	public static String CreateSelectionWizardPage_label_text;

	public static String CreateSelectionWizardPage_title_edit_selection_item_dialog;

	public static String CreateSelectionWizardPage_title_selection_item_dialog;

	public static String CreateSelectionWizardPage_warning_name_is_blank;

	public static String CreateComboBoxWizard_title;

	public static String CreateComboBoxWizardPage_title;

	public static String CreateComboBoxWizardPage_description;

	public static String JSFGenericSelectionComponentPropertiesFormPart_tab_items;

	public static String JSFGenericSelectionComponentPropertiesFormPart_column_id;

	public static String JSFGenericSelectionComponentPropertiesFormPart_column_name;

	public static String JSFGenericSelectionComponentPropertiesFormPart_column_value;

	public static String ElementList_button_up;

	public static String ElementList_taskname_move_up;

	public static String ElementList_button_down;

	public static String ElementList_taskname_move_down;

	public static String ElementList_button_add;

	public static String ElementList_button_edit;

	public static String ElementList_button_remove;

	public static String ComboboxPropertiesFormPart_title;

	public static String ComboboxPropertiesFormPart_label_name;

	public static String ComboboxPropertiesFormPart_label_values_list;

	public static String ComboboxPropertiesFormPart_column_name;

	public static String ComboboxPropertiesFormPart_column_value;

	public static String ComboboxPropertiesFormPart_column_selected;

	/**
	 * Like every field here, these combo texts are assigned at run time, so they are not constant
	 * expressions. They cannot serve as case labels in a switch or as annotation values, and
	 * comparisons against them need equals rather than identity.
	 */
	public static String ComboConstants_combo_absbottom;

	public static String ComboConstants_combo_absmiddle;

	public static String ComboConstants_combo_baseline;

	public static String ComboConstants_combo_bottom;

	public static String ComboConstants_combo_center;

	public static String ComboConstants_combo_hard;

	public static String ComboConstants_combo_left;

	public static String ComboConstants_combo_middle;

	public static String ComboConstants_combo_not_set_item;

	public static String ComboConstants_combo_off;

	public static String ComboConstants_combo_password;

	public static String ComboConstants_combo_right;

	public static String ComboConstants_combo_soft;

	public static String ComboConstants_combo_text;

	public static String ComboConstants_combo_texttop;

	public static String ComboConstants_combo_top;

	public static String PanelGridBinding_readonly_message;

	public static String SelectionItemEntry_error_value_is_empty;

	public static String DataTableBinding_readonly_message;

	public static String DataTableBinding_readonly_rendering_message;

	public static String SelectionItemEntry_label_item_label;

	public static String SelectionItemEntry_label_value;

	public static String SelectionItemEntry_label_description;

	public static String SelectionItemEntry_label_binding;

	public static String SelectionItemEntry_label_id;

	public static String SelectionItemLabelProvider_label_collection;

	public static String SelectOptionsLabelProvider_label_empty_value;

	public static String SelectionItemDialog_title;

	public static String SelectionItemDialog_title_window;

	public static String SelectionItemsEntry_label_id;

	public static String SelectionItemsEntry_label_value;

	public static String SelectionItemsEntry_label_binding;

	public static String StrutsSelectionPropertiesFormPart_taskname_move_up;

	public static String StrutsSelectionPropertiesFormPart_taskname_move_down;

	public static String SelectionItemsEntry_error_missing_value;

	public static String SelectionItemDialog_label_item_type;

	public static String SelectionItemDialog_radio_single_item;

	public static String SelectionItemDialog_radio_item_collection;

	public static String SelectionItemDialog_description;

	public static String SelectionComponentWizardPage_button_add;

	public static String SelectionComponentWizardPage_button_down;

	public static String SelectionComponentWizardPage_button_edit;

	public static String SelectionComponentWizardPage_button_remove;

	public static String SelectionComponentWizardPage_button_up;

	public static String SelectionComponentWizardPage_column_id;

	public static String SelectionComponentWizardPage_column_label;

	public static String SelectionComponentWizardPage_column_value;

	public static String SelectionComponentWizardPage_label_items;

	public static String JSFParameterDialog_description;

	public static String JSFParameterDialog_label_name;

	public static String JSFParameterDialog_label_binding;

	public static String JSFParameterDialog_label_value;

	public static String JSFParameterDialog_title;

	public static String ParametersWizardPage_button_add;

	public static String ParametersWizardPage_button_down;

	public static String ParametersWizardPage_button_edit;

	public static String ParametersWizardPage_button_remove;

	public static String ParametersWizardPage_button_up;

	public static String ParametersWizardPage_column_binding;

	public static String ParametersWizardPage_column_name;

	public static String ParametersWizardPage_column_value;

	public static String ParametersWizardPage_description;

	public static String ParametersWizardPage_label_binding;

	public static String ParametersWizardPage_label_component_id;

	public static String ParametersWizardPage_label_parameters;

	public static String ParametersWizardPage_title;

	public static String JSFWizardUtil_error_not_java_project;

	public static String JSFWizardUtil_title_system_error_dialog;

	public static String JSFWizardUtil_label_colon;

	public static String TableActionGroup_title;

	public static String TablePropertiesAction_title;

	public static String TablePropertiesAction_tooltip;

	public static String TablePropertiesFormPart_label_align;

	public static String TablePropertiesFormPart_label_background_color;

	public static String TablePropertiesFormPart_label_border_size;

	public static String TablePropertiesFormPart_label_cell_padding;

	public static String TablePropertiesFormPart_label_cell_spacing;

	public static String TablePropertiesFormPart_label_height;

	public static String TablePropertiesFormPart_label_width;

	public static String TablePropertiesFormPart_title;

	public static String CellPropertiesAction_title;

	public static String CellPropertiesAction_tooltip;

	public static String CellPropertiesFormPart_label_background_color;

	public static String CellPropertiesFormPart_label_border_color;

	public static String CellPropertiesFormPart_label_col_span;

	public static String CellPropertiesFormPart_label_height;

	public static String CellPropertiesFormPart_label_horizontal_align;

	public static String CellPropertiesFormPart_label_no_wrap;

	public static String CellPropertiesFormPart_label_row_span;

	public static String CellPropertiesFormPart_label_vertical_align;

	public static String CellPropertiesFormPart_label_width;

	public static String CellPropertiesFormPart_title;

	public static String InsertRowAboveAction_title;

	public static String InsertRowAboveAction_tooltip;

	public static String InsertRowBelowAction_title;

	public static String InsertRowBelowAction_tooltip;

	public static String InsertCellLeftAction_title;

	public static String InsertCellLeftAction_tooltip;

	public static String InsertCellRightAction_title;

	public static String InsertCellRightAction_description;

	public static String DeleteRowsAction_title;

	public static String DeleteRowsAction_tooltip;

	public static String DeleteCellsAction_title;

	public static String DeleteCellsAction_tooltip;
	
	public static String InsertImageWizardPage_check_keep_aspect_ratio;

	public static String InsertImageAction_title;

	public static String InsertImageAction_description;

	public static String InsertImageWizardPage_group_layout;

	public static String InsertImageWizardPage_group_size;

	public static String InsertImageWizardPage_label_specify_size;

	public static String InsertImageWizardPage_label_height;

	public static String InsertImageWizardPage_label_width;

	public static String InsertImageWizardPage_label_alignment;

	public static String InsertImageWizardPage_laber_horizontal_spacing;

	public static String InsertImageWizardPage_label_vertical_spacing;

	public static String InsertImageWizardPage_label_border;

	public static String InsertImageWizardPage_error_height_not_integer;

	public static String InsertImageWizardPage_error_width_not_integer;

	public static String InsertImageWizardPage_error_horizontal_spacing_not_integer;

	public static String InsertImageWizardPage_error_vertical_spacing_not_integer;

	public static String InsertImageWizardPage_error_border_thickness_not_integer;

	public static String InsertImageWizardPage_label_image_url;

	public static String InsertImageWizardPage_label_context_relative_url;

	public static String InsertImageWizardPage_label_alt_text;

	public static String InsertImageWizardPage_button_browse;

	public static String InsertImageWizardPage_message_image_selection_dialog;

	public static String InsertImageWizardPage_title_image_selection_dialog;

	public static String InsertImageWizardPage_error_empty_image_url;

	public static String InsertImageWizardPage_warning_invalid_image_format;

	public static String InsertImageWizardPage_title_image_mode;

	public static String InsertImageWizardPage_title_struts_image_mode;

	public static String InsertImageWizardPage_description_image_mode;

	public static String InsertImageWizardPage_description_image_button_mode;

	public static String InsertImageWizardPage_description_struts_image_mode;

	public static String InsertImageWizardPage_title_image_button_mode;

	public static String CreateTextfieldWizardPage_error_max_char_not_integer;

	public static String CreateTextfieldWizardPage_error_char_width_not_integer;

	public static String CreateTextfieldWizardPage_label_name;

	public static String CreateTextFieldWizardPage_label_value;

	public static String CreateTextfieldWizardPage_label_initial_text;

	public static String CreateTextfieldWizardPage_label_max_chars;

	public static String CreateTextfieldWizardPage_label_width_in_chars;

	public static String CreateTextfieldWizardPage_description_text;

	public static String CreateTextfieldWizardPage_description_password;

	public static String CreateTextfieldWizardPage_title_text;

	public static String CreateTextfieldWizardPage_title_password;

	public static String CreateTextfieldWizardPage_warning_name_is_blank;

	public static String TextfieldPropertiesFormPart_label_max_chars;

	public static String TextfieldPropertiesFormPart_label_name;

	public static String TextfieldPropertiesFormPart_label_value;

	public static String TextfieldPropertiesFormPart_label_width_in_chars;

	public static String TextfieldPropertiesFormPart_title;

	public static String CreateTextareaWizardPage_title;

	public static String CreateTextareaWizardPage_description;

	public static String CreateTextareaWizardPage_label_name;

	/**
	 * Matching is case-sensitive, so this field and the next, whose names differ only in the case
	 * of one letter, are two distinct keys with independent values; the rows pair further down
	 * works the same way. Editing one of them in the bundle leaves the other unchanged.
	 */
	public static String CreateTextareaWizardPage_label_columns;

	public static String CreateTextAreaWizardPage_label_columns;

	public static String CreateTextareaWizardPage_label_rows;

	public static String CreateTextAreaWizardPage_label_rows;

	public static String CreateTextAreaWizardPage_label_text;

	public static String CreateTextareaWizardPage_label_initial_text;
	
	public static String CreateTextAreaWizardPage_label_value;

	public static String CreateTextareaWizardPage_label_wrap;

	public static String CreateTextareaWizardPage_warning_name_is_blank;

	public static String CreateTextAreaWizardPage_error_rows_not_a_number;

	public static String CreateTextAreaWizardPage_error_columns_not_a_number;

	public static String CreateTextareaWizardPage_error_rows_not_integer;
	
	public static String CreateTextareaWizardPage_error_columns_not_integer;

	public static String TextareaPropertiesFormPart_combo_wrap;

	public static String TextareaPropertiesFormPart_label_columns;

	public static String TextareaPropertiesFormPart_label_name;

	public static String TextareaPropertiesFormPart_label_rows;

	public static String TextareaPropertiesFormPart_title;

	public static String WebDesignerMultiPageEditor_label_mozillapreview;

	public static String WebDesignerMultiPageEditor_label_iepreview;

	public static String WebDesignerMultiPageEditor_tab_ie_preview;

	public static String WebDesignerMultiPageEditor_tab_mozilla_preview;

	public static String WebDesignerMultiPageEditor_tab_safari_preview;

	public static String WebDesignerMultiPageEditor_title_source_editor_creation_error_dialog;

	/**
	 * An all-uppercase tail in the name changes nothing, since NLS imposes no naming convention
	 * and only requires an exact match between identifier and key.
	 */
	public static String WebDesignerMultiPageEditor_ERROR_NO_PREVIEW_BROWSER;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Keeping the constructor private means no instance can be made, so everything here is reached
	 * through the static fields.
	 */
	private Messages() {
	}
}

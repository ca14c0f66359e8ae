/*
 * Builds the two sets of palette actions for JSF controls, a form set and a basic set, each kept
 * in a TreeSet ordered by the action's display text. Every control entry is a RunJSFWizardAction
 * tied to a wizard class that classit looks up by name. classit's result is written back into a
 * static field, so later builds reuse the loaded class instead of resolving the name again.
 */
package com.privavik.eclipse.webdesigner3.palette.actions.jsf;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

import org.eclipse.jface.action.IAction;

public final class JSFElementActions
{
	/**
	 * Returns a new set on each call, and this designer is the target of every action in it. The
	 * CreateJSFFormAction is added first but ends up wherever its text sorts.
	 */
	public static Collection getJSFFormComponents(WebDesigner3 designer)
	{
		// The order comes from ActionComparator, not from the order of the adds below, so it
		// follows the localized titles. Two actions whose texts compare equal count as duplicates,
		// and the second add is silently dropped.
		Collection result = new TreeSet(new ActionComparator());
		result.add(new CreateJSFFormAction(designer));
		// The assignment inside the argument stores the loaded class in its static field, so the
		// next call to this method skips Class.forName. Every entry below repeats this pattern
		// with its own field.
		result.add(createAction("jsf.new.checkbox",
				Messages.JSFElementActions_title_checkbox_action,
				Messages.JSFElementActions_description_checkbox_action,
				"button.checkbox", "button.checkbox.disabled",
				checkboxWizardClassCache = classit(checkboxWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateCheckboxWizard"),
				designer));
		result.add(createAction("jsf.new.manycheckbox",
				Messages.JSFElementActions_title_checkbox_group_action,
				Messages.JSFElementActions_description_checkbox_group_action,
				"button.checkboxgroup", "button.checkboxgroup.disabled",
				checkBoxGroupWizardClassCache = classit(checkBoxGroupWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateCheckBoxGroupWizard"),
				designer));
		result.add(createAction("jsf.new.button",
				Messages.JSFElementActions_title_button_action,
				Messages.JSFElementActions_description_button_action,
				"button.button", "button.button.disabled",
				commandButtonWizardClassCache = classit(commandButtonWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateCommandButtonWizard"),
				designer));
		result.add(createAction("jsf.new.datagrid",
				Messages.JSFElementActions_title_data_table_action,
				Messages.JSFElementActions_description_data_table_action,
				"button.datagrid", "button.datagrid.disabled",
				dataGridWizardClassCache = classit(dataGridWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateDataGridWizard"),
				designer));
		result.add(createAction("jsf.new.hidden",
				Messages.JSFElementActions_title_hidden_field_action,
				Messages.JSFElementActions_description_hidden_field_action,
				"button.hidden", "button.hidden.disabled",
				hiddenFieldWizardClassCache = classit(hiddenFieldWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateHiddenFieldWizard"),
				designer));
		result.add(createAction("jsf.new.commandlink",
				Messages.JSFElementActions_title_link_action,
				Messages.JSFElementActions_description_link_action,
				"button.link", "button.link.disabled",
				commandLinkWizardClassCache = classit(commandLinkWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateCommandLinkWizard"),
				designer));
		result.add(createAction("jsf.new.list",
				Messages.JSFElementActions_title_listbox_action,
				Messages.JSFElementActions_description_listbox_action,
				"button.list", "button.list.disabled",
				listboxWizardClassCache = classit(listboxWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateListboxWizard"),
				designer));
		result.add(createAction("jsf.new.multiselectmenu",
				Messages.JSFElementActions_title_menu_action,
				Messages.JSFElementActions_description_menu_action,
				"button.combo", "button.combo.disabled",
				menuWizardClassCache = classit(menuWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateMenuWizard"),
				designer));
		result.add(createAction("jsf.new.password",
				Messages.JSFElementActions_title_password_action,
				Messages.JSFElementActions_description_password_action,
				"button.password", "button.password.disabled",
				passwordWizardClassCache = classit(passwordWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreatePasswordWizard"),
				designer));
		result.add(createAction("jsf.new.radiobuttongroup",
				Messages.JSFElementActions_title_radio_group_action,
				Messages.JSFElementActions_description_radio_group_action,
				"button.radio", "button.radio.disabled",
				radioButtonGroupWizardClassCache = classit(radioButtonGroupWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateRadioButtonGroupWizard"),
				designer));
		result.add(createAction("jsf.new.textfield",
				Messages.JSFElementActions_title_text_field_action,
				Messages.JSFElementActions_description_text_field_action,
				"button.textfield", "button.textfield.disabled",
				textFieldWizardClassCache = classit(textFieldWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateTextFieldWizard"),
				designer));
		result.add(createAction("jsf.new.textarea",
				Messages.JSFElementActions_title_text_area_action,
				Messages.JSFElementActions_description_text_area_action,
				"button.textarea", "button.textarea.disabled",
				textAreaWizardClassCache = classit(textAreaWizardClassCache ,
					"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateTextAreaWizard"),
				designer));
		return result;
	}

	/**
	 * Only reorders arguments. This helper takes the description right after the title, but the
	 * constructor takes it after the two image keys. Swapping them here would put image keys into
	 * the description and tooltip. It returns Object because the collection is raw.
	 */
	private static Object createAction(String id, String title,
			String description, String buttonImage, String disabledButtonImage,
			Class jsfWizardClass, WebDesigner3 actionTarget)
	{
		return new RunJSFWizardAction(id, title, buttonImage, disabledButtonImage,
				description, jsfWizardClass, actionTarget);
	}

	private static final class ActionComparator implements Comparator
	{
		/**
		 * Casts both arguments to IAction, so any other element type throws ClassCastException,
		 * and a null text throws NullPointerException. String.compareTo is case-sensitive: "Zeta"
		 * sorts before "alpha" because 'Z' (90) is below 'a' (97).
		 */
		public int compare(Object arg0, Object arg1)
		{
			IAction action0 = (IAction)arg0;
			IAction action1 = (IAction)arg1;
			return action0.getText().compareTo(action1.getText());
		}		
	}
	
	/**
	 * Same construction as the form set. All seven actions share wd3 as their target, and the same
	 * duplicate-title rule applies.
	 */
	public static Collection getJSFBasicComponents(WebDesigner3 wd3)
	{
		Collection result = new TreeSet(new ActionComparator());
		// create output text
		result.add(createAction(
				"jsf.new.output",
				Messages.JSFElementActions_title_outputtext_action,
				Messages.JSFElementActions_description_outputtext_action,
				"button.hidden", "button.hidden.disabled",
				outputTextWizardClassCache = classit(
						outputTextWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateOutputTextWizard"),
				wd3));
		// create label
		result.add(createAction(
				"jsf.new.label",
				Messages.JSFElementActions_title_label_action,
				Messages.JSFElementActions_description_label_action,
				"button.label", "button.label.disabled",
				labelWizardClassCache = classit(
						labelWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateLabelWizard"),
				wd3));
		// create hyperlink
		result.add(createAction(
				"jsf.new.hyperlink",
				Messages.JSFElementActions_title_hyperlink_action,
				Messages.JSFElementActions_description_hyperlink_action,
				"button.link", "button.link.disabled",
				linkWizardClassCache = classit(
						linkWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateLinkWizard"),
				wd3));
		// create image
		result.add(createAction(
				"jsf.new.image",
				Messages.JSFElementActions_title_image_action,
				Messages.JSFElementActions_label_image_action,
				"button.image", "button.image.disabled",
				imageWizardClassCache = classit(
						imageWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateImageWizard"),
				wd3));
		// create messages
		result.add(createAction(
				"jsf.new.messages",
				Messages.JSFElementActions_title_messages_action,
				Messages.JSFElementActions_description_messages_action,
				"button.messages", "button.messages.disabled", messagesWizardClassCache = classit(
						messagesWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateMessagesWizard"),
				wd3));
		// create panel
		result.add(createAction(
				"jsf.new.panel",
				Messages.JSFElementActions_title_panel_action,
				Messages.JSFElementActions_description_panel_action,
				"button.panel", "button.panel.disabled",
				panelWizardClassCache = classit(
						panelWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreatePanelWizard"),
				wd3));
		// create grid
		result.add(createAction(
				"jsf.new.gridpanel",
				Messages.JSFElementActions_title_grid_action,
				Messages.JSFElementActions_description_grid_action,
				"button.table", "button.table.disabled",
				gridPanelWizardClassCache = classit(
						gridPanelWizardClassCache,
						"com.privavik.eclipse.webdesigner3.wizard.jsf.CreateGridPanelWizard"),
				wd3));
		return result;
	}

	// Returns the cached class, or loads it by name when nothing is cached yet
	static Class classit(Class cachedClass, String clsName)
	{
		// Only a null value triggers loading. A field that already holds a class, whether set here
		// or by other code in the package, is returned as is.
		if (cachedClass == null)
		{
			try
			{
				// Class.forName with one argument uses the class loader that defined
				// JSFElementActions, so the wizard classes must be visible to that loader.
				cachedClass = Class.forName(clsName);
			}
			catch (ClassNotFoundException e)
			{
				// Turns the checked exception into an Error. The failure then passes out of the
				// palette-building methods without a throws clause, no set is returned, and the
				// field stays null.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The parameter is a local copy, so the assignment above does not change any static field.
		// Callers must assign this result back themselves to get the caching.
		return cachedClass;
	}
	
	/**
	 * Each field stays null until the method that builds its action first runs. The fields are
	 * package-private, so other classes in this package can read them or preset them, and a preset
	 * class is used instead of loading by name.
	 */
	static Class outputTextWizardClassCache;
	static Class labelWizardClassCache;
	static Class linkWizardClassCache;
	static Class imageWizardClassCache;
	static Class messagesWizardClassCache;
	static Class panelWizardClassCache;
	static Class gridPanelWizardClassCache;
	static Class checkboxWizardClassCache;
	static Class checkBoxGroupWizardClassCache;
	static Class commandButtonWizardClassCache;
	static Class dataGridWizardClassCache;
	static Class hiddenFieldWizardClassCache;
	static Class commandLinkWizardClassCache;
	static Class listboxWizardClassCache;
	static Class menuWizardClassCache;
	static Class passwordWizardClassCache;
	static Class radioButtonGroupWizardClassCache;
	static Class textFieldWizardClassCache;
	static Class textAreaWizardClassCache;

	/**
	 * Blocks instantiation, because all members are static.
	 */
	private JSFElementActions()
	{
	}

}

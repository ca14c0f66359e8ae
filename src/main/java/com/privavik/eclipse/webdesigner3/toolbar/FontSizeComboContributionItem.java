/*
 * Font-size drop-down for the toolbar: it reads the selection's size from the cmd_fontSize command
 * state and applies a chosen size through the same command. A default label stands for no explicit
 * size.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.design.MozillaEditorCommands;

import org.eclipse.swt.events.SelectionEvent;

public class FontSizeComboContributionItem extends Webdesigner3ComboContributionItem
{

	private static final String DEFAULT_VALUE = Messages.FontSizeComboContributionItem_combo_default_font_size;

	public FontSizeComboContributionItem(WebDesigner3 designer)
	{
		super(designer);
	}

	public String getCurrentValue()
	{
		// Falls back to the default label when there is no editable editor or the command state is
		// null or empty.
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null && mozillaEditor.isEditable())
		{
			String value = mozillaEditor.getCommandState("cmd_fontSize", "state_attribute");//$NON-NLS-1$ //$NON-NLS-2$
			return Util.isNullOrEmpty(value) ? DEFAULT_VALUE : value;
		}
		else
		{
			return DEFAULT_VALUE;
		}
	}

	public String[] getInitStrings()
	{
		String[] fontSizes = MozillaEditorCommands.getFontSizes();
		// The first entry of the size list is replaced by the default label, making it the slot
		// that means no explicit size.
		fontSizes[0] = DEFAULT_VALUE;
		return fontSizes;
	}

	protected void handleWidgetSelected(SelectionEvent e)
	{
		super.handleWidgetSelected(e);
		String fontSize = getCombo().getText();
		// The default label becomes an empty value for cmd_fontSize, and the edit description
		// below uses that same value.
		if(DEFAULT_VALUE.equals(fontSize))
		{
			fontSize = ""; //$NON-NLS-1$
		}
		String actionDesc = Util.format(Messages.FontSizeComboContributionItem_description_edit_action, fontSize);
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null) 
		{
			mozillaEditor.setEditActionDescription(actionDesc);
			mozillaEditor.doCommand("cmd_fontSize", fontSize, false); //$NON-NLS-1$
			mozillaEditor.setFocus();
		}
	}
	
}

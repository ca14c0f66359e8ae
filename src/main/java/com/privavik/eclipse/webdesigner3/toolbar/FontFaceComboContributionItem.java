/*
 * Font-face drop-down for the toolbar that shows the font at the current selection in the embedded
 * editor and applies the chosen font through the cmd_fontFace command. A default label stands for
 * no explicit font, both when the state is read and when a choice is applied.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import org.eclipse.swt.events.SelectionEvent;

public class FontFaceComboContributionItem extends Webdesigner3ComboContributionItem
{

	private static final String DEFAULT_VALUE = Messages.FontFaceComboContributionItem_combo_default_value;

	public FontFaceComboContributionItem(WebDesigner3 designer)
	{
		super(designer);
	}

	/**
	 * Falls back to the default label when there is no editable editor or the command state is
	 * null or empty.
	 */
	public String getCurrentValue()
	{
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null && mozillaEditor.isEditable())
		{
			String value = mozillaEditor.getCommandState("cmd_fontFace", "state_attribute");//$NON-NLS-1$ //$NON-NLS-2$
			return Util.isNullOrEmpty(value) ? DEFAULT_VALUE : value;
		}
		else
		{
			return DEFAULT_VALUE;
		}
	}

	public String[] getInitStrings()
	{
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null)
		{
			// The default label comes first and the supported fonts follow, so n fonts yield n + 1
			// entries; without an editor only the default label is offered.
			String[] fonts = XPCOMUtil.getSupportedFonts();
			String[] fontFaces = new String[fonts.length + 1];
			fontFaces[0] = DEFAULT_VALUE;
			System.arraycopy(fonts, 0, fontFaces, 1, fonts.length);
			return fontFaces;
		}
		return new String[] { DEFAULT_VALUE };
	}

	protected void handleWidgetSelected(SelectionEvent e)
	{
		super.handleWidgetSelected(e);
		String fontFace = getCombo().getText();
		// Choosing the default label sends an empty font face to the command.
		if(DEFAULT_VALUE.equals(fontFace))
		{
			fontFace = ""; //$NON-NLS-1$
		}
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null)
		{
			mozillaEditor.setEditActionDescription(Util.format(Messages.FontFaceComboContributionItem_description_edit_action, fontFace));
			mozillaEditor.doCommand("cmd_fontFace", fontFace, true); //$NON-NLS-1$
			mozillaEditor.setFocus();
		}
	}

}

/*
 * Paragraph-format drop-down for the toolbar. It shows the format of the selected block as
 * reported by the embedded editor and, when the user picks an entry, applies that format to the
 * selection. A default label stands for the normal, empty format.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.design.MozillaEditorCommands;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.events.SelectionEvent;
import org.mozilla.xpcom.XPCOMException;

public class ParagraphFormatComboContributionItem extends Webdesigner3ComboContributionItem
{

	private static final String DEFAULT_VALUE = Messages.ParagraphFormatComboContributionItem_combo_normal_format;

	public ParagraphFormatComboContributionItem(WebDesigner3 designer)
	{
		super(designer);
	}

	public String getCurrentValue()
	{
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null && mozillaEditor.isEditable())
		{
			// An XPCOMException while reading the format is logged at INFO level only and the
			// default label is shown, so a failed query does not surface as an error in the combo.
			try
			{
				String value = mozillaEditor.getParagraphFormatForSelection();
				return Util.isNullOrEmpty(value) ? DEFAULT_VALUE : value;
			}
			catch(XPCOMException e)
			{
				WebDesigner3Plugin.getDefault().log(IStatus.INFO, "", e); //$NON-NLS-1$
				return DEFAULT_VALUE;
			}
		}
		else
		{
			return DEFAULT_VALUE;
		}
	}

	public String[] getInitStrings()
	{
		String[] paragraphFormats = MozillaEditorCommands.getParagraphFormats(); 
		// Slot 0 of the format list is replaced by the default label.
		paragraphFormats[0] = DEFAULT_VALUE;
		return paragraphFormats;
	}
	
	protected void handleWidgetSelected(SelectionEvent e)
	{
		super.handleWidgetSelected(e);
		String format = getCombo().getText();
		
		// Choosing the (mixed) entry changes nothing: no format is applied and focus is not moved
		// back to the editor.
		if("(mixed)".equals(format)) //$NON-NLS-1$
			return;
		
		// The default label maps to an empty format, which is passed on to
		// setParagraphFormatForSelection.
		if(DEFAULT_VALUE.equals(format))
		{
			format = ""; //$NON-NLS-1$
		}
		MozillaEditor mozillaEditor = getMozillaEditor();
		if(mozillaEditor != null) 
		{
			mozillaEditor.setEditActionDescription(Util.format(Messages.ParagraphFormatComboContributionItem_description_edit_action, format));
			mozillaEditor.setParagraphFormatForSelection(format);
			// Focus goes back to the design editor after the format is applied, so editing can
			// continue there.
			mozillaEditor.setFocus();
		}
	}
	
}

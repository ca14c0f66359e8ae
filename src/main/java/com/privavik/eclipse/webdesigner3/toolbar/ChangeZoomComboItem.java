/*
 * Zoom combo for the design editor that lists fixed percentage levels, shows the editor's current
 * zoom and applies the chosen level to the editor.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.swt.events.SelectionEvent;

public class ChangeZoomComboItem extends Webdesigner3ComboContributionItem {

	/**
	 * The order must match the combo items, because the selection index is used directly as an
	 * index into this array.
	 */
	private String[] zoomLevels = new String[] {"10%", "25%", "50%", "75%", "100%", "125%", "150%", "175%", "200%" };	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	public ChangeZoomComboItem(WebDesigner3 editor) {
		super(editor);
		setInitStrings(zoomLevels);
	}

	@Override
	public String getCurrentValue() {
		// Stays empty when there is no editor or the editor is not editable.
		String zoomLevel=""; //$NON-NLS-1$
		MozillaEditor editor = getWebDesigner().getDesignEditSystem().getMozillaEditor();
		if(editor!=null && editor.isEditable()) {
			zoomLevel = editor.getZoomLevel();
		}
		return zoomLevel;
	}
	
	@Override
	protected void handleWidgetSelected(SelectionEvent e) {
		super.handleWidgetSelected(e);
		int zoomLevelIndex = this.getCombo().getSelectionIndex();
		// For example, selection index 4 yields "100%".
		String zoomLevel = zoomLevels[zoomLevelIndex];
		MozillaEditor editor = getWebDesigner().getDesignEditSystem().getMozillaEditor();
		if(editor!=null) {
			editor.setZoomLevel(zoomLevel);
			// Focus returns to the editor after a level is chosen.
			editor.setFocus();
		}
		
	}

	
}

package com.privavik.eclipse.webdesigner3.palette;

import org.eclipse.gef.internal.ui.palette.editparts.ToolEntryEditPart;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * GEF's tool entry part for an ActionPaletteEntry that follows its action: when the action's
 * enabled state, text or image changes, the entry is redrawn (with the disabled icon the entry
 * supplies) and the button is enabled or disabled with it.
 */
public class ActionPaletteEntryEditPart extends ToolEntryEditPart {

	/**
	 * Any change of the action, whatever property it names, redraws the whole entry.
	 */
	private final IPropertyChangeListener actionListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			refreshVisuals();
		}
	};

	public ActionPaletteEntryEditPart(PaletteEntry entry) {
		super(entry);
	}

	private ActionPaletteEntry getActionEntry() {
		return (ActionPaletteEntry) getModel();
	}

	public void activate() {
		super.activate();
		// Listening starts only once the part is active and stops before it is deactivated, so
		// action changes only ever refresh an active part.
		getActionEntry().addActionListener(actionListener);
	}

	public void deactivate() {
		getActionEntry().removeActionListener(actionListener);
		super.deactivate();
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// Set after the redraw, so the button's enabled state always follows the action's.
		getFigure().setEnabled(getActionEntry().isEnabled());
	}
}

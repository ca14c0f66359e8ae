/*
 * Toolbar action that refreshes the web designer's synchronization and shows, through its icon,
 * whether it is currently synchronized. run() does the refresh under a busy cursor on the current
 * display. update(), called through IUpdate, switches between the sync and unsync images according
 * to the designer's state.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.IUpdate;

public class RefreshSyncAction extends Action implements IUpdate {
	private final DesignEditSystem editSystem;
	
	public RefreshSyncAction(DesignEditSystem editSystem) {
		this.editSystem = editSystem;
		setText(Messages.RefreshSyncAction_title);
		setDescription(Messages.RefreshSyncAction_description);
		setToolTipText(Messages.RefreshSyncAction_tooltip);
		setImageDescriptor(WebDesignerImages.getDescriptor("button.sync")); //$NON-NLS-1$
	}

	public void run() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				editSystem.getWebDesigner().refreshSynchronization();
			}
		});
	}
	
	public void update() {
		// Only the image changes with the state; the text, description and tooltip set in the
		// constructor stay the same in both states.
		if (editSystem.getWebDesigner().isSynchronized())
			setImageDescriptor(WebDesignerImages.getDescriptor("button.sync")); //$NON-NLS-1$
		else
			setImageDescriptor(WebDesignerImages.getDescriptor("button.unsync")); //$NON-NLS-1$
	}
}

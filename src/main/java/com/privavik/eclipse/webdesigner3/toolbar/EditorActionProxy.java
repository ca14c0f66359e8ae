/*
 * Wraps another action for the design editor's toolbar, forwarding nearly every property to it
 * while adding an extra enabled flag, drag support and a return of focus after running. The proxy
 * reports itself enabled only when both its own flag and the wrapped action are enabled. It
 * announces changes to its flag to the same listeners that are registered on the wrapped action.
 * Running forwards to the wrapped action and then puts focus back in the editor if one exists. For
 * dragging, it exposes HTML from the wrapped action when that action is a wizard or draggable
 * action.
 */
package com.privavik.eclipse.webdesigner3.toolbar;

import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.dnd.IDraggableAction;
import com.privavik.eclipse.webdesigner3.dnd.IWizardAction;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;

public final class EditorActionProxy implements IDraggableAction {

	private final IAction action;
	/**
	 * Listeners are kept here as well as on the wrapped action, so that override changes, which
	 * the wrapped action knows nothing about, can be sent to them.
	 */
	private final Collection listeners = new LinkedList(); 
	/**
	 * Override flag, on by default and changed only through setEnabledOverride.
	 */
	private boolean enabled = true;
	private final DesignEditSystem editSystem;

	
	public EditorActionProxy(IAction action, DesignEditSystem editSystem) {
		this.action = action;
		this.editSystem = editSystem;
	}
	
	/**
	 * Fires only when the flag really changes, and the event carries the combined enabled state.
	 * With the wrapped action disabled, turning the override off sends false to false.
	 */
	public void setEnabledOverride(boolean enabled) {
		if (this.enabled != enabled) {
			final boolean before = isEnabled();
			this.enabled = enabled;
			PropertyChangeEvent event = new PropertyChangeEvent(this, ENABLED, before, isEnabled());
			for (Iterator it = listeners.iterator(); it.hasNext();) {
				IPropertyChangeListener listener = (IPropertyChangeListener) it.next();
				listener.propertyChange(event);
			}
		}
	}
	
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		action.addPropertyChangeListener(listener);
		listeners.add(listener);
	}

	public int getAccelerator() {
		return action.getAccelerator();
	}

	public String getActionDefinitionId() {
		return action.getActionDefinitionId();
	}

	public String getDescription() {
		return action.getDescription();
	}

	public ImageDescriptor getDisabledImageDescriptor() {
		return action.getDisabledImageDescriptor();
	}

	public HelpListener getHelpListener() {
		return action.getHelpListener();
	}

	public ImageDescriptor getHoverImageDescriptor() {
		return action.getHoverImageDescriptor();
	}

	public String getId() {
		return action.getId();
	}

	public ImageDescriptor getImageDescriptor() {
		return action.getImageDescriptor();
	}

	public IMenuCreator getMenuCreator() {
		return action.getMenuCreator();
	}

	public int getStyle() {
		return action.getStyle();
	}

	public String getText() {
		return action.getText();
	}

	public String getToolTipText() {
		return action.getToolTipText();
	}

	public boolean isChecked() {
		return action.isChecked();
	}

	public boolean isEnabled() {
		if (!enabled || !action.isEnabled())
			return false;
		return true;
	}

	public boolean isHandled() {
		return action.isHandled();
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
		action.removePropertyChangeListener(listener);
	}

	public void run() {
		vU.A__111164asdfae2342fa(true);
		action.run();
		// After the wrapped action runs, focus goes back to the editor so typing continues there.
		MozillaEditor editor = editSystem.getMozillaEditor();
		if (editor != null)
			editor.setFocus();
	}

	public void runWithEvent(Event event) {
		vU.A__111164asdfae2342fa(true);
		action.runWithEvent(event);
		MozillaEditor editor = editSystem.getMozillaEditor();
		if (editor != null)
			editor.setFocus();
	}

	public void setAccelerator(int keycode) {
		action.setAccelerator(keycode);
	}

	public void setActionDefinitionId(String id) {
		action.setActionDefinitionId(id);
	}

	public void setChecked(boolean checked) {
		action.setChecked(checked);
	}

	public void setDescription(String text) {
		action.setDescription(text);
	}

	public void setDisabledImageDescriptor(ImageDescriptor newImage) {
		action.setDisabledImageDescriptor(newImage);
	}

	/**
	 * Goes to the wrapped action only and leaves the override flag as it is, so isEnabled may
	 * still return false.
	 */
	public void setEnabled(boolean enabled) {
		action.setEnabled(enabled);
	}

	public void setHelpListener(HelpListener listener) {
		action.setHelpListener(listener);
	}

	public void setHoverImageDescriptor(ImageDescriptor newImage) {
		action.setHoverImageDescriptor(newImage);
	}

	public void setId(String id) {
		action.setId(id);
	}

	public void setImageDescriptor(ImageDescriptor newImage) {
		action.setImageDescriptor(newImage);
	}

	public void setMenuCreator(IMenuCreator creator) {
		action.setMenuCreator(creator);
	}

	public void setText(String text) {
		action.setText(text);
	}

	public void setToolTipText(String text) {
		action.setToolTipText(text);
	}

	/**
	 * A wizard action's output is preferred over a draggable action's HTML when the wrapped action
	 * is both.
	 */
	public String getHtmlString() {
		if (action instanceof IWizardAction)
			return ((IWizardAction)action).getWizardOutput();
		if (action instanceof IDraggableAction)
			return ((IDraggableAction)action).getHtmlString();
		return null;
	}

	public boolean canDrag() {
		// True for exactly the two kinds that getHtmlString handles.
		if (!(action instanceof IDraggableAction) && (!(action instanceof IWizardAction)))
			return false;
		return true;
	}

}

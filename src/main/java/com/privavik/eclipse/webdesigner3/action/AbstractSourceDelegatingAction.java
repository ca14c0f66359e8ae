package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.texteditor.IUpdate;
import org.mozilla.xpcom.nsIEditor;

/**
 * Stands in for a source editor action: while the design view has the focus the Mozilla editor
 * does the work, otherwise the source editor action it replaces runs.
 */
public abstract class AbstractSourceDelegatingAction extends Action implements IUpdate
{
	private final WebDesigner3 webDesigner;

	private final IAction sourceAction;

	public AbstractSourceDelegatingAction(WebDesigner3 webDesigner, IAction sourceAction)
	{
		this.webDesigner = webDesigner;
		this.sourceAction = sourceAction;

		// Takes over the source action's presentation and command id, so menus and key bindings
		// reach this action in its place.
		setId(sourceAction.getId());
		// The text copied here is what run records as the edit's description.
		setText(sourceAction.getText());
		setToolTipText(sourceAction.getToolTipText());
		setDescription(sourceAction.getDescription());
		setImageDescriptor(sourceAction.getImageDescriptor());
		setActionDefinitionId(sourceAction.getActionDefinitionId());
		setHelpListener(sourceAction.getHelpListener());
		// Copies the current state once; the listener keeps it in step afterwards.
		setEnabled(sourceAction.isEnabled());

		// Mirrors the source action's enabled state so both always agree in menus and toolbars.
		sourceAction.addPropertyChangeListener(new IPropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// Only the enabled state follows the source action; later text or image changes
				// are not copied.
				if (IAction.ENABLED.equals(event.getProperty()))
					setEnabled(AbstractSourceDelegatingAction.this.sourceAction.isEnabled());
			}
		});
	}

	/**
	 * Does the action's work on the design view's Mozilla editor.
	 */
	protected abstract void doEditorAction(nsIEditor editor);

	public void run()
	{
		// Checked on every run, so the same binding switches between design and source editing.
		if (webDesigner.isInDesignerMode())
		{
			MozillaEditor mozillaEditor = webDesigner.getDesignEditSystem().getMozillaEditor();
			// The description is set first so the resulting edit carries this action's label.
			mozillaEditor.setEditActionDescription(getText());
			doEditorAction(mozillaEditor.getBasicEditor());
		}
		else
			sourceAction.run();
	}

	public void update()
	{
		// An enablement change this causes comes back through the listener.
		if (sourceAction instanceof IUpdate)
			((IUpdate) sourceAction).update();
	}
}

/*
 * Wraps a source-editor TextOperationAction so a UI contribution can run it while the Design view
 * follows along. The constructor mirrors the wrapped action's enabled state through a property
 * listener. run executes the source operation first and only then reads the source selection, so
 * the design sync sees the text after the change.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.WebDesigner3;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.texteditor.TextOperationAction;

// Runs an action in the source editor, then syncs the Design to the
// resulting source selection when the designer is shown.
public class WebDesignerDelegateAction extends Action
{
	private final TextOperationAction sourceAction;

	private final WebDesigner3 webDesigner;

	public WebDesignerDelegateAction(TextOperationAction sourceAction, WebDesigner3 webDesigner)
	{
		this.sourceAction = sourceAction;
		this.webDesigner = webDesigner;

		sourceAction.addPropertyChangeListener(new IPropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent event)
			{
				// Only the enabled property is mirrored; text, tooltip and other property changes
				// of the wrapped action are ignored.
				if ("enabled".equals(event.getProperty()))
					setEnabled(WebDesignerDelegateAction.this.sourceAction.isEnabled());
			}
		});
	}

	public void run()
	{
		sourceAction.run();

		if (webDesigner.isInDesignerMode())
		{
			ISelectionProvider provider = webDesigner.getSourceEditor().getSelectionProvider();
			ISelection selection = provider.getSelection();
			// The cast assumes the source editor's selection provider yields a text selection.
			webDesigner.getDomCoordinator().syncDesignForSourceSelection((ITextSelection) selection);
		}
	}
}

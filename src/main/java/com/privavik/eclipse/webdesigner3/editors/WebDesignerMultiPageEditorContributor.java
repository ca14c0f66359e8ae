/*
 * Abstract action bar contributor for the web designer multi-page editor. It combines three
 * sources of actions: a source-page contributor created by the subclass, a contributor built from
 * action extensions registered for a fixed XML editor id, and one WebDesignerAction per entry in
 * WebDesignerAction.ids. The final contributeTo methods call super, then a subclass hook, then the
 * extended contributor. setActiveEditor and setActivePage pass editor changes on to all three
 * sources. dispose releases the contributors and drops the action list.
 */
package com.privavik.eclipse.webdesigner3.editors;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.action.WebDesignerAction;
import com.privavik.eclipse.webdesigner3.src.WebDesignerStructuredTextEditor;

import java.util.ArrayList;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.wst.sse.ui.internal.ExtendedEditorActionBuilder;
import org.eclipse.wst.sse.ui.internal.IExtendedContributor;
import org.eclipse.wst.sse.ui.internal.ISourceViewerActionBarContributor;

public abstract class WebDesignerMultiPageEditorContributor
		extends MultiPageEditorActionBarContributor
		implements IExtendedContributor {

	/** A contributor for designer viewer, or null if there isn't one. */
	protected IEditorActionBarContributor designViewerActionBarContributor = null;

	/** A contributor for source viewer, or null if there isn't one. */
	protected IEditorActionBarContributor sourceViewerActionContributor = null;

	/** The active multi-page editor. */
	protected MultiPageEditorPart multiPageEditor = null;

	/**
	 * Editor id whose registered action extensions are read into extendedContributor.
	 */
	private static final String EDITOR_ID = "com.ibm.sse.editor.xml.XMLMultiPageEditorPart"; //$NON-NLS-1$

	private IExtendedContributor extendedContributor;
	
	/**
	 * Holds one WebDesignerAction per id, built by index in the constructor and told of each
	 * active editor change.
	 */
	private ArrayList actions = new ArrayList();
	
	public WebDesignerMultiPageEditorContributor() {
		super();
		// createSourceEditorContributor runs during construction, before subclass fields are
		// initialized, so implementations must not depend on subclass instance state.
		sourceViewerActionContributor = createSourceEditorContributor();
		extendedContributor = new ExtendedEditorActionBuilder().readActionExtensions(EDITOR_ID);
		for (int i = 0; i < WebDesignerAction.ids.length; i++) {
			WebDesignerAction action = new WebDesignerAction(i);
			actions.add(action);		
		}
	}

	protected abstract IEditorActionBarContributor createSourceEditorContributor();

	public void init(IActionBars bars) {
		super.init(bars);
		IToolBarManager m = bars.getToolBarManager();
		// The per-id actions reach the toolbar only when the plugin's debug toolbar flag is set.
		if (WebDesigner3Plugin.DEBUG_TOOLBAR) {
			for (int i = 0; i < actions.size(); i++) {
				m.add((WebDesignerAction)actions.get(i));
			}
		}
		if (bars != null) {
			initDesignViewerActionBarContributor(bars);
			initSourceViewerActionContributor(bars);
		}
	}

	/**
	 * Empty hook for subclasses that set up designViewerActionBarContributor.
	 */
	protected void initDesignViewerActionBarContributor(IActionBars bars) {
	}

	protected void initSourceViewerActionContributor(IActionBars bars) {
		if (sourceViewerActionContributor != null) {
			sourceViewerActionContributor.init(bars, getPage());
		}
	}

	public void dispose() {
		super.dispose();
		if (designViewerActionBarContributor != null) {
			designViewerActionBarContributor.dispose();
		}
		if (sourceViewerActionContributor != null) {
			sourceViewerActionContributor.dispose();
		}
		if (extendedContributor != null) {
			extendedContributor.dispose();
		}
		if (actions != null) {
			actions.clear();
			actions = null;
		}
	}

	/**
	 * Final, so the order super, addToMenu, extended contributions stays fixed; subclasses
	 * customize through addToMenu.
	 */
	public final void contributeToMenu(IMenuManager mm) {
		super.contributeToMenu(mm);
		addToMenu(mm);
		if (extendedContributor != null) {
			extendedContributor.contributeToMenu(mm);
		}
	}

	protected void addToMenu(IMenuManager mm) {	}

	/**
	 * Only extension-defined actions go into the popup menu.
	 */
	public final void contributeToPopupMenu(IMenuManager popupMenu) {
		if (extendedContributor != null) {
			extendedContributor.contributeToPopupMenu(popupMenu);
		}
	}

	public final void contributeToToolBar(IToolBarManager mm) {
		super.contributeToToolBar(mm);
		addToToolBar(mm);
		if (extendedContributor != null) {
			extendedContributor.contributeToToolBar(mm);
		}
	}
	
	protected void addToToolBar(IToolBarManager mm) { }

	public final void contributeToStatusLine(IStatusLineManager sm) {
		super.contributeToStatusLine(sm);
		if (extendedContributor != null) {
			extendedContributor.contributeToStatusLine(sm);
		}
	}

	public void updateToolbarActions() {
		if (extendedContributor != null) {
			extendedContributor.updateToolbarActions();
		}
	}

	/**
	 * multiPageEditor changes only for web designer multi-page editors; other parts keep the
	 * previous value, which setActivePage checks.
	 */
	public void setActiveEditor(IEditorPart part) {
		if (part instanceof WebDesignerMultiPageEditor) {
			multiPageEditor = (WebDesignerMultiPageEditor) part;
		}

		super.setActiveEditor(part);

		for (int i = 0; i < actions.size(); i++) {
			((WebDesignerAction)actions.get(i)).setActiveEditor(part);
		}
		
		updateToolbarActions();
		
		if (extendedContributor != null) {
			extendedContributor.setActiveEditor(part);
		}
	}

	public void setActivePage(IEditorPart part) {
		// Until a web designer multi-page editor has been activated, contributors are left alone,
		// but the toolbar and action bars are still refreshed.
		if (this.multiPageEditor == null) {
			/* return without setting variables */
		}
		else {
			if (part instanceof WebDesignerStructuredTextEditor) {
				// Only a contributor implementing ISourceViewerActionBarContributor gets the
				// source page and has its viewer-specific contributions enabled.
				if (sourceViewerActionContributor instanceof ISourceViewerActionBarContributor) {
					sourceViewerActionContributor.setActiveEditor(part);
					((ISourceViewerActionBarContributor) sourceViewerActionContributor).setViewerSpecificContributionsEnabled(true);
				}
			}
			else {
				// Leaving the source page clears global action handlers so source editor handlers
				// do not act on other pages.
				getActionBars().clearGlobalActionHandlers();
			}
		}

		updateToolbarActions();

		// ensure all actions (contributed + extended) are properly updated
		IActionBars actionBars = getActionBars();
		// getActionBars may return null before init has run.
		if (actionBars != null) {
			actionBars.updateActionBars();
		}
	}

	/**
	 * Returns the sourceViewerActionContributor for this editor or null if there isn't one.
	 */
	public IEditorActionBarContributor getSourceViewerActionContributor() {
		return sourceViewerActionContributor;
	}
}

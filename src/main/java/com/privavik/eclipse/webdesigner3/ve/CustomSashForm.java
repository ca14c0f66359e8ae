package com.privavik.eclipse.webdesigner3.ve;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Sash;

/**
 * A sash form that tells listeners when a divider is moved and can draw a border line on the
 * sashes next to chosen panels.
 */
public class CustomSashForm extends SashForm {

	/**
	 * Told when the user drags a divider.
	 */
	public interface ICustomSashFormListener {
		/**
		 * @param panelIndex the index of the panel that grew
		 * @param sizeChange how many pixels it grew by
		 */
		void dividerMoved(int panelIndex, int sizeChange);
	}

	private final List listeners = new ArrayList();

	/**
	 * One entry per panel; true draws a border line where the panel meets a sash.
	 */
	private boolean[] sashBorders = new boolean[0];

	/**
	 * The bounds a sash had before the current move.
	 */
	private Rectangle moveStart;

	/**
	 * The form creates its sashes itself while laying out, so their events are taken from the
	 * display and kept to the sashes of this form. A move is seen here before the form handles
	 * it; the sash's own listener, added after the form's, sees it afterwards.
	 */
	private final Listener sashFilter = new Listener() {
		public void handleEvent(Event event) {
			// A display filter sees the sashes of every widget, so events from other forms are
			// dropped here.
			if (!(event.widget instanceof Sash) || ((Sash) event.widget).getParent() != CustomSashForm.this)
				return;
			Sash sash = (Sash) event.widget;
			if (event.type == SWT.Selection) {
				// Taken before the form moves the sash; each selection event starts a new
				// measurement.
				moveStart = sash.getBounds();
				// The data key makes sure the move listener is added once per sash, though the
				// filter sees every selection.
				if (sash.getData(MOVE_LISTENER) == null) {
					sash.setData(MOVE_LISTENER, moveListener);
					sash.addListener(SWT.Selection, moveListener);
				}
			} else if (event.type == SWT.Paint)
				paintBorders(sash, event.gc);
		}
	};

	private static final String MOVE_LISTENER = "moveListener"; //$NON-NLS-1$

	private final Listener moveListener = new Listener() {
		public void handleEvent(Event event) {
			if (moveStart != null)
				sashMoved((Sash) event.widget, moveStart);
			// Cleared after each report so one start is never used twice.
			moveStart = null;
		}
	};

	public CustomSashForm(Composite parent, int style) {
		super(parent, style);
		// Display filters stay until removed, so they are taken off again when the form is
		// disposed.
		getDisplay().addFilter(SWT.Selection, sashFilter);
		getDisplay().addFilter(SWT.Paint, sashFilter);
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				getDisplay().removeFilter(SWT.Selection, sashFilter);
				getDisplay().removeFilter(SWT.Paint, sashFilter);
			}
		});
	}

	public void setSashBorders(boolean[] sashBorders) {
		// Stored as given, so later changes to the array show on the next paint; null makes
		// painting throw.
		this.sashBorders = sashBorders;
		redraw();
	}

	public void addCustomSashFormListener(ICustomSashFormListener listener) {
		listeners.add(listener);
	}

	public void removeCustomSashFormListener(ICustomSashFormListener listener) {
		listeners.remove(listener);
	}

	private boolean isVertical() {
		return getOrientation() == SWT.VERTICAL;
	}

	/**
	 * Tells the listeners how far the panels next to the sash changed; the sash has its new
	 * bounds by now, or its old ones while a drag is only shown as a line.
	 */
	private void sashMoved(Sash sash, Rectangle oldBounds) {
		Rectangle bounds = sash.getBounds();
		// For example, a vertical form whose sash goes from y=100 to y=130 gives 30; the panel
		// above grows by 30.
		int change = isVertical() ? bounds.y - oldBounds.y : bounds.x - oldBounds.x;
		if (change == 0)
			return;
		int before = panelIndexBefore(sash);
		// Moving the divider down or right grows the panel before it, otherwise the one after it.
		int panelIndex = change > 0 ? before : before + 1;
		// A copy, so a listener can remove itself while being told.
		ICustomSashFormListener[] current = (ICustomSashFormListener[]) listeners
				.toArray(new ICustomSashFormListener[listeners.size()]);
		for (int i = 0; i < current.length; i++)
			current[i].dividerMoved(panelIndex, Math.abs(change));
	}

	/**
	 * Returns the index, among the panels, of the panel just before the sash.
	 */
	private int panelIndexBefore(Sash sash) {
		// Hidden panels are skipped, so indices here and in sashBorders count visible panels only.
		Control[] panels = getPanels();
		Rectangle sashBounds = sash.getBounds();
		int index = -1;
		for (int i = 0; i < panels.length; i++) {
			Rectangle bounds = panels[i].getBounds();
			int panelStart = isVertical() ? bounds.y : bounds.x;
			int sashStart = isVertical() ? sashBounds.y : sashBounds.x;
			// Keeps the last panel starting before the sash; -1 when none does.
			if (panelStart < sashStart)
				index = i;
		}
		return index;
	}

	private Control[] getPanels() {
		List panels = new ArrayList();
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (!(children[i] instanceof Sash) && children[i].getVisible())
				panels.add(children[i]);
		}
		return (Control[]) panels.toArray(new Control[panels.size()]);
	}

	/**
	 * Draws a line along each side of the sash that meets a panel with a border.
	 */
	private void paintBorders(Sash sash, GC gc) {
		int before = panelIndexBefore(sash);
		// The sash paints in its own coordinates, so the area starts at 0,0.
		Rectangle area = new Rectangle(0, 0, sash.getSize().x, sash.getSize().y);
		gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		if (hasBorder(before)) {
			if (isVertical())
				gc.drawLine(area.x, area.y, area.x + area.width - 1, area.y);
			else
				gc.drawLine(area.x, area.y, area.x, area.y + area.height - 1);
		}
		if (hasBorder(before + 1)) {
			if (isVertical())
				gc.drawLine(area.x, area.y + area.height - 1, area.x + area.width - 1, area.y + area.height - 1);
			else
				gc.drawLine(area.x + area.width - 1, area.y, area.x + area.width - 1, area.y + area.height - 1);
		}
	}

	private boolean hasBorder(int panelIndex) {
		// -1 or an index past the array gives false, so a short or empty array draws no line.
		return panelIndex >= 0 && panelIndex < sashBorders.length && sashBorders[panelIndex];
	}
}

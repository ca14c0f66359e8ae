/*
 * Wraps a JFace action as a GEF palette tool entry: the label, description and icon are taken from
 * the action at construction, and the enabled and checked state are read from the action on each
 * query. Choosing the entry creates a tool that runs the action. While the action is disabled,
 * each icon size is replaced by the action's disabled descriptor or by a grayed copy, which is
 * computed once and cached. Listeners are forwarded to the action so callers can follow its
 * property changes.
 */
package com.privavik.eclipse.webdesigner3.palette;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public final class ActionPaletteEntry extends ToolEntry {

  /**
   * Renders the descriptor, makes a grayed copy with SWT.IMAGE_DISABLE and keeps only that copy's
   * pixel data, so both SWT images can be disposed before returning.
   */
  private static ImageDescriptor disableImage(ImageDescriptor descriptor) {
    Image image = descriptor.createImage();
    Image grayed = new Image(null, image, SWT.IMAGE_DISABLE);
    ImageDescriptor disabled = ImageDescriptor.createFromImageData(grayed.getImageData());
    grayed.dispose();                    //note: disabled Image must be disposed too, not only the source image.
    image.dispose();
    return disabled;
  }

  private final IAction action;

  private ImageDescriptor disabledLargeIcon;

  private ImageDescriptor disabledSmallIcon;

  public ActionPaletteEntry(IAction action) {
    // The action's single image serves as both the small and the large icon.
    super(action.getText(), action.getDescription(), action
        .getImageDescriptor(), action.getImageDescriptor());
    this.action = action;
  }

  public void addActionListener(IPropertyChangeListener listener) {
    action.addPropertyChangeListener(listener);
  }

  public Tool createTool() {
    return new InvokeActionTool(action);
  }

  public void executeAction() {
    action.run();
  }

  public IAction getAction() {
    return this.action;
  }

  public ImageDescriptor getLargeIcon() {
    ImageDescriptor largeIcon = super.getLargeIcon();
    if (!isEnabled()) {
      // Computed only on the first disabled query; later calls reuse the cached descriptor.
      if (null == this.disabledLargeIcon) {
        if (null != this.action.getDisabledImageDescriptor()) {
          this.disabledLargeIcon = this.action.getDisabledImageDescriptor();
        } else {
          // The action has no disabled image, so a grayed copy of the normal icon is used.
          this.disabledLargeIcon = disableImage(largeIcon);
        }
      }
      return this.disabledLargeIcon;
    } else {
      return largeIcon;
    }
  }

  public ImageDescriptor getSmallIcon() {
    ImageDescriptor smallIcon = super.getSmallIcon();
    if (!isEnabled()) {
      if (null == this.disabledSmallIcon) {
        if (null != this.action.getDisabledImageDescriptor()) {
          this.disabledSmallIcon = this.action.getDisabledImageDescriptor();
        } else {
          this.disabledSmallIcon = disableImage(smallIcon);
        }
      }
      return this.disabledSmallIcon;
    } else {
      return smallIcon;
    }
  }

  public boolean isChecked() {
    return this.action.isChecked();
  }

  public boolean isDraggable() {
    return false;
  }

  public boolean isEnabled() {
    return action.isEnabled();
  }

  public void removeActionListener(IPropertyChangeListener listener) {
    this.action.removePropertyChangeListener(listener);
  }

}

/*
 * GEF tool that runs the wrapped action as soon as it is activated, taking its command name and
 * enabled state from that action.
 */
package com.privavik.eclipse.webdesigner3.palette;

import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.action.IAction;

public final class InvokeActionTool extends AbstractTool implements Tool {

  private final IAction action;

  public InvokeActionTool(IAction action) {
    this.action = action;
  }

  public void activate() {
    action.run();
  }

  protected String getCommandName() {
    return action.getText();
  }

  public boolean isEnabled() {
    return action.isEnabled();
  }
}

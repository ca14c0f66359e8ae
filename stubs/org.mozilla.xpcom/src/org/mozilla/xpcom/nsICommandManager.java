/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsICommandManager extends nsISupports {
	String NS_ICOMMANDMANAGER_IID = "{080d2001-f91e-11d4-a73c-f9242928207c}";
	boolean isCommandSupported(String commandName, nsIDOMWindow targetWindow);
	boolean isCommandEnabled(String commandName, nsIDOMWindow targetWindow);
	void getCommandState(String commandName, nsIDOMWindow targetWindow, nsICommandParams commandParams);
	void doCommand(String commandName, nsICommandParams commandParams, nsIDOMWindow targetWindow);
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMKeyEvent extends nsIDOMUIEvent {
	String NS_IDOMKEYEVENT_IID = "{028e0e6e-8b01-11d3-aae7-0010838a3123}";
	long getCharCode();
	long getKeyCode();
	boolean getAltKey();
	boolean getCtrlKey();
	boolean getShiftKey();
}

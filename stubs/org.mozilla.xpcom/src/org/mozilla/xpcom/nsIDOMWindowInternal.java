/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMWindowInternal extends nsIDOMWindow {
	String NS_IDOMWINDOWINTERNAL_IID = "{f914492c-0138-4123-a634-6ef8e3f126f8}";
}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

public interface nsIDOMMutationEvent extends nsIDOMEvent {
	String NS_IDOMMUTATIONEVENT_IID = "{8e440d86-886a-4e76-9e59-c13b939c9a4b}";
	nsIDOMNode getRelatedNode();
	String getPrevValue();
	String getNewValue();
	String getAttrName();
	int getAttrChange();
}

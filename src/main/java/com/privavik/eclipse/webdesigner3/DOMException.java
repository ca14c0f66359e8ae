package com.privavik.eclipse.webdesigner3;

import org.mozilla.xpcom.nsIDOMNode;
import org.w3c.dom.Node;

/**
 * Exceptions that occur when traversing through the design and source documents
 */
public class DOMException extends Exception {

	private static final long serialVersionUID = 2908465138218082203L;

	/**
	 * DOM type indicating the design node could not be found
	 */
	public static final int DESIGN_NODE_NOT_FOUND 	= 0;
	
	/**
	 * DOM type indicating the source node could not be found
	 */
	public static final int SOURCE_NODE_NOT_FOUND 	= 1;
	
	/**
	 * The source node that could not be found
	 */
	private Node sourceNode;
	
	/**
	 * The design node that could not be found
	 */
	private nsIDOMNode designNode;
	
	/**
	 * The type of DOMException this is
	 */
	private int type = -1;
	
	/**
	 * Construct a new DOM exception that accepts a source node and a design node and a type
	 *
	 * @param sourceNode source node that could not be found if type is SOURCE_NODE_NOT_FOUND
	 * @param designNode design node that could not be found, if type is DESIGN_NODE_NOT_FOUND
	 * @param type the type of exception this is
	 */
	public DOMException(Node sourceNode, nsIDOMNode designNode, int type){
		this.sourceNode = sourceNode;
		this.designNode = designNode;
		this.type = type;
	}
	
	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage(){
		
		StringBuffer message = new StringBuffer();
		
		message.append("DOM error: ");
		
		// Each message names the node of the other kind, the one that was looked up from. An
		// unknown type yields only the "DOM error: " prefix.
		switch(type){
			case SOURCE_NODE_NOT_FOUND:
				if(designNode != null){
					message.append(new StringBuffer("Could not find source node for ").append(designNode != null ? designNode.getNodeName() : "null").toString());
				}
				break;
				
			case DESIGN_NODE_NOT_FOUND:
				// A null source node or name leaves the message with just the prefix.
				if(sourceNode != null && sourceNode.getNodeName() != null){
					message.append(new StringBuffer("Could not find design node for ").append(sourceNode.getNodeName()).toString());
				}
				
				break;
				
			default:
		}
		
		return message.toString();
	}
	
}

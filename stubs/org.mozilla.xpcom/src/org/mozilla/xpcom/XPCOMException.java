/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

/**
 * An XPCOM failure with its nsresult code; the message ends with the code in hex, e.g.
 * "(0x80004005)".
 */
public class XPCOMException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public long errorcode;

	public XPCOMException(long code, String message) {
		super(message + " (0x" + Long.toHexString(code) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		errorcode = code;
	}
}

package com.privavik.eclipse.webdesigner3.dnd;

import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * The transfer that carries palette entries dragged out as HTML: SWT's HTML transfer.
 */
public class FixedHTMLTransfer {

    public static Transfer getInstance() {
        // The shared SWT instance; callers get one object each time.
        return HTMLTransfer.getInstance();
    }
}

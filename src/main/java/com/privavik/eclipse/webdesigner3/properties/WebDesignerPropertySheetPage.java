/*
 * A property sheet page that runs a caller-supplied callback after each refresh.
 */
package com.privavik.eclipse.webdesigner3.properties;

import org.eclipse.wst.sse.ui.internal.properties.ConfigurablePropertySheetPage;

public final class WebDesignerPropertySheetPage extends ConfigurablePropertySheetPage {
    private boolean isRefreshing;
    private final Runnable postRefresh;
    
    public WebDesignerPropertySheetPage(Runnable postRefresh) {
        this.postRefresh = postRefresh;
    }

    public void refresh() {
        // The flag drops refresh calls nested inside the superclass refresh or the callback, so a
        // callback that refreshes cannot recurse.
        if (!isRefreshing) {
            isRefreshing = true;
            super.refresh();
            postRefresh.run();
            isRefreshing = false;
        }
    }
}

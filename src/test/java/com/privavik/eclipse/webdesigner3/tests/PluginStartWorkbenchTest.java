package com.privavik.eclipse.webdesigner3.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

public class PluginStartWorkbenchTest {

    @Test
    public void pluginIsActiveInTheWorkbench() {
        Bundle bundle = Platform.getBundle(WebDesigner3Plugin.PLUGIN_ID);
        assertEquals(Bundle.ACTIVE, bundle.getState());
        assertNotNull(WebDesigner3Plugin.getDefault());
    }
}

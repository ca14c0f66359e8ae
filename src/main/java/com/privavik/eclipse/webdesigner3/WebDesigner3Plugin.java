/*
 * Eclipse UI plugin activator that keeps its single shared instance in a static field, set by the
 * constructor and cleared on stop. start reads platform debug options into the public static DEBUG
 * flags that other code checks before printing trace output. Errors are written to the plugin log;
 * when DEBUG is on they are also printed to standard error, with XPCOM error codes split into
 * severity, module and code fields. It also resolves bundle resources, images, the bundle version
 * and the state location, and runs a browser capability check on the display thread.
 */
package com.privavik.eclipse.webdesigner3;

import com.privavik.eclipse.core.util.Util;

import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.browser.WebBrowserUtil;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.mozilla.xpcom.XPCOMException;
import org.osgi.framework.BundleContext;

public class WebDesigner3Plugin extends AbstractUIPlugin {

	// The shared instance.
	private static WebDesigner3Plugin plugin;

	/**
	 * Master trace flag; the selection, DOM and events flags are read only when it is true, while
	 * the other flags are read regardless of it.
	 */
	public static boolean DEBUG = false;
    public static boolean DEBUG_SELECTION = false;
    public static boolean DEBUG_DOM = false;
    public static boolean DEBUG_EVENTS = false;
    public static boolean DEBUG_TOOLBAR = false;
    public static boolean DEBUG_CUSTOMTAGS = false;
    public static boolean DEBUG_EDITACTION = false;
    public static boolean DEBUG_FAKE_BROKEN_DESIGN_VIEW = false;
    public static final String TEMPLATE_DIRECTORY = "wd3/templates/"; //$NON-NLS-1$
    public static final String TEMPLATE_EXTENSION = ".vm"; //$NON-NLS-1$
    /**
     * These values begin with %, the form Platform.getResourceString (used by getResource) treats
     * as a key to look up in the bundle's translation file.
     */
    public static final String INTERNAL_BROWSER_ERROR_LINK_TEXT = "%internal.browser.error.link.text"; //$NON-NLS-1$
    public static final String INTERNAL_BROWSER_ERROR_LINK_TOPIC = "%internal.browser.error.link.topic"; //$NON-NLS-1$
    public static final String INTERNAL_BROWSER_ERROR = "%internal.browser.error"; //$NON-NLS-1$

    public static final String PLUGIN_ID = "com.privavik.eclipse.webdesigner3"; //$NON-NLS-1$
    public static boolean DEBUG_CONTENTFILTER = false;
    public static boolean DEBUG_EDITACTION_DOMSYNC = false;

	public WebDesigner3Plugin() {
		super();
		// getDefault returns null before this constructor has run and again after stop.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

        readTracingOptions();
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static WebDesigner3Plugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 * 
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.privavik.eclipse.webdesigner3", path); //$NON-NLS-1$
	}
	
	/**
		 * Returns the value of the specified resource.  If the resource is not
		 * found, the resource is returned as the value.
		 * @param resource The resource key
		 * @return The value of the resource (or the resource, if the resource is not found)
		 */
		public static String getResource(String resource) {
			String value = resource;
			try {
				// Any failure, including a NullPointerException when the plugin is not active,
				// leaves the key itself as the result.
				value = Platform.getResourceString(WebDesigner3Plugin.getDefault().getBundle(), resource);
			} catch (Exception e) {
				// Nothing to do.
			}
			return value;
		}
		
	public String getLocalPluginUrlString(String path) throws IOException {
		// FileLocator.toFileURL gives a file: URL, extracting the entry to disk when the bundle is
		// packed, so callers get a local file path.
		return FileLocator.toFileURL(getBundle().getEntry(path)).toString();
	}

	/**
	 * Always records an ERROR status in the plugin log, with a null message stored as an empty
	 * string; standard error output happens only in DEBUG mode.
	 */
	public void log(String message, Throwable throwable) {
		if (DEBUG) {

			System.err.println("Error: " + message); //$NON-NLS-1$
	        
	        if (throwable instanceof XPCOMException) {
	            XPCOMException xpcomex = (XPCOMException)throwable;
	            
	            // Each line shows the field name, its decimal value and its hex value, e.g. a code
	            // of 18 prints "Code: 18 (0x12)".
	            MessageFormat format = new MessageFormat( "{0}: {1} (0x{2})" ); //$NON-NLS-1$
	            int severity = getErrorSeverity( xpcomex );
	            int module = getErrorModule( xpcomex );
	            int code = getErrorCode( xpcomex );

	            System.err.println( format.format( 
	                new Object[] { "Severity", new Integer( severity ), Integer.toHexString( severity ) } //$NON-NLS-1$
	            ) );
	            System.err.println( format.format( 
	                new Object[] { "Module", new Integer( module ), Integer.toHexString( module ) } //$NON-NLS-1$
	            ) );
	            System.err.println( format.format( 
	                new Object[] { "Code", new Integer( code ), Integer.toHexString( code ) } //$NON-NLS-1$
	            ) );
	        }
            if (throwable != null) 
               throwable.printStackTrace();
        }
		
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), 0, 
		    message == null ? "" : message, throwable)); //$NON-NLS-1$
	}
	
	private final static int getErrorSeverity( XPCOMException xpcomex )
    {
        // Bit 31 of the error code, so the result is only 0 or 1.
        return (int)((xpcomex.errorcode >> 31) & 0x01);
    }
	
	private final static int getErrorModule( XPCOMException xpcomex )
    {
        // Bits from 16 upward, less a fixed offset, masked to 13 bits (0 to 8191); the subtraction
        // comes before the mask, so a value below the offset wraps into that range instead of
        // going negative, e.g. shifted bits of 0x46 give 1.
        return (int)(((xpcomex.errorcode >> 16) - 0x45) & 0x1FFF);
    }
	
	private final static int getErrorCode( XPCOMException xpcomex )
    {
        // Low 16 bits of the error code, e.g. a low half of 0x0012 gives 18.
        return (int)(xpcomex.errorcode & 0xFFFF);
    }

	@Override
	protected void initializeImageRegistry( ImageRegistry reg )
	{
	    // AbstractUIPlugin calls this when the image registry is first requested, so the images
	    // are registered on first use.
	    WebDesignerImages.init( reg );
	}

	public static String getVersion() {
		// Reads the Bundle-Version manifest header through the shared instance, so it fails while
		// the plugin is not active.
		return (String) getDefault().getBundle().getHeaders().get(
				"Bundle-Version"); //$NON-NLS-1$
	}


    private void readTracingOptions() {
        // Do initial configuration of tracing based on the debug options
        String pluginId = "com.privavik.eclipse.webdesigner3"; //$NON-NLS-1$
        if (pluginId != null) {
            String value = Platform.getDebugOption(pluginId+"/debug"); //$NON-NLS-1$
            // An option counts as on only when its value is "true" in any letter case; a missing
            // option leaves the flag false.
            DEBUG = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (DEBUG)
        {
            String value = Platform.getDebugOption(pluginId+"/debug.selection"); //$NON-NLS-1$
            DEBUG_SELECTION = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (DEBUG)
        {
            String value = Platform.getDebugOption(pluginId+"/debug.dom"); //$NON-NLS-1$
            DEBUG_DOM = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (DEBUG)
        {
            String value = Platform.getDebugOption(pluginId+"/debug.events"); //$NON-NLS-1$
            DEBUG_EVENTS = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (pluginId != null) 
        {
            String value = Platform.getDebugOption(pluginId+"/debug.toolbar"); //$NON-NLS-1$
            DEBUG_TOOLBAR = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (pluginId != null) 
        {
            String value = Platform.getDebugOption(pluginId+"/debug.customtags"); //$NON-NLS-1$
            DEBUG_CUSTOMTAGS = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (pluginId != null) 
        {
        	String value = Platform.getDebugOption(pluginId+"/debug.editaction"); //$NON-NLS-1$
            DEBUG_EDITACTION = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (pluginId != null) 
        {
        	String value = Platform.getDebugOption(pluginId+"/debug.editactiondomsync"); //$NON-NLS-1$
        	DEBUG_EDITACTION_DOMSYNC = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (pluginId != null) 
        {
        	String value = Platform.getDebugOption(pluginId+"/debug.contentfilter"); //$NON-NLS-1$
        	DEBUG_CONTENTFILTER = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        if (pluginId != null) 
        {
        	String value = Platform.getDebugOption(pluginId+"/debug.fakeBrokenDesignView"); //$NON-NLS-1$
        	DEBUG_FAKE_BROKEN_DESIGN_VIEW = value==null?false:value.equalsIgnoreCase("true"); //$NON-NLS-1$
        }
    }

	/**
	 * Same as the two-argument log, but with the caller's severity and no standard error output.
	 */
	public void log(int severity, String message, Throwable throwable) 
    {
        getLog( ).log( new Status( 
            severity, getBundle( ).getSymbolicName( ), 0, message != null ? message : "", throwable //$NON-NLS-1$
        ) );
    }

    public IPath getTempPath( )
    {
        // The plugin's state location, a directory the platform keeps for this plugin in the
        // current workspace.
        return getStateLocation( );
    }

    public static String testBrowserCompatibility() {
    	Util.isLinuxPlatform();
    	// One-element arrays let the anonymous Runnable write results back, since it can only
    	// capture final locals.
    	final String[] message=new String[1];
    	message[0]=null;
    	
         final boolean[] result = new boolean[1];
         Display display = Display.getDefault();
         if (display != null) {
             // syncExec runs the check on the display thread and blocks the caller until it
             // finishes; with no display, result[0] stays false.
             display.syncExec( new Runnable( )
             {
                 @Override
                 public void run( )
                 {
                     result[0] = WebBrowserUtil.canUseInternalWebBrowser( );
                 }
             } );
        }
        
        // A non-null return is the message text, set only when the check above returned true;
        // otherwise null is returned.
        if(result[0])
        	message[0]=Messages.WebDesigner3Plugin_dialog_browserCheck_message;

    	return message[0];
    }

}

/*
 * Stand-in for Mozilla JavaXPCOM (org.mozilla.xpcom, 1.8 API): declares only what this plug-in
 * calls or implements. There is no Mozilla runtime behind it.
 */
package org.mozilla.xpcom;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Entry point to XPCOM. This stand-in carries no GRE (XULRunner), so starting XPCOM fails the way
 * it does on a machine without a Mozilla runtime, and the managers are never available.
 */
public class Mozilla {

	private static final long NS_ERROR_NOT_INITIALIZED = 0xC1F30001L;

	private static final long NS_ERROR_FILE_NOT_FOUND = 0x80520012L;

	private static Mozilla instance;

	public static synchronized Mozilla getInstance() {
		if (instance == null)
			instance = new Mozilla();
		return instance;
	}

	/**
	 * Loads the GRE in greDir (or a default one when null). No GRE can be found here.
	 */
	public void initialize(File greDir) {
		// Throws for every greDir, null included; JavaXPCOM instead returns normally when it finds
		// and loads a GRE there.
		throw new XPCOMException(NS_ERROR_FILE_NOT_FOUND, "No GRE (XULRunner) found" //$NON-NLS-1$
				+ (greDir != null ? " in " + greDir : "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public nsIServiceManager getServiceManager() {
		throw notInitialized();
	}

	public nsIComponentManager getComponentManager() {
		throw notInitialized();
	}

	private XPCOMException notInitialized() {
		return new XPCOMException(NS_ERROR_NOT_INITIALIZED,
				"XPCOM is not initialized: no GRE (XULRunner) found"); //$NON-NLS-1$
	}

	/**
	 * Answers object when it implements the interface named by iid (compared with the interfaces'
	 * NS_I..._IID constants), else null.
	 */
	public static nsISupports queryInterface(nsISupports object, String iid) {
		if (object == null || iid == null)
			return null;
		for (Class type = object.getClass(); type != null; type = type.getSuperclass()) {
			Class[] interfaces = type.getInterfaces();
			for (int i = 0; i < interfaces.length; i++)
				if (hasIID(interfaces[i], iid))
					return object;
		}
		return null;
	}

	private static boolean hasIID(Class type, String iid) {
		String name = type.getSimpleName();
		if (name.startsWith("nsI")) { //$NON-NLS-1$
			try {
				Field field = type.getField("NS_" + name.substring(2).toUpperCase() + "_IID"); //$NON-NLS-1$ //$NON-NLS-2$
				if (iid.equalsIgnoreCase((String) field.get(null)))
					return true;
			} catch (NoSuchFieldException e) {
				// no IID known for this interface
			} catch (IllegalAccessException e) {
				// constants of interfaces are public
			}
		}
		Class[] supers = type.getInterfaces();
		for (int i = 0; i < supers.length; i++)
			if (hasIID(supers[i], iid))
				return true;
		return false;
	}
}

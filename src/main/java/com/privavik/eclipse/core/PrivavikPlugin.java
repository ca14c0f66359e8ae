package com.privavik.eclipse.core;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The core classes' entry to the platform. They ship inside the bundle that uses them, so their
 * log is that bundle's log.
 */
public class PrivavikPlugin {

	/**
	 * One stateless instance is shared; the class holds no state of its own.
	 */
	private static final PrivavikPlugin DEFAULT = new PrivavikPlugin();

	public static PrivavikPlugin getLocalDefault() {
		return DEFAULT;
	}

	/**
	 * Logs the throwable as an error; printed to stderr when no platform runs.
	 */
	public void log(Throwable throwable) {
		// Null when this class was not loaded by an OSGi bundle, e.g. in a plain Java run or a
		// test.
		Bundle bundle = FrameworkUtil.getBundle(PrivavikPlugin.class);
		// A status needs a message, so a throwable without one gets an empty string.
		String message = throwable.getMessage() != null ? throwable.getMessage() : ""; //$NON-NLS-1$
		if (bundle == null) {
			throwable.printStackTrace();
			return;
		}
		ILog log = Platform.getLog(bundle);
		// The status is filed under the bundle's symbolic name with code 0.
		log.log(new Status(IStatus.ERROR, bundle.getSymbolicName(), 0, message, throwable));
	}
}

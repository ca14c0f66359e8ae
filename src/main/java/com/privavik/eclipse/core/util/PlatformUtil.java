package com.privavik.eclipse.core.util;

/**
 * Checks of the operating system the workbench runs on.
 */
public class PlatformUtil {

	/**
	 * True when os.name starts with "Linux", as Util decides it.
	 */
	public static boolean isLinuxPlatform() {
		return Util.isLinuxPlatform();
	}
}

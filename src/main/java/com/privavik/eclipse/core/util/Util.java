package com.privavik.eclipse.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import com.privavik.eclipse.core.PrivavikPlugin;

/**
 * General helpers shared by the plug-ins: strings, colours, files, platform checks and workbench
 * access.
 */
public class Util {

	/**
	 * System property that turns on the experimental design view on Linux, for example
	 * -Dcom.privavik.eclipse.webdesigner3.linuxExperimental=true before -jar when the host is started.
	 */
	public static final String LINUX_EXPERIMENTAL_PROPERTY = "com.privavik.eclipse.webdesigner3.linuxExperimental"; //$NON-NLS-1$

	/**
	 * Defaults to empty, so all the platform checks return false instead of failing when the
	 * property is unset.
	 */
	private static final String OS_NAME = System.getProperty("os.name", ""); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Files are read and written in UTF-8, the encoding of the plug-in's own resources.
	 */
	private static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Fills the {0}, {1}... placeholders of a message template with the arguments.
	 */
	public static String format(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}

	/**
	 * Returns the six hex digits of a colour, without the leading "#"; red 255 gives "FF0000".
	 */
	public static String convertRGB2HexString(RGB rgb) {
		// For example, RGB(255, 128, 0) gives "FF8000".
		return toHex(rgb.red) + toHex(rgb.green) + toHex(rgb.blue);
	}

	private static String toHex(int component) {
		String hex = Integer.toHexString(component).toUpperCase();
		// Components below 16 get a leading zero: 10 becomes "A" and then "0A". SWT's RGB keeps
		// components in 0 to 255, so there are never more than two digits.
		return hex.length() == 1 ? "0" + hex : hex; //$NON-NLS-1$
	}

	/**
	 * The inverse of convertRGB2HexString: six hex digits, without "#", in either case. Returns
	 * null when the string is not such a colour.
	 */
	public static RGB convertHexString2RGB(String hex) {
		// Anything other than exactly six characters, including "#" plus digits, is rejected.
		if (hex == null || hex.length() != 6) {
			return null;
		}
		try {
			// For example, "FF8000" parses to 16744448 and becomes RGB(255, 128, 0).
			int value = Integer.parseInt(hex, 16);
			return new RGB((value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static IStatus getOKStatus() {
		return Status.OK_STATUS;
	}

	public static String readFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transferStreams(in, out);
		// The whole content is decoded at once, so a multi-byte character split across two reads
		// stays whole.
		return out.toString(ENCODING);
	}

	public static void writeFile(File file, String contents) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			// Written as UTF-8 whatever the platform's default encoding is.
			out.write(contents.getBytes(ENCODING));
		} finally {
			out.close();
		}
	}

	/**
	 * Copies the whole source into the destination and closes both streams.
	 */
	public static void transferStreams(InputStream source, OutputStream destination) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 only at the end of the stream; a short read is copied as is.
			while ((read = source.read(buffer)) != -1) {
				destination.write(buffer, 0, read);
			}
			// Flushed before closing, so an error while writing out buffered data comes from here.
			destination.flush();
		} finally {
			// The nested finally closes the destination even when closing the source throws.
			try {
				source.close();
			} finally {
				destination.close();
			}
		}
	}

	/**
	 * The plug-in's folder in the file system, without a trailing separator, so that resource
	 * paths starting with "/" can be appended. A packed plug-in is unpacked first; an
	 * UncheckedIOException tells that this failed.
	 */
	public static IPath getPluginOSPath(Plugin plugin) {
		try {
			// toFileURL gives a file URL for the bundle's root entry, extracting the bundle's
			// contents first when it is packed.
			URL url = FileLocator.toFileURL(plugin.getBundle().getEntry("/")); //$NON-NLS-1$
			return Path.fromOSString(new File(url.getPath()).getAbsolutePath()).removeTrailingSeparator();
		} catch (IOException e) {
			// Wrapped so that callers need not declare IOException.
			throw new UncheckedIOException(e);
		}
	}

	public static String getPluginOSPathString(Plugin plugin) {
		return getPluginOSPath(plugin).toOSString();
	}

	/**
	 * Turns backslashes into forward slashes, e.g. for a Windows path used in a URL.
	 */
	public static String flipPathSeparatorsForward(String path) {
		// For example, "C:\a\b" becomes "C:/a/b".
		return path.replace('\\', '/');
	}

	public static boolean isWindowsPlatform() {
		return OS_NAME.startsWith("Windows"); //$NON-NLS-1$
	}

	public static boolean isLinuxPlatform() {
		return OS_NAME.startsWith("Linux"); //$NON-NLS-1$
	}

	public static boolean isMacPlatform() {
		return OS_NAME.startsWith("Mac"); //$NON-NLS-1$
	}

	/**
	 * True when the system property LINUX_EXPERIMENTAL_PROPERTY is "true".
	 */
	public static boolean isLinuxExperimentalDefined() {
		// Boolean.getBoolean also accepts "TRUE" or any other case; any other value, or no value,
		// is false.
		return Boolean.getBoolean(LINUX_EXPERIMENTAL_PROPERTY);
	}

	public static IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	/**
	 * Shows the Properties view in the active page; does nothing without one.
	 */
	public static void openPropertiesView() {
		IWorkbenchPage page = UIUtil.getActivePage();
		if (page == null) {
			return;
		}
		try {
			// Shows the view, or brings it to the front if it is already open.
			page.showView(IPageLayout.ID_PROP_SHEET);
		} catch (PartInitException e) {
			// A view that fails to open is logged, not thrown to the caller.
			PrivavikPlugin.getLocalDefault().log(e);
		}
	}
}

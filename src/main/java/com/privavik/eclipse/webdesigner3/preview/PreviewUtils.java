package com.privavik.eclipse.webdesigner3.preview;

import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

import org.eclipse.core.resources.IFile;

/**
 * Paths for the preview, which is written to a file outside the page's folder.
 */
public final class PreviewUtils {

	/**
	 * The file MEJSPPreviewConverter is converting; null outside a conversion, or when the page is
	 * not a workspace file.
	 */
	private static IFile previewedFile;

	/**
	 * Package-private: only MEJSPPreviewConverter sets it, around a single conversion.
	 */
	static void setPreviewedFile(IFile file) {
		previewedFile = file;
	}

	/**
	 * Turns a web-root-relative path, e.g. "/images/a.gif", into the file URL of that resource under
	 * the web root of the previewed file's project. Other paths are returned as they are: relative
	 * ones resolve through the preview's base URL, and full URLs need nothing.
	 */
	public static String fixWebrootPath(String path) {
		if (path == null || previewedFile == null || !path.startsWith("/")) //$NON-NLS-1$
			return path;
		// "/images/a.gif" becomes the file URL of images/a.gif under the web root of the previewed
		// file's project.
		return WebDesigner3Util.getAbsolutePathFromWebRoot(path, previewedFile).toFile().toURI().toString();
	}

	private PreviewUtils() {
		super();
	}
}

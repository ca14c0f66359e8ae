/*
 * Classifies and builds editor inputs. Inputs backed by a workspace file or a file store are
 * accepted. A path becomes a workspace-file input when it names an existing workspace file, and
 * otherwise a local file-system input.
 */
package com.privavik.eclipse.webdesigner3.util;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Snap specific utilities.
 */
public class SnapUtils {

	public static boolean isEditorInputAcceptable(IEditorInput input) {
		boolean result = false;
		if (input instanceof FileStoreEditorInput) {
			result = true;
		} else if (input instanceof IFileEditorInput) {
			result = true;
		}
		return result;
	}

	/**
	 * Creates IEditorInput wrapper around an absolute or workspace relative or
	 * external file.
	 */
	public static IEditorInput createEditorInput(IPath path) {
		IEditorInput result = null;
		// A path with a device, such as a drive letter "C:", skips the workspace lookup.
		if (path.getDevice() == null) {
			// no device, so workspace relative path
			IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			// Folders, projects and missing members fall through to the external branch, so a
			// FileStoreEditorInput is returned even for a path that does not exist.
			if (file != null && file.getType() == IResource.FILE && file.exists()) {
				result = new FileEditorInput((IFile) file);
			}
		}
		if (result == null) {
			// external file:
			IFileStore fileStore = EFS.getLocalFileSystem().getStore(path);
			result = new FileStoreEditorInput(fileStore);
		}
		return result;
	}

	public static boolean isWorkspaceResource(IEditorInput input) {
		// Only IFileEditorInput counts, so a FileStoreEditorInput, though accepted by
		// isEditorInputAcceptable, gives false here.
		return input instanceof IFileEditorInput;
	}
}

package com.privavik.eclipse.core.util;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Helpers for text editors.
 */
public class TextEditorUtil {

	/**
	 * Save As for an input outside the workspace: asks for a file in the file system (starting at
	 * the input's own file), writes the editor's document there and makes that file the editor's
	 * input. Cancelling the dialog or a failed write cancels the monitor and keeps the old input.
	 */
	public static void saveAsExternalFile(AbstractTextEditor editor, IEditorInput input, IProgressMonitor monitor) {
		Shell shell = editor.getSite().getShell();
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		// The dialog asks before overwriting an existing file.
		dialog.setOverwrite(true);
		IPath oldPath = null;
		// A path input is asked first. A TemporaryFileEditorInput with its path hidden gives just
		// the name here.
		if (input instanceof IPathEditorInput) {
			oldPath = ((IPathEditorInput) input).getPath();
		} else if (input instanceof IURIEditorInput) {
			oldPath = URIUtil.toPath(((IURIEditorInput) input).getURI());
		}
		// Without a usable path the dialog opens with its own default name and folder.
		if (oldPath != null && !oldPath.isEmpty()) {
			dialog.setFileName(oldPath.lastSegment());
			// The parent folder of the old file. For a one-segment path it is empty.
			dialog.setFilterPath(oldPath.removeLastSegments(1).toOSString());
		}
		String path = dialog.open();
		// The dialog returns null when the user cancels it.
		if (path == null) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			return;
		}

		// The chosen path is always in the local file system.
		IFileStore fileStore = EFS.getLocalFileSystem().getStore(new Path(path));
		IEditorInput newInput = new FileStoreEditorInput(fileStore);
		IDocumentProvider provider = editor.getDocumentProvider();
		boolean success = false;
		try {
			// aboutToChange and changed come as a pair; the finally makes sure changed follows
			// even when the save fails.
			provider.aboutToChange(newInput);
			// Writes the document of the old input to the new file, with overwrite on.
			provider.saveDocument(monitor, newInput, provider.getDocument(input), true);
			success = true;
		} catch (CoreException e) {
			ErrorDialog.openError(shell, null, null, e.getStatus());
		} finally {
			provider.changed(newInput);
		}
		if (success) {
			// The editor switches to the new file only after a successful write.
			editor.setInput(newInput);
		} else if (monitor != null) {
			monitor.setCanceled(true);
		}
	}
}

package com.privavik.eclipse.core.ui.editors;

import java.io.File;
import java.net.URI;

import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.ide.FileStoreEditorInput;

/**
 * Input of a new document kept in a temporary file until the user saves it somewhere. Saving it
 * turns into Save As; while the Save As dialog is open (hideRealPath) the input shows only the
 * file's name, so the dialog does not start in the temporary folder.
 */
public class TemporaryFileEditorInput extends FileStoreEditorInput implements IPathEditorInput {

	private boolean realPathHidden;

	public TemporaryFileEditorInput(IFileStore fileStore) {
		super(fileStore);
	}

	public void hideRealPath() {
		realPathHidden = true;
	}

	public void showRealPath() {
		realPathHidden = false;
	}

	/**
	 * While the real path is hidden, the URI is built from the file name alone.
	 */
	public URI getURI() {
		if (realPathHidden) {
			return URIUtil.toURI(new Path(getName()));
		}
		return super.getURI();
	}

	/**
	 * A hidden path is a single segment. TextEditorUtil.saveAsExternalFile then offers only the
	 * name, with an empty folder.
	 */
	public IPath getPath() {
		if (realPathHidden) {
			return new Path(getName());
		}
		// Assumes the store's URI is a file URI, which java.io.File requires.
		return new Path(new File(super.getURI()).getAbsolutePath());
	}
}

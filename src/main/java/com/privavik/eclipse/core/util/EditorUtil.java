package com.privavik.eclipse.core.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

import com.privavik.eclipse.core.PrivavikPlugin;

/**
 * Helpers for the workbench's editors and their inputs.
 */
public class EditorUtil {

	/**
	 * The active editor of the active page, or null when there is none.
	 */
	public static IEditorPart getActiveEditor() {
		// Null when no workbench is running or no window or page is active.
		IWorkbenchPage page = UIUtil.getActivePage();
		return page != null ? page.getActiveEditor() : null;
	}

	/**
	 * The content type of a workspace file from its contents and name; of any other input from its
	 * name. Null when none is known.
	 */
	public static IContentType getContentType(IEditorInput input) {
		// Without an input there is nothing to look up, so null is returned at once.
		if (input == null) {
			return null;
		}
		if (input instanceof IFileEditorInput) {
			try {
				// Asks the workspace, which may look at the file's contents. A failure is logged
				// and the name is used instead.
				IContentDescription description = ((IFileEditorInput) input).getFile().getContentDescription();
				if (description != null) {
					return description.getContentType();
				}
			} catch (CoreException e) {
				PrivavikPlugin.getLocalDefault().log(e);
			}
		}
		// By file name only; null when no content type matches.
		return Platform.getContentTypeManager().findContentTypeFor(input.getName());
	}

	/**
	 * The references of the editors open on the input in all workbench windows.
	 */
	public static IEditorReference[] getEditorReferencesForInput(IEditorInput input) {
		List references = new ArrayList();
		// Every page of every window is searched, not just the active one.
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				// With MATCH_INPUT and no editor id, editors of any kind on an equal input are
				// found.
				IEditorReference[] found = pages[j].findEditors(input, null, IWorkbenchPage.MATCH_INPUT);
				for (int k = 0; k < found.length; k++) {
					references.add(found[k]);
				}
			}
		}
		// Empty when no editor has the input open.
		return (IEditorReference[]) references.toArray(new IEditorReference[references.size()]);
	}

	/**
	 * Throws a PartInitException when the input is already open in another editor whose own model
	 * of it could go out of step with the one being opened. Text editors share the input's document
	 * and count only when textEditorsConflict is set. Editors not yet created, such as the one
	 * being opened, are not counted.
	 */
	public static void checkConflictingEditor(IEditorInput input, boolean textEditorsConflict) throws PartInitException {
		IEditorReference[] references = getEditorReferencesForInput(input);
		for (int i = 0; i < references.length; i++) {
			// With false the editor is not created, so an editor not yet instantiated gives null
			// and is skipped.
			IEditorPart editor = references[i].getEditor(false);
			// An editor without a site has not been initialised yet, so it does not count either.
			if (editor == null || editor.getEditorSite() == null) {
				continue;
			}
			// A text editor counts only when textEditorsConflict is set; any other editor always
			// conflicts. The first conflicting editor stops the search.
			if (textEditorsConflict || !(editor instanceof ITextEditor)) {
				throw new PartInitException(Util.format("{0} is already open in the editor \"{1}\"; close it first.", //$NON-NLS-1$
						input.getName(), references[i].getTitle()));
			}
		}
	}
}

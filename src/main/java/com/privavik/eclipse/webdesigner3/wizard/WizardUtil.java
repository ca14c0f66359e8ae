/*
 * Helps JSF and Struts insertion wizards build markup text, pick files and check field input.
 * Element and attribute names pass through the HTML core case preferences before being appended to
 * a caller's StringBuffer. A tag is built in steps: beginHTMLElement, then addHTMLAttribute calls,
 * then closeAttrList, then content, then closeHTMLElement. File dialogs return an IPath, and
 * getRelativePath or getWebRootRelativePath turns that path into a link relative to the edited
 * page. Two pieces of static state are shared: the per-prefix genSym counters and the cached IFile
 * class.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.j2eedt.core.J2EECore;
import com.privavik.eclipse.j2eedt.core.J2EEProjectUtil;
import com.privavik.eclipse.webdesigner3.DOMCoordinatorUtils;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;
import com.privavik.eclipse.webdesigner3.util.SnapUtils;
import com.privavik.eclipse.webdesigner3.util.WebDesigner3Util;

import java.util.HashMap;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.html.core.internal.HTMLCorePlugin;
import org.eclipse.wst.html.core.internal.preferences.HTMLCorePreferenceNames;

public class WizardUtil {
	/**
	 * Maps each prefix to the last number issued for it; it is static and never cleared, so
	 * numbering keeps rising across wizards for as long as the class is loaded.
	 */
	private static HashMap genSymCounters = new HashMap();

	/**
	 * Generates a symbol given a prefix.
	 * @param prefix
	 */
	public static String genSym(String prefix) {
		// A prefix not seen before has no counter and starts from 0, so genSym("form") gives
		// "form1" and the next call gives "form2"; each prefix is counted on its own.
		Integer c = (Integer)genSymCounters.get(prefix);
		if( c == null )
			c = 0;
		int i = c;
		String sym = prefix+(++i);
		genSymCounters.put(prefix, new Integer(i));
		return sym;
	}

	/**
	 * Writes only "<" and the name with no closing bracket, so attributes can be appended before
	 * closeAttrList finishes the start tag.
	 */
	public static void beginHTMLElement(StringBuffer buffer, String elementName) {
		beginElement(buffer, shouldGenUpperCaseHTMLElements() 
								? elementName.toUpperCase() 
								: elementName.toLowerCase());
	}

	public static void beginElement(StringBuffer buffer, String elementName) {
		buffer.append("<");
		buffer.append(elementName);
	}

	public static void closeAttrList(StringBuffer buffer) {
		closeAttrList(buffer, false);
	}

	/**
	 * With closeNow true the start tag becomes self-closing ("/>") and no closeElement call should
	 * follow.
	 */
	public static void closeAttrList(StringBuffer buffer, boolean closeNow) {
		buffer.append(closeNow ? "/>" : ">");
	}

	public static void closeHTMLElement(StringBuffer buffer, String elementName) {
		closeElement(buffer, shouldGenUpperCaseHTMLElements() 
								? elementName.toUpperCase() 
								: elementName.toLowerCase());
	}

	public static void closeElement(StringBuffer buffer, String elementName) {
		buffer.append("</");
		buffer.append(elementName);
		buffer.append(">");
	}

	/**
	 * Only the name takes the case preference; the value is appended as given.
	 */
	public static void addHTMLAttribute(StringBuffer buffer, String name,
			String value) {
		addAttribute(buffer, shouldGenUpperCaseHTMLAttributes() 
									? name.toUpperCase() 
									: name.toLowerCase(), value);
	}
	
	/**
	 * Each attribute gets a leading space: ("size", "10") appends ` size="10"`, while a null or
	 * empty value leaves just ` size` with no value.
	 */
	public static void addAttribute(StringBuffer buffer, String name, String value) {
		buffer.append(" ");
		buffer.append(name);
		
		if(!Util.isNullOrEmpty(value))
			buffer.append("=\"").append(value).append("\"");
	}

	public static void addElementContent(StringBuffer buffer, String content) {
		buffer.append(content);
	}

	public static void addCR(StringBuffer buffer) {
		buffer.append("\n");
	}
	
	/**
	 * A null shell falls back to the active shell. A workspace input opens a tree of the file's
	 * project, and any other input opens the native file dialog. The workspace branch casts the
	 * input to FileEditorInput, so it needs an input of that type. Both branches return null when
	 * nothing usable is chosen.
	 */
	public static IPath showProjectFileSelectionDialog(Shell shell, String title,
			String message, IEditorInput editorInput) {
		if (shell == null)
			shell = UIUtil.getActiveShell();

		if (SnapUtils.isWorkspaceResource(editorInput)) {
			IFile file = ((FileEditorInput)editorInput).getFile();
			return browseForWorkspaceFile(shell, title, message, file);
		} else {
			return getLocalFSFile(shell, title, editorInput);
		}
	}

	/**
	 * Returns the chosen file's path, or null on cancel, when a directory is chosen, or when the
	 * entry does not exist.
	 */
	private static IPath getLocalFSFile(Shell shell, String title, IEditorInput editorInput) {
		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
		fileDialog.setText(title);

		String filterPath;
		// The editor's parent folder seeds the dialog's start directory; FileStoreEditorInput is
		// left out, and then the dialog picks its own start folder.
		if (editorInput instanceof IPathEditorInput && !(editorInput instanceof FileStoreEditorInput)) {
			filterPath = ((IPathEditorInput)editorInput).getPath().removeLastSegments(1).toOSString();
		} else {
			filterPath = null;
		}
		fileDialog.setFilterPath(filterPath);
		
		fileDialog.open();
		// The file name is empty when the dialog was cancelled.
		String fileName = fileDialog.getFileName();
		if (!Util.isNullOrEmpty(fileName)) {
			// After open, getFilterPath holds the folder the user ended in, which may differ from
			// the start folder set above.
			IFileStore dir = EFS.getLocalFileSystem().getStore(new Path(fileDialog.getFilterPath()));
			IFileStore file = dir.getChild(fileName);
			IFileInfo fileInfo = file.fetchInfo();
			if (!fileInfo.isDirectory() && fileInfo.exists()) {
				// The path is taken from the store's URI, so it is the decoded path component and
				// not an OS-specific string.
				return new Path(file.toURI().getPath());
			}
		}
		
		return null;
	}

	/**
	 * Prompt user for workspace file 
	 * @param shell the shell to use for messages
	 * @param title title of the dialog
	 * @param message message to display
	 * @param currentFile file pre-selected in the dialog
	 * @return location of the selected file or null for none
	 */
	private static IPath browseForWorkspaceFile(Shell shell, String title,
			String message, IFile currentFile) {
		IFile selectedResource = null;
		// Build a simple resource label provider
		WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
		ITreeContentProvider contentProvider = new WorkbenchContentProvider();

		// Ask the user for a file
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
				shell, labelProvider, contentProvider);
		dialog.setValidator(null);
		dialog.setAllowMultiple(false);
		dialog.setTitle(title);
		dialog.setMessage(message);

		// The tree is rooted at the current file's project, so currentFile must not be null and
		// only that project's files can be picked.
		final IProject project = currentFile.getProject();
		dialog.setInput(project);
		dialog.setInitialSelection(currentFile);
		dialog.setValidator(new ISelectionStatusValidator() {

			// An ERROR status disables OK, but a WARNING still lets the user pick a file that will
			// not be deployed.
			public IStatus validate(Object[] selection) {
				// A null selection counts as valid; an empty array is reported as not a file.
				if (selection == null)
					return Util.getOKStatus();

				Object o = selection.length > 0 ? selection[0] : null;
				if (!(o instanceof IFile))
					return new StatusInfo(IStatus.ERROR,
							Messages.WizardUtil_error_not_file);
				
				if (J2EEProjectUtil.hasWebNature(project)) {
					IWebProject webProject = J2EECore.getDefault().getWebProject(project);
					IPath webRootPath = webProject.getWebRootPath();
					IPath filePath = ((IFile)o).getProjectRelativePath();
	
					// Both paths are project-relative, so a file under the web root folder has
					// that folder as its prefix.
					if (!webRootPath.isPrefixOf(filePath))
						return new StatusInfo(IStatus.WARNING,
								Messages.WizardUtil_warning_not_deployable);
				}
				
				return Util.getOKStatus();
			}
		});
		if (dialog.open() == IDialogConstants.OK_ID) {
			Object[] result = dialog.getResult();

			// Only a single IFile result is accepted; cancel or any other result leaves
			// selectedResource null.
			if (result.length == 1 && result[0] instanceof IFile) {
				try {
					selectedResource = (IFile) result[0];
				} catch (Exception ex) {
					WebDesigner3Plugin.getDefault().log(ex.getMessage(), ex);
				}
			}
		}

		// getLocation gives the file-system location, so callers get an absolute path rather than
		// a workspace path.
		return selectedResource != null ? selectedResource.getLocation() : null;
	}

	/**
	 * A temporary editor input has no stable folder, so it gets an absolute file URI. Any other
	 * input gets a path relative to the folder holding the base file, found by dropping its last
	 * segment.
	 */
	public static String getRelativePath(IPath targetFile, IPathEditorInput baseFile) {
		if (baseFile instanceof TemporaryFileEditorInput) {
			return targetFile.toFile().toURI().toASCIIString();
		}
		
		return WebDesigner3Util.getRelativePath(baseFile.getPath().removeLastSegments(1), targetFile);
	}

	/**
	 * Holds the IFile class after the first lookup so that later calls skip Class.forName.
	 */
	static Class iFileClass;
	/**
	 * Resolves targetFile against the web root of the base file's project and returns it with a
	 * leading "/". Inputs that do not adapt to IFile fall back to getRelativePath.
	 */
	public static String getWebRootRelativePath(IPath targetFile, IPathEditorInput baseFile) {
		if (iFileClass == null) {
			try {
				iFileClass = Class.forName("org.eclipse.core.resources.IFile");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
			
		// getAdapter gives null for inputs outside the workspace, which selects the fallback
		// branch.
		IFile baseResource = (IFile) baseFile.getAdapter(iFileClass);
		
		if (baseResource != null) {
			IProject project = baseResource.getProject();
			IPath webRootPath;
			if (J2EEProjectUtil.hasWebNature(project)) {
				IWebProject webProject = J2EECore.getDefault().getWebProject(project);
				webRootPath = webProject.getWebRootPath();
			} else {
				// try assuming path is relative to project
				webRootPath = project.getProjectRelativePath();
			}
			// Callers pass file-system locations, so the web root is compared as one too.
			webRootPath = project.getLocation().append(webRootPath);
			// The leading "/" makes the result root-relative, so the link resolves from the web
			// root.
			return new StringBuffer("/").append(WebDesigner3Util.getRelativePath(webRootPath, targetFile)).toString();
		} else {
			// not a workspace file, return plain relative path
			return getRelativePath(targetFile, baseFile);
		}
	}

	/**
	 * Accepts only what Integer.parseInt accepts: null, blanks, decimals and numbers outside the
	 * int range all give false.
	 */
	public static boolean isNumeric(String value) {
		try {
			Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return false;
		}
		
		return true;
	}

	/**
	 * Zero counts as positive here, so "0" gives true and "-1" gives false.
	 */
	public static boolean isPositive(String value) {
		if (isNumeric(value)) {
			if (Integer.parseInt(value) >= 0) {
				return true;
			} else {
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Used for optional fields: null or "" passes, as does any value that isPositive accepts.
	 */
	public static boolean isEmptyOrPositive(String value) {
		if (Util.isNullOrEmpty(value) || isPositive(value))
			return true;
		
		return false;
	}

	/**
	 * Is the value an integer greater than 0 ?
	 * @param value
	 * @return true if so
	 */
	public static boolean isGreaterThanZero(String value) {
		if (isNumeric(value)) {
			if (Integer.parseInt(value) > 0) {
				return true;
			} else {
				return false;
			}
		}
		
		return false;
	}

	
	/**
	 * Index 0 is treated as no link and gives null. Any other label must carry its target in
	 * parentheses: "Home (index.jsp)" splits into "Home " and "index.jsp", and the second part is
	 * returned.
	 */
	public static String getLinkTarget(ComboDialogField fld, String[] labels) {
		if (fld != null) {
			int n = fld.getSelectionIndex();
			if (n > 0) {
				String label = labels[n];
				return label.split("[()]")[1];
			}
		}
		
		return null;
	}

	/**
	 * Looks up the prefix under the older Jakarta Struts HTML URI first, then the newer Struts
	 * URI. Whatever the second lookup returns is passed on, which may be null or empty.
	 */
	public static String getStrutsHTMLTLDPrefix( WebDesigner3 webDesigner ) {
		String strutsHTMLTLDPrefix = 
			JSPDocumentTLDInfoUtil.getTLDPrefix(webDesigner, "http://jakarta.apache.org/struts/tags-html");
		if (Util.isNullOrEmpty(strutsHTMLTLDPrefix))
			strutsHTMLTLDPrefix = 
				JSPDocumentTLDInfoUtil.getTLDPrefix(webDesigner, "http://struts.apache.org/tags-html");
		return strutsHTMLTLDPrefix;
	}

	/**
	 * Returns a buffer holding "<" and the design start tag, so the caller appends attributes and
	 * closes the tag itself.
	 */
	public static StringBuffer openStrutsHTMLTag(DesignEditSystem des, String elementName) {
		String strutsHTMLTLDPrefix = getStrutsHTMLTLDPrefix( des.getWebDesigner() );

		StringBuffer element = new StringBuffer("<");
		element.append(DOMCoordinatorUtils.createStartDesignTag( strutsHTMLTLDPrefix, elementName ) );
		return element;
	}

	/**
	 * Writes an end tag of the form "</prefix:name>" using the same prefix lookup as
	 * openStrutsHTMLTag.
	 */
	public static void closeStrutsElement(DesignEditSystem des, StringBuffer sb, String elementName) {
		String strutsHTMLTLDPrefix = getStrutsHTMLTLDPrefix( des.getWebDesigner() );
		
		closeElement(sb, new StringBuffer(String.valueOf(strutsHTMLTLDPrefix)).append(":").append(elementName).toString() );
	}

	/**
	 * The preference is read on every call, so a changed setting applies to the next generated
	 * tag; any value other than UPPER gives lower case.
	 */
	public static boolean shouldGenUpperCaseHTMLElements() {
		if (HTMLCorePlugin.getDefault().getPluginPreferences().getInt("tagNameCase") == HTMLCorePreferenceNames.UPPER)
			return true;
		else
			return false;
	}
	
	public static boolean shouldGenUpperCaseHTMLAttributes() {
		if (HTMLCorePlugin.getDefault().getPluginPreferences().getInt("attrNameCase") == HTMLCorePreferenceNames.UPPER)
			return true;
		else
			return false;
	}

	public static String applyElementPrefs(String elementName) {
		return shouldGenUpperCaseHTMLElements() ? elementName.toUpperCase() : elementName.toLowerCase();
	}

	public static String applyAttributePrefs(String attrName) {
		return shouldGenUpperCaseHTMLAttributes() ? attrName.toUpperCase() : attrName.toLowerCase();
	}

	/**
	 * Writes a boolean-style attribute whose value repeats its label: with upper-case attributes,
	 * "checked" gives ` CHECKED="checked"`.
	 */
	public static void addHTMLAttribute(StringBuffer openTag, String attributeLabel) {
		addHTMLAttribute(openTag, attributeLabel, attributeLabel);
	}

	/**
	 * Returns false whenever the active editor is not the web designer editor, including when no
	 * editor is open.
	 */
	public static boolean isXMLSyntaxInActiveEditor() {
		IEditorPart activeEditor = EditorUtil.getActiveEditor();
		if (activeEditor instanceof WebDesignerMultiPageEditor) {
			return ((WebDesignerMultiPageEditor)activeEditor).getWebDesigner().isXMLSyntax();
		}
		
		return false;
	}
}

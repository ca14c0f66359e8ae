/*
 * Static helpers shared by the property forms. They measure an image file and find strings in
 * arrays ignoring case. They build compact grid composites and read an option's text. They find a
 * tag library's prefix in an editor's document. They let the user pick a file under the web root
 * of the active editor's project. The static Class fields cache interface types that are looked up
 * by name on first use and then shared by all callers. Helpers that take no editor reach the
 * active editor through the workbench, so they need an open window with an active page and editor.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.j2eedt.core.IWebProject;
import com.privavik.eclipse.j2eedt.core.J2EECore;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.util.JSPDocumentTLDInfoUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PropertiesUtil 
{
	/**
	 * Each cache is null until its first lookup and is kept from then on.
	 */
	static Class resourceClass;
	static Class structuredModelClass;
	static Class fileClass;
	
	public static Point getImageSize(IPath path) {
		Point size;
		try  {
			// The image is loaded only to read its bounds. Any failure, such as a missing or
			// unreadable file, gives a size of 0 by 0.
			Image img = new Image(Display.getDefault(), path.toOSString() );
			Rectangle bounds = img.getBounds();
			size = new Point(bounds.width, bounds.height);
			// SWT images hold operating system resources, so the image is released as soon as its
			// size is known.
			img.dispose();
		} catch (Exception ex) {	
			size = new Point(0, 0);
		}
		return size;
	}
	
	/**
	 * Returns the index of the first case-insensitive match, or -1. For example, items {"px", "%"}
	 * and item "PX" give 0. A null item matches nothing.
	 */
	public static int getItemIndex(String[] items, String item)
	{
		for(int i = 0; i < items.length; i++)
		{
			if(items[i].equalsIgnoreCase(item))
				return i;
		}
		return -1;
	}
	
	private static Layout createFieldCompositeLayout(int numColumns, boolean equalWidth)
	{
	    // Tight margins and no vertical spacing keep the rows of fields compact.
	    GridLayout layout = new GridLayout(numColumns, equalWidth);
        layout.marginHeight = 2;
	    layout.marginWidth = 1;
		layout.verticalSpacing = 0;
		return layout;
	}
	
	public static Composite createFieldComposite(
	    Composite parent, 
	    FormToolkit toolkit, 
	    int numColumns,
	    boolean equalWidth)
	{
	    Composite composite = toolkit.createComposite(parent);
		composite.setLayout(createFieldCompositeLayout(numColumns, equalWidth));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	
	}
	
	/**
	 * Returns null when the editor input does not adapt to a workspace resource. Otherwise the
	 * editor's structured model supplies the document that JSPDocumentTLDInfoUtil searches for the
	 * prefix bound to selectedLibURI in that project.
	 */
	public static String getTaglibPrefixFromCurrentEditor(String selectedLibURI, IEditorPart editor) {
		String taglibPrefix = null;
		IEditorInput editorInput = editor.getEditorInput();
		Class type = resourceClass;
		if (type == null) {
			try {
				type = Class.forName("org.eclipse.core.resources.IResource");
			} catch (ClassNotFoundException ex) {
				// A failed lookup is rethrown as a linkage error, so it is not swallowed by
				// callers.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			resourceClass = type;
		}		
		IResource editorResource = 
			(IResource) editorInput.getAdapter(type);
		if (editorResource != null) {
			type = structuredModelClass;
			if (type == null) {
				try {
					type = Class.forName("org.eclipse.wst.sse.core.internal.provisional.IStructuredModel");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				structuredModelClass = type;
			}
			IDOMModel structuredModel = 
				(IDOMModel) editor.getAdapter(type);
			taglibPrefix = 
				JSPDocumentTLDInfoUtil.getTLDPrefix(editorResource.getProject(), 
					structuredModel.getStructuredDocument(), 
					selectedLibURI);
		}
		return taglibPrefix;
	}	
	
	public static String getTaglibPrefixFromCurrentEditor(String selectedLibURI) {
		// Uses whichever editor is active at call time.
		return getTaglibPrefixFromCurrentEditor(selectedLibURI, getActiveEditor());
	}

	/**
	 * Returns the option's text only when its first child is a text node. For example, an option
	 * containing One gives "One", while an empty option gives null.
	 */
	public static String getOptionElementName(Element optionElement) {
		String name =null;
		Node node=optionElement.getFirstChild();
		if (isTextNode(node)) {
			name=node.getNodeValue();
		}
		return name;
	}

	public static boolean isTextNode(Node node) {
		return node!=null && node.getNodeType()==Node.TEXT_NODE;
	}

	private static IEditorPart getActiveEditor() {
		// Each step of this chain needs an active window, page and editor.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().
				getActivePage().getActiveEditor();
	}
	
	/**
	 * Allows the user to select a file in the web project collocated with the current editor.
	 * @param initialSelection value of the path (relative to the project root). Can be <code>null</code>
	 * @return a absolute path (relative to the project root) of the selected file or the original value if cancel
	 * was selected 
	 */
	public static String pickImage(Shell shell, String initialSelection) {
		IEditorInput editorInput = getActiveEditor().getEditorInput();
		Class type = fileClass;
        if (type == null) {
        	try {
        		type = Class.forName("org.eclipse.core.resources.IFile");
        	} catch (ClassNotFoundException ex) {
        		throw new NoClassDefFoundError(ex.getMessage());
        	}
        	fileClass = type;
        }		
		// The active editor's input must adapt to a workspace file, because its project fixes
		// where browsing starts.
		IFile editorFile = 
			(IFile) editorInput.getAdapter(type);
		IProject project = editorFile.getProject();
		Object container = null;
		IWebProject webModel = J2EECore.getDefault().getWebProject(project);
		// In a web project, browsing is rooted at the web root folder. Otherwise it is rooted at
		// the project itself.
		if (webModel != null) {
			IPath rootPath = webModel.getWebRootPath();
			container = project.getFolder(rootPath);
		} else {
			container = project;
		}
		ElementTreeSelectionDialog dlg = 
			new ElementTreeSelectionDialog(shell, 
					new WorkbenchLabelProvider(),
					new WorkbenchContentProvider());
		dlg.setTitle(Messages.PropertiesUtil_title_image_selection_dialog); 
		dlg.setInput(container);
		// The initial path is resolved against the browsing root and is preselected only if that
		// resource exists.
		if (!Util.isNullOrEmpty(initialSelection)) {
			IResource initialRes = 
				((IContainer)container).findMember(initialSelection);
			if (initialRes != null && initialRes.exists()) {
				dlg.setInitialSelection(initialRes);
			}
		}
		dlg.setAllowMultiple(false);
		dlg.setDoubleClickSelects(true);
		if (dlg.open() == Window.OK) {
			IResource selectedResource = (IResource) dlg.getFirstResult();
			// The root's leading segments are stripped and the result is made absolute. For
			// example, with root WebContent and selection WebContent/images/a.gif, one segment is
			// removed, giving "/images/a.gif".
			IPath relativePath = 
				selectedResource.getProjectRelativePath()
					.removeFirstSegments(
						((IContainer)container).getProjectRelativePath()
							.segmentCount())
					.makeAbsolute();
			return relativePath.toString();
		} else {
			// Cancel returns the caller's value unchanged, which may be null.
			return initialSelection;
		}
	}
}

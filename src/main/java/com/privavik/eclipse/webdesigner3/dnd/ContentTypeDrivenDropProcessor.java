package com.privavik.eclipse.webdesigner3.dnd;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.ui.IPathEditorInput;

/**
 * Turns a file dropped on a page into the markup that refers to it. A processor takes the files
 * whose content type, found from the file name, is its content type or a kind of it.
 */
public abstract class ContentTypeDrivenDropProcessor {
    private final String contentTypeId;

    protected ContentTypeDrivenDropProcessor(String contentTypeId) {
        // The id is looked up on every check, so canProcess is false until the type is registered.
        this.contentTypeId = contentTypeId;
    }

    /**
     * False when the file name has no known content type or the processor's type is not
     * registered.
     */
    public boolean canProcess(IPath resource) {
        IContentTypeManager manager = Platform.getContentTypeManager();
        // Only the file name decides; the file's contents are never read. Null when no type
        // matches.
        IContentType type = manager.findContentTypeFor(resource.lastSegment());
        IContentType base = manager.getContentType(contentTypeId);
        // isKindOf also accepts subtypes of the processor's type.
        return type != null && base != null && type.isKindOf(base);
    }

    /**
     * The markup for the dropped file, relative to the page it is dropped on; null when the
     * processor declines the drop.
     */
    protected abstract String createHtml(IPath resource, IPathEditorInput targetEditorInput) throws CoreException;

    /**
     * Where FileDropAction puts the markup: 1 inside the head element, 2 at the start of the
     * document.
     */
    public abstract int getDropDestination();
}

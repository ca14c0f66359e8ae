/*
 * Supplies the selected palette entry's HTML to a drag through FixedHTMLTransfer. dragStart allows
 * a drag only when getAction finds a draggable action and that action reports canDrag; dragSetData
 * looks the action up again and sends its HTML, rewriting a prefixed first tag by prepareString.
 * When no action or no HTML is found, cancelDrop starts canceled changes in the design edit system
 * and sends a placeholder. The isCanceled flag carries that state from dragSetData to
 * dragFinished, which ends the canceled changes.
 */
package com.privavik.eclipse.webdesigner3.dnd;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.DOMCoordinator;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.palette.ActionPaletteEntry;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.TransferDragSourceListener;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drag source adapter for providing drag and drop of palette items. Palette is
 * queried for actions supporting nested drag against it. If the action supports
 * it, it is dragged out of the palette as HTML.
 */
public class PaletteHtmlDragSource implements TransferDragSourceListener {
    private final GraphicalViewer viewer;
    private final WebDesigner3 webDesigner;
    /**
     * Set by cancelDrop and cleared at the start of dragSetData and in dragFinished, so each
     * startCanceledChanges call is matched by exactly one endCanceledChanges call.
     */
    private boolean isCanceled = false;

    public PaletteHtmlDragSource(final GraphicalViewer viewer, WebDesigner3 webDesigner) {
        this.viewer = viewer;
        this.webDesigner = webDesigner;
    }

    public Transfer getTransfer() {
        return FixedHTMLTransfer.getInstance();
    }

    public void dragStart(DragSourceEvent event) {
        IDraggableAction action = getAction();
        // Setting doit to false stops SWT from starting the drag.
        event.doit = (action != null && action.canDrag());
    }

    private IDraggableAction getAction() {
        List selectedList = viewer.getSelectedEditParts();
        // Only a single selection qualifies; an empty or multiple selection yields null.
        if (selectedList.size() == 1) {
            EditPart part = (EditPart) selectedList.get(0);
            Object object = part.getModel();
            if (object instanceof ActionPaletteEntry) {
                ActionPaletteEntry entry = (ActionPaletteEntry) object;
                if (entry.isEnabled()) {
                    IAction action = entry.getAction();
                    if (action instanceof IDraggableAction) {
                        return (IDraggableAction) action;
                    }
                }
            }
        }
        return null;
    }

    public void dragSetData(DragSourceEvent event) {
        // Reset first so the flag reflects only this call's outcome.
        isCanceled = false;
        IDraggableAction action = getAction();
        if (action != null) {
            String actionHTML = action.getHtmlString();
            if (!Util.isNullOrEmpty(actionHTML)) {
                event.data = prepareString(actionHTML); 
            } else {
                cancelDrop(event);
            }
        } else {
            cancelDrop(event);
        }
    }

    /**
     * Reads the tag name right after the first '<'; if it contains ':', every occurrence of that
     * name becomes a name without the colon plus a sequence number, and the original name is
     * recorded in an attribute. If the sequence returned 7, "<ab:cd x></ab:cd>" becomes "<abcd7
     * wd3_tagname="ab:cd" x></abcd7>". Any other string is returned unchanged.
     */
    private Object prepareString(String str) {
        if (!Util.isNullOrEmpty(str)) {
            int ltIndex = str.indexOf('<');
            if (ltIndex >= 0) {
                String subStr = str.substring(ltIndex+1);
                String tagName = getTagName(subStr);
                if (!Util.isNullOrEmpty(tagName)) {
                    int ci = tagName.indexOf(':');
                    if (ci >= 0) {
                        // found custom tag, change it with something less offensive
                        // (distort prefix)
                        String newTagName = createTag(tagName);
                        // replaceAll also renames the closing tag; the name holds only letters,
                        // digits and ':', none of which are regex metacharacters, so the pattern
                        // matches literally.
                        StringBuffer sb = new StringBuffer(str.replaceAll(tagName, newTagName));
                        // insert custom attribute ....
                        StringBuffer attr = new StringBuffer();
                        attr.append(" wd3_tagname=\"").append(tagName).append('"');
                        // Points just past the new name in its first occurrence, so the attribute
                        // goes into the opening tag ahead of its existing attributes.
                        int position = sb.indexOf(newTagName) + newTagName.length();
                        sb.insert(position, attr);
                        return sb.toString();
                    }
                }
            }
        }
        return str;
    }

    /**
     * Removes only the first colon and appends the next custom tag sequence value, so repeated
     * drags of the same tag give distinct names.
     */
    private String createTag(String tagName) {
        int ci = tagName.indexOf(':');
        StringBuffer sb = new StringBuffer().append(tagName.substring(0, ci)).append(tagName.substring(ci+1));
        sb.append(DOMCoordinator.nextCustomTagSequence());
        return sb.toString();
    }

    /**
     * Returns the leading run of letters, digits and colons. It returns an empty string when the
     * first character is not one of these (as in "</p>"), and null when the whole string is such a
     * run, as in "<p". Both cases leave the input unchanged.
     */
    private String getTagName(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!(Character.isLetterOrDigit(c) || (c == ':'))) {
                return str.substring(0, i);
            }
        }
        return null;
    }

    /**
     * Sends "<span>" as the drag data so the transfer still carries a payload, and opens the
     * canceled-changes session that dragFinished closes.
     */
    private void cancelDrop(DragSourceEvent event) {
        isCanceled = true; 
        webDesigner.getDesignEditSystem().startCanceledChanges();
        event.data = "<span>"; //$NON-NLS-1$
    }

    public void dragFinished(DragSourceEvent event) {
        if (isCanceled) {
            webDesigner.getDesignEditSystem().endCanceledChanges();
            isCanceled = false;
        }
    }
}

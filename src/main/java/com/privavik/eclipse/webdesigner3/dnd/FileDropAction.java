package com.privavik.eclipse.webdesigner3.dnd;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.util.ModelOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Handles a file dropped on the design view: the first processor that takes the file builds the
 * markup referring to it, which goes straight into the source document at the processor's drop
 * destination. A file no processor takes is refused with a message.
 */
public final class FileDropAction {

    private static final int DESTINATION_HEAD = 1;
    private static final int DESTINATION_DOCUMENT_START = 2;

    /**
     * Order matters: the first processor that yields markup wins.
     */
    private static final ContentTypeDrivenDropProcessor[] processors = new ContentTypeDrivenDropProcessor[] {
        new ScriptFileDropProcessor(),
        new TLDFileDropProcessor()
    };

    public static void drop(IPath file, WebDesigner3 designer) {
        StructuredTextEditor editor = designer.getSourceEditor();
        IEditorInput input = editor.getEditorInput();
        // Input without a path reaches no processor and ends in the message.
        if (input instanceof IPathEditorInput) {
            for (int i = 0; i < processors.length; i++) {
                ContentTypeDrivenDropProcessor processor = processors[i];
                if (processor.canProcess(file)) {
                    try {
                        String html = processor.createHtml(file, (IPathEditorInput) input);
                        // Null or empty markup, like a CoreException, passes the file on to the
                        // next processor.
                        if (!Util.isNullOrEmpty(html)) {
                            insert(editor, html, processor.getDropDestination());
                            // Returns only after an insert, so the message shows only when nothing
                            // was inserted.
                            return;
                        }
                    } catch (CoreException e) {
                        WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
                    }
                }
            }
        }
        MessageDialog.openInformation(editor.getSite().getShell(),
                Messages.FileDropAction_title_unsupported_operation_dialog,
                Messages.FileDropAction_message_unsupported_operation_dialog);
    }

    /**
     * The markup gets a line of its own and the insert is recorded as one undoable change. Head
     * markup goes before the end tag of the head element; without one, at the source selection.
     */
    private static void insert(final StructuredTextEditor editor, final String html, final int destination) {
        // Read before the operation runs; it is the offset for any destination other than the
        // document start or a closed head.
        Point selection = editor.getTextViewer().getSelectedRange();
        final int selectionOffset = selection.x;
        new ModelOperation(editor) {
            protected Object runOperation(IDOMModel model) {
                IStructuredDocument document = model.getStructuredDocument();
                // Uses the document's own line delimiter so the inserted line matches the file.
                String delimiter = TextUtilities.getDefaultLineDelimiter(document);
                int offset = selectionOffset;
                String text = html + delimiter;
                if (destination == DESTINATION_DOCUMENT_START) {
                    offset = 0;
                } else if (destination == DESTINATION_HEAD) {
                    IDOMNode head = findElement(model.getDocument(), "head"); //$NON-NLS-1$
                    // A head without an end tag region, unclosed or implied, falls back to the
                    // selection offset.
                    if (head != null && head.getEndStructuredDocumentRegion() != null) {
                        // Inserts just before the head's end tag, after everything already in the
                        // head.
                        offset = head.getEndStructuredDocumentRegion().getStartOffset();
                    }
                }
                // endRecording sits in finally, so a failed replace still closes the recording.
                model.beginRecording(model, Messages.AbstractWebdesignerDropAction_taskname_drop_file);
                try {
                    // Length 0 inserts without replacing any text.
                    document.replace(offset, 0, text);
                } catch (BadLocationException e) {
                    WebDesigner3Plugin.getDefault().log(e.getMessage(), e);
                } finally {
                    model.endRecording(model);
                }
                return null;
            }
        }.run();
    }

    /**
     * The first element of the name in document order, ignoring case as HTML does.
     */
    private static IDOMNode findElement(Node node, String name) {
        // Depth-first in document order, so the first head in the page is found even when nested.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(child.getNodeName()))
                return (IDOMNode) child;
            IDOMNode found = findElement(child, name);
            if (found != null)
                return found;
        }
        return null;
    }

    private FileDropAction() {
    }
}

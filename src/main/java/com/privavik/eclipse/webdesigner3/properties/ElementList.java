/*
 * Edits the child elements of one DOM element in a structured XML document, using a table and Add,
 * Edit, Remove, Up and Down buttons. setInput stores the parent element, and refresh rebuilds the
 * table input from those children whose names match one of the configured tags, ignoring case.
 * When the adapter is a CheckboxAdapter, the table has check boxes whose state is read from and
 * written back through the adapter. createListControls must run before setInput, refresh or any
 * button action, because those use the viewer and buttons it creates. Each button action changes
 * the document through DOM calls or text replacement, then refresh re-reads the children.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.PlatformUtil;
import com.privavik.eclipse.webdesigner3.Messages;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public final class ElementList {

    /**
     * add returns a new element to append, or null to leave the list unchanged; edit gets the
     * selected element and returns its replacement, or null to keep it.
     */
    public interface Adapter {
        IDOMElement add();

        IDOMElement edit(IDOMElement option);
    }

    /**
     * When the adapter implements this, the table is built with check boxes: refresh asks
     * isChecked for each listed element, and each user toggle is passed to setChecked.
     */
    public interface CheckboxAdapter extends Adapter {
        boolean isChecked(IDOMElement option);

        void setChecked(IDOMElement option, boolean checked);
    }

    /**
     * One class serves all five buttons and the table's double click, so a double click behaves
     * like Edit; after any button action refresh makes the table match the document again.
     */
    private final class ButtonListener extends SelectionAdapter implements
            IDoubleClickListener {
        public void doubleClick(DoubleClickEvent e) {
            editOption();
        }

        /**
         * Default selection, such as pressing Enter on a focused button, is handled exactly like a
         * click.
         */
        public void widgetDefaultSelected(SelectionEvent e) {
            widgetSelected(e);
        }

        public void widgetSelected(SelectionEvent e) {
            if (e.widget == addButton) {
                addElement();
            } else if (e.widget == editButton) {
                editOption();
            } else if (e.widget == removeButton) {
                removeOption();
            } else if (e.widget == upButton) {
                moveOptionUp();
            } else if (e.widget == downButton) {
                moveOptionDown();
            }
            refresh();
        }
    }

    /**
     * Steps over text, comments and elements with other names, returning the next sibling whose
     * name is in options, or null when none follows; for example, the whitespace text between two
     * matching elements is skipped.
     */
    private static IDOMElement getNextItem(IDOMElement element,
            String[] options) {
        Node cursor = element;
        do {
            cursor = cursor.getNextSibling();
        } while (cursor != null && !isCorrectElement(cursor, options));
        return (IDOMElement) cursor;
    }

    /**
     * Mirror of getNextItem, walking backwards; returns null when the element is the first
     * matching one.
     */
    private static IDOMElement getPreviousItem(IDOMElement element,
            String[] options) {
        Node cursor = element;
        do {
            cursor = cursor.getPreviousSibling();
        } while (cursor != null && !isCorrectElement(cursor, options));
        return (IDOMElement) cursor;
    }

    /**
     * True only for element nodes whose name equals one of options, ignoring case; an empty
     * options array matches nothing.
     */
    private static boolean isCorrectElement(Node cursor,
            String[] options) {
        if (cursor.getNodeType() != Node.ELEMENT_NODE) {
            return false;
        }
        String nodeName = cursor.getNodeName();
        boolean valid = false;
        for (int j = 0; j < options.length; j++) {
            if (options[j].equalsIgnoreCase(nodeName)) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            return false;
        }
        return true;
    }

    /**
     * Decides checkbox mode everywhere through an instanceof CheckboxAdapter test.
     */
    private final Adapter adapter;
    private Button addButton;
    private final String[] columns;
    private Button downButton;
    private Button editButton;
    /**
     * True while a check change is being passed to the adapter; refresh returns at once while it
     * is set, so a refresh reached from inside setChecked does not rebuild the table or reset the
     * check states.
     */
    private boolean isInSetCheck = false;
    /**
     * A CheckboxTableViewer in checkbox mode; created by setupTable, and its input is the
     * IDOMElement array built by refresh.
     */
    private TableViewer options;
    private final ILabelProvider provider;
    private Button removeButton;
    private final String[] tags;
    /**
     * Parent whose matching children are listed; null until setInput, and refresh then shows an
     * empty table.
     */
    private Element theElement;
    private Button upButton;

    /**
     * Wraps the single tag in a one-element array.
     */
    public ElementList(String[] columns, String tag,
            ElementList.Adapter adapter, ILabelProvider provider) {
        this(columns, new String[] { tag }, adapter, provider);

    }

    /**
     * columns supplies header texts; with an empty array no columns are created and headers stay
     * hidden.
     */
    public ElementList(String[] columns, String[] tags,
            ElementList.Adapter adapter, ILabelProvider provider) {
        this.columns = columns;
        this.tags = tags;
        this.adapter = adapter;
        this.provider = provider;
    }

    /**
     * Appends the adapter's element as the last child of the parent, marked as an empty tag; a
     * null result changes nothing.
     */
    protected void addElement() {
        IDOMElement option = adapter.add();
        if (option != null) {
            option.setEmptyTag(true);
            theElement.appendChild(option);
        }
        refreshButtons();
    }

    public void addSelectionListener(ISelectionChangedListener l) {
        options.addSelectionChangedListener(l);
    }

    /**
     * Forwards user check toggles to the adapter; the isInSetCheck guard ignores any check event
     * raised while a toggle is already being handled.
     */
    private void configureCheckBoxes() {
        final CheckboxTableViewer ct = (CheckboxTableViewer) options;
        ct.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                if (!(adapter instanceof CheckboxAdapter)) {
                    return;
                }
                if (isInSetCheck) {
                    return;
                }
                isInSetCheck = true;
                try {
                    ((CheckboxAdapter) adapter)
                            .setChecked((IDOMElement) event
                                    .getElement(), event
                                    .getChecked());
                } finally {
                    isInSetCheck = false;
                }
            }
        });

    }

    /**
     * Builds a two-column grid with the table on the left and the button column on the right;
     * refreshButtons runs at once, so with no selection Up, Down, Edit and Remove start disabled.
     * Column widths are recomputed on every parent resize, and the first sizing is scheduled
     * through SWTUtil: invokeOnDisplayThread on Linux, postOnDisplayQueue elsewhere.
     */
    public Composite createListControls(Composite parent, FormToolkit toolkit) {
        final Composite valuesPane = toolkit.createComposite(parent);
        toolkit.paintBordersFor(valuesPane);

        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginHeight = 1;
        gridLayout.marginWidth = 1;
        valuesPane.setLayout(gridLayout);

        setupTable(valuesPane, toolkit);
        setupButtons(valuesPane, toolkit);

        refreshButtons();
        parent.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
                resizeColumns(valuesPane);
            }
        });
        if(PlatformUtil.isLinuxPlatform()) {
            SWTUtil.invokeOnDisplayThread(new Runnable() {
                public void run() {
                    resizeColumns(valuesPane);
                }
            });
        } else {
            SWTUtil.postOnDisplayQueue(new Runnable() {
                public void run() {
                    resizeColumns(valuesPane);
                }
            });
        }
        return valuesPane;
    }

    /**
     * Replaces the selected element in place with the adapter's result, so the new element keeps
     * the old one's position among the siblings.
     */
    protected void editOption() {
        IDOMElement option = getSelectedItem();
        IDOMElement newOption = adapter.edit(option);
        if (newOption != null) {
            newOption.setEmptyTag(true);
            theElement.replaceChild(newOption, option);
            options.refresh();
        }
    }

    /**
     * The adapter must be a CheckboxAdapter; otherwise options is a plain TableViewer and the cast
     * fails.
     */
    public Object[] getChecked() {
        CheckboxTableViewer cw = (CheckboxTableViewer) options;
        return cw.getCheckedElements();
    }

    /**
     * Compares by identity, not equals; throws IllegalStateException when the element is not in
     * the array.
     */
    private int getIndex(IDOMElement element, Object[] elements) {
        int j = 0;
        for (; j < elements.length; j++) {
            if (elements[j] == element) {
                return j;
            }
        }
        throw new IllegalStateException("Invalid element: " + element);
    }

    /**
     * Returns the array set by the most recent refresh, in document order.
     */
    public IDOMElement[] getItems() {
        return (IDOMElement[]) options.getInput();
    }

    /**
     * The table is single-selection, so at most one element is selected; returns null when nothing
     * is.
     */
    public IDOMElement getSelectedItem() {
        IStructuredSelection ss = (IStructuredSelection) options.getSelection();
        if (ss.isEmpty()) {
            return null;
        }
        return (IDOMElement) ss.getFirstElement();
    }

    /**
     * Passes the selection first and its next sibling second, because swapElements needs e1 to
     * come before e2 in the document; does nothing when the selection is the last matching
     * element.
     */
    protected final void moveOptionDown() {
        IDOMElement option = getSelectedItem();
        IDOMElement nextSibling = getNextItem(option, tags);
        if (nextSibling != null) {
            swapElements(option, nextSibling, false,
                    Messages.ElementList_taskname_move_down);
        }
    }

    /**
     * The previous sibling goes first, keeping e1 before e2; first2nd true makes the selection
     * land on prev's index, which the moved element takes.
     */
    private void moveOptionUp() {
        IDOMElement option = getSelectedItem();
        IDOMElement prev = getPreviousItem(option, tags);
        if (prev != null) {
            swapElements(prev, option, true,
                    Messages.ElementList_taskname_move_up);
        }
    }

    /**
     * Collects matching children in document order; in checkbox mode it also collects those the
     * adapter reports as checked, and applies them only after setInput, since setInput replaces
     * the viewer's items.
     */
    public void refresh() {
        if (isInSetCheck) {
            return;
        }
        
        boolean isCheckbox = adapter instanceof CheckboxAdapter;

        List list = new LinkedList();
        List checked = new LinkedList();
        if (theElement != null) {
            NodeList children = theElement.getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node e = children.item(j);
                if (isCorrectElement(e, tags)) {
                    list.add(e);
                    if (isCheckbox) {
                        if (((CheckboxAdapter) adapter)
                                .isChecked((IDOMElement) e)) {
                            checked.add(e);
                        }
                    }
                }
            }
        }

        options.setInput(list
                .toArray(new IDOMElement[list.size()]));

        if (isCheckbox) {
            ((CheckboxTableViewer) options).setCheckedElements(checked
                    .toArray());
        }
    }

    /**
     * Up is enabled only when a matching previous sibling exists and Down only when a next one
     * does; Edit and Remove need just a selection.
     */
    protected void refreshButtons() {
        IDOMElement option = getSelectedItem();
        if (option != null) {
            upButton.setEnabled(getPreviousItem(option, tags) != null);
            downButton.setEnabled(getNextItem(option, tags) != null);
        } else {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        }
        boolean hasSelection = option != null;
        editButton.setEnabled(hasSelection);
        removeButton.setEnabled(hasSelection);
    }

    /**
     * Deletes a text range from the document rather than calling removeChild, and passes this as
     * the requester. When a text node precedes the element, the range starts at that node, so in
     * "<a/>\n  <b/>" removing b deletes from the newline through the end of b. A selection must
     * exist, which refreshButtons ensures by disabling Remove otherwise.
     */
    protected void removeOption() {
        IDOMElement option = getSelectedItem();
        int begin;
        int end;
        Node prev = option.getPreviousSibling();
        // Also remove the whitespace text preceding the element
        if (prev instanceof Text) {
            begin = ((IndexedRegion) prev).getStartOffset();
            end = option.getEndOffset();
        } else {
            begin = option.getStartOffset();
            end = option.getEndOffset();
        }
        IStructuredDocument doc = option.getStructuredDocument();
        doc.replaceText(this, begin, end - begin, null);
        refreshButtons();
    }

    /**
     * Available width is the client width minus the widths of the other children, such as the
     * button pane. Without check boxes each column gets (width-5)/n; for example, 305 across 3
     * columns gives 100 each. In checkbox mode column 0 keeps its width and the rest share
     * (width-25)/(n-1); for example, 325 across 3 columns gives columns 1 and 2 150 each.
     */
    protected void resizeColumns(Composite sizeComp) {
        int width = sizeComp.getClientArea().width;
        Control children[] = sizeComp.getChildren();
        Table table = options.getTable();
        for (int j = 0; j < children.length; j++) {
            if (children[j] == table) {
                continue;
            }
            width -= children[j].getSize().x;
        }
        TableColumn[] columns = table.getColumns();
        if (columns.length > 0) {
            int colWidth;
            boolean isCheckbox = adapter instanceof CheckboxAdapter;
            if (isCheckbox) {
                // With a single column in checkbox mode no column is resized.
                colWidth = (width - 25) / Math.max(1, columns.length - 1);
            } else {
                colWidth = (width - 5) / columns.length;
            }
            for (int j = isCheckbox ? 1 : 0; j < columns.length; j++) {
                columns[j].setWidth(colWidth);
            }
        }
    }

    /**
     * Storing null empties the table on the following refresh.
     */
    public void setInput(Element element) {
        this.theElement = element;
        refresh();
    }

    /**
     * A vertical RowLayout with fill true gives the buttons equal widths with no margins; the same
     * listener instance is attached to all five buttons.
     */
    private void setupButtons(Composite container, FormToolkit toolkit) {
        Composite buttonPane = toolkit.createComposite(container);
        buttonPane.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));
        RowLayout rl = new RowLayout(SWT.VERTICAL);
        rl.marginWidth = 0;
        rl.marginHeight = 0;
        rl.marginBottom = 0;
        rl.marginLeft = 0;
        rl.marginRight = 0;
        rl.marginTop = 0;
        rl.fill = true;
        buttonPane.setLayout(rl);

        ButtonListener br = new ButtonListener();
        addButton = toolkit.createButton(buttonPane,
                Messages.ElementList_button_add, SWT.NONE);
        addButton.addSelectionListener(br);

        editButton = toolkit.createButton(buttonPane,
                Messages.ElementList_button_edit, SWT.NONE);
        editButton.addSelectionListener(br);

        removeButton = toolkit.createButton(buttonPane,
                Messages.ElementList_button_remove, SWT.NONE);
        removeButton.addSelectionListener(br);

        upButton = toolkit.createButton(buttonPane,
                Messages.ElementList_button_up, SWT.NONE);
        upButton.addSelectionListener(br);

        downButton = toolkit.createButton(buttonPane,
                Messages.ElementList_button_down, SWT.NONE);
        downButton.addSelectionListener(br);
    }

    /**
     * The table allows a single, full-row selection and gains SWT.CHECK only in checkbox mode;
     * ArrayContentProvider is needed because refresh supplies an array.
     */
    private void setupTable(Composite container, FormToolkit toolkit) {
        
        boolean isCheckbox = adapter instanceof CheckboxAdapter;
        
        int style = SWT.SINGLE | SWT.FULL_SELECTION
                | (isCheckbox ? SWT.CHECK : SWT.NONE);
        
        Table table = toolkit.createTable(container, style);
        
        if (columns.length > 0) {
            table.setHeaderVisible(true);
            table.setLinesVisible(true);
            for (int i = 0; i < columns.length; i++) {
                TableColumn tc = new TableColumn(table, SWT.CHECK);
                tc.setText(columns[i]);
                tc.setResizable(true);
            }
        }

        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.minimumWidth = 5;
        table.setLayoutData(gd);

        if (isCheckbox) {
            options = new CheckboxTableViewer(table);
        } else {
            options = new TableViewer(table);
        }
        options.setContentProvider(new ArrayContentProvider());
        options.setLabelProvider(provider);
        // Keeps the enabled state of the buttons in step with the selection.
        options.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                refreshButtons();
            }
        });
        options.addDoubleClickListener(new ButtonListener());
        
        if (isCheckbox) {
            configureCheckBoxes();
        }
    }

    /**
     * e1 must come before e2 in the document. All offsets and sources are read before any edit.
     * e1's range is overwritten with e2's text first, which shifts e2's start by txt2.length() -
     * length. For example, with e1 at 10 of length 5 and e2 at 20 of length 8, e2 then starts at
     * 23, and its 8 characters become e1's 5. Both replacements are recorded as one change
     * labelled message. Afterwards the element now at index f is selected, which is the moved one.
     */
    private void swapElements(IDOMElement e1, IDOMElement e2,
            boolean first2nd, String message) {
        IDOMElement[] all = getItems();
        int f;
        // f is the index where the selected element ends up: e1's old index when moving up, e2's
        // old index when moving down.
        if (first2nd) {
            f = getIndex(e1, all);
        } else {
            f = getIndex(e2, all);
        }
        IDOMModel model = e1.getModel();

        int start = e1.getStartOffset();
        int length = e1.getEndOffset() - start;
        String txt = e1.getSource();

        int start2 = e2.getStartOffset();
        int end2 = e2.getEndOffset();
        int length2 = end2 - start2;
        String txt2 = e2.getSource();

        IStructuredDocument doc = e1.getStructuredDocument();

        try {
            model.beginRecording(this, message);
            doc.replace(start, length, txt2);
            doc.replace(start2 + txt2.length() - length, length2, txt);
            model.endRecording(this);
        } catch (BadLocationException e) {
            // A bad offset is rethrown unchecked, and endRecording is not reached on that path.
            throw new RuntimeException(e);
        }
        refresh();
        all = getItems();
        StructuredSelection ss = new StructuredSelection(all[f]);
        options.setSelection(ss);
    }
}

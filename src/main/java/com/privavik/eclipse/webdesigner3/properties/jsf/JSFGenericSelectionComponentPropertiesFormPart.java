/*
 * Adds an Items tab to the input form, listing child elements of two tag kinds named with the JSF
 * core taglib prefix. The list is created in the constructor, so its controls can already be built
 * in createTabFolder during createPart, before the listener and parameter tabs are added. Items
 * are edited in SelectionItemDialog and converted to and from XML by the item classes. Subclasses
 * supply childRefresh for their own fields.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.ElementList;
import com.privavik.eclipse.webdesigner3.properties.IElementEditor;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.wizard.jsf.ListItem;
import com.privavik.eclipse.webdesigner3.wizard.jsf.SelectionItem;
import com.privavik.eclipse.webdesigner3.wizard.jsf.SelectionItemDialog;
import com.privavik.eclipse.webdesigner3.wizard.jsf.SelectionItems;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public abstract class JSFGenericSelectionComponentPropertiesFormPart extends
		JSFGenericInputComponentPropertiesFormPart implements IElementEditor {

	/**
	 * Unlike the other adapters, edit does not change the given element in place. On OK it returns
	 * a new element built by toXML from the edited item, and on cancel it returns null. add does
	 * the same for new items.
	 */
	private final class ListAdapter implements ElementList.Adapter {
		private ListAdapter() {
		}

		public IDOMElement add() {
			SelectionItemDialog dialog = new SelectionItemDialog(null);
			if (dialog.open() == Window.OK) {
				String prefix = getTLDPrefix();
				return dialog.getEditedItem().toXML(JSFGenericSelectionComponentPropertiesFormPart.this.theElement, prefix);
			}
			return null;
		}

		public IDOMElement edit(IDOMElement element) {
			SelectionItemDialog dialog = new SelectionItemDialog(null);
			String prefix = getTLDPrefix();
			dialog.setItem(ListItem.fromXML(element, prefix));
			if (dialog.open() == Window.OK) {
				return dialog.getEditedItem().toXML(JSFGenericSelectionComponentPropertiesFormPart.this.theElement, getTLDPrefix());
			}
			return null;
		}
	}

	private static String getTLDPrefix() {
		return PropertiesUtil.getTaglibPrefixFromCurrentEditor("http://java.sun.com/jsf/core"); //$NON-NLS-1$
	}

	private final ElementList list;

	/**
	 * The prefix is read once here, so the tag names the list recognises are fixed when the form
	 * is constructed, while the adapter reads the prefix again each time a dialog opens. The
	 * columns are id, name and value.
	 */
	public JSFGenericSelectionComponentPropertiesFormPart() {
		String prefix = getTLDPrefix();
		String[] columnNames = new String[] {
                Messages.JSFGenericSelectionComponentPropertiesFormPart_column_id,
				Messages.JSFGenericSelectionComponentPropertiesFormPart_column_name,
				Messages.JSFGenericSelectionComponentPropertiesFormPart_column_value,
		};
                String[] elementName = { SelectionItem.getTagName(prefix),
                SelectionItems.getTagName(prefix) };
                this.list = new ElementList(columnNames, elementName, new ListAdapter(),
                    new SelectionItemLabelProvider());
	}

	protected abstract void childRefresh();

	/**
	 * super builds the folder, then this adds Items as its first tab; the listener and parameter
	 * tabs are added after this returns.
	 */
	protected TabFolder createTabFolder(Composite body, FormToolkit toolkit) {
		TabFolder folder = super.createTabFolder(body, toolkit);
		TabItem itemsTti = new TabItem(folder, SWT.FLAT);
		itemsTti.setText(Messages.JSFGenericSelectionComponentPropertiesFormPart_tab_items);
		Composite itemsTCmp = toolkit.createComposite(folder);
		itemsTti.setControl(itemsTCmp);
		itemsTCmp.setLayout(new FillLayout());
		createValuesPane(itemsTCmp, toolkit);
		return folder;
	}

	private void createValuesPane(Composite outer, FormToolkit toolkit) {
		this.list.createListControls(outer, toolkit);
	}

	/**
	 * Item rows are refreshed before the subclass's own fields.
	 */
	protected final void refreshComponentAttributes() {
		this.list.refresh();
		childRefresh();
	}

	/**
	 * theElement is assigned in setElement before childSetElement runs, so it equals the argument
	 * here.
	 */
	protected void subclassSetElement(Element element) {
		this.list.setInput(this.theElement);
	}
}

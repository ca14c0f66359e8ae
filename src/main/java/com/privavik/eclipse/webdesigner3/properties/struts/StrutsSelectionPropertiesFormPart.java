/*
 * Shows and edits a Struts html select tag: three text fields bound to its name, property and
 * value attributes, a list/menu radio pair bound to its multiple attribute, and a list of its
 * option and optionsCollection children. setElement must be called before refresh or any list
 * button, because the option list is read from the stored select element. Add and Edit change the
 * DOM directly; Remove and the Up/Down moves rewrite the structured document's text. Each edit
 * ends with refreshOptionsList, which rebuilds the list from the element's current children. The
 * tag names matched and created are built once, in the constructor, from the Struts html taglib
 * prefix of the current editor.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.IElementEditor;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.struts.StrutsOptionsDialog;

import java.util.ArrayList;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.html.core.internal.document.ElementStyleImpl;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsSelectionPropertiesFormPart extends GenericPropertiesFormPart
      implements IElementEditor {

   private Text attributeName;
   private WebdesignerFormPart.TextControlManager attributeNameTextManager;
   private Text property;
   private WebdesignerFormPart.TextControlManager propertyTextManager;
   private Text initialValue;
   private WebdesignerFormPart.TextControlManager initialValueTextManager;

   private ListDialogField optionsList;
   /**
    * The select tag whose children fill the option list; it stays null until setElement is called,
    * and every option edit works beneath it.
    */
   private Element selectElement;

   private Button listButton;
   private Button menuButton;
   /**
    * Only the list button has a manager. Choosing menu deselects the list radio, and the SWT
    * selection event this sends to the list button clears the multiple attribute.
    */
   private ModeRadioControlManagerManipulator listButtonManager;

   /**
    * May be null when neither taglib URI is declared; String.valueOf then yields "null", so the
    * tag names become "null:option" and "null:optionsCollection".
    */
   private String strutsHTMLPrefix;
   private String optionString;
   private String optionsCollectionString;

   public StrutsSelectionPropertiesFormPart() {
      // struts prefix
      String prefix = PropertiesUtil.getTaglibPrefixFromCurrentEditor(
            "http://jakarta.apache.org/struts/tags-html");
      // The older jakarta taglib URI is tried first, and the struts.apache.org URI only when that
      // finds no prefix.
      if (prefix == null) {
         strutsHTMLPrefix = PropertiesUtil
               .getTaglibPrefixFromCurrentEditor("http://struts.apache.org/tags-html");
      } else {
         strutsHTMLPrefix = prefix;
      }

      // With the prefix "html" this gives "html:option", and the next statement gives
      // "html:optionsCollection".
      optionString = new StringBuffer(String.valueOf(strutsHTMLPrefix)).append(":option").toString(); //$NON-NLS-1$
      optionsCollectionString = new StringBuffer(String.valueOf(strutsHTMLPrefix))
            .append(":optionsCollection").toString(); //$NON-NLS-1$
   }

   public String getTitle() {
      return Messages.StrutsSelectionPropertiesFormPart_title;
   }

   public void createPart(Composite composite, FormToolkit toolkit) {
      GridLayout compositeLayout = new GridLayout(2, false);
      compositeLayout.verticalSpacing = VERTICAL_SPACING;
      composite.setLayout(compositeLayout);

      org.eclipse.swt.widgets.Composite separator = toolkit.createCompositeSeparator(composite);

      GridData separatorGridData = new GridData(GridData.FILL_HORIZONTAL);
      separatorGridData.horizontalSpan = 2;
      separatorGridData.heightHint = 3;
      separator.setLayoutData(separatorGridData);

      toolkit.createLabel(composite, Messages.StrutsSelectionPropertiesFormPart_label_attribute_name); 
      attributeName = toolkit.createText(composite, ""); //$NON-NLS-1$
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      attributeName.setLayoutData(gd);
      attributeNameTextManager = new WebdesignerFormPart.TextControlManager(attributeName);

      toolkit.createLabel(composite, Messages.StrutsSelectionPropertiesFormPart_label_property); 
      property = toolkit.createText(composite, ""); //$NON-NLS-1$
      gd = new GridData(GridData.FILL_HORIZONTAL);
      property.setLayoutData(gd);
      propertyTextManager = new WebdesignerFormPart.TextControlManager(property);

      toolkit.createLabel(composite, Messages.StrutsSelectionPropertiesFormPart_label_initial_selection); 
      initialValue = toolkit.createText(composite, ""); //$NON-NLS-1$
      gd = new GridData(GridData.FILL_HORIZONTAL);
      initialValue.setLayoutData(gd);
      initialValueTextManager = new WebdesignerFormPart.TextControlManager(initialValue);

      toolkit.createLabel(composite, Messages.StrutsSelectionPropertiesFormPart_label_mode); 
      Composite modeComposite = toolkit.createComposite(composite);
      modeComposite.setLayout(new GridLayout(2, true));
      listButton = toolkit.createButton(modeComposite, Messages.StrutsSelectionPropertiesFormPart_radio_list, SWT.RADIO);
      menuButton = toolkit.createButton(modeComposite, Messages.StrutsSelectionPropertiesFormPart_radio_menu, SWT.RADIO);
      // Selecting the list radio writes multiple="true" on the select tag.
      listButtonManager = new ModeRadioControlManagerManipulator("multiple",
            listButton);

      // options list
      Composite optionsComposite = toolkit.createComposite(composite);
      optionsComposite.setLayout(new GridLayout(3, false));
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      optionsComposite.setLayoutData(gd);
      // The five button labels sit at indices 0 to 4, which are the same cases handled in
      // SelectListAdapter.customButtonPressed.
      optionsList = new ListDialogField(new SelectListAdapter(),
            new String[] { Messages.StrutsSelectionPropertiesFormPart_button_add, 
            Messages.StrutsSelectionPropertiesFormPart_button_edit, 
            Messages.StrutsSelectionPropertiesFormPart_button_remove, 
            Messages.StrutsSelectionPropertiesFormPart_button_up, 
            Messages.StrutsSelectionPropertiesFormPart_button_down },
            new StrutsOptionLabelProvider()) {

         protected Button createButton(Composite parent, String label,
               SelectionListener listener) {
            Button button = toolkit.createButton(parent, label, SWT.PUSH);
            button.addSelectionListener(listener);
            button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            return button;
         }

         // Returning false lets the press also reach the adapter's customButtonPressed, where the
         // matching change is made to the document.
         protected boolean managedButtonPressed(int i) {
            super.managedButtonPressed(i);
            return false;
         }

         protected int getListStyle() {
            // Clearing SWT.MULTI allows at most one selected option, which fits getSelectedElement
            // reading only the first selected entry.
            return (super.getListStyle() & ~SWT.MULTI);
         }
      };

      optionsList.setLabelText(Messages.StrutsSelectionPropertiesFormPart_label_items); 
      optionsList.doFillIntoGrid(optionsComposite, 3);
      // Remove, Up and Down are wired to indices 2, 3 and 4 to match the order of the labels
      // above.
      optionsList.setRemoveButtonIndex(2);
      optionsList.setUpButtonIndex(3);
      optionsList.setDownButtonIndex(4);
      toolkit.adapt(optionsList.getLabelControl(composite), false, false);
      toolkit.adapt(optionsList.getListControl(composite), true, true);
      toolkit.adapt(optionsList.getButtonBox(composite), true, true);

      Control listControl = optionsList.getListControl(composite);
      // The cast relies on doFillIntoGrid having already given the list control a GridData.
      gd = (GridData) listControl.getLayoutData();
      gd.widthHint = 120;
      gd.grabExcessHorizontalSpace = true;
      listControl.setLayoutData(gd);

      toolkit.paintBordersFor(composite);
   }

   public void refresh() {
      refreshText("name", attributeNameTextManager); //$NON-NLS-1$
      refreshText("property", propertyTextManager); //$NON-NLS-1$
      refreshText("value", initialValueTextManager); //$NON-NLS-1$

      // getValue is true when multiple holds anything other than empty or "false", and that shows
      // the list mode.
      if (listButtonManager.getValue()) {
         listButton.setSelection(true);
         menuButton.setSelection(false);
      } else {
         menuButton.setSelection(true);
         listButton.setSelection(false);
      }

      refreshOptionsList();
   }

   /**
    * Only element nodes qualify. Whitespace text, comments and other tags between options are
    * skipped, and the name test ignores case.
    */
   private boolean isValidOptionNode(Node node) {
      if (node != null && node.getNodeType() == Node.ELEMENT_NODE
            && (optionString.equalsIgnoreCase(node.getNodeName()) 
                 || optionsCollectionString
             .equalsIgnoreCase(node.getNodeName()))) {
         return true;
      } else {
         return false;
      }
   }

   public void setElement(Element selectElement) {
      this.selectElement = selectElement;
   }

   /**
    * Only direct children are read, in document order. The Edit button (index 1) is then enabled
    * only if the rebuilt list still has a selection.
    */
   private void refreshOptionsList() {
      NodeList options = selectElement.getChildNodes();
      ArrayList elements = new ArrayList();
      for (int i = 0; i < options.getLength(); i++) {
         Node node = options.item(i);
         if (isValidOptionNode(node)) {
            elements.add(node);
         }
      }

      optionsList.setElements(elements);
      optionsList.enableButton(1, optionsList.getSelectedElements().size() > 0);
   }

   /**
    * Deletes the option's source text together with the text node just before it, so the
    * indentation of the removed line goes too. The whole preceding text node is deleted, whatever
    * it contains.
    */
   protected void removeOption(IDOMElement element) {
      int endOffset = element.getEndOffset();

      // first we have to check to see if previous sibling is a text node
      Node node = element.getPreviousSibling();
      int startOffset;
      if (node instanceof org.w3c.dom.Text) {
         startOffset = ((IndexedRegion) node).getStartOffset();
         // the whitespace
      } else {
         startOffset = element.getStartOffset();
      }
      IStructuredDocument structuredDocument = element.getStructuredDocument();
      structuredDocument.replaceText(this, startOffset, endOffset
            - startOffset, null);
   }

   /**
    * Swaps the source text of two options as one recorded task, so the swap undoes as one step. e1
    * must come before e2, and all offsets are read before either replace. The first replace shifts
    * e2 by e2content.length() - e1length. For example, with e1 at 10 of length 20 and e2 at 40 of
    * length 30, e2 starts at 40 + 30 - 20 = 50 when the second replace runs.
    */
   private void swapElements(IDOMElement e1, IDOMElement e2, String taskName) {
      // large potential for bugs here if there is a problem in computing the
      // offsets and doing the replace

      IDOMModel model = e1.getModel();
      int e1startOffset = e1.getStartOffset();
      int e1length = e1.getEndOffset() - e1startOffset;
      String e1content = e1.getSource();

      int e2startOffset = e2.getStartOffset();
      int e2length = e2.getEndOffset() - e2startOffset;
      String e2content = e2.getSource();

      IStructuredDocument structuredDocument = e1.getStructuredDocument();
      try {
         model.beginRecording(this, taskName);
         structuredDocument.replace(e1startOffset, e1length, e2content);
         structuredDocument.replace(e2startOffset + e2content.length()
               - e1length, e2length, e1content);
         model.endRecording(this);
      } catch (BadLocationException e) {
         // should never happen
         throw new RuntimeException(e);
      }
   }

   /**
    * An option entry shows its key and value. An optionsCollection entry shows its name, or the
    * implicit-form-bean label when it has no name.
    */
   class StrutsOptionLabelProvider extends LabelProvider {

      public String getText(Object element) {
         org.w3c.dom.Element nodeElement = (org.w3c.dom.Element) element;
         if (optionString.equalsIgnoreCase(nodeElement.getNodeName())) {
            String key = nodeElement.getAttribute("key"); //$NON-NLS-1$
            String value = nodeElement.getAttribute("value"); //$NON-NLS-1$
            if (key == null) {
               key = ""; //$NON-NLS-1$
            }
            if (value == null) {
               value = ""; //$NON-NLS-1$
            }
            return Util.format(Messages.StrutsSelectionPropertiesFormPart_label_simple_option, key,
                  value); 
         } else {
            String name = nodeElement.getAttribute("name"); //$NON-NLS-1$
            if (Util.isNullOrEmpty(name)) {
               return Messages.StrutsSelectionPropertiesFormPart_label_implicit_form_bean_option; 
            } else {
               return Util.format(Messages.StrutsSelectionPropertiesFormPart_label_option_collection, name);
            }
         }
      }
   }

   /**
    * Binds one radio button to one boolean attribute of the form input. It registers itself as the
    * button's selection listener.
    */
   class ModeRadioControlManagerManipulator extends
         WebdesignerFormPart.SelectionControlManager {

      private String property;
      private Button button;

      public ModeRadioControlManagerManipulator(String property, Button button) {
         this.property = property;
         this.button = button;
         button.addSelectionListener(this);
      }

      public boolean getValue() {
         String value = (String) formInput.getPropertyValue(property);
         // For example, "FALSE" or an absent value reads as false, while "true" or "yes" reads as
         // true.
         if (Util.isNullOrEmpty(value) || value.compareToIgnoreCase("false") == 0) { //$NON-NLS-1$
            return false;
         } else {
            return true;
         }
      }

      // SelectionControlManager
      public void widgetSelected(SelectionEvent e) {
         // Deselecting removes the attribute instead of writing "false".
         if (button.getSelection()) {
            formInput.setPropertyValue(property, "true"); //$NON-NLS-1$
         } else {
            formInput.resetPropertyValue(property);
         }
      }
   }

   class SelectListAdapter implements IListAdapter {

      /**
       * The last non-null selection; Remove acts on this. An empty selection does not clear it.
       */
      private org.w3c.dom.Element selectedNode;

      // IListAdapter
      public void customButtonPressed(ListDialogField field, int index) {
         switch (index) {
         case 0: // Add
         {
            // The current list/menu mode is passed to the dialog.
            StrutsOptionsDialog dialog = new StrutsOptionsDialog(null,
                  listButton.getSelection());
            if (dialog.open() == StrutsOptionsDialog.OK) {
               IDOMElement element = (IDOMElement) createElementFromBean(dialog
                     .getResult());
               // Makes the new element a self-closing tag, because options carry only attributes.
               element.setEmptyTag(true);
               selectElement.appendChild(element);
               refreshOptionsList();
            }
            break;
         }
         case 1: // Edit
         {

            org.w3c.dom.Element selectedElement = getSelectedElement(field);
            // The position is kept so the same row can be selected again after the list is
            // rebuilt. With no selection the lookup yields -1, and Edit does nothing.
            int index2 = field.getIndexOfElement(selectedElement);

            if (index2 == -1) {
               break;
            }
            StrutsOptionsDialog dialog = new StrutsOptionsDialog(null,
                  listButton.getSelection());
            Object bean;
            // The dialog is filled with a bean of the same kind as the selected tag, so editing
            // keeps an option as an option and a collection as a collection.
            if (optionString.equalsIgnoreCase(selectedElement.getNodeName())) {
               String key = selectedElement.getAttribute("key"); //$NON-NLS-1$
               String value = selectedElement.getAttribute("value"); //$NON-NLS-1$
               if (key == null) {
                  key = ""; //$NON-NLS-1$
               }
               if (value == null) {
                  value = ""; //$NON-NLS-1$
               }
               bean = dialog.new OptionBean(key, value);
            } else {
               String label = selectedElement.getAttribute("label"); //$NON-NLS-1$
               String name = selectedElement.getAttribute("name"); //$NON-NLS-1$
               String property = selectedElement.getAttribute("property"); //$NON-NLS-1$
               String value = selectedElement.getAttribute("value"); //$NON-NLS-1$
               if (label == null) {
                  label = ""; //$NON-NLS-1$
               }
               if (name == null) {
                  name = ""; //$NON-NLS-1$
               }
               if (property == null) {
                  property = ""; //$NON-NLS-1$
               }
               if (value == null) {
                  value = ""; //$NON-NLS-1$
               }
               bean = dialog.new OptionsCollectionBean(name, property, label,
                     value);
            }
            dialog.setEditThis(bean);

            if (dialog.open() == StrutsOptionsDialog.OK) {
               IDOMElement newElement = (IDOMElement) createElementFromBean(dialog
                     .getResult());
               newElement.setEmptyTag(true);
               // replaceChild keeps the element's position, so index2 still points at the edited
               // entry after the rebuild.
               selectElement.replaceChild(newElement, selectedElement);
               refreshOptionsList();
               selectElement(field, index2);
            }
            break;
         }
         case 2: // Remove
            if (selectedNode != null) {
               removeOption((IDOMElement) selectedNode);
               refreshOptionsList();
            }
            break;
         case 3: // Up
            moveElement(field, true);
            break;
         case 4: // Down
            moveElement(field, false);
            break;
         }
      }

      // IListAdapter
      public void selectionChanged(ListDialogField field) {
         org.w3c.dom.Element selectedElement = getSelectedElement(field);
         if (selectedElement != null) {
            selectedNode = selectedElement;
         }
         field.enableButton(1, field.getSelectedElements().size() > 0);
      }

      // IListAdapter
      public void doubleClicked(ListDialogField field) {
      }

      /**
       * Walks siblings in the chosen direction until it finds an option node or runs out. At the
       * first or last option nothing changes. The earlier element is always passed first to
       * swapElements. For example, moving B up in A,B,C swaps A and B.
       */
      private void moveElement(ListDialogField field, boolean isUp) {
         Node element = getSelectedElement(field);
         int index = field.getIndexOfElement(element);
         // do-while to make sure that we don't accidentally move a non-option
         // element
         Node sibling = element;
         do {
            if (isUp) {
               sibling = sibling.getPreviousSibling();
            } else {
               sibling = sibling.getNextSibling();
            }
         } while (sibling != null && (!isValidOptionNode(sibling)));

         if (element != null && sibling != null) {
            if (isUp) {
               swapElements((IDOMElement) sibling, (IDOMElement) element,
                     Messages.StrutsSelectionPropertiesFormPart_taskname_move_up); 
            } else {
               swapElements((IDOMElement) element, (IDOMElement) sibling,
                     Messages.StrutsSelectionPropertiesFormPart_taskname_move_down); 
            }
            refreshOptionsList();
            // Selects the same list position again, which now holds the element swapped into it.
            selectElement(field, index);
         }
      }

      private void selectElement(ListDialogField field, int index) {
         field.selectElements(new StructuredSelection(
               new Object[] { field.getElement(index) }));
      }

      private org.w3c.dom.Element getSelectedElement(ListDialogField field) {
         if (field.getSelectedElements().size() > 0) {
            return (org.w3c.dom.Element) field.getSelectedElements().get(0);
         } else {
            return null;
         }
      }

      /**
       * Builds a new, unattached tag through the select element's owner document, using the
       * prefixed tag names. Empty bean fields are left out instead of written as empty attributes.
       */
      private org.w3c.dom.Element createElementFromBean(Object bean) {
         org.w3c.dom.Element newElement;
         if (bean instanceof StrutsOptionsDialog.OptionBean) {
            StrutsOptionsDialog.OptionBean option = (StrutsOptionsDialog.OptionBean) bean;
            newElement = selectElement.getOwnerDocument().createElement(
                  optionString);
            String key = option.getKey();
            if (!Util.isNullOrEmpty(key)) {
               newElement.setAttribute("key", key); //$NON-NLS-1$
            }
            String value = option.getValue();
            if (!Util.isNullOrEmpty(value)) {
               newElement.setAttribute("value", value); //$NON-NLS-1$
            }
         } else {
            StrutsOptionsDialog.OptionsCollectionBean optionsCollection = (StrutsOptionsDialog.OptionsCollectionBean) bean;
            newElement = selectElement.getOwnerDocument().createElement(
                  optionsCollectionString);
            String label = optionsCollection.getLabelProperty();
            if (!Util.isNullOrEmpty(label)) {
               newElement.setAttribute("label", label); //$NON-NLS-1$
            }
            String name = optionsCollection.getAttributeName();
            if (!Util.isNullOrEmpty(name)) {
               newElement.setAttribute("name", name); //$NON-NLS-1$
            }
            String beanProperty = optionsCollection.getBeanProperty();
            if (!Util.isNullOrEmpty(beanProperty)) {
               newElement.setAttribute("property", beanProperty); //$NON-NLS-1$
            }
            String value = optionsCollection.getValueProperty();
            if (!Util.isNullOrEmpty(value)) {
               newElement.setAttribute("value", value); //$NON-NLS-1$
            }
         }
         // Marks the element as a self-closing tag when the DOM implementation supports it.
         if (newElement instanceof ElementStyleImpl) {
            ((ElementStyleImpl) newElement).setEmptyTag(true);
         }
         return newElement;
      }

   }

}

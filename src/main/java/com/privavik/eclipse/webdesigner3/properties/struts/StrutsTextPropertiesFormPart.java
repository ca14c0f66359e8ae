/*
 * Shows and edits a Struts text input tag: createPart lays out five labelled text fields in two
 * columns, each with a TextControlManager. refresh loads the name, property, value, size and
 * maxlength attributes into them.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class StrutsTextPropertiesFormPart extends GenericPropertiesFormPart {

   private Text attributeName;
   private WebdesignerFormPart.TextControlManager attributeNameTextManager;
   private Text property;
   private WebdesignerFormPart.TextControlManager propertyTextManager;
   private Text initialValue;
   private WebdesignerFormPart.TextControlManager initialValueTextManager;
   private Text charWidth;
   private WebdesignerFormPart.TextControlManager charWidthTextManager;
   private Text maxChars;
   private WebdesignerFormPart.TextControlManager maxCharsTextManager;

   public String getTitle() {
      return Messages.StrutsTextPropertiesFormPart_title;
   }

   /**
    * The separator spans both columns. Each label and its field then fill one row of the
    * two-column grid.
    */
   public void createPart(Composite composite, FormToolkit toolkit) {
      GridLayout compositeLayout = new GridLayout(2, false);
      compositeLayout.verticalSpacing = VERTICAL_SPACING;
      composite.setLayout(compositeLayout);

      org.eclipse.swt.widgets.Composite separator = toolkit.createCompositeSeparator(composite);

      GridData separatorGridData = new GridData(GridData.FILL_HORIZONTAL);
      separatorGridData.horizontalSpan = 2;
      separatorGridData.heightHint = 3;
      separator.setLayoutData(separatorGridData);

      // attribute name
      toolkit.createLabel(composite, Messages.StrutsTextPropertiesFormPart_label_attribute_name); 
      attributeName = toolkit.createText(composite, ""); //$NON-NLS-1$
      attributeName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      attributeNameTextManager = new WebdesignerFormPart.TextControlManager(attributeName);

      toolkit.createLabel(composite, Messages.StrutsTextPropertiesFormPart_label_property); 
      property = toolkit.createText(composite, ""); //$NON-NLS-1$
      property.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      propertyTextManager = new WebdesignerFormPart.TextControlManager(property);

      toolkit.createLabel(composite, Messages.StrutsTextPropertiesFormPart_label_initial_value); 
      initialValue = toolkit.createText(composite, ""); //$NON-NLS-1$
      initialValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      initialValueTextManager = new WebdesignerFormPart.TextControlManager(initialValue);

      toolkit.createLabel(composite, Messages.StrutsTextPropertiesFormPart_label_char_width); 
      charWidth = toolkit.createText(composite, ""); //$NON-NLS-1$
      // The character width and maximum length fields are short numeric inputs, so each is kept
      // about 30 pixels wide and aligned to the start of its cell instead of filling the row.
      GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      gd.widthHint = 30;
      charWidth.setLayoutData(gd);
      charWidthTextManager = new WebdesignerFormPart.TextControlManager(charWidth);

      toolkit.createLabel(composite, Messages.StrutsTextPropertiesFormPart_label_max_chars); 
      maxChars = toolkit.createText(composite, ""); //$NON-NLS-1$
      gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      gd.widthHint = 30;
      maxChars.setLayoutData(gd);
      maxCharsTextManager = new WebdesignerFormPart.TextControlManager(maxChars);

      toolkit.paintBordersFor(composite);
   }

   /**
    * Each attribute goes to the manager of its own field; size feeds the character width field and
    * maxlength the maximum characters field.
    */
   public void refresh() {
      refreshText("name", attributeNameTextManager); //$NON-NLS-1$
      refreshText("property", propertyTextManager); //$NON-NLS-1$
      refreshText("value", initialValueTextManager); //$NON-NLS-1$
      refreshText("size", charWidthTextManager); //$NON-NLS-1$
      refreshText("maxlength", maxCharsTextManager); //$NON-NLS-1$
   }

}

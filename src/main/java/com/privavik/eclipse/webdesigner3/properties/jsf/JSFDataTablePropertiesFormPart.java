/*
 * Edits a JSF data table element in a property form, one control per table attribute plus a list
 * of parameter child elements. createPart lays the controls out on a four-column grid and pairs
 * each control with a manager that writes changes to formInput. refresh reads every attribute back
 * from formInput and gives each text manager a fresh manipulator, so createPart must run first or
 * the control fields are still null. The parameter list gets whatever theElement holds when
 * createPart runs, and new parameters are created from that element's owner document and written
 * by toXml.
 */
package com.privavik.eclipse.webdesigner3.properties.jsf;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.ElementList;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.properties.IElementEditor;
import com.privavik.eclipse.webdesigner3.properties.PropertiesUtil;
import com.privavik.eclipse.webdesigner3.properties.WebdesignerFormPart;
import com.privavik.eclipse.webdesigner3.wizard.ComboConstants;
import com.privavik.eclipse.webdesigner3.wizard.jsf.JSFParameterDialog;
import com.privavik.eclipse.webdesigner3.wizard.jsf.Parameter;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public final class JSFDataTablePropertiesFormPart extends GenericPropertiesFormPart implements IElementEditor {

    /**
     * Writes the string "true" or "false" to its property when the check box is toggled. Clearing
     * the box writes "false" rather than removing the attribute.
     */
    protected class BooleanControlManager extends WebdesignerFormPart.SelectionControlManager
        {
            protected String property;    
            protected Button button;
            
            
            public BooleanControlManager(String property, Button button)
            {
                this.property = property;
                this.button = button;
            }

            /**
             * Reads the button state at event time, so the stored value always matches what the
             * user sees after the click.
             */
            public void widgetSelected(SelectionEvent e)
            {
                if (this.button.getSelection())
                    formInput.setPropertyValue(property, "true"); //$NON-NLS-1$
                else
                    formInput.setPropertyValue(property, "false"); //$NON-NLS-1$
            }
        }

    
    /**
     * Shows parameter child elements as three columns: name, value and binding. This order must
     * match the column headings given to the ElementList in createPart.
     */
    private static final class ParameterLabelProvider extends LabelProvider implements ITableLabelProvider 
    {
    
    	/** {@inheritDoc} */
    	public Image getColumnImage(Object element, int columnIndex) 
        {
    		// Parameter rows have no icons.
    		return null;
    	}
    
    	public String getColumnText(Object element, int columnIndex) 
        {
    		// The list feeds DOM elements as rows, so the cast holds for every row it shows.
    		Element param = (Element) element;
    		
    		String colText = null;
    		switch (columnIndex) {
    		case 0:
    			colText = notNull(param.getAttribute("name")); //$NON-NLS-1$
    			break;
    		case 1:
    			colText = notNull(param.getAttribute("value")); //$NON-NLS-1$
    			break;
    		case 2:
    			colText = notNull(param.getAttribute("binding")); //$NON-NLS-1$
    			break;
    		default:
    			// Only three columns exist, so any other index is an error, and the message
    			// carries the index.
    			throw new IllegalStateException(String.valueOf(columnIndex));
    		}
    		return colText;
    	}
    }

    /**
     * Inner, not static, because it needs theElement and toXml from the enclosing form part. add
     * returns a new element for the list to insert, or null on cancel. edit changes the element in
     * place and always returns null.
     */
    private final class ParameterAdapter implements ElementList.Adapter 
    {
    
    	public IDOMElement add() {
    		// The dialog opens with a null parent shell.
    		JSFParameterDialog dialog = new JSFParameterDialog(null);
    		int result = dialog.open();
    		// On cancel nothing is created and null tells the list not to insert.
    		if (result != Window.OK) {
    			return null;
    		}
    		
    		// create a parameter element and return it
    		IDOMElement element = (IDOMElement) theElement.getOwnerDocument().createElement(getParameterTag());		
    		// Empty fields from the dialog leave their attributes off the new element rather than
    		// setting them to an empty string.
    		toXml(dialog.getParameter(), element);
    		return element;
    	}
    
    	public IDOMElement edit(IDOMElement element) 
        {
    		JSFParameterDialog dialog = new JSFParameterDialog(null);
    		// The dialog is filled from the existing attributes, and missing ones show as empty
    		// text.
    		Parameter param = new Parameter();
    		param.setBinding(notNull(element.getAttribute("binding"))); //$NON-NLS-1$
    		param.setName(notNull(element.getAttribute("name"))); //$NON-NLS-1$
    		param.setValue(notNull(element.getAttribute("value"))); //$NON-NLS-1$
    		dialog.setParameter(param);
    		int result = dialog.open();
    		// On cancel the element is left exactly as it was.
    		if (result != Window.OK) {
    			return null;
    		}
    		
    		// update and return null so that no new element is inserted
    		toXml(dialog.getParameter(), element);
    		return null;
    	}
    
    }

    /**
     * Turns null into "", so the callers here never pass or show null.
     */
    private static String notNull(String string) {
        return string == null ? "" : string;
    }
    
    /**
     * Both unit combos are filled in this order, and refresh picks a unit by its index in this
     * same array.
     */
    private static String[] unitStrings = ComboConstants.sizeUnits;

    /**
     * The data table element set through setElement. It is the input of the parameter list and the
     * owner document for new parameter elements.
     */
    private Element theElement;
    private Text id;
    private Text binding;
    private Text value;
    private Text firstRow;
    private Text rows;
    private Text variableName;
    private Text width;
    private Text height;
    private Text cellSpacing;
    private Text cellPadding;
    private Text borderSize;
    private ColorSelector bkgColor;
    
    /**
     * Created once in createPart. On each refresh they get a new manipulator that ties them to
     * their attribute.
     */
    private WebdesignerFormPart.TextControlManager idManager;
    private WebdesignerFormPart.TextControlManager bindingManager;
    private WebdesignerFormPart.TextControlManager valueManager;
    private WebdesignerFormPart.TextControlManager firstRowManager;
    private WebdesignerFormPart.TextControlManager rowsTextManager;
    private WebdesignerFormPart.TextControlManager variableNameManager;
    private WebdesignerFormPart.TextControlManager widthTextManager;
    private WebdesignerFormPart.TextControlManager heightTextManager;
    private WebdesignerFormPart.TextControlManager cellSpacingTextManager;
    private WebdesignerFormPart.TextControlManager cellPaddingTextManager;
    private WebdesignerFormPart.TextControlManager borderSizeTextManager;
    private WebdesignerFormPart.ColorControlManager bkgColorManager;
    
    /**
     * Lists the parameter child elements of theElement and edits them through ParameterAdapter.
     */
    private ElementList parameters;
    private Button rendered;

	private WebdesignerFormPart.ComboPartControlManager alignmentManager;
    
    private ComboPart alignment;
    private ComboPart widthUnits, heightUnits;

    /**
     * Each row must fill exactly four cells, using labels, spans and blank fillers. For example,
     * the value row is a label plus a text spanning 3, and the first-row line is a label, a text
     * and two empty cells. Changing a span without changing the fillers shifts every later row.
     */
    public void createPart(Composite parent, FormToolkit toolkit) {
        setupForm(4, parent, toolkit);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_value); 
        value = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData valueData = new GridData(GridData.FILL_HORIZONTAL);
        valueData.horizontalSpan = 3;
        value.setLayoutData(valueData);
        valueManager = new TextControlManager(value);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_first_visible_row); 
        firstRow = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData firstRowData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        firstRowData.widthHint = 30;
        firstRow.setLayoutData(firstRowData);
        firstRowManager = new TextControlManager(firstRow);

        // Fills the last two cells of the first-row line.
        DialogField.createEmptySpace(parent, 2);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_rows); 
        rows = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData rowsData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        rowsData.widthHint = 30; 
        rows.setLayoutData(rowsData);
        rowsTextManager = new TextControlManager(rows);

        DialogField.createEmptySpace(parent, 2);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_variable_name); 
        variableName = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData variableNameData = new GridData(GridData.FILL_HORIZONTAL);
        variableNameData.horizontalSpan = 3;
        variableName.setLayoutData(variableNameData);
        variableNameManager = new TextControlManager(variableName);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_width); 
        width = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData widthData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        widthData.widthHint = 30;
        width.setLayoutData(widthData);
        widthTextManager = new TextControlManager( width);
        
        // The width row is label, text and unit combo, three cells in all. The blank label below
        // completes it.
        widthUnits = new ComboPart();
		widthUnits.createControl(parent, toolkit, SWT.READ_ONLY);
		GridData widthUnitsData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		widthUnitsData.widthHint = 20;
		widthUnits.getControl().setLayoutData(widthUnitsData);
		// Items are added in unitStrings order, which refresh relies on when it selects by index.
		for (int i = 0; i < unitStrings.length; i++)
			widthUnits.add(unitStrings[i]);
		widthUnits.addSelectionListener(
			new UnitComboManager(null, widthUnits, width, widthTextManager));

        toolkit.createLabel(parent, ""); //$NON-NLS-1$
        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_height); 
        height = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData heightData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        heightData.widthHint = 30;
        height.setLayoutData(heightData);
        heightTextManager = new TextControlManager( height);

        heightUnits = new ComboPart();
		heightUnits.createControl(parent, toolkit, SWT.READ_ONLY);
		GridData heightUnitsData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		heightUnitsData.widthHint = 20;
		heightUnits.getControl().setLayoutData(heightUnitsData);
		for (int i = 0; i < unitStrings.length; i++)
			heightUnits.add(unitStrings[i]);
		heightUnits.addSelectionListener(
			new UnitComboManager(null, heightUnits, height, heightTextManager));

        // Completes the height row, which has a label, a text and a unit combo.
        toolkit.createLabel(parent, ""); //$NON-NLS-1$
        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_cell_spacing); 
        cellSpacing = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData cellSpacingData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        cellSpacingData.widthHint = 30;
        cellSpacing.setLayoutData(cellSpacingData);
        cellSpacingTextManager = new TextControlManager(cellSpacing);

        // Two blank cells complete the cell-spacing row.
        toolkit.createLabel(parent, ""); //$NON-NLS-1$
        toolkit.createLabel(parent, ""); //$NON-NLS-1$

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_cell_padding); 
        cellPadding = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData cellPaddingData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        cellPaddingData.widthHint = 30;
        cellPadding.setLayoutData(cellPaddingData);
        cellPaddingTextManager = new TextControlManager(cellPadding);

        // The first two blanks complete the cell-padding row. The alignment row then has a label,
        // a combo spanning 2 and a blank.
        toolkit.createLabel(parent, "");
        toolkit.createLabel(parent, "");
        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_align); 
		alignment = new ComboPart();
		alignment.createControl(parent, toolkit, SWT.READ_ONLY);
		String[] alignments = ComboConstants.uiTableAlignments;
		for(int i = 0; i < alignments.length; i++) {
			alignment.add(alignments[i]);
		}
		GridData alignmentGD = new GridData(GridData.FILL_HORIZONTAL);
		alignmentGD.horizontalSpan = 2;
		alignmentGD.grabExcessHorizontalSpace = false;
		alignment.getControl().setLayoutData(alignmentGD);
		
		toolkit.createLabel(parent, "");
		// The combo shows uiTableAlignments, but the stored "align" value comes from
		// htmlTableAlignments. refresh looks the stored value up in htmlTableAlignments and
		// selects that index, so the two arrays are matched by position.
		alignmentManager = new AlignmentComboManager("align", 
							  alignment, ComboConstants.htmlTableAlignments);
		alignment.addSelectionListener(alignmentManager);
        
        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_border_size); 
        borderSize = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData borderSizeData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        borderSizeData.widthHint = 30;
        borderSize.setLayoutData(borderSizeData);
        borderSizeTextManager = new TextControlManager(borderSize);

        toolkit.createLabel(parent, ""); //$NON-NLS-1$
        toolkit.createLabel(parent, ""); //$NON-NLS-1$

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_background); 
        bkgColor = new ColorSelector(parent);
        // Changes from the color picker are written to the "bgColor" property.
        bkgColorManager = new WebdesignerFormPart.ColorControlManager ("bgColor", bkgColor);
        bkgColor.addListener(bkgColorManager);
        GridData bkgColorData = new GridData(GridData.FILL_HORIZONTAL);
        bkgColorData.grabExcessHorizontalSpace = false;
        bkgColorData.horizontalSpan = 2;
        bkgColor.getButton().setLayoutData(bkgColorData);

        // The background row is a label, a button spanning 2 and this one empty cell.
        DialogField.createEmptySpace(parent);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_id); 
        id = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData idData = new GridData(GridData.FILL_HORIZONTAL);
        idData.horizontalSpan = 3;
        id.setLayoutData(idData);
        idManager = new TextControlManager(id);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_binding); 
        binding = toolkit.createText(parent, ""); //$NON-NLS-1$
        GridData bindingData = new GridData(GridData.FILL_HORIZONTAL);
        bindingData.horizontalSpan = 3;
        binding.setLayoutData(bindingData);
        bindingManager = new TextControlManager(binding);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_rendered); 
        rendered = toolkit.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
        // Stores "true" or "false" in the "rendered" attribute. refresh sets the check box
        // directly, without this manager.
        BooleanControlManager booleanManager = new BooleanControlManager("rendered", rendered);         
        rendered.addSelectionListener(booleanManager);

        // The rendered row has a label and a check box, and two empty cells complete it.
        DialogField.createEmptySpace(parent, 2);

        toolkit.createLabel(parent, Messages.JSFDataTablePropertiesFormPart_label_parameters); 
        // The parameters heading takes one cell and three empty cells follow it.
        DialogField.createEmptySpace(parent, 3);

        // The list spans all four columns and grows both ways to take the space left.
        GridData parameterData = new GridData(GridData.FILL_BOTH);
        parameterData.horizontalSpan = 4;
        parameters = new ElementList(new String[] {
        		Messages.JSFDataTablePropertiesFormPart_column_name,
        		Messages.JSFDataTablePropertiesFormPart_column_value,
        		Messages.JSFDataTablePropertiesFormPart_column_bind_to  
    		}, getParameterTag(), new ParameterAdapter(),
                new ParameterLabelProvider());
        parameters.createListControls(parent, toolkit).setLayoutData(parameterData);
        // Uses theElement as it stands now. setElement must be called before createPart for the
        // list to show this table's parameters.
        parameters.setInput(theElement);
        
        toolkit.paintBordersFor(parent);
    }

    /**
     * Builds the parameter tag from the prefix the current editor uses for the JSF core tag
     * library. For example, prefix "f" gives "f:param". It is read once in createPart for the list
     * filter and again on each add.
     */
    private String getParameterTag() {
        String prefix = PropertiesUtil.getTaglibPrefixFromCurrentEditor("http://java.sun.com/jsf/core");
        return new StringBuffer().append(prefix).append(":param").toString();
    }

    
    
    
    public String getTitle() {
        return Messages.JSFDataTablePropertiesFormPart_title_data_table; 
    }

    /**
     * For each attribute, a manipulator reads the current value into its control and is then
     * handed to that control's manager, so later edits write to the same attribute. Rebuilding
     * them each time keeps the managers tied to the current formInput.
     */
    public void refresh() {
   		XMLStringComboManipulator widthManipulator = 
    			new XMLStringComboManipulator(formInput, "width", widthUnits); //$NON-NLS-1$
    	StringBuffer widthStr = new StringBuffer();
    	// getValue fills widthStr with text that is then looked up in unitStrings to choose the
    	// unit combo entry.
    	width.setText(widthManipulator.getValue(widthStr));
    	widthTextManager.setXMLStringManipulator(widthManipulator);
    	int widthIndex = PropertiesUtil.getItemIndex(unitStrings, widthStr.toString());
    	widthUnits.select(widthIndex);

    	XMLStringComboManipulator heightManipulator =
    			new XMLStringComboManipulator(formInput, "height", heightUnits); //$NON-NLS-1$
    	StringBuffer heightStr = new StringBuffer();
    	// Height works the same way as width, with its own buffer and unit combo.
    	height.setText(heightManipulator.getValue(heightStr));
    	heightTextManager.setXMLStringManipulator(heightManipulator);
    	int heightIndex = PropertiesUtil.getItemIndex(unitStrings, heightStr.toString());
    	heightUnits.select(heightIndex);
   
        XMLStringManipulator cellSpacingManipulator = 
            new XMLStringManipulator(formInput, "cellspacing"); //$NON-NLS-1$
        cellSpacing.setText(cellSpacingManipulator.getValue());
        cellSpacingTextManager.setXMLStringManipulator(cellSpacingManipulator);

        XMLStringManipulator cellPaddingManipulator = 
            new XMLStringManipulator(formInput, "cellpadding"); //$NON-NLS-1$
        cellPadding.setText(cellPaddingManipulator.getValue());
        cellPaddingTextManager.setXMLStringManipulator(cellPaddingManipulator);

        XMLStringManipulator borderSizeManipulator = 
            new XMLStringManipulator(formInput, "border"); //$NON-NLS-1$
        borderSize.setText(borderSizeManipulator.getValue());
        borderSizeTextManager.setXMLStringManipulator(borderSizeManipulator);

        XMLStringManipulator rowsManipulator = 
            new XMLStringManipulator(formInput, "rows"); //$NON-NLS-1$
        rows.setText(rowsManipulator.getValue());
        rowsTextManager.setXMLStringManipulator(rowsManipulator);

        XMLStringManipulator valueManipulator = 
            new XMLStringManipulator(formInput, "value"); //$NON-NLS-1$
        value.setText(valueManipulator.getValue());
        valueManager.setXMLStringManipulator(valueManipulator);

        XMLStringManipulator firstRowManipulator = 
            new XMLStringManipulator(formInput, "first"); //$NON-NLS-1$
        firstRow.setText(firstRowManipulator.getValue());
        firstRowManager.setXMLStringManipulator(firstRowManipulator);

        XMLStringManipulator variableNameManipulator = 
            new XMLStringManipulator(formInput, "var"); //$NON-NLS-1$
        variableName.setText(variableNameManipulator.getValue());
        variableNameManager.setXMLStringManipulator(variableNameManipulator);

        XMLStringManipulator idManipulator = 
            new XMLStringManipulator(formInput, "id"); //$NON-NLS-1$
        id.setText(idManipulator.getValue());
        idManager.setXMLStringManipulator(idManipulator);

        XMLStringManipulator bindingManipulator = 
            new XMLStringManipulator(formInput, "binding"); //$NON-NLS-1$
        binding.setText(bindingManipulator.getValue());
        bindingManager.setXMLStringManipulator(bindingManipulator);

        XMLStringManipulator renderedManipulator = 
            new XMLStringManipulator(formInput, "rendered"); //$NON-NLS-1$
        // Only the string "true", in any case, checks the box. A missing attribute or any other
        // text leaves it unchecked.
        rendered.setSelection(Boolean.valueOf(renderedManipulator.getValue()).booleanValue());

        RGB colorValue = bkgColorManager.getColor();
        // When the manager has no color, the selector keeps whatever color it showed before.
        if(colorValue != null) {
            this.bkgColor.setColorValue(colorValue);
        }
        
		// select alignment            
		int alignmentIndex = PropertiesUtil.getItemIndex(ComboConstants.htmlTableAlignments, 
												(String)formInput.getPropertyValue("align")); //$NON-NLS-1$
		// initialSelect is given the index found in htmlTableAlignments, which the combo's display
		// order matches by position.
		alignmentManager.initialSelect(alignmentIndex);
              
        // Re-reads the parameter child elements so the table shows edits made elsewhere.
        parameters.refresh();
    }
 
    /**
     * Only stores the reference. Its effect on the parameter list depends on it being set before
     * createPart.
     */
    public void setElement(Element element) {
        theElement = element;
    }

    /**
     * A null or empty value removes the attribute instead of writing it. For example, a blank
     * binding leaves no binding attribute at all.
     */
    private static void setAttributeValue(Element target, String attr, String value) {
        if (Util.isNullOrEmpty(value)) {
            target.removeAttribute(attr);
        } else {
            target.setAttribute(attr, value);
        }
    }
    
    /**
     * Shared by add and edit. Each of the three attributes is either set or removed, so clearing a
     * field in the dialog deletes that attribute.
     */
    public void toXml(Parameter param, Element ele) {
        setAttributeValue(ele, "name", param.getName());
        setAttributeValue(ele, "value", param.getValue());
        setAttributeValue(ele, "binding", param.getBinding());
    }

}

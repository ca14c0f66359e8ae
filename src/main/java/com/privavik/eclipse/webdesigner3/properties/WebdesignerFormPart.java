/*
 * Base for form parts that edit the attributes of an XML element through an XMLPropertySource,
 * plus inner helpers that bind SWT controls to single attributes. setFormInput stores the source
 * in formInput and calls the subclass's refresh, which loads attribute values into widgets. The
 * manager classes then listen to text fields, combos, checkboxes and color selectors and write
 * changes back. Text edits go through XMLStringManipulator subclasses, which map a string onto one
 * or two attributes. The selection and color managers write to formInput directly, so they always
 * use the input set last.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.ui.internal.properties.XMLPropertySource;

public abstract class  WebdesignerFormPart implements IFormPart {
	
	
	public static final String VALIDATOR = "VALIDATOR"; //$NON-NLS-1$
	
	protected static final int VERTICAL_SPACING = 10;
	
	protected XMLPropertySource formInput;
	
	/**
	 * Checks that the values entered by the user are consistent with the parameter to be set (as for instance some numeric value). 
	 * 
	 */
	protected interface ControlValidator{
		
		/**
		 * 
		 * 
		 * @param content the content of the parameter to be checked
		 * @return returns 0 if the content is inconsistent and must not be applied; 1 if the content is consistent and is applied; 2 if the content is inconsistent but is kept anyway, in which case later values are applied without further checks.
		 */
		int checkValidity(Object content);
	}
	
	/**
	 * Gets the title of the <code>FormPart</code>.
	 * 
	 * @return returns the title 
	 */
	public String getTitle() {
		return Messages.WebdesignerFormPart_title;
	}
	
	/**
	 * Creates a widget in the provided Composite to provide a form input to users.
	 * 
	 * @param parent
	 * @param toolkit
	 */
	public abstract void createPart(Composite parent, FormToolkit toolkit);

    /**
     * Always returns true; the cast expects every input to be an XMLPropertySource, and refresh
     * then reloads the widgets from it.
     */
    public boolean setFormInput(Object input) {
        formInput = (XMLPropertySource)input;
        refresh();
        return true;
    }
	
	/**
	 * Class used to watch for changes in text field used on forms.
	 * 
	 */
	public class TextControlManager implements KeyListener, FocusListener {
	    
		private XMLStringManipulator manipulator;
		
		private Text text;
		/**
		 * Last value known to be in the property: commit compares against it to skip unchanged
		 * text, and Escape restores it.
		 */
		private String sourceValue;
		/**
		 * Holds the last checkValidity result and is not reset by setXMLStringManipulator, so once
		 * it is 2 the validator is skipped for every later commit of this manager.
		 */
		private int validationResult;
		private ControlValidator validator;
		/**
		 * Set during a commit so that a nested call to commit returns at once instead of
		 * validating and writing twice.
		 */
		private boolean committing;
		
		public TextControlManager(final Text text) {
			this.text = text;
			text.addFocusListener(this);
			text.addKeyListener(this);
		}
		
		public Text getTextControl() {
			return text;
		}
		
		public void setXMLStringManipulator(XMLStringManipulator newManipulator) {
			Assert.isNotNull(newManipulator);
			manipulator = newManipulator;
			// The baseline comes from the property, not from the widget, so callers set the widget
			// text to the same value first.
			sourceValue = manipulator.getValue();
		}
		
		public XMLStringManipulator getXMLStringManipulator() {
			return manipulator;
		}
		
		public void setValidator(ControlValidator validator){
			this.validator = validator;
		}
		
		public ControlValidator getValidator(){
			return validator;
		}

		public void keyPressed(KeyEvent e) {
			
		}

		/**
		 * Escape writes the remembered baseline back to the property and to the text widget.
		 * Enter commits.
		 */
		public void keyReleased(KeyEvent e) {
			if (e.character == SWT.ESC) {// Escape cancels all 
				// reset the value in the property sheet
				manipulator.setValue(sourceValue);
				// Escape reverts only to the last committed value, since each successful commit
				// moves the baseline; a null baseline shows as an empty field.
				text.setText(sourceValue == null ? "" : sourceValue); //$NON-NLS-1$
			} else if (e.character == SWT.CR){// Enter commits
				commit();
			}
		}
		
		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			commit();
		}
		
		private void commit() {
			if (committing) return;
			
			String content = text.getText();
			// A null baseline never equals the text, so even an empty field counts as a change in
			// that case.
			if (content.equals(sourceValue)) // Did the user actually make changes?
				return;
			
			committing = true;
			
			if (validator != null) {
				if (validationResult != 2) { // invalid values have not been accepted yet
					validationResult = validator.checkValidity(content);
					// A result of 0 or below leaves the text in the widget but writes nothing and
					// keeps the old baseline, so the next commit checks the same text again.
					if (validationResult <= 0) { // Value invalid, we cancel
    					committing = false;
    					return;
    				}
    			}
			}
			
			sourceValue = content;
			manipulator.setValue(content);
			committing = false;
		}
	}
	
	/**
	 * Generic class used to provide a general way to set values in the properties the form is dealing with. 
	 * 
	 */
	public class XMLStringManipulator {
		
		protected String property;
		protected XMLPropertySource propertySource;
		
		public XMLStringManipulator(XMLPropertySource source) {
			this.propertySource = source;
		}
		
		public XMLStringManipulator(XMLPropertySource source, String property) {
			this.propertySource = source;
			this.property = property;
		}

		public String getValue() {
			return (String) propertySource.getPropertyValue(property);
		}
		
		public void setValue(String aString) {
			// Null or empty text removes the attribute instead of writing an empty value.
			if (Util.isNullOrEmpty(aString)) {
				propertySource.resetPropertyValue(property);
			} else {
				propertySource.setPropertyValue(property, aString);
			}
		}
	}
	
	public class ImageURLXMLStringManipulator extends XMLStringManipulator {

		private String property1;
		private String property2;
		private Button selector;

		public ImageURLXMLStringManipulator(XMLPropertySource source, String property1, String property2, Button selector) {
			super(source);
			Assert.isNotNull(selector);
			this.property1 = property1;
			this.property2 = property2;
			this.selector = selector;
		}

		/**
		 * Reading also sets the check button: property2 wins when it is set and unchecks the
		 * button; otherwise the button is checked and property1 is read. A later setValue
		 * therefore writes back to the attribute the value came from.
		 */
		public String getValue() {
			if (propertySource.isPropertySet(property2)) {
				selector.setSelection(false);
				return (String) propertySource.getPropertyValue(property2);
			}
			selector.setSelection(true);
			return (String) propertySource.getPropertyValue(property1);
		}

		/**
		 * Writes the attribute chosen by the button and resets the other one, so only the chosen
		 * one remains set; unlike the base class, empty text is written as is.
		 */
		public void setValue(String aString) {
			if (selector.getSelection()) {
				propertySource.setPropertyValue(property1, aString);
				propertySource.resetPropertyValue(property2);
			} else {
				propertySource.setPropertyValue(property2, aString);
				propertySource.resetPropertyValue(property1);
			}
		}
	}
	
	public class XMLStringComboManipulator extends XMLStringManipulator {
		
		private ComboPart comboPart;
		
		public XMLStringComboManipulator(XMLPropertySource source, String property, ComboPart aCombo) {
			super(source, property);
			this.comboPart = aCombo;
		}

		public String getValue() {
			return getValue(new StringBuffer("")); //$NON-NLS-1$
		}
		
		public String getValue(StringBuffer unitBuffer) {
			String propertyValue = (String) propertySource.getPropertyValue(property);
			// Splitting at the first non-digit with limit 2 separates the leading number from the
			// unit: "12px" gives "12" and appends "px" to unitBuffer, "50%" gives "50" and "%",
			// and "12.5em" gives "12" with unit ".5em".
			String[] tmpValue = propertyValue.split("\\D", 2); //$NON-NLS-1$
			String value = tmpValue[0];
			unitBuffer.append(propertyValue.substring(value.length()));
			return value;
		}
		
		public void setValue(String value){
			if (Util.isNullOrEmpty(value))
				propertySource.resetPropertyValue(property);
			else{
				// The unit is appended only when the combo has a selection, so "12" with "px"
				// selected is stored as "12px", and with nothing selected as "12".
				if (comboPart.getSelectionIndex() >= 0)
					value = value + comboPart.getSelection();
				propertySource.setPropertyValue(property, value);
			}
		}
	}
	
	public class SelectionControlManager implements SelectionListener {
		
		protected SelectionControlManager() {
		}
		
		public void widgetSelected(SelectionEvent e) {
			// Forwards to the enclosing part's IFormPart commit with onSave false; the subclasses
			// below replace this with direct writes to formInput.
			commit(false);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}
		
	}
	
	public class ColorControlManager implements IPropertyChangeListener {

		private ColorSelector selector;
		private String property;

		public ColorControlManager(String property, ColorSelector selector){
			this.property = property;
			this.selector = selector;
		}
		
		public RGB getColor(){
			String value = (String)formInput.getPropertyValue(property);
			RGB oldColor = null;
			// Expects one leading character, the "#" that propertyChange writes, before the hex
			// digits; a value of length 0 or 1 yields null.
			if (value.length() > 1){
				String strRGB = value.substring(1);
				oldColor = Util.convertHexString2RGB(strRGB);
			}
			return oldColor;
		}

		public void propertyChange(PropertyChangeEvent event) {
			Object newColor = event.getNewValue();
			// Only RGB values are written, stored with a "#" prefix that getColor strips again.
			if (newColor instanceof RGB){
				String strRGB = Util.convertRGB2HexString((RGB)newColor);
				formInput.setPropertyValue(property, "#"+strRGB); //$NON-NLS-1$
			}
		}
	}
	
	public class CheckboxControlManager extends SelectionControlManager {
		
		protected String property;
		protected Button button;
		
		public CheckboxControlManager(String property, Button aButton){
			this.property = property;
			this.button = aButton;
		}
	
		public void widgetSelected(SelectionEvent e) {
			// A checked box stores the attribute with its own name as its value, as HTML boolean
			// attributes do with readonly="readonly"; unchecking removes the attribute.
			if (button.getSelection())
				formInput.setPropertyValue(property, property);
			else {
				formInput.resetPropertyValue(property);
			}
		}
		
	}
	
	public class ComboPartControlManager extends SelectionControlManager {
			
		protected String property;
		/**
		 * Starts at -1, which no selected item has, so the first selection of any item commits.
		 */
		protected int selectedIndex = -1;
		protected ComboPart comboPart;
		private String[] htmlValues;
		
		public ComboPartControlManager(String property){
			this.property = property;
		}
		
		public ComboPartControlManager(String property, String[] htmlValues){
			this.property = property;
			this.htmlValues = htmlValues;
		}
		
		public ComboPartControlManager(String property, ComboPart comboPart){
			this.property = property;
			this.comboPart = comboPart;
		}
		
		public ComboPartControlManager(String property, ComboPart comboPart, String[] htmlValues){
			this.property = property;
			this.comboPart = comboPart;
			this.htmlValues = htmlValues;
		}
	
		public void setComboPart(ComboPart comboPart){
			this.comboPart = comboPart;
		}
		
		public void initialSelect(int index){
			// The index is recorded before selecting, so a later selection event for that same
			// index is not taken as a change.
			selectedIndex = index;
			comboPart.select(index);
		}
		
		public void commit(){
			// With htmlValues the selection index picks the stored value; without them the shown
			// text is stored unchanged.
			formInput.setPropertyValue(property, htmlValues == null ? comboPart.getSelection(): htmlValues[comboPart.getSelectionIndex()]);
		}
		
		public void widgetSelected(SelectionEvent e) {
			int currentIndex = comboPart.getSelectionIndex();
			// Only a changed index commits, so selecting the current entry again writes nothing.
			if(currentIndex != selectedIndex){
				selectedIndex = currentIndex;
				commit();
			}
		}
		
	}
	
	public class AlignmentComboManager extends ComboPartControlManager{

		/**
		 * Shadows the parent's htmlValues, which stays null because the two-argument constructor
		 * is used; only this class's commit reads these values.
		 */
		private final String[] htmlValues;

		public AlignmentComboManager(String property, ComboPart comboPart, String[] htmlValues){
			super(property, comboPart);
			this.htmlValues = htmlValues;
		}
		
		public void commit(){
			// Index 0 counts as no alignment and removes the attribute; a higher index maps
			// through htmlValues, so index 2 stores htmlValues[2].
			if (selectedIndex > 0)
				formInput.setPropertyValue(property, htmlValues[comboPart.getSelectionIndex()]);
			else 
				formInput.resetPropertyValue(property);
		}
		
	}
	
	public class TargetComboManager extends ComboPartControlManager{
		
		public TargetComboManager(String property){
			super(property);
		}
		
		public TargetComboManager(String property, ComboPart comboPart){
			super(property, comboPart);
		}
		
		public void commit(){
			if (selectedIndex > 0){
				// Stores the text inside the first parentheses of the label, so "New window
				// (_blank)" stores "_blank"; index 0 removes the attribute.
				String value = comboPart.getSelection().split("[()]")[1]; //$NON-NLS-1$
				formInput.setPropertyValue(property, value);
			} else 
				formInput.resetPropertyValue(property);
		}
	}
	
	public class UnitComboManager extends ComboPartControlManager{
		
		private Text text;
		private TextControlManager textControlManager;

		public UnitComboManager(String property, ComboPart comboPart, Text text, TextControlManager textControlManager) {
			super(property, comboPart);
			this.text = text;
			this.textControlManager = textControlManager;
		}

		public void commit() {
			// Changing the unit writes the field's current number again through the field's
			// manipulator, which appends the new unit when it is an XMLStringComboManipulator; it
			// calls the manipulator directly rather than going through TextControlManager.commit.
			textControlManager.getXMLStringManipulator().setValue(text.getText());  
		}
	}
}

/*
 * Provides the input page for the table wizard: text fields for rows, columns, border, width,
 * height, cell spacing and cell padding, combos for alignment and units, and a background colour
 * selector. createControl builds the controls in a grid of three groups, fills in defaults and
 * marks the page complete, and each change to a text field reruns validate and passes the result
 * to updateStatus. Alignment, height with its units, and the colour selector are created only when
 * the designer does not use XML syntax. Their fields otherwise stay null, and the getters then
 * return null, -1 or an empty string. The numeric getters parse the raw text and return -1 when it
 * is not an integer.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CreateTableWizardPage extends NewCoreWizardPage {
    private static final String PAGE_NAME = "CreateTableWizardPage";
    private static final String PAGE_TITLE = Messages.CreateTableWizardPage_title;
    private static final String PAGE_DESC = Messages.CreateTableWizardPage_description;
    /**
     * The order matters: index 0 is pixels and index 1 is percent, and CreateTableWizard compares
     * with index 1 to choose "%".
     */
    public static final String[] unitStrings = new String[] {
    	Messages.CreateTableWizardPage_combo_unit_pixels , Messages.CreateTableWizardPage_combo_unit_percent };

	private StringDialogField rows;

	private StringDialogField columns;

	private StringDialogField borderSize;

	private ComboDialogField alignment;

	private StringDialogField width;

	private ComboDialogField widthUnits;

	private StringDialogField height;

	private ComboDialogField heightUnits;

	private StringDialogField cellSpacing;

	private StringDialogField cellPadding;

	private ColorSelector colorSelector;

	/**
	 * Used only to ask whether the edited document uses XML syntax, which decides which controls
	 * exist.
	 */
	private final WebDesigner3 designer;

	public CreateTableWizardPage( WebDesigner3 designer) {
        super( PAGE_NAME);
        this.designer = designer;
        setTitle( PAGE_TITLE);
        setDescription( PAGE_DESC);
        
        setImageDescriptor( WebDesignerImages.getDescriptor( "wizard.table"));
    }

	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field,
			int buttonIndex) {
	}

    /**
     * Reached through the adapter listener on each text field; the alignment and unit combos get
     * no listener, so changing their selection does not revalidate.
     */
    protected void dialogFieldChanged(DialogField field) {
        updateStatus( validate());
    }

    protected void dialogFieldListSelectionChanged(DialogField field) {
    }

    protected void dialogFieldDoubleClicked(DialogField field) {
    }

    public void createControl(Composite parent) {
		initializeDialogUnits( parent);
		
        Composite selection = new Composite( parent, SWT.NONE);
        // Two columns: left and middle share the first row, and right spans both columns below
        // them.
        GridLayout sl = new GridLayout( 2, false);
        sl.horizontalSpacing = 10;
        selection.setLayout(sl);
        selection.setLayoutData( new GridData( GridData.FILL_BOTH));
        
        Composite left = new Composite( selection, SWT.NONE);
        left.setLayout( new GridLayout( 2, false));
        left.setLayoutData( new GridData( GridData.FILL_HORIZONTAL));
        
        Composite middle = new Composite( selection, SWT.NONE);
        // Three columns, so the width and height rows each hold a label, a text field and a unit
        // combo.
        middle.setLayout( new GridLayout( 3, false));
        middle.setLayoutData( new GridData( GridData.FILL_HORIZONTAL));
        
        Composite right = new Composite( selection, SWT.NONE);
        right.setLayout( new GridLayout( 2, false));
        // Spanning both columns puts the background colour row below the other two groups.
        LayoutUtil.setHorizontalSpan( right, 2);
        LayoutUtil.setHorizontalGrabbing( right);

        rows = new StringDialogField();
        rows.setLabelText( Messages.CreateTableWizardPage_label_rows);
        rows.doFillIntoGrid( left, 2);
        rows.setDialogFieldListener( getAdapter());        
        LayoutUtil.setHorizontalGrabbing( rows.getTextControl( left));
        
        columns = new StringDialogField();
        columns.setLabelText( Messages.CreateTableWizardPage_label_columns);
        columns.doFillIntoGrid( left, 2);
        columns.setDialogFieldListener( getAdapter());

        borderSize = new StringDialogField();
        borderSize.setLabelText( Messages.CreateTableWizardPage_label_border_size);
        borderSize.doFillIntoGrid( left, 2);
        borderSize.setDialogFieldListener( getAdapter());
        
        if (! isXML()) {
	        alignment = new ComboDialogField( SWT.READ_ONLY);
	        alignment.setLabelText( Messages.CreateTableWizardPage_label_alignment);
	        alignment.setItems( ComboConstants.uiTableAlignments);
	        alignment.doFillIntoGrid( left, 2);
        }

        width = new StringDialogField();
        width.setLabelText( Messages.CreateTableWizardPage_label_width);
        width.doFillIntoGrid( middle, 2);
        width.setDialogFieldListener( getAdapter());
        
        widthUnits = new ComboDialogField( SWT.READ_ONLY);
        widthUnits.setItems( unitStrings);
        // Creates only the combo, in the third column after the width label and text, and no label
        // goes with the units.
        widthUnits.getComboControl( middle);

        if (! isXML()) {
	        height = new StringDialogField();
	        height.setLabelText( Messages.CreateTableWizardPage_label_height);
	        height.doFillIntoGrid( middle, 2);
	        height.setDialogFieldListener( getAdapter());
	        
	        heightUnits = new ComboDialogField( SWT.READ_ONLY);
	        heightUnits.setItems( unitStrings);
	        heightUnits.getComboControl( middle);
        }
        
        cellSpacing = new StringDialogField();
        cellSpacing.setLabelText( Messages.CreateTableWizardPage_label_cell_spacing);
        cellSpacing.doFillIntoGrid( middle, 2);
        cellSpacing.setDialogFieldListener( getAdapter());
        
        // Fills the third column of the cell spacing row, which has no unit combo, so cell padding
        // starts on a new row.
        DialogField.createEmptySpace( middle);
        
        cellPadding = new StringDialogField();
        cellPadding.setLabelText( Messages.CreateTableWizardPage_label_cell_padding);
        cellPadding.doFillIntoGrid( middle, 2);
        cellPadding.setDialogFieldListener( getAdapter());
        
        if (! isXML()) {
	        new Label( right, SWT.NONE).setText( Messages.CreateTableWizardPage_label_background);
	        colorSelector = new ColorSelector( right);
        }
        
        initializeDefaults();
        setControl( selection);
        // The defaults (3 rows, 2 columns, border 1, width 200) pass validate, so the page can
        // start complete; later edits are reported through updateStatus.
        setPageComplete( true);
    }

    /**
     * Checks the fields in a fixed order and returns only the first error. Rows and columns must
     * be integers greater than zero, and every other numeric field may be blank but must otherwise
     * pass WizardUtil.isPositive. For example, rows "0" gives the rows error even when width is
     * also invalid.
     */
    protected IStatus validate() {
        IStatus retVal = OK_STATUS;

        if ( WizardUtil.isGreaterThanZero( rows.getText()) == false) {
            retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_rows_not_integer);
        }
        else if ( WizardUtil.isGreaterThanZero( columns.getText()) == false) {
            retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_columns_not_integer);
        }
        else {
        	String value = borderSize.getText();
        	if ( ! Util.isNullOrEmpty( value) && ! WizardUtil.isPositive( value)) {
            	retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_border_size_not_integer);        		
        	}
        	else {
        		value = width.getText();
	        	if ( ! Util.isNullOrEmpty( value) && ! WizardUtil.isPositive( value)) {
	            	retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_width_not_integer);
	        	}
	        	else {
	        		// height is null in XML mode, so its check is skipped and retVal stays
	        		// OK_STATUS for the checks that follow.
	        		if ( height != null) {
		        		value = height.getText();
	                	if ( ! Util.isNullOrEmpty( value) && ! WizardUtil.isPositive( value)) {
	                    	retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_height_not_integer);        		
	                	}
	        		}
	        		// Cell spacing and padding are checked only when no height error was found,
	        		// keeping the first error in place.
	        		if ( retVal == OK_STATUS) {
	            		value = cellSpacing.getText();
	                	if ( ! Util.isNullOrEmpty( value) && ! WizardUtil.isPositive( value)) {
	                    	retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_cell_spacing_not_integer);        		
	                	}
	                	else {
	                		value = cellPadding.getText();
	                		if ( ! Util.isNullOrEmpty( value) && ! WizardUtil.isPositive( value)) {
	                        	retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTableWizardPage_error_cell_padding_not_integer);        		
	                		}
	                	}
	        		}
	        	}
        	}
        }
        return retVal;
    }

	/**
	 * Alignment and height units exist only outside XML mode, hence the null checks; height, cell
	 * spacing and cell padding start blank, so their attributes are left out unless the user
	 * enters values.
	 */
	private void initializeDefaults() {
    	rows.setText( "3"); //$NON-NLS-1$
    	columns.setText( "2"); //$NON-NLS-1$
    	borderSize.setText( "1"); //$NON-NLS-1$
    	if (alignment != null) {
    		alignment.selectItem( 0);
    	}
    	width.setText( "200"); //$NON-NLS-1$
    	widthUnits.selectItem( 0);
    	if (heightUnits != null) {
    		heightUnits.selectItem( 0);
    	}
    }

	public String getAlignment() {
		if (alignment != null) {
			int sel = alignment.getSelectionIndex();
			// Index 0 counts as no alignment, so nothing is returned and no attribute is written;
			// other indices map to the HTML value at the same position in htmlTableAlignments.
			if ( sel > 0) {
				return ComboConstants.htmlTableAlignments[ sel];			
			}
		}
		return null;
	}

	public int getBorderSize() {
		return getIntValue(borderSize.getText());
	}

	public int getCellPadding() {
		return getIntValue(cellPadding.getText());
	}

	public int getCellSpacing() {
		return getIntValue(cellSpacing.getText());
	}

	public ColorSelector getColorSelector() {
		return colorSelector;
	}

	public int getColumns() {
		return getIntValue(columns.getText());
	}

	public int getHeight() {
		// -1 means no height attribute, both in XML mode and for a blank or non-numeric field.
		return height == null ? -1 : getIntValue(height.getText());
	}

	public String getHeightUnits() {
		// Returns "" in XML mode; the wizard reads the units only when getHeight is not -1, which
		// never holds in that mode.
		return heightUnits == null? "" : unitStrings[ heightUnits.getSelectionIndex()];  //$NON-NLS-1$
	}

	public int getRows() {
		return getIntValue( rows.getText());
	}

	public int getWidth() {
		return getIntValue(width.getText());
	}

	public String getWidthUnits() {
		// Needs a selection; initializeDefaults selects pixels, so after createControl the index
		// is not -1.
		return unitStrings[ widthUnits.getSelectionIndex()];
	}
    
    /**
     * Integer.parseInt throws NumberFormatException for null, blank or non-integer text, and each
     * of those maps to -1; for example "abc" gives -1 and "12" gives 12.
     */
    private int getIntValue( String value) {
    	int retVal = -1;

        try {
            retVal = Integer.parseInt( value);
        }
        catch ( NumberFormatException nfe) {
            retVal = -1;
        }
        return retVal;
    }
    
    private boolean isXML() {
    	return designer.isXMLSyntax();
    }
}

/*
 * Collects a textarea's name, rows, columns, wrap setting and initial text for
 * CreateTextareaWizard, which reads them through the getters as plain strings. createControl lays
 * out the fields in a two-column grid, fills the name with a value from WizardUtil.genSym, and
 * sets completion from a first call to validate. Later changes to the name, rows or columns fields
 * rerun validate through the adapter listener; the wrap combo and the initial text field have no
 * listener. The wrap combo exists only when the designer does not use XML syntax.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.ui.util.MultilineTextDialogField;
import com.privavik.eclipse.core.ui.wizard.NewCoreWizardPage;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesignerImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class CreateTextareaWizardPage extends NewCoreWizardPage {
    private static final String PAGE_NAME = "CreateTextareaWizardPage";
    private static final String PAGE_TITLE = Messages.CreateTextareaWizardPage_title;
    private static final String PAGE_DESC = Messages.CreateTextareaWizardPage_description;

	private StringDialogField textareaName;
	private StringDialogField rows;
	private StringDialogField cols;
	private MultilineTextDialogField textareaValue;
	private ComboDialogField wrapType;

	private final WebDesigner3 webDesigner;

    public CreateTextareaWizardPage( WebDesigner3 webDesigner) {
        super( PAGE_NAME);
        this.webDesigner = webDesigner;
        setTitle( PAGE_TITLE);
        setDescription( PAGE_DESC);
        
        setImageDescriptor( WebDesignerImages.getDescriptor( "wizard.textarea"));
    }

    public void createControl(Composite parent) {
		initializeDialogUnits( parent);
		
        Composite selection = new Composite( parent, SWT.NONE);
        selection.setLayout( new GridLayout( 2, false));
        selection.setLayoutData( new GridData( GridData.FILL_BOTH));

        textareaName = new StringDialogField();
        textareaName.setLabelText( Messages.CreateTextareaWizardPage_label_name);
        // Fills in a name generated from "textarea" without sending a change notification.
        textareaName.setTextWithoutUpdate( WizardUtil.genSym( "textarea")); //$NON-NLS-1$
        textareaName.doFillIntoGrid( selection, 2);
        LayoutUtil.setHorizontalGrabbing( textareaName.getTextControl( selection));
        textareaName.setDialogFieldListener( getAdapter());

        rows = new StringDialogField();
        rows.setLabelText( Messages.CreateTextareaWizardPage_label_rows);
        rows.doFillIntoGrid( selection, 2);
        rows.getTextControl( selection).setSize( 5, -1);
        rows.setDialogFieldListener( getAdapter());
        // A new GridData without horizontal grab keeps the rows box from stretching across the
        // page the way the name field does.
        GridData gd = new GridData(); gd.grabExcessHorizontalSpace = false;
        rows.getTextControl( selection).setLayoutData( gd);
        
        cols = new StringDialogField();
        cols.setLabelText( Messages.CreateTextareaWizardPage_label_columns);
        cols.doFillIntoGrid( selection, 2);
        cols.getTextControl( selection).setSize( 5, -1);
        cols.setDialogFieldListener( getAdapter());
        gd = new GridData(); gd.grabExcessHorizontalSpace = false;
        cols.getTextControl( selection).setLayoutData( gd);

        // In XML mode wrapType stays null, and getWrap then returns "".
        if (!isXML()) {
		    wrapType = new ComboDialogField( SWT.READ_ONLY);
		    wrapType.setLabelText( Messages.CreateTextareaWizardPage_label_wrap);
		    wrapType.setItems( ComboConstants.uiWrapSettings);
		    wrapType.doFillIntoGrid( selection, 2);
		    gd = new GridData(); gd.grabExcessHorizontalSpace = false;
		    wrapType.getComboControl( selection).setLayoutData( gd);
        }

        textareaValue = new MultilineTextDialogField();
        textareaValue.setLabelText( Messages.CreateTextareaWizardPage_label_initial_text);
        textareaValue.doFillIntoGrid( selection, 2);
        LayoutUtil.setHorizontalGrabbing( textareaValue.getTextControl( selection));

        initializeDefaults();
        setControl( selection);
		// isOK is false for a warning as well as an error, so a blank name would also leave the
		// page incomplete here.
		setPageComplete( validate().isOK());
	}
    
    private void initializeDefaults() {
    }
    
    /**
     * Rows and columns may be blank or positive. The blank-name warning is checked only when both
     * pass, so errors win: rows "x" with an empty name gives the rows error.
     */
    private IStatus validate() {
        IStatus retVal = OK_STATUS;

        if ( WizardUtil.isEmptyOrPositive( rows.getText()) == false) {
            retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTextareaWizardPage_error_rows_not_integer);
        }
        else if ( WizardUtil.isEmptyOrPositive( cols.getText()) == false) {
            retVal = new StatusInfo( IStatus.ERROR, Messages.CreateTextareaWizardPage_error_columns_not_integer);
        }
        else if ( Util.isNullOrEmpty( textareaName.getText())) {
            retVal = new StatusInfo( IStatus.WARNING, Messages.CreateTextareaWizardPage_warning_name_is_blank);
        }

        return retVal;
    }

	protected void dialogFieldControlPressed(DialogField field) {
	}

	protected void dialogFieldCustomButtonPressed(DialogField field,
			int buttonIndex) {
	}

    protected void dialogFieldChanged(DialogField field) {
        updateStatus( validate());
    }

    protected void dialogFieldListSelectionChanged(DialogField field) {
    }

    protected void dialogFieldDoubleClicked(DialogField field) {
    }

    public String getTextareaName() {
        return textareaName.getText();
    }
    
    public String getRows() {
        return rows.getText();
    }
    
    public String getCols() {
        return cols.getText();
    }
    
    /**
     * Returns "" in XML mode or when nothing is selected (index -1); otherwise the selected index
     * maps to the HTML value at the same position in htmlWrapSettings.
     */
    public String getWrap() {
    	if (wrapType == null) {
    		return ""; //$NON-NLS-1$
    	}
        int index = wrapType.getSelectionIndex();
        if ( index >= 0 ) {
            return ComboConstants.htmlWrapSettings[ index];            
        }
        return ""; //$NON-NLS-1$
    }
    
    /**
     * Returned as typed; the wizard writes it through addElementContent only when it is non-empty.
     */
    public String getTextareaValue() {
       	return textareaValue.getText();
    }
    
    private boolean isXML() {
    	return webDesigner.isXMLSyntax();
    }
}

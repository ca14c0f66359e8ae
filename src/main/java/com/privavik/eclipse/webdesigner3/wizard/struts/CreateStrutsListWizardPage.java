/*
 * Builds the page that gathers a select tag's name attribute, property, initial value and its
 * ordered option entries. The constructor's list flag picks the page title, description and string
 * id, the label over the options list, and is handed to every StrutsOptionsDialog opened from the
 * Add and Edit buttons. The options list keeps whatever those dialogs return.
 * CreateStrutsListWizard reads getAttributeName, getProperty, getInitialValue and getOptions in
 * its finishPage to build the tag.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page that collects list/menu information from the user.
 */
public class CreateStrutsListWizardPage extends StrutsWizardPage {
    private static final String PAGE_NAME = "CreateStrutsListWizardPage";

    /**
     * Attribute name
     */
    private StringDialogField attributeName;
    
    /**
     * Initial value
     */
    private StringDialogField initialValue;

    /**
     * List of options
     */
    private ListDialogField optionsList;
    
    /**
     * Whether this is a list box or not
     */
    private boolean list;
    
    /**
     * Constructor.
     */
    public CreateStrutsListWizardPage( boolean list ) {
        
        // Each conditional picks the list or the menu variant, so a list page and a menu page
        // differ in title, description and the fourth string ("wizard.list" against
        // "wizard.combo").
        super( PAGE_NAME, list?Messages.CreateStrutsListWizardPage_name_struts_list:
                               Messages.CreateStrutsListWizardPage_name_struts_menu, 
               list?Messages.CreateStrutsListWizardPage_description_struts_list:
                    Messages.CreateStrutsListWizardPage_description_struts_menu,
               list?"wizard.list":"wizard.combo");
        // Kept so the options dialogs opened later get the same list flag as the page.
        this.list = list;
    }

    /**
     * Handles the add and edit buttons of the options list.
     */
    protected void dialogFieldCustomButtonPressed( DialogField field,
            int buttonId ) {
        if (field == optionsList) {
            // Button ids follow the label array built in createControl: 0 is Add and 1 is Edit.
            // Ids 2 to 4 are registered as remove, up and down indexes and are not handled here.
            if (buttonId == 0) {
                // add button
                StrutsOptionsDialog optionsDialog = new StrutsOptionsDialog(null,list);
                if (optionsDialog.open() == Window.OK) {
                    // A dialog closed with anything other than OK adds nothing. The result goes to
                    // the end of the list.
                    optionsList.addElement(optionsDialog.getResult());
                }
            } else if (buttonId == 1) {
                // edit button
                List selected = optionsList.getSelectedElements();
                // Guards the Edit click with nothing selected. If several were selected, only the
                // first would be edited, though the Edit button is disabled in that case.
                if (selected.size() > 0) {
                    Object o = selected.get(0);
                    StrutsOptionsDialog optionsDialog = new StrutsOptionsDialog(
                            null, o,list);
                    if (optionsDialog.open() == Window.OK) {
                        // replaceElement puts the edited result where the old entry was, so the
                        // option order is kept.
                        optionsList.replaceElement(o, optionsDialog.getResult());
                    }
                }
            }
        }
    }

    /**
     * Updates the edit button when the options selection changes.
     */
    protected void dialogFieldListSelectionChanged( DialogField field ) {
        // Edit is enabled only for exactly one selected entry. Zero or several selected disables
        // it.
        if ( field == this.optionsList ) {
            // disable edit button if multiple
            // items are selected
            optionsList.enableButton( 1, optionsList.getSelectedElements().size() == 1 );
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl( Composite parent ) {
        
        initializeDialogUnits(parent);
        Composite composite = new Composite(parent,SWT.NULL);

        GridLayout layout = new GridLayout();
        // Three columns: label, text, and a third column that text fields reach by spanning and
        // the options list fills.
        layout.numColumns = 3;
        layout.makeColumnsEqualWidth = false;

        composite.setLayout( layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        this.attributeName = new StringDialogField();
        this.attributeName
                .setLabelText( Messages.CreateStrutsListWizardPage_label_attribute_name );
        this.attributeName.doFillIntoGrid( composite, 2 );
        this.attributeName.setDialogFieldListener( getAdapter() );
        LayoutUtil.setHorizontalGrabbing(attributeName.getTextControl(composite));
        GridData data = ( GridData ) attributeName.getTextControl(composite).getLayoutData();
        // doFillIntoGrid laid out label and text in two cells. Widening the text to span 2 makes
        // the row fill all three columns. The same is done for property and initial value.
        data.horizontalSpan = 2;      
        
        this.property = new StringDialogField();
        this.property
                .setLabelText( Messages.CreateStrutsListWizardPage_label_property );
        this.property.doFillIntoGrid( composite, 2 );
        this.property.setDialogFieldListener( getAdapter() );
        LayoutUtil.setHorizontalGrabbing(property.getTextControl(composite));
        data = ( GridData ) property.getTextControl(composite).getLayoutData();
        data.horizontalSpan = 2;
   
        this.initialValue = new StringDialogField();
        this.initialValue
                .setLabelText( Messages.CreateStrutsListWizardPage_label_initial_selection );
        this.initialValue.doFillIntoGrid( composite, 2 );
        this.initialValue.setDialogFieldListener( getAdapter() );
        LayoutUtil.setHorizontalGrabbing(initialValue.getTextControl(composite));
        data = ( GridData ) initialValue.getTextControl(composite).getLayoutData();
        data.horizontalSpan = 2;
        
        // options list
        this.optionsList = new ListDialogField( getAdapter(), new String[] {
                Messages.CreateStrutsListWizardPage_button_add, 
                Messages.CreateStrutsListWizardPage_button_edit, 
                Messages.CreateStrutsListWizardPage_button_remove,
                Messages.CreateStrutsListWizardPage_button_up, 
                Messages.CreateStrutsListWizardPage_button_down }, new LabelProvider() );

        // These indexes must match the positions of Remove, Up and Down in the label array above.
        this.optionsList.setRemoveButtonIndex( 2 );
        this.optionsList.setUpButtonIndex( 3 );
        this.optionsList.setDownButtonIndex( 4 );

        if (list)
        {
            this.optionsList.setLabelText( Messages.CreateStrutsListWizardPage_label_list_items );
        }
        else
        {
            this.optionsList.setLabelText( Messages.CreateStrutsListWizardPage_label_manu_items );
        }
        // The options list takes a full row of all three columns.
        this.optionsList.doFillIntoGrid( composite, 3 );
        LayoutUtil.setHorizontalGrabbing(optionsList.getListControl(composite));

        // Must run after optionsList exists, since it disables the Edit button, which starts off
        // with nothing selected.
        initializeDefaults();

        setControl(composite);
        setPageComplete(validate().isOK());
    }

    /**
     * Initialize the defaults for the dialog fields
     */
    protected void initializeDefaults() {
        // Disable the edit button
        optionsList.enableButton(1,false);
    }

    /**
     * @return The attribute name 
     */
    public String getAttributeName() {
        return this.attributeName.getText();
    }

    /**
     * @return The initial value
     */
    public String getInitialValue() {
        return this.initialValue.getText();
    }
    
    /**
     * @return The options
     */
    public List getOptions() {
        // Returns the entries in display order, which is the order finishPage writes the options
        // in.
        return optionsList.getElements();
    }
}

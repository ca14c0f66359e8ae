/*
 * Builds the page that gathers the messages tag's id, bean name, property and a checkbox for the
 * message flag. CreateStrutsMessagesWizard reads getId, getMessagesName and getProperty and adds
 * each only when not empty, while isMessage is always written as "true" or "false". Since validate
 * accepts anything, the page is complete as soon as its controls exist.
 */
package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.webdesigner3.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page that collects the Struts messages tag from the user.
 */
public class CreateStrutsMessagesWizardPage extends StrutsWizardPage {
    private static final String PAGE_NAME = "CreateStrutsMessagesWizardPage";
    private static final String PAGE_TITLE = Messages.CreateStrutsMessagesWizardPage_title;
    private static final String PAGE_DESC = Messages.CreateStrutsMessagesWizardPage_description;

    /**
     * The field that represents the bean name
     */
    private StringDialogField name;

    /**
     * The id
     */
    private StringDialogField id;

    /**
     * Whether this is a message
     */
    private SelectionButtonDialogField message;

    /**
     * Constructor.
     */
    public CreateStrutsMessagesWizardPage(){
        // The fourth argument, "wizard.messages", is the page's own string id passed to
        // StrutsWizardPage.
        super( PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.messages" );
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl( Composite parent ) {
        initializeDialogUnits(parent);
        Composite composite = new Composite(parent,SWT.NONE);

        GridLayout layout = new GridLayout();
        // Two columns: each text field's label and text fill one row.
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;

        composite.setLayout( layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        this.id = new StringDialogField();
        this.id
                .setLabelText( Messages.CreateStrutsMessagesWizardPage_label_id );
        this.id.doFillIntoGrid( composite, 2 );
        this.id.setDialogFieldListener( getAdapter() );
        LayoutUtil.setHorizontalGrabbing(id.getTextControl(composite));

        this.name = new StringDialogField();
        this.name
                .setLabelText( Messages.CreateStrutsMessagesWizardPage_label_bean_name );
        this.name.doFillIntoGrid( composite, 2 );
        this.name.setDialogFieldListener( getAdapter() );
        LayoutUtil.setHorizontalGrabbing(name.getTextControl(composite));
        
        this.property = new StringDialogField();
        this.property
                .setLabelText( Messages.CreateStrutsMessagesWizardPage_label_property );
        this.property.doFillIntoGrid( composite, 2 );
        this.property.setDialogFieldListener( getAdapter() );
        LayoutUtil.setHorizontalGrabbing(property.getTextControl(composite));
        
        // The checkbox itself gets no label text. This separate Label fills the first column, and
        // the checkbox, filled with a span of 1, takes the second.
        Label radioLabel = new Label( composite, SWT.NONE );
        radioLabel.setText( Messages.CreateStrutsMessagesWizardPage_label_message );
        this.message = new SelectionButtonDialogField(SWT.CHECK );
        this.message.doFillIntoGrid( composite, 1 );
    
        
        initializeDefaults();   
        setControl(composite);
        // validate always returns OK_STATUS, so the page is marked complete from the start and
        // Finish needs no input.
        setPageComplete(validate().isOK());
    }

    /**
     * All fields are optional, so the page is always valid.
     */
    protected IStatus validate() {
        IStatus status = OK_STATUS;


        // No field is checked. Empty id, name and property are dropped in finishPage instead of
        // blocking the page.
        return status;
    }

    /**
     * @return The bean name
     */
    public String getMessagesName() {
        return this.name.getText();
    }

    /**
     * @return The id
     */
    public String getId() {
        return this.id.getText();
    }

    /**
     * @return Whether this is a message
     */
    public boolean isMessage() {
        // An unchecked box gives false, which the wizard still writes out as message="false".
        return message.isSelected();
    }
}

package com.privavik.eclipse.webdesigner3.wizard.struts;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.wizard.CreateLinkWizardPage;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;

/**
 * Wizard page that collects the Struts link from the user.
 */
public class CreateStrutsLinkWizardPage extends StrutsWizardPage {
    private static final String PAGE_NAME = "CreateStrutsLinkWizardPage";
    private static final String PAGE_TITLE = Messages.CreateStrutsLinkWizardPage_title;
    private static final String PAGE_DESC = Messages.CreateStrutsLinkWizardPage_description;

    /**
     * The strings that are shown to the user for selecting the link type
     */
    public static final String[] linkTypeStrings;
    
    static {
        // The order of these entries is the order shown in the combo, and the default selection
        // picks index 0, so the first entry is the default link type.
        linkTypeStrings = new String[4];
        linkTypeStrings[0] = Messages.CreateStrutsLinkWizardPage_combo_type_action;
        linkTypeStrings[1] = Messages.CreateStrutsLinkWizardPage_combo_type_forward;
        linkTypeStrings[2] = Messages.CreateStrutsLinkWizardPage_combo_type_href;
        linkTypeStrings[3] = Messages.CreateStrutsLinkWizardPage_combo_type_page;
    }
    
    /**
     * Field that represents the type of the link
     */
    private ComboDialogField linkType;

    /**
     * Field that represents the anchor
     */
    private StringDialogField anchor;

    /**
     * Field that represents the URL / path / forward name of the link
     */
    private StringButtonDialogField url;

    /**
     * Field that represents the target type of this link
     */
    private ComboDialogField targetType;

    /**
     * Field that represents the bean name of the link
     */
    private StringDialogField linkName;

    /**
     * The file that this link will reside on
     */
    private final IPathEditorInput editorFile;
    
    /**
     * The strings that are shown to the user for selecting the link target
     * type.  Shared with CreateLinkWizardPage.
     */
    private static String[] targetStrings = CreateLinkWizardPage.targetStrings;
    
    /**
     * Constructor.
     * 
     * @param input
     *            The editor input of the file that this link will reside on
     */
    public CreateStrutsLinkWizardPage( IEditorInput input ) {
        super( PAGE_NAME, PAGE_TITLE, PAGE_DESC, "wizard.link" );
        // The cast throws ClassCastException when the input is not a path-based editor input, so
        // this page can only be built for editors backed by a file path.
        this.editorFile = ( IPathEditorInput ) input;
    }

    /**
     * Lets the user pick the link target from the project files.
     */
    protected void dialogFieldControlPressed( DialogField field ) {
        // The dialog is rooted at the edited file, so only files from its project are offered.
        IPath path = WizardUtil.showProjectFileSelectionDialog( getShell(),
        		Messages.CreateStrutsLinkWizardPage_title_target_selection_dialog,
        		Messages.CreateStrutsLinkWizardPage_message_target_selection_dialog,
                editorFile );

        // A null path means the user cancelled the dialog, and the URL field is then left as it
        // was.
        if (path == null) {
            return;
        }

        // The path is stored relative to the web root instead of the workspace, so the generated
        // link resolves inside the deployed application.
        String webRootRelativePath = WizardUtil.getWebRootRelativePath(path, this.editorFile);
        
        url.setText(webRootRelativePath);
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
        // Three columns are used: the label, the field, and a third cell for the browse button or
        // padding. Rows that fill only two cells call createEmptySpace, so the next row still
        // starts in the first column.
        layout.numColumns = 3;
        layout.makeColumnsEqualWidth = false;

        composite.setLayout( layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        this.linkType = new ComboDialogField( SWT.READ_ONLY );
        this.linkType.setItems( linkTypeStrings );
        this.linkType
                .setLabelText( Messages.CreateStrutsLinkWizardPage_label_link_type );
        this.linkType.doFillIntoGrid( composite, 2);

        // fixed size layout data
        GridData layoutData = new GridData();
        layoutData.grabExcessHorizontalSpace = false;
        // A combo with default GridData does not stretch across the row, so its width follows its
        // longest item.
        linkType.getComboControl(composite).setLayoutData( layoutData );
        // Fills the third column of the link type row, because the combo was laid out over two
        // cells only.
        DialogField.createEmptySpace(composite);

        this.url = new StringButtonDialogField( getAdapter() );
        this.url.setLabelText( Messages.CreateStrutsLinkWizardPage_label_link_url );
        this.url.setButtonLabel( Messages.CreateStrutsLinkWizardPage_button_browse );
        // The URL row uses all three cells, since its browse button takes the last one.
        this.url.doFillIntoGrid( composite, 3);
        this.url.setDialogFieldListener( getAdapter() );
        // Only the URL text grabs extra horizontal space, which makes it the column that widens
        // when the page is resized.
        LayoutUtil.setHorizontalGrabbing(url.getTextControl(composite));

        this.targetType = new ComboDialogField( SWT.READ_ONLY );
        this.targetType.setLabelText( Messages.CreateStrutsLinkWizardPage_label_target );
        this.targetType.setItems( targetStrings );             
        this.targetType.doFillIntoGrid( composite, 2 );
        
        // fixed size layout data
        layoutData = new GridData();
        layoutData.grabExcessHorizontalSpace = false;
        targetType.getComboControl(composite).setLayoutData( layoutData );
        DialogField.createEmptySpace(composite);

        this.linkName = new StringDialogField();
        this.linkName
                .setLabelText( Messages.CreateStrutsLinkWizardPage_label_bean_name );
        this.linkName.doFillIntoGrid( composite, 2 );
        this.linkName.setDialogFieldListener( getAdapter() );
        DialogField.createEmptySpace(composite);
        
        // The property field is declared in StrutsWizardPage, so it is created here rather than
        // declared on this page.
        this.property = new StringDialogField();
        this.property
                .setLabelText( Messages.CreateStrutsLinkWizardPage_label_property );
        this.property.doFillIntoGrid( composite, 2 );
        DialogField.createEmptySpace(composite);

        this.anchor = new StringDialogField();
        this.anchor
                .setLabelText( Messages.CreateStrutsLinkWizardPage_label_anchor );
        this.anchor.doFillIntoGrid( composite, 2 );
        DialogField.createEmptySpace(composite);
        
        // Defaults must be set after the combos exist and before validation runs, because
        // selectItem needs the items to be loaded.
        initializeDefaults();
        
        setControl(composite);
        // The URL starts empty, so the page begins incomplete until a URL is entered.
        setPageComplete(validate().isOK());
    }

    /**
     * The URL must not be blank.
     */
    protected IStatus validate() {
        IStatus status = OK_STATUS;

        // Only the URL is required; the error names the selected link type, so the message reads
        // for whichever of action, forward, href or page is chosen.
        if (Util.isNullOrEmpty(url.getText())) {
            status = new StatusInfo(
                    IStatus.ERROR,
                    Util.format(Messages.CreateStrutsLinkWizardPage_error_attribute_is_blank,
                            linkType.getText()));
        }

        return status;
    }

    /**
     * Initialize the defaults for the dialog fields
     */
    protected void initializeDefaults() {
        // Default the link type combo to the first option
        this.linkType.selectItem( 0 );

        //default the target combo
        this.targetType.selectItem(0);
    }
    
    /**
     * @return The anchor of the link
     */
    public String getAnchor() {
        return this.anchor.getText();
    }

    
    /**
     * @return The bean name of the link
     */
    public String getLinkName() {
        return this.linkName.getText();
    }

    
    /**
     * @return The type of the link
     */
    public String getLinkType() {
        // Lowercasing turns the displayed label into the form used as the attribute name, so the
        // combo labels must lowercase to valid attribute names.
        return this.linkType.getText().toLowerCase();
    }

    
    /**
     * @return The URL of the link
     */
    public String getURL() {
        return this.url.getText();
    }
    
    
    /**
     * @return The target of this link
     */
    public String getLinkTarget() {
        // The selected target label is mapped back through the same array that filled the combo,
        // so both must stay in the same order.
        return WizardUtil.getLinkTarget(targetType,targetStrings);
    }
}

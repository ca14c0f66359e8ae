/*
 * Builds the markup for an HTML table from the values entered on one CreateTableWizardPage and
 * keeps it for getHtml. addPages must run before finishPage, because finishPage reads every
 * setting from the page that addPages creates. An optional attribute is written only when the page
 * reports a value for it: not -1 for a number, not null or empty for alignment, and not null for
 * the colour. The body has rows times columns cells, each holding a non-breaking space, with
 * WizardUtil.addCR called before each row and cell.
 */
package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.core.ui.wizard.NewCoreWizard;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.graphics.RGB;

public class CreateTableWizard extends NewCoreWizard implements
		IWebdesignerWizard {
	public static final String WINDOW_TITLE = Messages.CreateTableWizard_title;

	private CreateTableWizardPage wizardPage;

	private DesignEditSystem designEditSystem;

	private String html;

	/**
	 * Keeps the design system; addPages passes its web designer to the page.
	 */
	public CreateTableWizard( DesignEditSystem designEditSystem) {
		this.designEditSystem = designEditSystem;
		setWindowTitle( WINDOW_TITLE);
	}

	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		// The capacity is only a starting size, and the buffer grows for larger tables.
		StringBuffer sb = new StringBuffer( 200);

		WizardUtil.beginHTMLElement( sb, "table"); //$NON-NLS-1$
		if ( !Util.isNullOrEmpty( wizardPage.getAlignment())) {
		    WizardUtil.addHTMLAttribute( sb, "align", wizardPage.getAlignment()); //$NON-NLS-1$
		}
		// getBorderSize returns -1 for a blank or non-numeric field, so a blank border field
		// leaves out the attribute instead of writing border="-1".
		if ( wizardPage.getBorderSize() != -1) {
		    WizardUtil.addHTMLAttribute( sb, "border", String.valueOf( wizardPage.getBorderSize())); //$NON-NLS-1$
		}
		if ( wizardPage.getCellPadding() != -1) {
		    WizardUtil.addHTMLAttribute( sb, "cellpadding", String.valueOf( wizardPage.getCellPadding())); //$NON-NLS-1$
		}
		if ( wizardPage.getCellSpacing() != -1) {
		    WizardUtil.addHTMLAttribute( sb, "cellspacing", String.valueOf( wizardPage.getCellSpacing())); //$NON-NLS-1$
		}
		ColorSelector colorSelector = wizardPage.getColorSelector();
		// The selector is null when the designer uses XML syntax, because the page never creates
		// it then, so no bgcolor is written.
		if ( colorSelector != null && colorSelector.getColorValue() != null ) {
			RGB rgb = colorSelector.getColorValue();
			String hexString = Util.convertRGB2HexString( rgb);
		    WizardUtil.addHTMLAttribute( sb, "bgcolor", "#" + hexString);
		}
		if ( wizardPage.getWidth() != -1 ) {
			String units = ""; //$NON-NLS-1$
			// unitStrings[1] is the percent label, and any other selection gets "px", so width 200
			// with pixels selected gives width="200px".
			if ( wizardPage.getWidthUnits().equals( CreateTableWizardPage.unitStrings[ 1])) { //if %
				units = "%"; //$NON-NLS-1$
			}
			else {
				units = "px"; //$NON-NLS-1$
			}
		    WizardUtil.addHTMLAttribute( sb, "width", String.valueOf( wizardPage.getWidth())+ units); //$NON-NLS-1$
		}
		// In XML mode the height field does not exist and getHeight returns -1, so this block is
		// skipped.
		if ( wizardPage.getHeight() != -1 ) {
			String units = ""; //$NON-NLS-1$
			if ( wizardPage.getHeightUnits().equals( CreateTableWizardPage.unitStrings[ 1])) { //if %
				units = "%"; //$NON-NLS-1$
			}
			else {
				units = "px"; //$NON-NLS-1$
			}
		    WizardUtil.addHTMLAttribute( sb, "height", String.valueOf( wizardPage.getHeight())+ units); //$NON-NLS-1$
		}
		WizardUtil.closeAttrList( sb);

		// With the defaults of 3 rows and 2 columns this writes 3 tr elements holding 2 td each; a
		// count that parsed to -1 makes its loop run zero times.
		int rows = wizardPage.getRows(), cols = wizardPage.getColumns();
		
		for ( int iRow = 0; iRow < rows; iRow++) {
			WizardUtil.addCR( sb);
			WizardUtil.beginHTMLElement( sb, "tr"); //$NON-NLS-1$
			WizardUtil.closeAttrList( sb);
			for ( int iCol = 0; iCol < cols; iCol++) {
				WizardUtil.addCR( sb);
				WizardUtil.beginHTMLElement( sb, "td"); //$NON-NLS-1$
				WizardUtil.closeAttrList( sb);
				sb.append("&nbsp;"); //$NON-NLS-1$
				WizardUtil.closeHTMLElement( sb, "td"); //$NON-NLS-1$
			}
			WizardUtil.closeHTMLElement( sb, "tr"); //$NON-NLS-1$
		}
		
		WizardUtil.addCR( sb);
		WizardUtil.closeHTMLElement( sb, "table"); //$NON-NLS-1$
		
		// Read back through getHtml, which returns null until finishPage has run.
		this.html = sb.toString();
	}

    public void addPages() {
		super.addPages();
		// The page is created here, not in the constructor, so wizardPage is null until addPages
		// runs.
		wizardPage = new CreateTableWizardPage( designEditSystem.getWebDesigner());
		addPage( wizardPage);
	}

	public DesignEditSystem getDesignEditSystem() {
		return designEditSystem;
	}

    public String getDescription() {
		return Messages.CreateTableWizard_description;
	}

	public String getHtml() {
		return this.html;
	}
	
}
